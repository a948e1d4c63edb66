// Stand-in for billing client 3.x (not served here): an item's details as the store lists it;
// with no store here, an item has no price.
package com.android.billingclient.api;

public final class SkuDetails {
    private final String sku;

    SkuDetails(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    /**
     * Always null in this stub. The real SkuDetails gives the formatted price.
     */
    public String getPrice() {
        return null;
    }
}
