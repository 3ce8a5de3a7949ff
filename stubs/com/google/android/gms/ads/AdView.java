// Stand-in for the ad banner view of the ad service, which is not rebuilt here. It serves no ad:
// every load is reported to the listener as failed.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    /** The code a failed load reports: no ad to serve. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private static final String TAG = "AdView";

    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(AdRequest request) {
        Log.d(TAG, "loadAd: no ad served");
        if (adListener != null) {
            adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
        }
    }

    public void pause() {
        Log.d(TAG, "pause");
    }

    public void resume() {
        Log.d(TAG, "resume");
    }
}
