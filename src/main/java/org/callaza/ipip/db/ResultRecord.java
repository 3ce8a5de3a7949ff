/*
 * Accumulates a score for one scale, either a facet or a domain, and that scale is also the table
 * key. The AnswerRecord constructor seeds it with the answer's facet and score. addRecord then
 * adds further answers' scores, accepting only answers on the same facet or, for a domain scale,
 * on one of its facets, and rejecting duplicates. The two-argument constructor restores a stored
 * total without any answers.
 */
package org.callaza.ipip.db;

import android.content.Context;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.LinkedList;
import java.util.List;

import org.callaza.ipip.engine.DomainsProvider;
import org.callaza.ipip.engine.Model;
import org.callaza.ipip.engine.QuestionToFacetMapping;

@DatabaseTable(tableName = "results")
public class ResultRecord {

	/**
	 * Not persisted, must be filled while recording
	 */
	private final List<AnswerRecord> answers = new LinkedList<AnswerRecord>();

	@DatabaseField(generatedId = false, id = true, unique = true, columnName = "scale")
	private String scale;
	@DatabaseField(generatedId = false, columnName = "score")
	private int score;

	/**
	 * For ormlite
	 */
	public ResultRecord() {
	}
	public ResultRecord(Context ctx, AnswerRecord ar){
		ar.checkParameters(ctx);
		if (answers.contains(ar)){
			throw new IllegalArgumentException("Already added answer " + ar);
		}
		answers.add(ar);
		QuestionToFacetMapping qmapping = Model.getInstance().getQuestionsToFacetsMapper(ctx).getFacetMappingForQuestion(ar.getQid());
		this.scale = qmapping.getFacetName();
		this.score = qmapping.getScoreForAnswer(ar.getAid());
	}
	public ResultRecord(String scale, int score) {
		this.scale = scale;
		this.score = score;
	}

	@Override
	public String toString() {
		return scale + ": " + score;
	}

	public int getScore() {
		return score;
	}

	public String getScale() {
		return scale;
	}
	public void addRecord(Context ctx, AnswerRecord ar){
		if (answers.contains(ar)){
			throw new IllegalArgumentException("Already has answer " + ar);
		}
		checkNewRecord(ctx, ar);
		answers.add(ar);
		// Example: a facet total of 3 plus an answer scoring 4 becomes 7.
		this.score += Model.getInstance().getQuestionsToFacetsMapper(ctx).getFacetMappingForQuestion(ar.getQid()).getScoreForAnswer(ar.getAid());
	}

	private void checkNewRecord(Context ctx, AnswerRecord ar) {
		String newFacet = Model.getInstance().getQuestionsToFacetsMapper(ctx).getFacetMappingForQuestion(ar.getQid()).getFacetName();
		DomainsProvider dp = Model.getInstance().getDomainsProvider(ctx);
		// For a facet scale the new answer must map to that same facet; for a domain scale its
		// facet must belong to that domain.
		if (dp.getFacets().contains(scale) && !scale.equals(newFacet)){
			throw new IllegalArgumentException("Scales differ, can't add. Was "
					+ scale + ", new " + newFacet);
		} else if (dp.getDomains().contains(scale) && !dp.getFacetsForDomain(scale).contains(newFacet)){
			throw new IllegalArgumentException("Domain and facet differ, can't add. Was "
					+ scale + ", new " + newFacet);
		}
	}
}
