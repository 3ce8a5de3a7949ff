package org.callaza.ipip.engine;

import org.callaza.ipip.db.LogRecord;

/**
 * Callback interface for logging result calculation routines
 */
public interface LogListener {

  /**
   * Callback
   *
   * @param r   New LogRecord
   */
  void onNewLogRecord(LogRecord r);

}
