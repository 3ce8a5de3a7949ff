package org.callaza.ipip.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.squareup.phrase.Phrase;

import org.callaza.ipip.R;
import org.callaza.ipip.engine.Model;
import org.callaza.ipip.ui.IpipApp;

@DatabaseTable(tableName = "log")
public class LogRecord {
	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField(columnName = "qid")
	private int qid;
	@DatabaseField(columnName = "aid")
	private int aid;
	@DatabaseField(columnName = "scale")
	private String scale;
	@DatabaseField(columnName = "score")
	private int score;

	public LogRecord() {
	}

	public LogRecord(int qid, int aid, String scale, int score) {
		this.qid = qid;
		this.aid = aid;
		this.scale = scale;
		this.score = score;
	}

	@Override
	public String toString() {
		// Phrase rejects keys absent from the template, so each put key must appear in it;
		// facetordomain comes from asking the domains provider whether the scale is a domain.
		return Phrase.from(IpipApp.string(R.string.log_record_to_string))
				.put("answer", Model.getInstance().getAnswersProvider(IpipApp.context()).getAnswer(aid))
				.put("question", Model.getInstance().getQuestionsProvider(IpipApp.context()).getQuestion(qid))
				.put("score", score)
				.put("facetordomain", Model.getInstance().getDomainsProvider(IpipApp.context()).getScale(scale).isDomain() ? "domain" : "facet")
				.put("scale", scale)
				.format().toString();
	}

	public int getScore() {
		return score;
	}

	public String getScale() {
		return scale;
	}

	/**
	 * @return answer ID for current log record
	 */
	public int getAid() {
		return aid;
	}

	/**
	 * @return question ID for current record
	 */
	public int getQid() {
		return qid;
	}

}
