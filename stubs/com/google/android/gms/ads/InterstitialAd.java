// Stand-in for play-services-ads (not served here): a full-screen ad. The ad network cannot be
// reached from here, so no request is ever filled: each load reports ERROR_CODE_NO_FILL.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Never checks the unit id. The real ad throws IllegalStateException if it is unset.
     */
    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        });
    }

    /** No ad is ever filled here, so none is ever ready to show. */
    public boolean isLoaded() {
        return false;
    }

    /** Shows the ad only once loaded, which never happens here. */
    public void show() {
    }
}
