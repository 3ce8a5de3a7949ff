/*
 * Runs one full scoring pass as a Callable: it loads every stored answer, clears the log storage,
 * then inside one log transaction scores the answers with a Calculator that writes its log records
 * into that storage, and persists the results. The transaction is marked successful only after the
 * results are persisted; any exception ends it and is rethrown.
 */
package org.callaza.ipip.engine;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

import org.callaza.ipip.db.AnswerRecord;
import org.callaza.ipip.db.AnswersStorage;
import org.callaza.ipip.db.LogStorage;
import org.callaza.ipip.db.ResultRecord;
import org.callaza.ipip.db.ResultsStorage;
import org.callaza.ipip.ui.IpipApp;

public class Calculation implements Callable<Void> {

    @Override
    public Void call() throws Exception {
        final List<AnswerRecord> records = AnswersStorage.getInstance(IpipApp.context()).getAnswers();
        LogStorage logStorage = LogStorage.getInstance(IpipApp.context());
        // The clear runs before the transaction begins, so it is not part of the rollback.
        logStorage.clear();
        logStorage.beginTransaction();
        try {
            Calculator calc = new Calculator();
            calc.setLogListener(logStorage);
            Collection<ResultRecord> results = calc.processAnswerRecords(IpipApp.context(), records);
            ResultsStorage.getInstance(IpipApp.context()).persist(results);
        } catch (Exception e) {
            // Ends the transaction unsuccessfully: the log and results written in it roll back.
            logStorage.endTransaction();
            throw e;
        }
        logStorage.endTransactionSuccessfully();
        return null;
    }
}
