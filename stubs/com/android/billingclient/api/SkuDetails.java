// Stand-in for the Play Billing client (no store): a product as the store lists it.
package com.android.billingclient.api;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class SkuDetails {

    private final String productId;
    private final String type;

    SkuDetails(String productId, String type) {
        this.productId = productId;
        this.type = type;
    }

    /** The product as JSON. */
    public String a() {
        // Id and type only; the real JSON also has price fields.
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("productId", productId);
        json.put("type", type);
        return new JSONObject(json).toString();
    }

    public String b() {
        return productId;
    }
}
