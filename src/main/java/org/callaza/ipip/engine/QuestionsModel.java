/*
 * Holds the question list read from an XML asset and serves it by question number starting at 1.
 * create() fills the questions list through XmlModelReader using the Simple XML annotations below.
 * getQuestion and getFacetMappingForQuestion both go through the same entry lookup, which shifts
 * the number down by one.
 */
package org.callaza.ipip.engine;

import android.content.Context;

import java.util.List;

import org.callaza.ipip.xml.XmlModelReader;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="questions")
public class QuestionsModel implements QuestionsProvider, QuestionsToFacetsMapper
{
	@Root(name="question")
	public static class QuestionEntry
	{
		@Element(name="text")
		String text;

		@Element(name="scale")
		String scale;

		@Element(required=false)
		String inverted;
	}

	private QuestionsModel()
	{
	}

	public static QuestionsModel create(Context context, String fname)
	{
		XmlModelReader<QuestionsModel> reader = new XmlModelReader<>(QuestionsModel.class);
		return reader.read(context, fname);
	}

	@Override
	public String getQuestion(int qno)
	{
		return "I " + getEntryForQuestion(qno).text.toLowerCase();
	}

	private QuestionEntry getEntryForQuestion(int qno)
	{
		// Question numbers start at 1, so qno 1 reads index 0; a number outside 1..size() makes
		// List.get throw.
		return questions.get(qno - 1);
	}

	@Override
	public int size()
	{
		return questions.size();
	}

	@Override
	public void checkQid(int qid)
	{
		if (qid < 1 || qid > size()) throw new IllegalArgumentException("Illegal qid: " + qid);
	}

	@ElementList(entry="question", inline=true)
	List<QuestionEntry> questions;

	@Override
	public synchronized QuestionToFacetMapping getFacetMappingForQuestion(int qno)
	{
		QuestionEntry qe = getEntryForQuestion(qno);
		// Only the exact string "true" marks the question as inverted; an absent element (null) or
		// any other value gives false.
		return new QuestionToFacetMapping(qe.scale, qe.inverted != null && qe.inverted.equals("true"));
	}
}
