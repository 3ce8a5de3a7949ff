/*
 * Initialises the AppBrain SDK and, on back press, may show an interstitial, but only once the
 * activity is finishing.
 */
package org.callaza.ipip.ads;

import android.app.Activity;

import com.appbrain.AppBrain;

public class AppBrainHelper {

    public static void onCreate(Activity from) {
        AppBrain.init(from);
    }

    public static void onBackPressed(Activity from) {
        if (from.isFinishing()) {
            AppBrain.getAds().maybeShowInterstitial(from);
        }
    }

    private AppBrainHelper() {}
}
