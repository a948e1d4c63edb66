/*
 * Shows a splash screen, then opens the next screen once a timer ends or an interstitial ad loads
 * or fails, after a runtime permission check. onCreate records whether the app came from the store
 * and starts the splash at once when offline or when ad consent is already set or ads are removed.
 * Otherwise the consent flow calls onConsentComplete later. startSplash builds and requests the
 * ad, picks a delay and starts the timer. The timer and the ad callbacks all go through
 * checkPermissionsThenProceed to openNextScreen, where navigated allows only one launch. The
 * leaving flag tells onStop and onBackPressed whether to keep the process alive or kill it.
 */
package com.lorsaria.visiontracker.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.common.module.storage.AppPref;
import com.lorsaria.visiontracker.R;
import com.lorsaria.visiontracker.callback2.OnAcceptListener;
import com.lorsaria.visiontracker.util.AppUtil;
import com.lorsaria.visiontracker.util.PermissionUtils;
import com.lorsaria.visiontracker.util.log.Logger;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnAcceptListener so that getConsentListener can hand this activity to the base class,
 * whose consent flow then calls onConsentComplete.
 */
public class SplashActivity extends BillingConsentActivity implements OnAcceptListener {

    @BindView(R.id.tvAppVersion)
    TextView tvAppVersion;

    /**
     * Holds the running countdown. cancelTimer stops it and sets it to null, so an ad callback
     * that arrives first keeps the timer from also moving on.
     */
    CountDownTimer timer;

    InterstitialAd interstitialAd;
    /**
     * Delay in milliseconds. setSplashDelay sets it just before the timer is built from it.
     */
    int splashDelay;

    /**
     * navigated guards openNextScreen so only the first of the timer, ad callback or permission
     * result launches the next screen.
     */
    boolean navigated = false;
    /**
     * True once the screen is left on purpose, for the next screen or app settings, so the onStop
     * that follows does not call exitApp.
     */
    boolean leaving = false;
    /**
     * Once the system permission request is made, later timer or ad callbacks return early. The
     * outcome then arrives through onRequestPermissionsResult.
     */
    boolean permissionRequested = false;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupStatusBar();

        if (AppPref.getInstance(this).getValue("REMOVE_ADS_KEY", false) ||
                AppPref.getInstance(this).getValue("IS_PURCHASE_PENDING",false)) {
            startBillingConnection();
        }

        // Stored before startSplash, because setSplashDelay, requestInterstitialAd and
        // openNextScreen all read IS_FROM_PLAY_STORE back.
        AppPref.getInstance(SplashActivity.this).setValue("IS_FROM_PLAY_STORE", AppUtil.isInstalledFromStore(SplashActivity.this));

