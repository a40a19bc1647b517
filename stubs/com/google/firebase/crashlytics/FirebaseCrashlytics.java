// Stand-in for Firebase Crashlytics (no network): keeps the user id, custom keys and log lines
// that a crash report would carry.
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();

    public String userId;
    public final Map<String, String> customKeys = new HashMap<>();
    public final List<String> logs = new ArrayList<>();

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCustomKey(String key, String value) {
        // No key-count or value-length cap here; Crashlytics keeps at most 64 keys.
        customKeys.put(key, value);
    }

    public void log(String message) {
        logs.add(message);
    }
}
