// Stand-in for the Play Billing client (no store): what a purchase flow buys.
package com.android.billingclient.api;

public class d_2 {

    final SkuDetails skuDetails;

    private d_2(SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
    }

    public static a_2 a() {
        return new a_2();
    }

    public static class a_2 {
        private SkuDetails skuDetails;

        public a_2 b(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        public d_2 a() {
            return new d_2(skuDetails);
        }
    }
}
