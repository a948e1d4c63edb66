package com.lorsaria.visiontracker.callback2;

/**
 * Callback with a single action; BillingConsentActivity calls it once the consent and purchase
 * checks have finished.
 */
public interface OnAcceptListener {
    void onConsentComplete();
}
