/*
 * Models a domain as a Facet with no parent domain, a fixed maximum score of 120 and an ordered
 * list of its facets, plus three texts for low, average and high results.
 */
package org.callaza.ipip.engine;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * A domain is a scale that groups several facets
 */
public class Domain extends Facet {

  private static final int DOMAIN_MAX = 120;

  private List<Facet> facets = new LinkedList<Facet>();

  private String lowMeaning;
  private String averageMeaning;
  private String highMeaning;

  Domain(String name) {
    // A null parent marks the top of the hierarchy; getDomain on a domain returns null.
    super(name, null);
  }

  @Override
  public int getMax() {
    return DOMAIN_MAX;
  }

  public void addFacet(Facet facet) {
    facets.add(facet);
  }

  public List<Facet> getFacets() {
    // Read-only view over the live list, so facets added later still show through it.
    return Collections.unmodifiableList(facets);
  }

  public void setMeanings(String low, String average, String high) {
    this.lowMeaning = low;
    this.averageMeaning = average;
    this.highMeaning = high;
  }

  public String getLowMeaning() {
    return lowMeaning;
  }

  public String getHighMeaning() {
    return highMeaning;
  }

  public String getAverageMeaning() {
    return averageMeaning;
  }

  @Override
  public String getPrintableName() {
    // Keeps the name as stored, unlike Facet, which lowercases everything after the first
    // character.
    return getName();
  }
}
