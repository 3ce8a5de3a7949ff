/*
 * Loads a banner ad into the activity's adView and collapses or restores the view's height as
 * loading fails or succeeds, while forwarding pause and resume to the view. onPostCreate must run
 * first: it looks up the view, registers this object as its listener and starts the request. Pause
 * and resume do nothing until then, and the listener callbacks rely on the view already being set.
 */
package org.callaza.ipip.ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.callaza.ipip.R;

public class AdsHelper extends AdListener {

    private static final String TAG = "AdsHelper";
    private AdView mAd;

    public void onPause() {
        Log.d(TAG, "AdsHelper.onPause()=>");
        if (mAd != null) {
            mAd.pause();
        }
    }

    public void onResume() {
        Log.d(TAG, "AdsHelper.onResume()=>");
        if (mAd != null) {
            mAd.resume();
        }
    }

    public void onPostCreate(Activity activity) {
        Log.d(TAG, "AdsHelper.onCreate=>");
        mAd = activity.findViewById(R.id.adView);
        mAd.setAdListener(this);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAd.loadAd(adRequest);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.d(TAG, "AdsHelper.onAdFailedToLoad=>");
        setAdHeight(0);
    }

    @Override
    public void onAdLoaded() {
        Log.d(TAG, "AdsHelper.onAdLoaded=>");
        setAdHeight(AdView.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Reassigns the layout params only when the height actually changes, so repeated results with
     * the same outcome don't request another layout.
     */
    private void setAdHeight(int height) {
        if (mAd.getLayoutParams().height != height) {
            mAd.getLayoutParams().height = height;
            mAd.setLayoutParams(mAd.getLayoutParams());
        }
    }
}
