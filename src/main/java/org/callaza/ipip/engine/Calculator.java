/*
 * Builds per-scale scores from answer records: each record adds to both its facet's result and its
 * domain's result, keyed by scale name, and its facet log records go to an optional listener.
 * processAnswerRecords must finish before getResult or getResults are called, because both throw
 * until the ready flag is set at the end of a pass.
 */
package org.callaza.ipip.engine;

import android.content.Context;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.callaza.ipip.db.AnswerRecord;
import org.callaza.ipip.db.LogRecord;
import org.callaza.ipip.db.LogStorage;
import org.callaza.ipip.db.ResultRecord;
import org.callaza.ipip.ui.IpipApp;

public class Calculator {

  /**
   * Never cleared, so a second processAnswerRecords on the same Calculator adds to the totals of
   * the first.
   */
  private Map<String, ResultRecord> results = new HashMap<>();
  private LogListener logListener;
  private boolean resultsReady;

  public Collection<ResultRecord> processAnswerRecords(Context ctx, List<AnswerRecord> records) {
    resultsReady = false;
    for (AnswerRecord record: records) {
      processAnswerRecord(ctx, record);
    }
    resultsReady = true;
    return getResults();
  }

  private void processAnswerRecord(Context ctx, AnswerRecord ar) {
    DomainsProvider dp = Model.getInstance().getDomainsProvider(ctx);
    // Only the facet name is checked; an unknown facet aborts the whole pass and leaves
    // resultsReady false.
    if (!dp.hasFacetWithName(ar.getFacetName(ctx))) {
      throw new IllegalArgumentException("No facet " + ar.getFacetName(ctx));
    }
    addOrUpdateResult(ctx, ar, ar.getFacetName(ctx));
    addOrUpdateResult(ctx, ar, ar.getDomainName(ctx));
    informLogListener(ar);
  }

  private void informLogListener(AnswerRecord ar) {
    if (logListener != null) {
      for (LogRecord logRecord: ar.getFacetLogRecords(IpipApp.context())) {
        logListener.onNewLogRecord(logRecord);
      }
    }
  }

  private void addOrUpdateResult(Context ctx, AnswerRecord ar, String scale) {
    ResultRecord record = results.get(scale);
    // The first record for a scale seeds it with that answer's score, reversed for inverted
    // questions; later records are handed to ResultRecord.addRecord.
    if (record == null) {
      record = new ResultRecord(scale, Model.getInstance().getQuestionsToFacetsMapper(ctx)
          .getFacetMappingForQuestion(ar.getQid()).getScoreForAnswer(ar.getAid()));
      results.put(scale, record);
    } else {
      record.addRecord(ctx, ar);
    }
  }

  public ResultRecord getResult(String scale) {
    if (!resultsReady) {
      throw new IllegalStateException("Results are not ready");
    }
    ResultRecord r = results.get(scale);
    if (r == null) {
      // A scale with no answers reads as a zero result instead of null; that record is not put
      // into the map.
      r = new ResultRecord(scale, 0);
    }
    return r;
  }

  public Collection<ResultRecord> getResults() {
    if (!resultsReady) {
      throw new IllegalStateException("Results are not ready");
    }
    // Read-only view backed by the live map values.
    return Collections.unmodifiableCollection(results.values());
  }

  public void setLogListener(LogStorage logListener) {
    this.logListener = logListener;
  }

}
