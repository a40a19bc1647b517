// Stand-in for Google Sign-In (no account service): a signed-in account.
package com.google.android.gms.auth.api.signin;

import android.os.Bundle;

/**
 * Each getter reads one key of the Bundle given at construction, so a key never put there gives
 * null.
 */
public class GoogleSignInAccount {

    private final Bundle fields;

    GoogleSignInAccount(Bundle fields) {
        this.fields = fields;
    }

    public String z() {
        return fields.getString("id");
    }

    public String A() {
        return fields.getString("idToken");
    }

    public String E() {
        return fields.getString("serverAuthCode");
    }

    public String v() {
        return fields.getString("email");
    }

    public String n() {
        return fields.getString("displayName");
    }

    public String y() {
        return fields.getString("givenName");
    }

    public String x() {
        return fields.getString("familyName");
    }
}
