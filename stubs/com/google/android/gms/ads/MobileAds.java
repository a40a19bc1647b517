// Stand-in for the AdMob SDK (no network): initialization, and the load rule that every ad of
// this stand-in follows.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;
import java.util.function.Consumer;

import d1.n_2;

public class MobileAds {

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        long start = SystemClock.uptimeMillis();
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus(
                Collections.singletonMap(MobileAds.class.getName(),
                        new AdapterStatus("Ready", (int) (SystemClock.uptimeMillis() - start))))));
    }

    /** An empty ad unit id fails, any other loads; the answer comes later on the main looper. */
    public static void load(String adUnitId, Runnable loaded, Consumer<n_2> failed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Only a null or empty ad unit id fails; no request is made, so a missing fill never
            // happens here.
            if (adUnitId == null || adUnitId.isEmpty()) failed.accept(new n_2("Invalid ad unit id"));
            else loaded.run();
        });
    }
}
