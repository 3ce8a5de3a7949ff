/*
 * Reads the domains XML into a lazily created singleton and builds linked Domain and Facet objects
 * from it. build must run right after reading, since every lookup walks the lists it fills. Facets
 * are found by exact name match; facet lookup throws on a miss while domain lookup returns null,
 * and getScale and hasFacetWithName rely on that difference.
 */
package org.callaza.ipip.engine;

import android.content.Context;

import java.util.LinkedList;
import java.util.List;

import org.callaza.ipip.ui.IpipApp;
import org.callaza.ipip.xml.XmlModelReader;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="domains")
class DomainsModel implements DomainsProvider {

  private static final int FACET_MAX_SCORE = 20;

  @ElementList(entry="domain", inline = true)
  List<DomainEntry> domains;

  /**
   * Cached sum of domains and facets, worked out on first use from the raw XML entries.
   */
  private int scalesCount; // calculated field

  List<Facet> allFacets;
  private List<Domain> allDomains;
  private List<Facet> allScales;

  private static DomainsModel instance;

  public static DomainsModel getInstance(Context ctx) {
    if (instance == null) {
      // Simple XML fills the domains field; the derived lists stay null until build runs.
      instance = new XmlModelReader<>(DomainsModel.class).read(ctx, "domains");
      instance.build();
    }
    return instance;
  }

  /**
   * allScales holds each domain's facets first and then the domain itself, domain by domain in XML
   * order.
   */
  private void build() {
    allScales = new LinkedList<>();
    allFacets = new LinkedList<>();
    allDomains = new LinkedList<>();
    for (DomainEntry de: domains) {
      Domain domain = new Domain(de.name);
      domain.setMeanings(de.meanings.low, de.meanings.average, de.meanings.high);
      for (String facetName: de.facets) {
        Facet facet = new Facet(facetName, domain);
        allFacets.add(facet);
        allScales.add(facet);
        domain.addFacet(facet);
      }
      allDomains.add(domain);
      allScales.add(domain);
    }
  }

  @Override
  public List<Facet> getFacets() {
    return allFacets;
  }

  @Override
  public Domain getDomainForFacet(String facetName) {
    Facet facet = findFacet(facetName);
    return facet.getDomain();
  }

  private Facet findFacet(String facetName) {
    for (Facet facet: allFacets) {
      if (facet.getName().equals(facetName)) {
        return facet;
      }
    }
    throw new IllegalArgumentException("No facet: " + facetName);
  }

  @Override
  public List<Domain> getDomains() {
    return allDomains;
  }

  @Override
  public List<Facet> getFacetsForDomain(String domainName) {
    Domain domain = findDomain(domainName);
    return domain.getFacets();
  }

  @Override
  public int getScalesCount() {
    // Zero means not yet computed, so an empty model is counted again on every call; two domains
    // with three facets each give 2 + 6 = 8.
    if (scalesCount == 0) {
      scalesCount = domains.size();
      for (DomainEntry de: domains) {
        scalesCount += de.facets.size();
      }
    }
    return scalesCount;
  }

  @Override
  public Facet getScale(String scale) {
    // Domains are checked first, so a name shared by a domain and a facet resolves to the domain;
    // a name matching neither throws from findFacet.
    Facet facet = findDomain(scale);
    return (facet == null) ? findFacet(scale) : facet;
  }

  @Override
  public boolean hasFacetWithName(String facetName) {
    // findFacet throws instead of returning null, so the miss is turned into false here.
    try {
      return findFacet(facetName) != null;
    } catch (IllegalArgumentException e) {
      return false;
    }
  }

  @Override
  public String getReport() {
    return new Report(IpipApp.context(), this).toString();
  }


  private Domain findDomain(String domainName) {
    for (Domain domain: allDomains) {
      if (domain.getName().equals(domainName)) {
        return domain;
      }
    }
    // Returns null rather than throwing, which lets getScale fall through to the facet search.
    return null;
  }

  public List<Facet> getAllScales() {
    return allScales;
  }

  @Root(name="domain")
  static class DomainEntry {

    @Element(name="name")
    String name;

    @Element(name="meanings")
    MeaningsEntry meanings;

    @ElementList(entry="facet", name="facets")
    List<String> facets;
  }

  @Element(name="meanings")
  static class MeaningsEntry {

    @Element(name="low")
    String low;

    @Element(name="average")
    String average;

    @Element(name="high")
    String high;
  }

}
