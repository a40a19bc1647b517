// Stand-in for the Unity Ads SDK (no network): initialization with a game id, then placements
// that load and show; a shown ad is watched to the end.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class UnityAds {

    public enum UnityAdsLoadError { INITIALIZE_FAILED }

    public enum UnityAdsShowError { NOT_READY }

    public enum UnityAdsShowCompletionState { COMPLETED }

    private static String gameId;
    private static final Set<String> loadedPlacements = new HashSet<>();

    public static boolean isSupported() {
        return true;
    }

    public static boolean isInitialized() {
        return gameId != null;
    }

    public static void initialize(Context context, String gameId, boolean testMode) {
        // A null or empty game id is dropped with no callback, and test mode is ignored;
        // initialization is complete at once.
        if (gameId != null && !gameId.isEmpty()) UnityAds.gameId = gameId;
    }

    /** Fails before initialization; the answer comes later on the main looper. */
    public static void load(String placementId, IUnityAdsLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!isInitialized()) {
                listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.INITIALIZE_FAILED, "Unity Ads is not initialized");
            } else {
                loadedPlacements.add(placementId);
                listener.onUnityAdsAdLoaded(placementId);
            }
        });
    }

    /** Shows a loaded placement once. */
    public static void show(Activity activity, String placementId, IUnityAdsShowListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // A load serves one show only; a second show needs a new load.
            if (!loadedPlacements.remove(placementId)) {
                listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY, placementId + " is not loaded");
            } else {
                listener.onUnityAdsShowStart(placementId);
                // No click, skip or failure during play is ever reported here.
                listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
            }
        });
    }
}
