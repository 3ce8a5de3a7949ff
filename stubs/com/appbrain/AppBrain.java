// Stand-in for the AppBrain ad service, which is not rebuilt here. It shows nothing: it logs
// that it was initialised and that an interstitial was asked for, and answers that none was shown.
package com.appbrain;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class AppBrain {

    private static final String TAG = "AppBrain";
    private static final Ads ADS = new Ads();

    private AppBrain() {
    }

    public static void init(Context context) {
        Log.d(TAG, "init");
    }

    public static Ads getAds() {
        return ADS;
    }

    public static class Ads {

        /** Returns whether an interstitial was shown: never, here. */
        public boolean maybeShowInterstitial(Activity activity) {
            Log.d(TAG, "maybeShowInterstitial: none shown");
            return false;
        }
    }
}
