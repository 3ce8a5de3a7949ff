package org.callaza.ipip.engine;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Stores all needed test progress information
 */
public class CurrentState {

  /**
   * 0 means the test has not started; otherwise this holds the 1-based number of the last saved
   * question.
   */
  private static final String PREF_QNO = "PREF_QNO"; // current question number

  /**
   * Cached from the first context passed in and then reused for all later calls.
   */
  private static SharedPreferences prefs;

  public static boolean isInProgress(Context ctx) {
    return isStarted(ctx) && !isCompleted(ctx);
  }

  private static boolean isStarted(Context ctx) {
    return getCurQno(ctx) > 0;
  }

  public static boolean isCompleted(Context ctx) {
    // Completed once the saved number equals the question count.
    return getCurQno(ctx) == Model.getInstance().getQuestionsProvider(ctx).size();
  }

  /**
   * Returns last saved question number (1-based)
   */
  public static int getCurQno(Context ctx) {
    return getPrefs(ctx).getInt(PREF_QNO, 0);
  }

  private static SharedPreferences getPrefs(Context ctx) {
    if (prefs == null) {
      prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
    }
    return prefs;

  }

  public static void setCurQno(Context ctx, int qno) {
    // apply() writes asynchronously, but later reads through the same prefs object already see the
    // new value.
    getPrefs(ctx).edit().putInt(PREF_QNO, qno).apply();
  }

  /**
   * Moves cursor forward to the next qno
   *
   * @return true  if success, false if last question has already been reached
   */
  public static boolean incrementQno(Context ctx)
  {
    boolean res = false;
    // Stops at the last question, so the number never exceeds the question count.
    if (!isCompleted(ctx)) {
      setCurQno(ctx, CurrentState.getCurQno(ctx) + 1);
      res = true;
    }
    return res;
  }

  /**
   * Moves cursor backward to the previous qno
   *
   * @return true  if success, false if first question has already been reached
   */
  public static boolean decrementQno(Context ctx)
  {
    boolean res = false;
    int qno = getCurQno(ctx);
    // Never moves below 1; going back cannot return the state to "not started" (0).
    if (qno > 1) {
      setCurQno(ctx, qno - 1);
      res = true;
    }
    return res;
  }
}
