/*
 * Turns a scale's score into display text: list item lines, info dialog text and values filled
 * into a report template. Degree words come from the score as a percentage of the scale's maximum,
 * while degree descriptions and asset base names come from the DegreeDescriptions singleton. The
 * asset base name also prefixes the three report keys.
 */
package org.callaza.ipip.engine;

import android.content.Context;

import com.squareup.phrase.Phrase;

import org.callaza.ipip.ui.IpipApp;

public class FacetFormatter {

  private final Facet facet;

  FacetFormatter(Facet facet) {
    this.facet = facet;
  }

  public CharSequence getListItemText(Context ctx, int val) {
    final DegreeDescriptions dd = DegreeDescriptions.getInstance(ctx);
    // Phrase fills each brace key; for a facet with score 12 the line reads name, then 12 of 20,
    // then the step text in parentheses.
    return
        Phrase.from("{name}: {score} of {max} ({desc})")
            .put("name", facet.getPrintableName())
            .put("score", val)
            .put("max", facet.getMax())
            .put("desc", dd.getDescription(facet).forValue(val))
            .format();
  }

  public CharSequence getInfoDialogText(Context ctx, int val) {
    return Phrase.from("{text}<br><br>{degree}")
        .put("text", getFacetDescriptionText(ctx))
        .put("degree", getInfoDialogDegreeText(ctx, val))
        .format();
  }

  /**
   * Returns text describing the level of the scale
   *
   * @param   ctx   Android context
   * @param   val   Point score by the given facet/domain
   * @return  Domain meaning for domains, otherwise text in the form "Your level of [facet] is [low|average|high]"
   */
  public String getInfoDialogDegreeText(Context ctx, int val) {
      return facet.isDomain() ? getDomainDegreeText(val) :
          "Your level of " + facet.getName() + " is " + getInfoDialogDegreeWord(val);
  }

  private String getDomainDegreeText(int val) {
    final Domain d = (Domain)facet;
    // Cut points are 31 and 69 percent, inclusive: for a domain (max 120) 37 gives 30.8 percent,
    // low, and 38 gives 31.7 percent, average.
    final double percent = val * 100d / facet.getMax();
    return percent <= 31.0 ? d.getLowMeaning() :
        percent <= 69.0 ? d.getAverageMeaning() : d.getHighMeaning();
  }

  private String getInfoDialogDegreeWord(int val) {
    final double percent = val * 100d / facet.getMax();
    // For a facet (max 20), 6 is 30 percent, low; 7 is 35 percent, average; 13 is 65 percent,
    // average; 14 is 70 percent, high.
    return percent <= 31.0 ? "low" :
          percent <= 69.0 ? "average" : "high";
    }

    public String getFacetDescriptionText(Context ctx) {
      // Loads the html asset named by the description base plus .htm.
      return IpipApp.assetToString(DegreeDescriptions.getInstance(ctx).getFacetDescriptionBase(facet) + ".htm");
    }

  /**
   * Fills the report template with values for this scale
   *
   * @param   ctx     Android context
   * @param   phrase  String template to put values
   */
  public void printToReport(Context ctx, Phrase phrase) {
      int result = facet.getResult(ctx);
      // Keys are base plus _info, _level and _score; Phrase rejects any key that is not in its
      // pattern, so the template must contain all three.
      phrase.put(getFacetDescriptionTag(ctx), getFacetDescriptionText(ctx));
      phrase.put(getFacetLevelTag(ctx), getInfoDialogDegreeText(ctx, result));
      phrase.put(getScoreTag(ctx), getScoreText(ctx, result));
    }

    private String getScoreTag(Context ctx) {
      return DegreeDescriptions.getInstance(ctx).getFacetDescriptionBase(facet) + "_score";
    }

    private String getScoreText(Context ctx, int result) {
      final DegreeDescriptions dd = DegreeDescriptions.getInstance(ctx);
      return result + " of " + facet.getMax() + " (" + dd.getDescription(facet).forValue(result) + ")";
    }

    private String getFacetLevelTag(Context ctx) {
      return DegreeDescriptions.getInstance(ctx).getFacetDescriptionBase(facet) + "_level";
    }

    private String getFacetDescriptionTag(Context ctx) {
      return DegreeDescriptions.getInstance(ctx).getFacetDescriptionBase(facet) + "_info";
    }

}
