/*
 * Maps the descriptions XML through Simple XML annotations: entries name each scale, its optional
 * asset file and its antonym and synonym words, and the degrees list gives steps with score ranges
 * for facets and domains plus an optional word choice and prefix. StepEntry can build a step's
 * text for a given entry.
 */
package org.callaza.ipip.engine;

import java.util.List;

import org.callaza.ipip.utils.Strings;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="descriptions")
public class DescriptionsModel {

  private static final String ANTONYM = "antonym";
  private static final String SYNONYM = "synonym";

  @Root(name="entry")
  public static class EntryEntry {

    @Element(name="scale")
    public String scale;

    @Element(name="file", required = false)
    public String file;

    @Element(name="antonym", required = false)
    public String antonim;

    @Element(name="synonym", required = false)
    public String synonym;
  }

  @Root(name="step")
  public static class StepEntry {

    @Element(name="minFacet")
    public int minFacet;

    @Element(name="maxFacet")
    public int maxFacet;

    @Element(name="minDomain")
    public int minDomain;

    @Element(name="maxDomain")
    public int maxDomain;

    @Element(name="word", required = false)
    public String word;

    @Element(name="prefix", required = false)
    public String prefix;

    /**
     * The word element picks which of the entry's words to use; null or any other value gives an
     * empty string.
     */
    public String getWord(EntryEntry entry) {
      switch (Strings.nullToEmpty(word)) {
        case ANTONYM:
          return entry.antonim;
        case SYNONYM:
          return entry.synonym;
        default:
          return "";
      }
    }

    public String makeDescription(EntryEntry entry) {
      // Trimming drops the joining space when either part is empty: no prefix with the antonym
      // choice gives just the entry's antonym.
      return (getPrefix() + " " + getWord(entry)).trim();
    }

    private String getPrefix() {
      return Strings.nullToEmpty(prefix);
    }
  }

  @ElementList(entry="entry", name="entries")
  public List<EntryEntry> entries;

  @ElementList(entry="step", name="degrees")
  public List<StepEntry> steps;

  public EntryEntry findEntry(String scale) {
    for (EntryEntry e: entries) {
      if (e.scale.equals(scale))
        return e;
    }
    // Unlike a null return, a missing scale stops the caller with an unchecked exception.
    throw new RuntimeException("Entry not found: " + scale);
  }
}
