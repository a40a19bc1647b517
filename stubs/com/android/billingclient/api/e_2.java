// Stand-in for the Play Billing client (no store): a result code.
package com.android.billingclient.api;

public class e_2 {

    private final int responseCode;

    public e_2(int responseCode) {
        this.responseCode = responseCode;
    }

    public int b() {
        return responseCode;
    }
}
