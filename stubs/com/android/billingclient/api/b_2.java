// Stand-in for the Play Billing client (no store): a purchase flow answers unpaid (code 1) unless
// a test has called payNextPurchase(). Owned purchases are kept for this process, as the store
// would keep them for the user, until they are consumed. Every answer comes later on the main looper.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import m0.h_2;

public class b_2 {

    private static boolean payNext;
    /** Owned, unconsumed purchases by product id. */
    private static final Map<String, Purchase> owned = new LinkedHashMap<>();

    private final h_2 purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private b_2(h_2 purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    /** For tests only: the next purchase flow is paid, as by a user who completes the payment. */
    public static void payNextPurchase() {
        payNext = true;
    }

    public static a_2 c(Context context) {
        return new a_2();
    }

    public static class a_2 {
        private h_2 listener;

        public a_2 c(h_2 listener) {
            this.listener = listener;
            return this;
        }

        /** Pending purchases are always allowed here. */
        public a_2 b() {
            return this;
        }

        public b_2 a() {
            return new b_2(listener);
        }
    }

    /** Connects; the store always answers OK. */
    public void f(m0.b_2 listener) {
        // The disconnect callback is never called here.
        mainHandler.post(() -> listener.a(new e_2(0)));
    }

    /** One SkuDetails per asked id. */
    public void e(f_2 params, m0.i_2 listener) {
        List<SkuDetails> details = new ArrayList<>();
        // Every asked id gets details, known or not; the real client leaves out ids the store does
        // not list.
        for (String sku : params.skus) details.add(new SkuDetails(sku, params.type));
        mainHandler.post(() -> listener.a(new e_2(0), details));
    }

    /** Starts the purchase flow; its end reaches the purchases listener. */
    public e_2 b(Activity activity, d_2 params) {
        String productId = params.skuDetails.b();
        boolean paid = payNext;
        payNext = false;
        mainHandler.post(() -> {
            if (!paid) {
                purchasesUpdatedListener.a(new e_2(1), null);
            } else if (owned.containsKey(productId)) {
                purchasesUpdatedListener.a(new e_2(7), null);
            } else {
                Purchase purchase = new Purchase(productId, UUID.randomUUID().toString(), "GPA." + UUID.randomUUID());
                owned.put(productId, purchase);
                purchasesUpdatedListener.a(new e_2(0), Collections.singletonList(purchase));
            }
        });
        return new e_2(0);
    }

    /** Consumes an owned purchase by its token: code 0, or 8 when no such purchase is owned. */
    public void a(m0.c_2 params, m0.d_2 listener) {
        boolean consumed = owned.values().removeIf(purchase -> purchase.c().equals(params.purchaseToken));
        mainHandler.post(() -> listener.a(new e_2(consumed ? 0 : 8), params.purchaseToken));
    }

    /** The owned, unconsumed purchases. */
    public void d(String productType, m0.g_2 listener) {
        // The asked product type is ignored, so owned purchases of every type come back, unlike
        // the real client, which lists only that type.
        List<Purchase> purchases = new ArrayList<>(owned.values());
        mainHandler.post(() -> listener.a(new e_2(0), purchases));
    }
}
