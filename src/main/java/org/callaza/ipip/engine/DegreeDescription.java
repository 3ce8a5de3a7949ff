package org.callaza.ipip.engine;

import java.util.List;

/**
 * Provides textual descriptions of facet values
 */
public class DegreeDescription {

  private final String antonim;
  private final String synonym;
  private final List<DegreeDescriptions.Step> steps;
  private final Facet facet;

  public DegreeDescription(String antonim, String synonym, List<DegreeDescriptions.Step> steps, Facet facet) {
    this.antonim = antonim;
    this.synonym = synonym;
    this.steps = steps;
    this.facet = facet;
  }

  /**
   * Returns the text of the first step whose range contains val. Step ranges are inclusive, and
   * domain or facet bounds are chosen by the scale type.
   */
  public String forValue(int val) {
    for (DegreeDescriptions.Step step: steps) {
      if (step.contains(facet, val)) {
        return step.makeText(antonim, synonym);
      }
    }
    // no step matched: fall back to the last one
    return steps.get(steps.size() - 1).makeText(antonim, synonym);
  }
}
