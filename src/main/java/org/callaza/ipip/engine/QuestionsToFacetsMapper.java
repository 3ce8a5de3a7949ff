/*
 * Looks up, for a question number, the facet mapping used to score its answer.
 */
package org.callaza.ipip.engine;

public interface QuestionsToFacetsMapper
{
	QuestionToFacetMapping getFacetMappingForQuestion(int qno);
}
