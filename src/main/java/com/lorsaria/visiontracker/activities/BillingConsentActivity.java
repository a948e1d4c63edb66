/*
 * Base activity that ties together activity visibility tracking, Google Play Billing for one
 * in-app item with the SKU "ad_free", and an ad-consent flow built on the Consent SDK and consent
 * text fetched from a server. While an activity is started, a connectivity receiver runs whenever
 * ads are neither removed nor consented. Each such broadcast connects the billing client and
 * checks owned purchases, which either marks ads as removed or moves on to requestConsent. When
 * the SDK status is unknown, the consent step shows a server-driven dialog whose buttons save a
 * personalized or non-personalized choice or start the purchase, whose results come back through
 * onPurchasesUpdated, processPurchases and onAcknowledged. The steps share state through AppPref
 * flags (REMOVE_ADS_KEY, ADS_CONSENT_SET_KEY, EEA_USER, SHOW_NON_PERSONALIZE_ADS_KEY,
 * IS_PURCHASE_PENDING) and a static list of started activities that drives
 * BaseApplication.isInBackground.
 */
package com.lorsaria.visiontracker.activities;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityOptionsCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.common.module.model.AdData;
import com.common.module.model.AdDataResponse;
import com.common.module.model.AdsOfThisCategory;
import com.common.module.model.Consent;
import com.common.module.model.ConsentResponse;
import com.common.module.storage.AppPref;
import com.lorsaria.visiontracker.R;
import com.lorsaria.visiontracker.application.BaseApplication;
import com.lorsaria.visiontracker.callback2.OnAcceptListener;
import com.lorsaria.visiontracker.callback2.OnRejectListener;
import com.lorsaria.visiontracker.network.ApiService;
import com.lorsaria.visiontracker.network.RetrofitClient;
import com.lorsaria.visiontracker.callback.BooleanCallback;
import com.lorsaria.visiontracker.util.AdHelper;
import com.lorsaria.visiontracker.util.AppConstants;
import com.lorsaria.visiontracker.util.AppUtil;
import com.lorsaria.visiontracker.util.FileUtils;
import com.lorsaria.visiontracker.util.log.Logger;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Subclasses must supply a layout id and a consent listener; the activity itself is the
 * PurchasesUpdatedListener given to every BillingClient it builds, so purchase results for any
 * flow launched here arrive in onPurchasesUpdated.
 */
abstract public class BillingConsentActivity extends AppCompatActivity implements PurchasesUpdatedListener {
    /**
     * Shared by all subclasses. onStart adds the class name and onStop removes one occurrence, so
     * two started instances of the same class give two entries and the list empties only after
     * both stop.
     */
    public static ArrayList<String> activeActivities = new ArrayList<>();
    /**
     * One handler shared by all instances, so the removeCallbacks and postDelayed pairs in
     * registerActivity and unregisterActivity debounce one pending visibility check across the
     * whole app.
     */
    public static Handler handler = new Handler();
    Unbinder unbinder;
    boolean consentLoading;
    String[] requiredPermissions = {};
    final int requestCode;
    /**
     * Built lazily by the connectivity receiver or queryAdFreeDetails, or replaced outright by
     * startBillingConnection; each builder enables pending purchases and registers this activity
     * as the listener.
     */
    private BillingClient billingClient;
    // Marks the application as in background when no activity is started
    public Runnable visibilityChecker = new Runnable() {
        @Override
        public void run() {
            // This runs one second after the most recent start or stop. If activity A stops and
            // activity B starts within that second, the pending check is reposted, the list then
            // holds B, and the app is never flagged as in background.
            if (activeActivities.size() == 0) {
                BaseApplication.isInBackground = true;

            } else {
                if (BaseApplication.isInBackground)
                    BaseApplication.isInBackground = false;
            }
        }
    };

