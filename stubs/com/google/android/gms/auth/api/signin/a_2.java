// Stand-in for Google Sign-In (no account service): makes the client, and reads the account from
// the result intent of the sign-in screen (extras "id", "idToken", "serverAuthCode", "email",
// "displayName", "givenName", "familyName"). The sign-in screen itself is not rebuilt.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import h3.j_2;

public class a_2 {

    /** The status code of a sign-in that ended without an account. */
    public static final int SIGN_IN_CANCELLED = 12501;

    public static b_2 a(Activity activity, GoogleSignInOptions options) {
        return new b_2(options);
    }

    public static j_2<GoogleSignInAccount> c(Intent data) {
        // Any result lacking an "id" extra counts as cancelled; no other code occurs.
        if (data == null || data.getStringExtra("id") == null) {
            return new j_2<>(null, new g2.b_2(SIGN_IN_CANCELLED));
        }
        return new j_2<>(new GoogleSignInAccount(data.getExtras()), null);
    }
}
