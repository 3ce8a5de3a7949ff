package org.callaza.ipip.engine;

public interface AnswersProvider {

  /**
   * Count of answers; valid answer numbers run from 1 to size().
   */
  int size();

  /**
   * Returns answer text for the given answer number (1-based)
   *
   * @param   ano   Answer number
   * @return        Answer for the given answer number
   */
  String getAnswer(int ano);

  /**
   * Throws IllegalArgumentException unless aid is in 1..size().
   */
  void checkAid(int aid);
}
