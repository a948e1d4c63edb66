/*
 * Each ad path first checks two preferences: consent set, and ads not removed. If either fails,
 * banner and native slots are hidden and no interstitial is requested. Requests carry the npa=1
 * network extra when the non-personalised preference is on. Banners and medium-rectangle slots
 * share showAdView, which fills the container with a fresh AdView and sets the container's
 * visibility from the load result. One interstitial is kept in a static field between
 * loadInterstitialAd and showInterstitialAd. The shorter-named methods forward to
 * loadInterstitialAd, showInterstitialAd or loadBannerAd.
 */
package com.lorsaria.visiontracker.util;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.common.module.storage.AppPref;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Banner, interstitial and native-slot ads of the screens. Ads are requested only once consent is
 * set and ads are not removed; a slot that gets no ad is hidden, so the screen carries on.
 */
public class AdHelper {

    /**
     * Shared across activities and replaced by each load. It is shown only once isLoaded reports
     * true, so a show before loading finishes does nothing.
     */
    private static InterstitialAd interstitialAd;

    private static boolean adsAllowed(Activity activity) {
        // Both keys default to false. With no consent stored, ads are off; with no remove-ads flag
        // stored, ads are allowed once consent exists.
        return AppPref.getInstance(activity).getValue("ADS_CONSENT_SET_KEY", false)
                && !AppPref.getInstance(activity).getValue("REMOVE_ADS_KEY", false);
    }

    private static AdRequest buildRequest(Activity activity) {
        if (AppPref.getInstance(activity).getValue("SHOW_NON_PERSONALIZE_ADS_KEY", false)) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            return new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        }
        return new AdRequest.Builder().build();
    }

    public static void loadInterstitialAd(Activity activity) {
        if (!adsAllowed(activity)) return;
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.loadAd(buildRequest(activity));
    }

    public static void showInterstitialAd(Activity activity) {
        // The preferences are checked again at show time, so a consent or remove-ads change after
        // loading still blocks the ad.
        if (adsAllowed(activity) && interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    public static void loadBannerAd(RelativeLayout container, Activity activity) {
        showAdView(container, AdSize.BANNER, activity);
    }

    public static void showNativeAd(FrameLayout container, boolean show, Activity activity) {
        if (show) {
            showAdView(container, AdSize.MEDIUM_RECTANGLE, activity);
        } else {
            // A false show hides the slot without creating any AdView.
            container.setVisibility(View.GONE);
        }
    }

    private static void showAdView(ViewGroup container, AdSize size, Activity activity) {
        if (!adsAllowed(activity)) {
            container.setVisibility(View.GONE);
            return;
        }
        AdView adView = new AdView(activity);
        adView.setAdSize(size);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The container keeps its earlier visibility until the listener reports: success
                // shows it and failure hides it.
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                container.setVisibility(View.GONE);
            }
        });
        // Old views are removed first, so repeated calls on one container leave a single AdView
        // rather than stacking them.
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(buildRequest(activity));
    }

    public static void initAds(Activity activity) {
        loadInterstitialAd(activity);
    }

    public static void loadInterstitial(Activity activity) {
        loadInterstitialAd(activity);
    }

    public static void showInterstitial(Activity activity) {
        showInterstitialAd(activity);
    }

    public static void showAd(Activity activity) {
        showInterstitialAd(activity);
    }

    public static void loadAd(RelativeLayout container, Activity activity) {
        loadBannerAd(container, activity);
    }

    public static void loadAds(RelativeLayout container, Activity activity) {
        loadBannerAd(container, activity);
    }

    public static void loadBanner(RelativeLayout container, Activity activity) {
        loadBannerAd(container, activity);
    }
}
