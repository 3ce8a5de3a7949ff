package org.callaza.ipip.share;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;

/**
 * Hands an HTML text to whichever app the user picks in the system chooser.
 */
public class Sharer {

	private Sharer() {
	}

	public static void share(Activity from, String html) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/html");
		intent.putExtra(Intent.EXTRA_HTML_TEXT, html);
		intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(html));
		from.startActivity(Intent.createChooser(intent, null));
	}
}
