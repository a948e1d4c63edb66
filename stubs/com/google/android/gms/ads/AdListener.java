// Stand-in for play-services-ads (not served here): the ad events a listener may override.
package com.google.android.gms.ads;

/**
 * The real AdListener also has onAdOpened, onAdClosed and onAdClicked, which this stub lacks.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
