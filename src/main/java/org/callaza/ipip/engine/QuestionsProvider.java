/*
 * Numbered read access to questions: their text, their count and a range check on a number.
 */
package org.callaza.ipip.engine;

public interface QuestionsProvider
{
	String getQuestion(int qno);

	int size();

	void checkQid(int qno);
}
