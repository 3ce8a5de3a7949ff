package org.callaza.ipip.engine;

import android.content.Context;

import org.callaza.ipip.db.ResultsStorage;

/**
 * Facet is a psychological scale that belongs to a domain
 */
public class Facet {

  /**
   * Maximum score of a single facet; Domain overrides getMax.
   */
  private static final int FACET_MAX = 20;

  private final String name;
  /**
   * Null for a Domain, which has no parent.
   */
  private final Domain domain;
  private FacetFormatter formatter;

  public Facet(String name, Domain domain) {
    this.name = name;
    this.domain = domain;
  }

  public String getName() {
    return name;
  }

  public int getMax() {
    return FACET_MAX;
  }

  public Domain getDomain() {
    return domain;
  }

  public FacetFormatter getFormatter() {
    if (formatter == null)
      formatter = new FacetFormatter(this);
    return formatter;
  }

  public boolean isDomain() {
    // Domains are Facet subclasses, so this type check is what tells them apart.
    return (this instanceof Domain);
  }

  /**
   * Returns result for the facet extracting it from database
   *
   * @param   ctx   Android context
   * @return  Result for this scale
   */
  public int getResult(Context ctx) {
    // Reads the stored results, so the value is current only after a Calculation has run.
    return ResultsStorage.getInstance(ctx).getResults().getResult(name);
  }

  public String getPrintableName() {
    // First character kept, rest lower-cased; "ABC" becomes "Abc". An empty name throws
    // StringIndexOutOfBoundsException.
    return name.substring(0, 1) + name.substring(1).toLowerCase();
  }
}
