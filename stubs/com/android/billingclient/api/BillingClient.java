// Stand-in for the Play billing library's client: there is no Play store here. It connects at once and
// answers every call at once, from a test-only store that only a test's own calls fill (addTestProduct,
// setNextBillingFlowPaid). Empty, it has no products, and a billing flow that is not paid is canceled.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {

    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
    }

    public interface SkuType {
        String INAPP = "inapp";
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * In this stub build() never throws, but the Play billing library's build() throws when no
         * listener was set or enablePendingPurchases was not called.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    // Products on sale, purchases owned and not consumed, and whether the next billing flow is paid.
    private static class TestStore {
        final Map<String, SkuDetails> products = new HashMap<>();
        final List<Purchase> owned = new ArrayList<>();
        boolean nextFlowPaid;
        int purchaseCount;
    }

    private static TestStore store = new TestStore();

    public static void addTestProduct(String sku, long priceAmountMicros, String currencyCode) {
        store.products.put(sku, new SkuDetails(sku, SkuType.INAPP, priceAmountMicros, currencyCode));
    }

    public static void setNextBillingFlowPaid(boolean paid) {
        store.nextFlowPaid = paid;
    }

    public static void resetTestStore() {
        store = new TestStore();
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    private final PurchasesUpdatedListener purchasesListener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> found = new ArrayList<>();
        for (String sku : params.skus) {
            SkuDetails details = store.products.get(sku);
            if (details != null && details.type.equals(params.type)) {
                found.add(details);
            }
        }
        listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), found);
    }

    /**
     * The skuType is ignored in this stub, so every owned purchase comes back, whereas the library
     * returns only purchases of that type.
     */
    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        // a copy: the listener may consume while it goes through them
        listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), new ArrayList<>(store.owned));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        store.owned.removeIf(purchase -> purchase.getPurchaseToken().equals(params.purchaseToken));
        listener.onConsumeResponse(new BillingResult(BillingResponseCode.OK), params.purchaseToken);
    }

    /**
     * Unlike the library, this stub lets an unconsumed product be bought again without
     * ITEM_ALREADY_OWNED, and the listener hears the outcome before this method returns.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        boolean paid = store.nextFlowPaid;
        store.nextFlowPaid = false;
        if (!paid) {
            BillingResult canceled = new BillingResult(BillingResponseCode.USER_CANCELED);
            purchasesListener.onPurchasesUpdated(canceled, new ArrayList<>());
            return canceled;
        }
        store.purchaseCount++;
        Purchase purchase = new Purchase(params.skuDetails.getSku(), "token-" + store.purchaseCount);
        store.owned.add(purchase);
        List<Purchase> purchases = new ArrayList<>();
        purchases.add(purchase);
        BillingResult ok = new BillingResult(BillingResponseCode.OK);
        purchasesListener.onPurchasesUpdated(ok, purchases);
        return ok;
    }
}
