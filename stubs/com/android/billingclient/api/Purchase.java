// Stand-in for the Play billing library's purchase: one paid billing flow of the stand-in BillingClient.
package com.android.billingclient.api;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Purchase {
    private final String sku;
    private final String purchaseToken;

    Purchase(String sku, String purchaseToken) {
        this.sku = sku;
        this.purchaseToken = purchaseToken;
    }

    public ArrayList<String> getSkus() {
        ArrayList<String> skus = new ArrayList<>();
        skus.add(sku);
        return skus;
    }

    /**
     * The Play library's JSON also has purchaseTime and purchaseState.
     */
    public String getOriginalJson() {
        Map<String, Object> json = new HashMap<>();
        json.put("productId", sku);
        json.put("purchaseToken", purchaseToken);
        return new JSONObject(json).toString();
    }

    // Nothing signs purchases here.
    public String getSignature() {
        return "";
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
