package com.lorsaria.visiontracker.callback2;

/**
 * Callback with a single action; BillingConsentActivity.fetchConsentData calls it once the
 * consent text has loaded.
 */
public interface OnRejectListener {
    void onReject();
}
