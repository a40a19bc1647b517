/*
 * Checks the helpers AppActivity exposes to the native side, one service at a time: device id and
 * orientation, Google sign-in, sharing, store links, toasts, vibration, device info, the push
 * token, and Firebase analytics and crash reports. Each test starts a fresh activity and watches
 * the effects through Robolectric shadows (started intents, toasts, vibrator, sensors) or through
 * the native calls ShadowAppActivity records. Those records are cleared first, so only the current
 * test's calls remain. The Firebase classes expose what they received as plain fields such as
 * events, userId and logs.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Pair;
import android.view.Display;
import android.view.Surface;

import com.gametion.callbreak.king.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;

import org.cocos2dx.lib.HostRunner;
import org.cocos2dx.lib.ShadowAppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/** The device, sign-in, sharing and Firebase calls of the native side. */
@RunWith(HostRunner.class)
public class ServicesTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private AppActivity activity;
    private ShadowActivity host;

    @Before
    public void start() {
        ShadowAppActivity.calls.clear();
        // The device's accelerometer, which the orientation listener needs.
        SensorManager sensors = context.getSystemService(SensorManager.class);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        host = shadowOf(activity);
    }

    @Test
    public void uniqueIdTurnsOnOrientationForwarding() {
        // getUniqueID is expected to return the ANDROID_ID setting exactly as stored.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "5a1b2c3d4e5f6a7b");
        assertEquals("5a1b2c3d4e5f6a7b", AppActivity.getUniqueID());

        Display display = ShadowDisplay.getDefaultDisplay();
        // The reading sent below, with gravity along y, is an upright one, so the ROTATION_90
        // expected back, whose value is 1, follows the display's rotation rather than the reading.
        shadowOf(display).setRotation(Surface.ROTATION_90);
        SensorManager sensors = context.getSystemService(SensorManager.class);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] {0, 9.8f, 0}).build());

        // The test expects this callback only after getUniqueID has been called, hence the call
        // above.
        assertEquals(Arrays.asList(Arrays.<Object>asList(Surface.ROTATION_90)), ShadowAppActivity.callsOf("nativeOrientationChanged"));
        assertEquals(Surface.ROTATION_90, AppActivity.getCurrentOrientation());
    }

    @Test
    public void signInReportsTheAccountThenKeepsItUntilSignOut() {
        AppActivity.signInUser();
        ShadowActivity.IntentForResult signIn = host.getNextStartedActivityForResult();
        // Sign-in must start for result with request code 9001 and carry the app's web client id
        // as serverClientId.
        assertEquals(9001, signIn.requestCode);
        assertEquals(activity.getString(R.string.default_web_client_id), signIn.intent.getStringExtra("serverClientId"));

        // An OK result with id, idToken and serverAuthCode extras is the signed-in account.
        host.receiveResult(signIn.intent, Activity.RESULT_OK, new Intent()
                .putExtra("id", "1047").putExtra("idToken", "id-token").putExtra("serverAuthCode", "auth-code"));
        assertEquals("Google Signin success", ShadowToast.getTextOfLatestToast());
        AppActivity.signInUser();
        assertNull(host.getNextStartedActivityForResult());
        // The second signInUser starts no activity but reports the kept account again, so there
        // are two identical callbacks, each with 1 for success.
        assertEquals(Arrays.asList(Arrays.<Object>asList(1, "1047", "id-token", "auth-code"), Arrays.<Object>asList(1, "1047", "id-token", "auth-code")),
                ShadowAppActivity.callsOf("nativeGoogleLoginComplete"));

        AppActivity.signOutUser();
        // Idling runs whatever signOutUser posted, and the test passes as long as nothing throws.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void signInWithoutAnAccountFails() {
        AppActivity.signInUser();
        host.receiveResult(host.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, new Intent());

        // Failure reports 0 with three empty strings, the same four-argument shape as success.
        assertEquals(Arrays.asList(Arrays.<Object>asList(0, "", "", "")), ShadowAppActivity.callsOf("nativeGoogleLoginComplete"));
        assertEquals("Google Signin failed", ShadowToast.getTextOfLatestToast());
    }

    private File writeFile(String dir, String name, String text) throws IOException {
        // Files are created under getFilesDir(), in the folder named by dir, where the share calls
        // look them up by folder and name.
        File file = new File(new File(activity.getFilesDir(), dir), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }

    private String read(Uri uri) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void sharedLogFileOpensThroughItsContentUri() throws IOException {
        writeFile("crash", "game.log", "round 3 lost");
        // The same name sits in two folders, so the file's content shows which folder shareLogFile
        // read.
        writeFile("logs", "game.log", "round 4 won");

        // The second argument picks the folder under filesDir. An empty one falls back to logs, as
        // the later share shows.
        AppActivity.shareLogFile("game.log", "crash");
        Intent share = host.getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        // The stream is a content URI, not a file path, so a receiving app reads it through the
        // ContentResolver.
        assertEquals(ContentResolver.SCHEME_CONTENT, uri.getScheme());
        assertEquals("round 3 lost", read(uri));

        AppActivity.shareLogFile("game.log", "");
        assertEquals("round 4 won", read(host.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_STREAM, Uri.class)));
    }

    @Test
    public void eachShareTypeStartsItsIntent() throws IOException {
        writeFile("shots", "win.png", "png");

        // Types follow a_2's order. Type 0 wraps the text intent in a chooser, so the message sits
        // inside EXTRA_INTENT.
        AppActivity.genricShare("{\"msg\":\"Join me\"}", 0);
        assertEquals("Join me", host.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getStringExtra(Intent.EXTRA_TEXT));
        AppActivity.genricShare("{\"msg\":\"Join me\",\"folderName\":\"shots\",\"fileName\":\"win.png\",\"title\":\"Won\"}", 1);
        Intent image = host.getNextStartedActivity();
        assertEquals("image/*", image.getType());
        assertEquals("png", read(image.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class)));
        // Type 2 also carries msg as EXTRA_TEXT next to the image.
        AppActivity.genricShare("{\"msg\":\"Join me\",\"folderName\":\"shots\",\"fileName\":\"win.png\",\"title\":\"Won\"}", 2);
        assertEquals("Join me", host.getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
        // Type 3 addresses the WhatsApp package directly.
        AppActivity.genricShare("{\"msg\":\"Join me\"}", 3);
        assertEquals("com.whatsapp", host.getNextStartedActivity().getPackage());

        // openShareWindow picks by name: "native" opens a chooser and "whatsapp" starts the direct
        // share.
        AppActivity.openShareWindow("native", "Join me");
        assertEquals(Intent.ACTION_CHOOSER, host.getNextStartedActivity().getAction());
        AppActivity.openShareWindow("whatsapp", "Join me");
        assertEquals("com.whatsapp", host.getNextStartedActivity().getPackage());
    }

    @Test
    public void sharesThatCannotGoAheadStartNothing() {
        // Without WhatsApp installed, and for a share window type that is not known.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities on, an intent that no installed activity matches cannot start, so
        // the WhatsApp share finds no app.
        AppActivity.genricShare("{\"msg\":\"Join me\"}", 3);
        assertEquals("WhatsApp is not installed!", ShadowToast.getTextOfLatestToast());
        AppActivity.openShareWindow("mail", "Join me");
        // Two toasts were shown: the WhatsApp one and one for the unknown "mail" window type.
        assertEquals(2, ShadowToast.shownToastCount());

        // folderName without its title, and a share type that is not known.
        AppActivity.genricShare("{\"folderName\":\"shots\"}", 1);
        // 4 is past the last of a_2's four share types.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> AppActivity.genricShare("{}", 4));
        // None of these attempts started an activity.
        assertNull(host.getNextStartedActivity());
    }

    @Test
    public void storeToastVibrationAndDeviceInfo() {
        AppActivity.openAppStore("com.example.rummy");
        // A given package goes into the market link, and an empty one falls back to this app's own
        // package.
        assertEquals("market://details?id=com.example.rummy", host.getNextStartedActivity().getDataString());
        AppActivity.openAppStore("");
        assertEquals("market://details?id=" + context.getPackageName(), host.getNextStartedActivity().getDataString());

        AppActivity.displayToast("Table full");
        assertEquals("Table full", ShadowToast.getTextOfLatestToast());
        AppActivity.doVibrate();
        // doVibrate runs the vibrator for 200 ms.
        assertEquals(200, shadowOf(context.getSystemService(Vibrator.class)).getMilliseconds());
        // Device info begins with the OS codename and API level of the device the tests run on,
        // here API 35.
        assertTrue(AppActivity.getDeviceInfo().startsWith("ANDROID OS: VANILLA_ICE_CREAM  API-35  "));
    }

    @Test
    public void pushTokenIsFetchedOnFirebaseInitAndCanBeReplaced() {
        // initAds with framework 3 starts Firebase and fetches the push token, which arrives once
        // the looper is idled.
        AppActivity.initAds(3, "");
        ShadowLooper.idleMainLooper();
        assertEquals(FirebaseMessaging.l().token, AppActivity.getPushID());

        // setPushID overwrites the stored token, so the new value is what getPushID returns.
        AppActivity.setPushID("new-token");
        assertEquals("new-token", AppActivity.getPushID());
    }

    @Test
    public void analyticsAndCrashReportsGetWhatTheNativeSideSends() throws ReflectiveOperationException {
        // The arguments are event name, value and key: the value is stored under the key, giving
        // score=120 on game_won.
        AppActivity.logEvent("game_won", "120", "score");
        List<Pair<String, Bundle>> events = FirebaseAnalytics.getInstance(context).events;
        // Only the latest event is checked, because the list can hold others.
        Pair<String, Bundle> event = events.get(events.size() - 1);
        assertEquals("game_won", event.first);
        assertEquals("120", event.second.getString("score"));

        // These are private: the native side calls them through JNI.
        callPrivate("setFirebaseUserId", "player-9");
        callPrivate("setFirebaseCustomKeys", "table", "gold");
        callPrivate("sendFirebaseLog", "round started");
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        assertEquals("player-9", crashlytics.userId);
        assertEquals("gold", crashlytics.customKeys.get("table"));
        assertEquals("round started", crashlytics.logs.get(crashlytics.logs.size() - 1));
    }

    /**
     * Looks up a private static method taking as many Strings as were given, and invokes it with
     * no instance.
     */
    private static void callPrivate(String name, String... args) throws ReflectiveOperationException {
        Class<?>[] types = new Class<?>[args.length];
        Arrays.fill(types, String.class);
        Method method = AppActivity.class.getDeclaredMethod(name, types);
        method.setAccessible(true);
        method.invoke(null, (Object[]) args);
    }
}
