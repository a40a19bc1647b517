// Stand-in for Google Sign-In (no account service): the client that opens the sign-in screen.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import h3.j_2;

public class b_2 {

    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private final GoogleSignInOptions options;

    b_2(GoogleSignInOptions options) {
        this.options = options;
    }

    /** The sign-in screen's intent, naming the server that the tokens are for. */
    public Intent r() {
        return new Intent(ACTION_SIGN_IN).putExtra("serverClientId", options.serverClientId);
    }

    /** Signs out: this stand-in keeps no account, so it is done at once. */
    public j_2<Void> t() {
        return new j_2<>(null, null);
    }
}
