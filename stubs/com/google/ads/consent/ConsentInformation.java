// Stand-in for consent-library (not served here): the consent status, kept in the app's
// SharedPreferences so it survives restarts. No consent server is reachable from here, so a
// request's location is outside the EEA unless setDebugGeography says otherwise.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    private static final String PREFS = "consent_information";
    private static final String KEY_STATUS = "consent_status";

    private static ConsentInformation instance;

    private final Context context;
    private DebugGeography debugGeography = DebugGeography.DEBUG_GEOGRAPHY_DISABLED;

    private ConsentInformation(Context context) {
        this.context = context;
    }

    /** One instance per process, that is per application context. */
    public static synchronized ConsentInformation getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.context != appContext)
            instance = new ConsentInformation(appContext);
        return instance;
    }

    public void setDebugGeography(DebugGeography debugGeography) {
        this.debugGeography = debugGeography;
    }

    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        // Ignores publisherIds, never fails and only posts the stored status back. The real
        // library asks a server and may call onFailedToUpdateConsentInfo.
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentInfoUpdated(getConsentStatus()));
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return debugGeography == DebugGeography.DEBUG_GEOGRAPHY_EEA;
    }

    public void setConsentStatus(ConsentStatus consentStatus) {
        prefs().edit().putString(KEY_STATUS, consentStatus.name()).apply();
    }

    public ConsentStatus getConsentStatus() {
        return ConsentStatus.valueOf(prefs().getString(KEY_STATUS, ConsentStatus.UNKNOWN.name()));
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
