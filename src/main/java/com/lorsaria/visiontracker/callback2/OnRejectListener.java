package com.lorsaria.visiontracker.callback2;

/**
 * Callback with a single action; BillingConsentActivity.fetchConsentAndFinish calls it once the
 * consent text has loaded.
 */
public interface OnRejectListener {
    void onReject();
}
