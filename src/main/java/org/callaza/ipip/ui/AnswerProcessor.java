/*
 * Receives the chosen answer number for the current question.
 */
package org.callaza.ipip.ui;

interface AnswerProcessor
{
	void processAnswer(int ano);
}
