// Stand-in for billing client 3.x (not served here): the Play Store app is absent, so no one can
// pay. It connects, lists each requested item with no price, reports every purchase flow as
// cancelled, and owns only the purchases a test adds (addTestPurchase).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class BillingClient {
    /**
     * Static, so all clients and all tests share these purchases until resetForTests; the library
     * asks the Play Store instead.
     */
    private static final List<Purchase> purchases = new ArrayList<>();

    private final PurchasesUpdatedListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** Test hook: the store now holds this purchase for the user. */
    public static void addTestPurchase(Purchase purchase) {
        purchases.add(purchase);
    }

    /** Test hook: no purchases. */
    public static void resetForTests() {
        purchases.clear();
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        mainHandler.post(() -> {
            // Always succeeds, on the next main-looper turn; the library's setup can fail, and
            // onBillingServiceDisconnected is never called here.
            ready = true;
            stateListener.onBillingSetupFinished(result(BillingResponseCode.OK));
        });
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) return new Purchase.PurchasesResult(result(BillingResponseCode.SERVICE_DISCONNECTED), null);
        List<Purchase> owned = SkuType.INAPP.equals(skuType) ? new ArrayList<>(purchases) : new ArrayList<>();
        return new Purchase.PurchasesResult(result(BillingResponseCode.OK), owned);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        if (!ready) {
            mainHandler.post(() -> responseListener.onSkuDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED), null));
            return;
        }
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skusList) details.add(new SkuDetails(sku));
        mainHandler.post(() -> responseListener.onSkuDetailsResponse(result(BillingResponseCode.OK), details));
    }

    /** An owned item is refused; any other flow ends with the user leaving it, as no one can pay here. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult launched;
        if (!ready) launched = result(BillingResponseCode.SERVICE_DISCONNECTED);
        else if (owns(params.skuDetails.getSku())) launched = result(BillingResponseCode.ITEM_ALREADY_OWNED);
        else launched = result(BillingResponseCode.OK);
        // No purchase screen opens, unlike the library: a flow that would start is reported to the
        // listener as USER_CANCELED with no purchases.
        BillingResult answer = launched.getResponseCode() == BillingResponseCode.OK
                ? result(BillingResponseCode.USER_CANCELED) : launched;
        mainHandler.post(() -> listener.onPurchasesUpdated(answer, null));
        return launched;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        int code;
        if (!ready) code = BillingResponseCode.SERVICE_DISCONNECTED;
        else code = acknowledge(params.purchaseToken) ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
        BillingResult answer = result(code);
        mainHandler.post(() -> responseListener.onAcknowledgePurchaseResponse(answer));
    }

    private static boolean owns(String sku) {
        for (Purchase p : purchases)
            if (p.getSku().equals(sku)) return true;
        return false;
    }

    private static boolean acknowledge(String purchaseToken) {
        for (int i = 0; i < purchases.size(); i++) {
            Purchase p = purchases.get(i);
            if (p.getPurchaseToken().equals(purchaseToken)) {
                purchases.set(i, new Purchase(p.getSku(), p.getPurchaseState(), true, purchaseToken));
                return true;
            }
        }
        return false;
    }

    private static BillingResult result(int responseCode) {
        return BillingResult.newBuilder().setResponseCode(responseCode).build();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Checks nothing; the library's build throws when no listener was set or
         * enablePendingPurchases was not called.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public @interface SkuType {
        String INAPP = "inapp";
    }

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }
}
