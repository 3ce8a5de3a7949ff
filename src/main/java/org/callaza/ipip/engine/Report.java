/*
 * Builds the report HTML once, at construction: the report.htm template is filled by every scale's
 * formatter, and toString returns the stored result.
 */
package org.callaza.ipip.engine;

import android.content.Context;

import com.squareup.phrase.Phrase;

import org.callaza.ipip.ui.IpipApp;

public class Report
{
	private final String data;

	public Report(Context ctx, DomainsModel model)
	{
		String file = IpipApp.assetToString("report.htm");
		final Phrase phrase = Phrase.from(file);

		for (Facet facet : model.getAllScales())
		{
			facet.getFormatter().printToReport(ctx, phrase);
		}

		data = phrase.format().toString();
	}

	@Override
	public String toString()
	{
		return data;
	}
}
