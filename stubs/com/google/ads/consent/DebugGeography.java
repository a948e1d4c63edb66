// Stand-in for consent-library (not served here): the location a test may impose on consent requests.
package com.google.ads.consent;

/**
 * Lacks DEBUG_GEOGRAPHY_NOT_EEA, which the real library also offers.
 */
public enum DebugGeography {
    DEBUG_GEOGRAPHY_DISABLED,
    DEBUG_GEOGRAPHY_EEA
}