    /**
     * Set in the constructor and passed to acknowledgePurchase, so each acknowledgement result
     * ends in onAcknowledged.
     */
    AcknowledgePurchaseResponseListener acknowledgeListener;

    public BillingConsentActivity() {
        requestCode = 1210;
        acknowledgeListener = billingResult -> onAcknowledged(billingResult);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A subclass that returns null skips both setContentView and ButterKnife binding; unbinder
        // then stays null, which onDestroy checks for.
        if (getLayoutId() == null) return;
        setContentView(getLayoutId());
        // Binding has to come after setContentView so the views the binder looks up already exist.
        unbinder = ButterKnife.bind(this);
    }

    protected abstract Integer getLayoutId();

    /**
     * Registered in onStart and unregistered in onStop, so it reacts to connectivity and Wi-Fi
     * state broadcasts only while this activity is started.
     */
    BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isRemoved = AppPref.getInstance(BillingConsentActivity.this).getValue("REMOVE_ADS_KEY", false);
            boolean isConsentSet = AppPref.getInstance(BillingConsentActivity.this).getValue("ADS_CONSENT_SET_KEY", false);

            // Runs only when both flags are false. For example, REMOVE_ADS_KEY false and
            // ADS_CONSENT_SET_KEY true means consent was already stored, so the broadcast does
            // nothing.
            if (!isRemoved && !isConsentSet) {
                if (billingClient == null) {
                    billingClient = BillingClient.newBuilder(BillingConsentActivity.this)
                            .setListener(BillingConsentActivity.this)
                            .enablePendingPurchases()
                            .build();
                }

                // If the client is already ready, this broadcast does nothing more, because
                // checkPurchases is reached only from the setup callback. A disconnect is ignored;
                // the next broadcast finds the client not ready and connects again.
                if (!billingClient.isReady()) {
                    billingClient.startConnection(new BillingClientStateListener() {
                        @Override
                        public void onBillingSetupFinished(BillingResult billingResult) {
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                checkPurchases();
                            }
                        }

                        @Override
                        public void onBillingServiceDisconnected() {
                        }
                    });
                }
            }
        }
    };

    /**
     * Reads the cached in-app purchases. A purchased "ad_free" item sets REMOVE_ADS_KEY, clears
     * the consent flag and finishes the consent flow. Otherwise control passes to requestConsent,
     * and if billing is unusable the flow is finished at once without consent.
     */
    private void checkPurchases() {
        if (billingClient == null || !billingClient.isReady()) {
            if (getConsentListener() != null)
                getConsentListener().onConsentComplete();
            return;
        }

        Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
        List<Purchase> purchases = purchasesResult.getPurchasesList();
        if (purchases != null) {
            for (Purchase purchase : purchases) {
                // Only the PURCHASED state counts here, so a pending or unspecified "ad_free"
                // purchase falls through to the consent request.
                if (purchase.getSku().equals("ad_free") && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    // Clearing the consent flag together with setting REMOVE_ADS_KEY still keeps
                    // the receiver idle, since it acts only when both flags are false.
                    AppPref.getInstance(this).setValue("ADS_CONSENT_SET_KEY", false);
                    AppPref.getInstance(this).setValue("REMOVE_ADS_KEY", true);
                    if (getConsentListener() != null)
                        getConsentListener().onConsentComplete();
                    return;
                }
            }
        } else {
            if (getConsentListener() != null)
                getConsentListener().onConsentComplete();
        }
        // Reached when the loop finds no purchased "ad_free" item.
        requestConsent();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the unregister calls in onStop; a second registration without an onStop in
        // between would leave the receiver registered twice.
        registerConnectivityReceiver();
        registerActivity();
    }

    private void registerConnectivityReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        registerReceiver(connectivityReceiver, filter);
    }

    private void registerActivity() {
        // Adds before rescheduling, so the delayed check sees this activity counted.
        activeActivities.add(getClass().getName());
        handler.removeCallbacks(visibilityChecker);
        handler.postDelayed(visibilityChecker, 1000);
    }

    private void unregisterActivity() {
        // Removes before rescheduling; ArrayList.remove(Object) drops only the first matching
        // name.
        activeActivities.remove(getClass().getName());
        handler.removeCallbacks(visibilityChecker);
        handler.postDelayed(visibilityChecker, 1000);
    }

    /**
     * Fetch ad data from server.
     *
     * @param listener the listener to get the call back if ads are available or not
     */
    public void fetchAdData(final BooleanCallback listener) {
        // Without a network the method returns at once and never calls the listener, so callers
        // cannot rely on a result in that case.
        if (AppUtil.isNetworkAvailable(this)) {
            ApiService apiService = RetrofitClient.createAdService(ApiService.class);
            Call<AdDataResponse> call = apiService.getAds("YOUR_APP_ID");
            call.enqueue(new Callback<AdDataResponse>() {

                @Override
                public void onResponse(Call<AdDataResponse> call, final Response<AdDataResponse> response) {
                    if (response.body() != null) {
                        try {
                            AdDataResponse adData = response.body();
                            if (adData != null && !adData.getIsError() && adData.getData() != null) {
                                // Only the first data entry is read. An empty data list throws
                                // here and ends in the catch block, which reports false.
                                AdData firstAdData = adData.getData().get(0);

                                List<AdsOfThisCategory> adsOfThisCategories = firstAdData.getAdsOfThisCategory();

                                // A non-null change status sets the isStatusChanged preference to
                                // true; any other response that gets this far resets it to false.
                                if (adData.getChangeStatus() != null) {
                                    AppPref.getInstance(BillingConsentActivity.this).setValue("isStatusChanged", true);

                                } else {
                                    AppPref.getInstance(BillingConsentActivity.this).setValue("isStatusChanged", false);

                                }


                                // The cache file is replaced only when the first category has ads.
                                // It is deleted and then rewritten with the whole response
                                // serialized by Gson; otherwise the earlier file stays and the
                                // listener gets false.
                                if (adsOfThisCategories.size() > 0) {
                                    FileUtils.deleteDataFile(BillingConsentActivity.this);
                                    String output = new GsonBuilder().create().toJson(adData);
                                    FileUtils.writeDataFile(BillingConsentActivity.this, output);

                                    if (listener != null)
                                        listener.onResult(true);
                                } else {
                                    if (listener != null)
                                        listener.onResult(false);

                                }

                            } else {
                                if (listener != null)
                                    listener.onResult(false);

                            }

                        } catch (Exception e) {
                            // Any exception while reading the body, such as a null category list,
                            // is printed and reported as false.
                            e.printStackTrace();
                            if (listener != null)
                                listener.onResult(false);
                        }
                    } else {
                        if (listener != null)
                            listener.onResult(false);
                    }

                }

                @Override
                public void onFailure(Call<AdDataResponse> call, Throwable t) {
                    if (listener != null)
                        listener.onResult(false);

                    // Concatenating with an empty string keeps the log call from receiving null; a
                    // null message is logged as the text "null".
                    Logger.logError("error", "" + t.getMessage());
                }
            });
        }
    }

    /**
     * Show the application Toast
     *
     * @param message message to display
     */
    public void showShortToast(String message, boolean show) {
        // Passing show as false suppresses the toast, so callers can gate messages with a flag
        // instead of branching.
        showToast(message, show, Toast.LENGTH_SHORT, Gravity.CENTER);

    }

    public void showLongToast(String message, boolean show) {
        showToast(message, show, Toast.LENGTH_LONG, Gravity.CENTER);

    }

    public void showToast(String message, boolean show, int duration, int gravity) {
        if (!show)
            return;
        Toast mToast = Toast.makeText(this, message, duration);
        // The gravity is applied with zero offsets, so CENTER places the toast in the middle of
        // the screen.
        mToast.setGravity(gravity, 0, 0);
        mToast.show();
    }

    public void launchIntent(Intent intent) {
        // A plain start: with a null view the non-transition branch runs, and with all flags false
        // it neither overrides animations, shows an ad nor finishes.
        startActivityCompat(intent, null, "", false, false, false, 0, 0);
    }


    /**
     * Request for user consent
     */
    public void requestConsent() {

        // Installs not flagged as from the Play Store skip the Consent SDK and are treated as
        // non-EEA, which stores consent as set immediately.
        if (AppPref.getInstance(this).getValue("IS_FROM_PLAY_STORE", false)) {
            ConsentInformation consentInformation = ConsentInformation.getInstance(this);
            String[] publisherIds = {"pub-0000000000000000"};
            consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
                @Override
                public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                    // A location the SDK cannot determine counts as EEA, so those users go through
                    // the full consent status handling.
                    boolean isEEAUser = ConsentInformation.getInstance(BillingConsentActivity.this).isRequestLocationInEeaOrUnknown();
                    if (isEEAUser) {
                        handleConsentStatus(consentStatus);
                    } else {
                        applyNonEeaConsent();
                    }
                }

                @Override
                public void onFailedToUpdateConsentInfo(String message) {
                    // On failure the flow finishes without storing consent. ADS_CONSENT_SET_KEY
                    // stays false, so a later connectivity broadcast runs the whole check again.
                    if (getConsentListener() != null)
                        getConsentListener().onConsentComplete();
                }
            });
        } else {
            applyNonEeaConsent();
        }
    }

    /**
     * Marks consent as set without asking the user; with that flag true the connectivity receiver
     * no longer starts billing or consent work.
     */
    private void applyNonEeaConsent() {
        AppPref.getInstance(this).setValue("EEA_USER", false);
        AppPref.getInstance(this).setValue("ADS_CONSENT_SET_KEY", true);
        if (getConsentListener() != null)
            getConsentListener().onConsentComplete();
    }

    /**
     * Personalized and non-personalized statuses are stored and the flow finishes. Unknown opens
     * the server-driven dialog, and the listener is then called only after a button is chosen or
     * the fetch fails. Any other status does nothing.
     */
    private void handleConsentStatus(ConsentStatus consentStatus) {
        AppPref.getInstance(this).setValue("EEA_USER", true);
        if (consentStatus == ConsentStatus.PERSONALIZED) {
            ConsentInformation.getInstance(this).setConsentStatus(ConsentStatus.PERSONALIZED);
            AppPref.getInstance(this).setValue("ADS_CONSENT_SET_KEY", true);
            if (getConsentListener() != null)
                getConsentListener().onConsentComplete();

        } else if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
            ConsentInformation.getInstance(this).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
            AppPref.getInstance(this).setValue("ADS_CONSENT_SET_KEY", true);
            AppPref.getInstance(this).setValue("SHOW_NON_PERSONALIZE_ADS_KEY", true);
            if (getConsentListener() != null)
                getConsentListener().onConsentComplete();
        } else if (consentStatus == ConsentStatus.UNKNOWN) {
            // This guard prevents a second request and dialog when several broadcasts arrive close
            // together. The flag is cleared on a fetch failure, on a null body, or when the dialog
            // is dismissed.
            if (!consentInProgress)
                fetchConsent(getConsentListener());
        }
    }

    /**
     * May return null; each call site in this class checks before calling onConsentComplete.
     */
    protected abstract OnAcceptListener getConsentListener();

    boolean consentInProgress = false;

    /**
     * Fetch user consent from server
     *
     * @param listener the acceptance listener
     */
    public void fetchConsent(OnAcceptListener listener) {

        // Set before the request is queued, so a repeat status callback while the request is in
        // flight is ignored by handleConsentStatus.
        consentInProgress = true;
        Map<String, Object> params = new HashMap<>();
        params.put("appName", getString(R.string.app_name));
        params.put("accountName", "GONEXT");

        Call<Consent> call = RetrofitClient.createCloudService(ApiService.class).getPrivacyPolicy(params);

        call.enqueue(new Callback<Consent>() {
            @Override
            public void onResponse(Call<Consent> call, Response<Consent> response) {
                // The shared consent is overwritten even when the body is null, so readers of
                // AppConstants.consent must handle null.
                AppConstants.consent = response.body();
                if (response.body() == null) {
                    consentInProgress = false;
                    if (listener != null)
                        listener.onConsentComplete();
                    return;
                }
                // The dialog is created as not cancellable, so the user has to pick a button.
                // consentInProgress stays true until the dialog is dismissed.
                showConsentDialog(false, listener, response.body());
            }

            @Override
            public void onFailure(Call<Consent> call, Throwable t) {
                consentInProgress = false;
                if (listener != null)
                    listener.onConsentComplete();
            }
        });
    }

    /**
     * If the client is not ready, this starts a connection and returns; on successful setup it
     * calls itself again, now with a ready client, and queries the "ad_free" details. A failed
     * query or a null list ends silently without notifying the consent listener.
     */
    public void queryAdFreeDetails() {
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(BillingConsentActivity.this)
                    .setListener(BillingConsentActivity.this)
                    .enablePendingPurchases()
                    .build();
        }

        if (billingClient == null || !billingClient.isReady()) {
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        queryAdFreeDetails();
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                }
            });
            // Returning here keeps the SKU query from running on a client that has not finished
            // connecting.
            return;
        }

        List<String> skuList = new ArrayList<>();
        skuList.add("ad_free");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult,
                                                     List<SkuDetails> skuDetailsList) {
                        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK ||
                                skuDetailsList == null) {
                            return;
                        }

                        for (SkuDetails skuDetails : skuDetailsList) {
                            String sku = skuDetails.getSku();
                            String price = skuDetails.getPrice();
                            if ("ad_free".equals(sku)) {
                                // The purchase flow is launched for each returned entry whose SKU
                                // is "ad_free"; since only that SKU is requested, this is normally
                                // a single launch.
                                launchPurchaseFlow(skuDetails);
                            }
                        }
                    }
                });
    }

    private void launchPurchaseFlow(SkuDetails skuDetails) {
        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build();
        // The outcome of the purchase screen is not returned here; it arrives later through
        // onPurchasesUpdated.
        billingClient.launchBillingFlow(this, flowParams);
    }

    /**
     * Unlike fetchConsent, this shows no dialog: any response, even one with a null body, stores
     * the consent and calls onReject, while a failure only clears consentLoading.
     */
    public void fetchConsentData(OnRejectListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("appName", getString(R.string.app_name));
        params.put("accountName", "GONEXT");


        Call<Consent> call = RetrofitClient.createCloudService(ApiService.class).getPrivacyPolicy(params);
        consentLoading = true;
        call.enqueue(new Callback<Consent>() {
            @Override
            public void onResponse(Call<Consent> call, Response<Consent> response) {
                AppConstants.consent = response.body();
                listener.onReject();
                consentLoading = false;
            }

            @Override
            public void onFailure(Call<Consent> call, Throwable t) {
                consentLoading = false;
            }
        });
    }


    /**
     * Show user consent acceptance dialog
     *
     * @param onSubmit acceptance listener
     * @param consent  Consent details object
     */
    public void showConsentDialog(boolean cancellable, OnAcceptListener onSubmit, Consent consent) {

        // The dialog text comes entirely from the consent account data. Button1 is always shown,
        // while the cards for Button2 (non-personalized) and Button3 (in-app purchase) are hidden
        // when their text is empty.
        Dialog dialog = new Dialog(this, R.style.TransparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_user_consent);
        dialog.setCancelable(cancellable);

        TextView mTvTitle = dialog.findViewById(R.id.tvTitle);
        TextView mTvCare = dialog.findViewById(R.id.tvCare);
        TextView mTvNonPersonalize = dialog.findViewById(R.id.tvNonPersonalize);
        TextView mTvAskToContinue = dialog.findViewById(R.id.tvAskToContinue);
        TextView mTvDesc = dialog.findViewById(R.id.tvDesc);
        TextView mTvLearnMore = dialog.findViewById(R.id.tvLearnMore);
        TextView mTvPrivacyTitle = dialog.findViewById(R.id.tvPrivacyTitle);
        TextView mTvContinue = dialog.findViewById(R.id.tvContinue);
        TextView mTvInApp = dialog.findViewById(R.id.tvInApp);
        CardView mCvNonPersonalize = dialog.findViewById(R.id.cvNonPersonalize);
        CardView mCvInApp = dialog.findViewById(R.id.cvInApp);
        // The paint flags are OR'ed so underlining keeps the view's existing flags.
        mTvLearnMore.setPaintFlags(mTvLearnMore.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        if (TextUtils.isEmpty(consent.getData().getAccount().getButton3())) {
            mCvInApp.setVisibility(View.GONE);

        }
        if (TextUtils.isEmpty(consent.getData().getAccount().getButton2())) {

            mCvNonPersonalize.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(consent.getData().getAccount().getButton3())) {
            mTvInApp.setText(consent.getData().getAccount().getButton3());

        }

        mTvTitle.setText(consent.getData().getAccount().getTitle());
        mTvCare.setText(consent.getData().getAccount().getCareData());
        mTvAskToContinue.setText(consent.getData().getAccount().getAskContinueData());
        mTvDesc.setText(consent.getData().getAccount().getDescription());
        if (!TextUtils.isEmpty(consent.getData().getAccount().getButton2())) {
            mTvNonPersonalize.setText(consent.getData().getAccount().getButton2());
        }
        if (!TextUtils.isEmpty(consent.getData().getAccount().getLearnMore())) {
            // The learn-more value holds two parts split on '#'. For example, "Privacy#Learn more"
            // gives the title "Privacy" and the link text "Learn more".
            mTvPrivacyTitle.setText(consent.getData().getAccount().getLearnMore().split("#")[0]);
            mTvLearnMore.setText(consent.getData().getAccount().getLearnMore().split("#")[1]);
        }
        mTvContinue.setText(consent.getData().getAccount().getButton1());
        mTvContinue.setOnClickListener(v -> onPersonalizedClicked(dialog, onSubmit, v));

        mTvNonPersonalize.setOnClickListener(v -> onNonPersonalizedClicked(onSubmit, dialog, v));

        mTvInApp.setOnClickListener(v -> onInAppClicked(dialog, v));
        // The dialog is not shown for a finishing activity. The dismiss listener is attached after
        // show but still runs on any later cancel, because cancel dismisses the dialog.
        if (!isFinishing()) {
            dialog.show();
        }
        // Every button path cancels the dialog, so this listener is where consentInProgress is
        // cleared after a choice.
        dialog.setOnDismissListener(dismissedDialog -> onConsentDialogDismissed(dismissedDialog));

        mTvLearnMore.setOnClickListener(v -> onLearnMoreClicked(consent, v));
    }

    private void onPersonalizedClicked(Dialog dialog, OnAcceptListener onSubmit, View v) {
        // The dialog is cancelled before saving here but after saving in the non-personalized
        // path; in both cases the flag is cleared and the listener is notified once.
        dialog.cancel();
        savePersonalizedConsent(onSubmit);
    }

    private void onNonPersonalizedClicked(OnAcceptListener onSubmit, Dialog dialog, View v) {
        saveNonPersonalizedConsent(onSubmit);
        dialog.cancel();
    }

    private void onInAppClicked(Dialog dialog, View v) {
        // The consent listener is not called here. If the purchase completes, processPurchases or
        // onAcknowledged finishes the flow, while a cancelled or failed purchase reaches it
        // through onPurchasesUpdated.
        dialog.cancel();
        purchaseAdFree();
    }

    private void onLearnMoreClicked(Consent consent, View v) {
        openPrivacyPolicy(consent);
    }

    private void onConsentDialogDismissed(DialogInterface dismissedDialog) {
        consentInProgress = false;
    }

    private void openPrivacyPolicy(Consent consent) {
        // Opens the privacy policy URL from the consent account data with an ACTION_VIEW intent.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(consent.getData().getAccount().getUrlPp())));
    }

    private void purchaseAdFree() {
        queryAdFreeDetails();
    }

    private void saveNonPersonalizedConsent(OnAcceptListener onSubmit) {
        // Reports "button2" to the server, then stores the non-personalized status in the SDK and
        // sets both the consent flag and the non-personalized ads flag.
        logConsentChoice("button2");
        ConsentInformation.getInstance(this).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
        AppPref.getInstance(this).setValue("ADS_CONSENT_SET_KEY", true);
        AppPref.getInstance(this).setValue("SHOW_NON_PERSONALIZE_ADS_KEY", true);
        if (onSubmit != null)
            onSubmit.onConsentComplete();

    }

    /**
     * Unlike the non-personalized path, this clears SHOW_NON_PERSONALIZE_ADS_KEY so an earlier
     * non-personalized choice no longer applies, and reports "button1".
     */
    private void savePersonalizedConsent(OnAcceptListener onSubmit) {

        ConsentInformation.getInstance(this).setConsentStatus(ConsentStatus.PERSONALIZED);
        AppPref.getInstance(this).setValue("SHOW_NON_PERSONALIZE_ADS_KEY", false);
        logConsentChoice("button1");
        AppPref.getInstance(this).setValue("ADS_CONSENT_SET_KEY", true);
        if (onSubmit != null)
            onSubmit.onConsentComplete();
    }

    /**
     * Fire-and-forget: both callbacks are empty, so the consent flow never waits on this report
     * and ignores its result.
     */
    public void logConsentChoice(String button) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("button", button);
        params.put("packageName", getPackageName());
        params.put("accountName", "GONEXT");

        Call<ConsentResponse> call =
                RetrofitClient.createCloudService(ApiService.class).postConsentPolicyButton(params);
        call.enqueue(new Callback<ConsentResponse>() {
            @Override
            public void onResponse(Call<ConsentResponse> call, Response<ConsentResponse> response) {

            }

            @Override
            public void onFailure(Call<ConsentResponse> call, Throwable t) {
            }
        });
    }


    /**
     * Start a new activity and optionally finish the current activity.
     *
     * @param intent         intent .
     * @param view           shared view from which activity should be launched
     * @param transitionText transition name
     * @param overrideTrans  whether to apply the given transition animations
     * @param finish         is finish current activity
     * @param isAdNeeded     Is Ad needed (default False)
     * @param startAnim      start transition animation
     * @param endAnim        end transition animation
     */
    public void startActivityCompat(Intent intent, View view, String transitionText, boolean overrideTrans, boolean finish, boolean isAdNeeded, int startAnim, int endAnim) {
        try {
            // On Lollipop and later, a non-null view uses a shared-element transition with
            // transitionText as the shared name. In that branch overrideTrans, startAnim, endAnim
            // and isAdNeeded are ignored and only finish applies.
            if (view != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(BillingConsentActivity.this, view, transitionText).toBundle());
                if (finish) {
                    finish();
                }
            } else {
                startActivity(intent);
                if (overrideTrans) {
                    // Called right after startActivity so the given enter and exit animations
                    // replace the default for this launch.
                    overridePendingTransition(startAnim, endAnim);
                }
                if (isAdNeeded) {
                    AdHelper.showAd(BillingConsentActivity.this);
                }

                if (finish) {
                    finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregisters the receiver that onStart registered, keeping each registration paired with
        // one unregistration.
        unregisterReceiver(connectivityReceiver);
        // Removes this activity's name and reschedules the visibility check, which marks the app
        // as in background if no activity starts within a second.
        unregisterActivity();
    }

    @Override
    protected void onDestroy() {
        // unbinder is null when getLayoutId returned null and binding was skipped.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // OK with a non-null list processes the returned purchases. OK with a null list, a user
        // cancel or any other error falls through to the last branch and just finishes the consent
        // flow.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            processPurchases(purchases);
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // Item is already owned, proceed with acknowledging the purchase
            Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
            // Already owned means the new purchase was refused, so the cached purchases are read
            // instead and processed the same way, which acknowledges the item if needed.
            List<Purchase> itemPurchases = purchasesResult.getPurchasesList();
            if (itemPurchases != null) {
                processPurchases(itemPurchases);
            }
        } else if (getConsentListener() != null) {
            getConsentListener().onConsentComplete();
        }
    }

    /**
     * Only "ad_free" purchases matter. A purchased, unacknowledged one is acknowledged and its
     * flags are set in onAcknowledged. A purchased, acknowledged one sets the flags here. An
     * unspecified state restores the consent-set, ads-shown state, and a pending one only records
     * the pending flag.
     */
    private void processPurchases(List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            if ("ad_free".equals(purchase.getSku()) && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                if (!purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
                    // The flags are not set until the acknowledgement succeeds, so a failed
                    // acknowledgement leaves ads on and the purchase is tried again the next time
                    // it is processed.
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgeListener);
                } else {
                    AppPref.getInstance(this).setValue("EEA_USER", false);
                    AppPref.getInstance(this).setValue("ADS_CONSENT_SET_KEY", false);
                    AppPref.getInstance(this).setValue("REMOVE_ADS_KEY", true);
                    if (getConsentListener() != null) {
                        getConsentListener().onConsentComplete();
                    }
                }
            } else if ("ad_free".equals(purchase.getSku()) && purchase.getPurchaseState() == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                // Setting the consent flag also stops the connectivity receiver from repeating the
                // check for this purchase.
                AppPref.getInstance(this).setValue("ADS_CONSENT_SET_KEY", true);
                AppPref.getInstance(this).setValue("REMOVE_ADS_KEY", false);
                AppPref.getInstance(this).setValue("IS_PURCHASE_PENDING", false);
            } else if ("ad_free".equals(purchase.getSku()) && purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                // A pending purchase leaves the removal and consent flags as they were; a later
                // update to PURCHASED goes through the branch above.
                AppPref.getInstance(this).setValue("IS_PURCHASE_PENDING", true);
            }
        }
    }

    /**
     * A non-OK result changes nothing and does not notify the consent listener, so the flow waits
     * for another purchase update or billing check.
     */
    private void onAcknowledged(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            AppPref.getInstance(this).setValue("EEA_USER", false);
            AppPref.getInstance(this).setValue("ADS_CONSENT_SET_KEY", false);
            AppPref.getInstance(this).setValue("REMOVE_ADS_KEY", true);
            // Clears the pending flag, because an acknowledged purchase is by then complete.
            AppPref.getInstance(this).setValue("IS_PURCHASE_PENDING", false);
            if (getConsentListener() != null) {
                getConsentListener().onConsentComplete();
            }
        }
    }

    /**
     * Always builds a new client and stores it in the field, replacing any existing one. Once
     * connected it processes the cached purchases but does not go on to request consent when none
     * are found.
     */
    public void startBillingConnection() {
        billingClient = BillingClient.newBuilder(this)
                .setListener(this)
                .enablePendingPurchases()
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
                    List<Purchase> purchases = purchasesResult.getPurchasesList();
                    if (purchases != null) {
                        processPurchases(purchases);
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }
}
