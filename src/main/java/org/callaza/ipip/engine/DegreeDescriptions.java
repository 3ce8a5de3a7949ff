/*
 * Loads scale descriptions from the descriptions XML into a lazily created singleton and turns
 * point scores into short degree texts. One Step list, built from the XML degrees, is shared by
 * every DegreeDescription, and each description is bound to its scale looked up through the
 * domains model. Lookups go by scale name, for degree text and for the base name of the scale's
 * html asset.
 */
package org.callaza.ipip.engine;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.callaza.ipip.utils.Strings;
import org.callaza.ipip.xml.XmlModelReader;

/**
 * Loads scale descriptions from XML: base names of the html description assets
 * and steps that map point scores to descriptive text
 */
public class DegreeDescriptions {

  private static DegreeDescriptions instance;

  private final DescriptionsModel model;
  private List<Step> steps;
  private Map<String, DegreeDescription> descriptions = new HashMap<>();

  private DegreeDescriptions(Context context) {
    // Construction needs the domains model too, because each entry's scale name is resolved to a
    // Facet; a name that is neither a domain nor a facet makes the lookup throw and construction
    // fails.
    model = new XmlModelReader<>(DescriptionsModel.class).read(context, "descriptions");
    buildFromModel(context, model);
  }

  public DegreeDescription getDescription(Facet facet) {
    return getDescription(facet.getName());
  }

  public String getFacetDescriptionBase(Facet facet) {
    return getFacetDescriptionBase(facet.getName());
  }

  private String getFacetDescriptionBase(String name) {
    for (DescriptionsModel.EntryEntry e: model.entries) {
      if (e.scale.equals(name)) {
        // Without a file element the base is the lowercased scale name, so a scale named ABC gives
        // abc.
        return (e.file != null) ? e.file : name.toLowerCase();
      }
    }
    throw new IllegalArgumentException("No asset for scae: " + name);
  }

  private void buildFromModel(Context ctx, DescriptionsModel model) {
    // All entries get the same step list instance.
    steps = buildSteps(model);
    DomainsProvider dp = Model.getInstance().getDomainsProvider(ctx);
    for (DescriptionsModel.EntryEntry entry: model.entries) {
      Log.e("TEST", "scale " + entry.scale);
      descriptions.put(entry.scale, new DegreeDescription(entry.antonim, entry.synonym, steps,
          dp.getScale(entry.scale)));
    }
  }

  private List<Step> buildSteps(DescriptionsModel model) {
    List<Step> steps = new LinkedList<Step>();
    for (DescriptionsModel.StepEntry se: model.steps) {
      steps.add(new Step(se));
    }
    return steps;
  }

  /**
   * Returns the only instance of DegreeDescriptions class
   *
   * @param   context   Android context
   * @return  DegreeDescriptions instance
   */
  public static DegreeDescriptions getInstance(Context context) {
    if (instance == null) {
      instance = new DegreeDescriptions(context);
    }
    return instance;
  }

  public DegreeDescription getDescription(String scaleName) {
    return descriptions.get(scaleName);
  }

  static class Step {

    private final DescriptionsModel.StepEntry se;

    public Step(DescriptionsModel.StepEntry se) {
      this.se = se;
    }

    public String makeText(String antonim, String synonym) {
      String word = null;
      // Only the word values antonym and synonym choose a word; anything else, or null, leaves
      // only the prefix.
      switch (Strings.nullToEmpty(se.word)) {
        case "antonym": word = antonim; break;
        case "synonym": word = synonym; break;
      }
      String text = Strings.nullToEmpty(se.prefix);
      if (word != null) {
        // A space goes in only when there is a prefix: prefix very with a synonym word gives
        // "very" plus a space plus the synonym, while no prefix gives just the synonym.
        if (text.length() > 0)
          text += " ";
        text += word;
      }
      return text;
    }

    public boolean contains(Facet facet, int val) {
      boolean res;
      // Domains and facets have separate score ranges in each step, both inclusive at both ends.
      if (facet.isDomain()) {
        res = (se.minDomain <= val && val <= se.maxDomain);
      } else {
        res = (se.minFacet <= val && val <= se.maxFacet);
      }
      return res;
    }
  }

}
