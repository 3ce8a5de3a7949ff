/*
 * A lazily created singleton DAO for answers; recordAnswer inserts or replaces the row for a
 * question id, validating both ids in the AnswerRecord constructor, and SQL errors surface as
 * RuntimeException.
 */
package org.callaza.ipip.db;

import android.content.Context;

import java.sql.SQLException;
import java.util.List;

public class AnswersStorage extends DaoHolder<AnswerRecord> {
	private static AnswersStorage instance;
	
	public static AnswersStorage getInstance(Context ctx){
		if (instance == null){
			instance = new AnswersStorage(ctx);
		}
		return instance;
	}
	
	private AnswersStorage(Context ctx) {
		super(ctx, AnswerRecord.class);
	}
	
	public void recordAnswer(Context ctx, int qid, int aid){
		try {
			getDao().createOrUpdate(new AnswerRecord(ctx, qid, aid));
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}
	
	public List<AnswerRecord> getAnswers(){
		try {
			return getDao().queryForAll();
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

}
