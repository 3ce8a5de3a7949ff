/*
 * Holds only an empty static method; calling it does nothing.
 */
package org.callaza.ipip.engine;

public class Logger {

  public static void getInstance() {
  }
}
