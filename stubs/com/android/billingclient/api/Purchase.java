// Stand-in for the Play Billing client (no store): a paid purchase.
package com.android.billingclient.api;

import org.json.JSONObject;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Purchase {

    private final String productId;
    private final String purchaseToken;
    private final String orderId;

    Purchase(String productId, String purchaseToken, String orderId) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
        this.orderId = orderId;
    }

    public String a() {
        return orderId;
    }

    /** The purchase as JSON. */
    public String b() {
        // Only these three fields; the real Purchase's JSON also carries others such as
        // purchaseTime and purchaseState.
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("orderId", orderId);
        json.put("productId", productId);
        json.put("purchaseToken", purchaseToken);
        return new JSONObject(json).toString();
    }

    public String c() {
        return purchaseToken;
    }

    public List<String> e() {
        return Collections.singletonList(productId);
    }
}
