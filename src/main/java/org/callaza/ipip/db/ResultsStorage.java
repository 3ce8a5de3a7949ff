package org.callaza.ipip.db;

import android.content.Context;

import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.callaza.ipip.engine.Results;

public class ResultsStorage extends DaoHolder<ResultRecord> {
	private static ResultsStorage instance;

	private ResultsStorage(Context ctx) {
		super(ctx, ResultRecord.class);
	}

	/**
	 * Replaces all stored results. The table is cleared first, outside the transaction, and then
	 * every record is inserted inside one. An insert failure ends the transaction unsuccessfully and
	 * throws.
	 */
	public void persist(Collection<ResultRecord> results){
		clear();
		beginTransaction();
		for (final ResultRecord record : results){
			try {
				getDao().create(record);
			} catch (SQLException e) {
				endTransaction();
				throw new RuntimeException(e);
			}
		}
		endTransactionSuccessfully();
	}

	public static ResultsStorage getInstance(Context ctx) {
		if (instance == null) {
			instance = new ResultsStorage(ctx);
		}
		return instance;
	}

	/**
	 * The scale is the table key, so no row overwrites another in the map.
	 */
	public Results getResults() {
		final Map<String, Integer> map = new HashMap<String, Integer>();
		for (ResultRecord record : queryAll()) {
			map.put(record.getScale(), record.getScore());
		}
		return new Results(map);
	}
}
