// Stand-in for the Play billing library's product details: a product a test put in the stand-in store.
package com.android.billingclient.api;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class SkuDetails {
    private final String sku;
    final String type;
    private final long priceAmountMicros;
    private final String currencyCode;

    SkuDetails(String sku, String type, long priceAmountMicros, String currencyCode) {
        this.sku = sku;
        this.type = type;
        this.priceAmountMicros = priceAmountMicros;
        this.currencyCode = currencyCode;
    }

    public String getSku() {
        return sku;
    }

    public String getPriceCurrencyCode() {
        return currencyCode;
    }

    /**
     * The JSON holds only these four keys, whereas the library's also carries the title,
     * description and price.
     */
    public String getOriginalJson() {
        Map<String, Object> json = new HashMap<>();
        json.put("productId", sku);
        json.put("type", type);
        json.put("price_amount_micros", priceAmountMicros);
        json.put("price_currency_code", currencyCode);
        return new JSONObject(json).toString();
    }
}
