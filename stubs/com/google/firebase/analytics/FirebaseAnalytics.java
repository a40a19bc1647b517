// Stand-in for Firebase Analytics (no network): keeps each logged event, in order.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class FirebaseAnalytics {

    private static final FirebaseAnalytics instance = new FirebaseAnalytics();

    public final List<Pair<String, Bundle>> events = new ArrayList<>();

    public static FirebaseAnalytics getInstance(Context context) {
        return instance;
    }

    /** Logs an event with its parameters. */
    public void a(String name, Bundle params) {
        events.add(Pair.create(name, params));
    }
}
