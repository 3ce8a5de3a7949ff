/*
 * Stores one answer per question in the answers table, keyed by question id, so that under
 * createOrUpdate a later answer replaces an earlier one. Construction validates both ids through
 * the Model's providers. The facet, domain and score lookups all go through the Model's
 * question-to-facet mapping using the stored ids.
 */
package org.callaza.ipip.db;

import android.content.Context;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.LinkedList;
import java.util.List;

import org.callaza.ipip.engine.Model;

@DatabaseTable(tableName = "answers")
public class AnswerRecord {
	@DatabaseField(generatedId = false, id = true, unique = true, columnName = "qid", throwIfNull = true)
	private int qid;
	@DatabaseField(generatedId = false, columnName = "aid", throwIfNull = true)
	private int aid;

	public AnswerRecord(){}
	
	public AnswerRecord(Context ctx, int qid, int aid) {
		this.qid = qid;
		this.aid = aid;
		// Runs after both fields are assigned because the checks read them.
		checkParameters(ctx);
	}
	
	public String getFacetName(Context ctx){
		return Model.getInstance().getQuestionsToFacetsMapper(ctx).getFacetMappingForQuestion(qid).getFacetName();
	}

	public void checkParameters(Context ctx) {
		Model.getInstance().getQuestionsProvider(ctx).checkQid(qid);
		Model.getInstance().getAnswersProvider(ctx).checkAid(aid);
	}

	public int getQid() {
		return qid;
	}
	
	@Override
	public String toString(){
		return "[qid=" + qid + ", aid=" + aid + "]";
	}

	public int getAid() {
		return aid;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		AnswerRecord that = (AnswerRecord) o;

		if (aid != that.aid)
			return false;
		if (qid != that.qid)
			return false;

		return true;
	}

	@Override
	public int hashCode() {
		int result = qid;
		result = 31 * result + aid;
		return result;
	}

	public String getDomainName(Context ctx) {
		return Model.getInstance().getDomainsProvider(ctx).getDomainForFacet(getFacetName(ctx)).getName();
	}

	/**
	 * Produces two log entries with the same facet score, one tagged with the question's facet and
	 * one with that facet's domain, so each answer counts towards both scales.
	 */
	public List<LogRecord> getFacetLogRecords(Context ctx) {
		List<LogRecord> records = new LinkedList<LogRecord>();
		int facetScore = Model.getInstance().getQuestionsToFacetsMapper(ctx).getFacetMappingForQuestion(qid)
				.getScoreForAnswer(aid);
		records.add(new LogRecord(qid, aid, getFacetName(ctx), facetScore));
		records.add(new LogRecord(qid, aid, getDomainName(ctx), facetScore));
		return records;
	}
}
