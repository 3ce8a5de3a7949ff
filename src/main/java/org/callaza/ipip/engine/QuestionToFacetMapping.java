/*
 * Links a question to a facet name and scores answers, reversing them for inverted questions.
 */
package org.callaza.ipip.engine;

public class QuestionToFacetMapping {

  private final String name;
  private final boolean isInverted;

  public QuestionToFacetMapping(String name, boolean isInverted) {
    this.name = name;
    this.isInverted = isInverted;
  }

  public String getFacetName() {
    return name;
  }

  public boolean isInverted() {
    return isInverted;
  }

  public int getScoreForAnswer(int ano) {
    // Inverted answers count as 6 minus the number: answer 2 scores 4.
    return (isInverted()) ? (6 - ano) : ano;
  }

}
