// Stand-in for the ad service's banner listener, which is not rebuilt here: the callbacks that
// the app overrides, doing nothing by default.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