        // With no network, the splash starts at once. Online, it waits until ad consent is set or
        // ads are removed; otherwise the consent flow calls onConsentComplete later.
        if (!AppUtil.isNetworkAvailable(SplashActivity.this)) {
            startSplash();
        } else {
            if (AppPref.getInstance(SplashActivity.this).getValue("ADS_CONSENT_SET_KEY", false) || AppPref.getInstance(SplashActivity.this).getValue("REMOVE_ADS_KEY", false)) {
                startSplash();
            }
        }
    }

    public void setupStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getColor(R.color.background));
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    private void startSplash() {
        // If the version view is not bound, no ad is requested and no timer starts, so nothing
        // moves the screen on.
        if (tvAppVersion != null) {
            setVersionText();
            createInterstitialAd();
            requestInterstitialAd();
            setSplashDelay();

            // The tick interval is 1000 ms, but onTick is empty. Only onFinish matters.
            timer = new CountDownTimer(splashDelay, 1000) {

                public void onTick(long l) {

                }

                public void onFinish() {
                    checkPermissionsThenProceed();
                }

            }.start();

        }
    }

    /**
     * Each later check overrides the earlier ones. Example: a store install that is online and
     * still has ads gets 15000 ms. Removing ads, going offline or a non-store install each drops
     * the delay to 3000 ms.
     */
    private void setSplashDelay() {
        if (AppPref.getInstance(SplashActivity.this).getValue("REMOVE_ADS_KEY", false)) {
            splashDelay = 3000;
        } else {
            splashDelay = 15000;
        }

        if (!AppUtil.isNetworkAvailable(SplashActivity.this)) {
            splashDelay = 3000;
        }

        if (!(AppPref.getInstance(SplashActivity.this).getValue("IS_FROM_PLAY_STORE", false))) {
            splashDelay = 3000;
        }

    }

    private void createInterstitialAd() {
        // As AdHelper does, the ad object is made only with consent set and ads not removed.
        if (AppPref.getInstance(this).getValue("ADS_CONSENT_SET_KEY", false)
                && !AppPref.getInstance(this).getValue("REMOVE_ADS_KEY", false)) {
            interstitialAd = new InterstitialAd(SplashActivity.this);
            interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {
                    // On failure the timer stops and a fixed 3-second wait follows, whatever time
                    // the timer had left.
                    cancelTimer();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            proceedWithoutAd();
                        }
                    }, 3000);
                }

                private void proceedWithoutAd() {
                    cancelTimer();
                    checkPermissionsThenProceed();
                }

                @Override
                public void onAdLoaded() {
                    // On load the timer stops and the screen moves on at once, so openNextScreen
                    // finds the ad loaded and can show it.
                    cancelTimer();
                    checkPermissionsThenProceed();
                }
            });
        }
    }

    private void openNextScreen() {
        if (!navigated) {
            navigated = true;

            // Offline with isStatusChanged set, the app opens DemoActivity. In every other case it
            // opens MainActivity through launchIntent.
            if (!AppUtil.isNetworkAvailable(SplashActivity.this) && (AppPref.getInstance(this).getValue("isStatusChanged", false))) {
                startActivity(new Intent(SplashActivity.this, DemoActivity.class));
                finish();
            } else {
                launchIntent(new Intent(SplashActivity.this, MainActivity.class));
            }

            // The ad is shown just after the next screen is launched, only for store installs and
            // only if it has loaded. An ad that loads after navigation is never shown.
            boolean isFromPlayStore = AppPref.getInstance(SplashActivity.this).getValue("IS_FROM_PLAY_STORE", false);
            if (isFromPlayStore) {
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }

            // Set before finish, so the onStop caused by finishing skips exitApp.
            leaving = true;
            finish();
        }
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

    }

    private void setVersionText() {
        // The shown text is the version string resource followed by the literal "1.0.0".
        tvAppVersion.setText(getString(R.string.version).concat("1.0.0"));
    }

    private void requestInterstitialAd() {
        // For non-store installs, or when createInterstitialAd made no ad, nothing is requested
        // and only the timer moves the screen on. The extras bundle is attached only when
        // SHOW_NON_PERSONALIZE_ADS_KEY is set.
        if (AppPref.getInstance(this).getValue("IS_FROM_PLAY_STORE", false) && interstitialAd != null) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");

            AdRequest adRequest;
            if (AppPref.getInstance(SplashActivity.this).getValue("SHOW_NON_PERSONALIZE_ADS_KEY", false)) {
                adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                Logger.logError("Non personalize", "Non personalize");
            } else {
                adRequest = new AdRequest.Builder().build();
            }

            interstitialAd.loadAd(adRequest);
        }
    }

    /**
     * This is the common entry for the timer's end, ad load and ad failure. With no required
     * permissions, or with all of them already granted, it opens the next screen at once.
     * Otherwise it asks the system once.
     */
    private void checkPermissionsThenProceed() {
        if (permissionRequested) {
            return;
        }

        if (requiredPermissions.length > 0) {
            if (PermissionUtils.hasPermissions(this, requiredPermissions)) {
                openNextScreen();
            } else {
                permissionRequested = true;
                // Closes any permission dialog still on screen before the system request appears.
                PermissionUtils.dismissPermissionDialog();
                PermissionUtils.requestPermissions(this, requiredPermissions, requestCode);
            }
        } else {
            openNextScreen();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes are ignored. Example: two permissions with one denied gives one
        // granted against a length of two, so the rationale dialog appears. With an empty
        // grantResults, neither branch acts.
        if (requestCode == this.requestCode) {
            List<String> grantedPermissions = new ArrayList<>();
            // A size equal to grantResults.length means all were granted.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    grantedPermissions.add(permissions[i]);
                }
            }
            if (grantedPermissions.size() == grantResults.length) {
                if (grantResults.length > 0) {
                    proceedAfterPermissions();
                }
            } else {
                String title = getString(R.string.contact_permission_msg);
                String message = getString(R.string.allow_read_phone_state_permission_text_2);
                showPermissionRationale(requestCode, title, message);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This handles the return from the app settings screen that retryPermissionRequest opened
        // with the same request code.
        if (requestCode == this.requestCode) {
            if (PermissionUtils.hasPermissions(this, requiredPermissions)) {
                proceedAfterPermissions();
            } else {
                String title = getString(R.string.contact_permission_msg);
                String message = getString(R.string.allow_read_phone_state_permission_text_2);
                showPermissionRationale(requestCode, title, message);
            }
        }
    }

    private void proceedAfterPermissions() {
        openNextScreen();
    }

    /**
     * The positive action retries the request. The negative action calls onPermissionDenied, which
     * still opens the next screen without the permissions.
     */
    private void showPermissionRationale(int requestCode, String title, String message) {
        PermissionUtils.dismissPermissionDialog();
        PermissionUtils.showPermissionDialog(SplashActivity.this,
                title,
                message,
                v -> retryPermissionRequest(requestCode, v),
                this::onPermissionDenied);
    }

    private void retryPermissionRequest(int requestCode, View view) {
        // If the permissions are still missing, the app settings screen opens, and its result
        // returns through onActivityResult. leaving is set so the onStop caused by switching to
        // settings does not kill the process.
        if (!PermissionUtils.hasPermissions(SplashActivity.this, requiredPermissions)) {
            AppUtil.openAppSettings(this, requestCode);
            leaving = true;
        } else {
            PermissionUtils.requestPermissions(SplashActivity.this, requiredPermissions, requestCode);
        }
    }

    private void onPermissionDenied(View view) {
        proceedAfterPermissions();
    }

    @Override
    protected void onStop() {
        // Sending the splash to the background any other way ends the app instead of stopping it.
        if (!leaving) {
            exitApp();
        }
        super.onStop();
    }

    // Leaving the splash screen without navigating onward ends the whole process.
    private void exitApp() {
        moveTaskToBack(true);
        SplashActivity.this.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    @Override
    public void onBackPressed() {
        // Unless the screen is already leaving, the back key ends the process through exitApp.
        if (!leaving) {
            exitApp();
        }
        super.onBackPressed();
    }


    @Override
    public void onConsentComplete() {
        // Starts the splash in the online case where onCreate waited for consent.
        startSplash();
    }

    @Override
    protected OnAcceptListener getConsentListener() {
        // Returning this connects onConsentComplete to the base class consent flow.
        return this;
    }
}
