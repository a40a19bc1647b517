// Stand-in for the game's native (C++) side: receives the calls of AppActivity's native methods
// under Robolectric, keeps each one (name, then arguments) in order, and prints it.
package org.cocos2dx.lib;

import org.cocos2dx.cpp.AppActivity;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Implements(AppActivity.class)
public class ShadowAppActivity extends ShadowActivity {

    /** Kept for the whole process: a test clears it before it starts. */
    public static final List<List<Object>> calls = new ArrayList<>();

    private static void receive(Object... call) {
        List<Object> kept = Arrays.asList(call);
        calls.add(kept);
        System.out.println("native " + kept);
    }

    /** The arguments of each call of the named method, in order. */
    public static List<List<Object>> callsOf(String name) {
        List<List<Object>> found = new ArrayList<>();
        for (List<Object> call : calls) {
            if (call.get(0).equals(name)) found.add(call.subList(1, call.size()));
        }
        return found;
    }

    @Implementation
    protected static void nativeGoogleLoginComplete(int isSuccess, String personId, String idToken, String authCode) {
        receive("nativeGoogleLoginComplete", isSuccess, personId, idToken, authCode);
    }

    @Implementation
    protected static void nativeOrientationChanged(int rotation) {
        receive("nativeOrientationChanged", rotation);
    }

    @Implementation
    protected static void rewardVideoAdsFinished(int screenType, int rewardFlag) {
        receive("rewardVideoAdsFinished", screenType, rewardFlag);
    }

    @Implementation
    protected static void onFacebookNativeResponse(String msg) {
        receive("onFacebookNativeResponse", msg);
    }

    @Implementation
    protected static void onIAPNativeResponse(String msg) {
        receive("onIAPNativeResponse", msg);
    }
}
