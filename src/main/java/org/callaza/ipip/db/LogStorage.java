/*
 * A singleton DAO over the log table that also acts as a LogListener, inserting each record it is
 * notified of; both entry points perform the same insert.
 */
package org.callaza.ipip.db;

import android.content.Context;

import com.google.common.base.Throwables;

import java.sql.SQLException;

import org.callaza.ipip.engine.LogListener;

public class LogStorage extends DaoHolder<LogRecord> implements LogListener {

	private static LogStorage instance;

	public static LogStorage getInstance(Context ctx) {
		if (instance == null) {
			instance = new LogStorage(ctx);
		}
		return instance;
	}

	private LogStorage(Context ctx) {
		super(ctx, LogRecord.class);
	}

	public void addLogRecord(LogRecord record) {
		try {
			getDao().create(record);
		} catch (final SQLException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onNewLogRecord(LogRecord record) {
        try {
            getDao().create(record);
        } catch (SQLException e) {
            // Guava wraps the checked SQLException in a RuntimeException and throws it, so the
            // caller sees the failure.
            Throwables.propagate(e);
        }
    }
}
