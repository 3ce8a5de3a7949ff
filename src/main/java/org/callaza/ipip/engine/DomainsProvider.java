package org.callaza.ipip.engine;

import java.util.List;

/**
 * Provides information from IPIP domains model (including domains and facets)
 */
public interface DomainsProvider {

  /**
   * Returns domain object for the given facet name
   *
   * @param   facetName   Facet name as xml string
   * @return  Corresponding domain object
   */
  Domain getDomainForFacet(String facetName);

  List<Facet> getFacets();

  List<Domain> getDomains();

  List<Facet> getFacetsForDomain(String domainName);

  /**
   *
   * @return Total count of domains + facets
   */
  int getScalesCount();

  /**
   * Returns the domain or facet with this name; domains take precedence.
   */
  Facet getScale(String scale);

  /**
   * Name as used in the domains XML.
   */
  boolean hasFacetWithName(String facetName);

  String getReport();
}
