// Stand-in for Firebase Cloud Messaging (no network): gives this install one push token.
package com.google.firebase.messaging;

import java.util.UUID;

import h3.j_2;

public class FirebaseMessaging {

    private static final FirebaseMessaging instance = new FirebaseMessaging();

    /**
     * New per process; real tokens persist across launches.
     */
    public final String token = UUID.randomUUID().toString();

    public static FirebaseMessaging l() {
        return instance;
    }

    /** The push token. */
    public j_2<String> o() {
        return new j_2<>(token, null);
    }
}
