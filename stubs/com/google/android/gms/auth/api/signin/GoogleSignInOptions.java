// Stand-in for Google Sign-In (no account service): the options of a sign-in, of which this
// stand-in keeps the server's web client id.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {

    public static final GoogleSignInOptions y = new GoogleSignInOptions(null);

    final String serverClientId;

    private GoogleSignInOptions(String serverClientId) {
        this.serverClientId = serverClientId;
    }

    public static class a_2 {
        private String serverClientId;

        public a_2(GoogleSignInOptions options) {
            serverClientId = options.serverClientId;
        }

        public a_2 b() {
            return this;
        }

        public a_2 c() {
            return this;
        }

        public a_2 d(String serverClientId) {
            this.serverClientId = serverClientId;
            return this;
        }

        public a_2 e() {
            return this;
        }

        public a_2 g(String serverClientId) {
            this.serverClientId = serverClientId;
            return this;
        }

        public GoogleSignInOptions a() {
            return new GoogleSignInOptions(serverClientId);
        }
    }
}
