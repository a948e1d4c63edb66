package com.lorsaria.visiontracker.callback2;

/**
 * Callback with a single action; the method name is kept as declared.
 */
public interface OnAcceptListener {
    void onConsentComplete();
}
