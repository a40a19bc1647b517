/*
 * Hosts the Cocos2d-x game activity and exposes static bridge methods that the native game code
 * calls for sign-in, local notifications, sharing, ads, analytics, crash logging and in-app
 * purchases. Every static method acts on the activity stored in _appActiviy by onCreate, so none
 * of them may run before onCreate has passed its task-root check. Results go back to native code
 * through nativeGoogleLoginComplete, nativeOrientationChanged, rewardVideoAdsFinished and
 * onIAPNativeResponse; the last one carries a JSON string whose "func" key names the operation.
 * Ads follow initAds, then loadAds, then showAds or hideAds, and purchases follow iapCallFor with
 * init, connect, query, then purchase and consume. Much of the view work is posted with
 * runOnUiThread, while several entry points, such as the Unity branches of loadAds and showAds and
 * isAdsLoaded, run on whatever thread calls them.
 */
package org.cocos2dx.cpp;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.e_2;
import com.android.billingclient.api.f_2;
import com.gametion.callbreak.king.R;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import d1.g_2;
import d1.j_2;
import d1.m_2;
import d1.n_2;
import d1.r_2;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import m0.d_2;
import m0.h_2;
import m0.i_2;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import u1.c_2;

/**
 * One instance is registered in the static _appActiviy. The static methods below reach all
 * per-activity state through it: the sign-in client, loaded ads, the billing client and the
 * pending notification data.
 */
public class AppActivity extends Cocos2dxActivity {

    /**
     * Used as the channelId of every LocalNotification built by scheduleLocalNotification.
     */
    public static final String TAG_LOCAL_NOTIFICATION = "Get Back!";

    /**
     * Assigned only in onCreate, after the isTaskRoot check, so a later non-root instance returns
     * early and never replaces it. Static bridge methods dereference it without a null check,
     * except setPushID and the billing disconnect paths.
     */
    private static AppActivity _appActiviy;
    /**
     * Request code passed to startActivityForResult in signInUser; onActivityResult handles only
     * results that carry this code.
     */
    private static final int RC_SIGN_IN = 9001;

    /**
     * Values 0 to 3 are banner slots and double as indices into the four-element arrays
     * bannerAdView and isBannerEnable. Values 4 to 7 name full-screen ad kinds and are only
     * compared, never used as indices.
     */
    private static final int AD_TYPE_BANNER_TOP_LEFT = 0;
    private static final int AD_TYPE_BANNER_TOP_RIGHT = 1;
    private static final int AD_TYPE_BANNER_BOTTOM_MID = 2;
    private static final int AD_TYPE_BANNER_RECTANGLE = 3;
    private static final int AD_TYPE_INTERSTITIAL = 4;
    private static final int AD_TYPE_INTERSTITIAL_WF = 5;
    private static final int AD_TYPE_REWARD_VIDEO = 6;
    private static final int AD_TYPE_REWARD_VIDEO_WF = 7;

    /**
     * initAds maps each framework id to the initAdsDone slot one below it, so ADMOB uses slot 0,
     * UNITY slot 1 and FIREBASE slot 2.
     */
    private static final int AD_FRAMEWORK_ADMOB = 1;
    private static final int AD_FRAMEWORK_UNITY = 2;
    private static final int AD_FRAMEWORK_FIREBASE = 3;

    /**
     * One flag per framework, reallocated and cleared in onCreate. initAds sets a slot before
     * doing that framework's setup, so the setup runs at most once for each onCreate even if
     * native code calls initAds repeatedly.
     */
    private static Boolean[] initAdsDone;

    /**
     * Becomes true the first time getUniqueID runs. The orientation listener forwards rotations to
     * native code only after that, so native code must call getUniqueID before it can receive
     * nativeOrientationChanged.
     */
    private static Boolean nativeInitialized = false;
    private static Boolean appsflyerInitialized = false;

    /**
     * Built in onCreate from the sign-in options. signInUser gets its sign-in Intent from r(), and
     * signOutUser calls t() on it.
     */
    private com.google.android.gms.auth.api.signin.b_2 mGoogleSignInClient;
    /**
     * Cached account from the last sign-in result, or null. While it is non-null, signInUser
     * reports success from these cached values without showing any sign-in UI.
     */
    private GoogleSignInAccount account = null;
    /**
     * Empty until the token callback in initAds or setPushID fills it; getPushID returns "" until
     * then.
     */
    private String firebasePushId = "";
    /**
     * JSON text for native code describing the notification that launched the app; "{}" means
     * there is none. It is filled in onCreate and emptied by resetNotificationData.
     */
    private String notificationData = "{}";
    /**
     * Last toast shown by displayToast. It is cancelled before the next one is created, so rapid
     * messages replace each other instead of queueing.
     */
    private Toast toastMessage = null;
    /**
     * Screen type stored by showAds when a rewarded ad is shown; the ad callbacks echo it back
     * unchanged as the first argument of rewardVideoAdsFinished.
     */
    private int lastScreenType;

    // ADMOB
    private static Boolean isAdmobInitialized = false;

    /**
     * Loaded interstitial for each of the two interstitial types. Non-null means ready to show;
     * the load failure callback and the e() callback set in initializeListerner set it back to
     * null.
     */
    private n1.a_2 mInterstitialAd;
    private n1.a_2 mInterstitialWFAd;
    /**
     * Built once in the AdMob branch of initAds. The interstitial branches of loadAds skip loading
     * while the matching request is null, which is the case until initAds has run for AdMob.
     */
    private g_2 adInterRequest;
    private g_2 adInterRequestWF;

    /**
     * Four banner slots indexed by AD_TYPE 0 to 3. A slot is filled by loadBannerAds and set back
     * to null only by its listener's e() callback; loadBannerAds refuses to refill a slot that is
     * non-null. Each view's tag holds a Boolean that isAdsLoaded reads.
     */
    j_2[] bannerAdView = new j_2[4];
    /**
     * Requested visibility per banner slot, written by showAds and hideAds and read when a
     * banner's i() callback fires. initAds reallocates it filled with false on every call, before
     * any framework check, so any initAds call forgets earlier show requests.
     */
    private static Boolean [] isBannerEnable;

    /**
     * Loaded rewarded ads for the two reward types. Each is cleared when its e() or b() callback
     * runs, so every load allows at most one show.
     */
    private c_2 mRewardedAd = null;
    private c_2 mRewardedWFAd = null;
    /**
     * Result sent to native code for a rewarded ad: showAds sets it to 0 before showing and the
     * earned-reward callback raises it to 1. rewardFlag is shared by the AdMob and Unity rewarded
     * paths; rewardWFFlag belongs to the WF variant.
     */
    private int rewardFlag;
    private int rewardWFFlag;
    private OrientationEventListener orientationEventListener;
    private WindowManager windowManager;
    /**
     * Last display rotation seen by the orientation listener. onCreate starts it at -1, which no
     * real rotation value equals, so the first listener callback always counts as a change.
     */
    private int lastRotation;

    // UNITY
    private Set<String> m_unityAdsLoaded;
    private static Boolean isUnityInitialized = false;
    /**
     * Passed as the test-mode argument to UnityAds.initialize, and also used as the starting value
     * of isBillingClientConnected.
     */
    private final Boolean unityTestMode = false;
    /**
     * Unity placement ids used for loading, showing and as keys in m_unityAdsLoaded.
     */
    private final String unityRewardedVideoId = "rewardedVideo";
    private final String unityInterstitialId = "video" ;

    /**
     * Copies src to dst in 1024-byte chunks. FileOutputStream truncates an existing dst. The
     * nested finally blocks close the output stream first and the input stream second, even if a
     * read or write throws; the IOException then propagates to the caller.
     */
    public static void copyFile(File src, File dst) throws IOException {
        InputStream in = new FileInputStream(src);
        try {
            OutputStream out = new FileOutputStream(dst);
            try {
                byte[] buf = new byte[1024];
                int len;
                // read returns -1 at end of file, which ends the loop. A chunk count is written
                // exactly as returned, so a final partial chunk of, say, 300 bytes writes only
                // those 300.
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    @SuppressLint("HardwareIds")
    public static String getUniqueID() {
        // Setting this flag is how the class learns that native code is running; after it,
        // orientation changes are forwarded through nativeOrientationChanged.
        nativeInitialized = true;
        // Settings.Secure.ANDROID_ID is read through the application context.
        String myAndroidDeviceId = Settings.Secure.getString(_appActiviy.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        printDebug("Cocos getUniqueID : " + myAndroidDeviceId);
        return myAndroidDeviceId;
    }

    /**
     * Returns the JSON built in onCreate, for example {"type": "local","data": {...}}, or "{}"
     * when the app was not opened from a notification.
     */
    public static String getNotificationData(){
        return _appActiviy.notificationData;
    }

    /**
     * Native code calls this after consuming the data, so a later getNotificationData returns "{}"
     * and the same launch notification is not handled twice.
     */
    public static void resetNotificationData() {
        _appActiviy.notificationData = "{}";
    }
    void createLogFile(){};

    /**
     * Only RC_SIGN_IN results are handled; other request codes fall through after the super call.
     * The outcome goes to native code through nativeGoogleLoginComplete: 1 with the account's z(),
     * A() and E() values on success, or 0 with three empty strings otherwise.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        printDebug("Cocos onActivityResult called requestCode : " + requestCode + ", resultCode : " + resultCode);

        if (requestCode == RC_SIGN_IN) {
            try {
                // The local variable shadows the field; the next line stores the same object in
                // the field, so a null result also clears the cached account.
                GoogleSignInAccount account = com.google.android.gms.auth.api.signin.a_2.c(data).m(g2.b_2.class);
                _appActiviy.account = account;
                if (account != null) {
                    printDebug("Cocos onActivityResult called personName : " + account.n());
                    printDebug("Cocos onActivityResult called personGivenName : " + account.y());
                    printDebug("Cocos onActivityResult called personFamilyName : " + account.x());
                    printDebug("Cocos onActivityResult called personId : " + account.z());
                    printDebug("Cocos onActivityResult called personIdToken : " + account.A());
                    printDebug("Cocos onActivityResult called personAuthCode : " + account.E());
                    printDebug("Cocos onActivityResult called personEmail : " + account.v());

                    displayToast("Google Signin success");
                    nativeGoogleLoginComplete(1, account.z(), account.A(), account.E());
                }else {
                    nativeGoogleLoginComplete(0, "", "", "");
                    displayToast("Google Signin failed");
                }

            } catch (g2.b_2 e) {
                // Google Sign In failed, update UI appropriately
                printDebug("Cocos onActivityResult signInResult:failed code= " + e.b());
                displayToast("Google Signin failed");
                nativeGoogleLoginComplete(0, "", "", "");
            }
            return;
        }
    }

    /**
     * Runs on the UI thread. With a cached account it reports success at once with the cached
     * values. Otherwise it starts the sign-in Intent with RC_SIGN_IN, and the outcome arrives
     * later in onActivityResult.
     */
    public static void signInUser() {
        printDebug("Cocos signinuser called");
        _appActiviy.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(_appActiviy.account != null){
                    printDebug("Cocos signInUser already signed in");
                    nativeGoogleLoginComplete(1, _appActiviy.account.z(), _appActiviy.account.A(), _appActiviy.account.E());
                } else {
                    Intent signInIntent = _appActiviy.mGoogleSignInClient.r();
                    _appActiviy.startActivityForResult(signInIntent, RC_SIGN_IN);
                }
            }
        });
    }

    /**
     * Acts only when an account is cached; the completion listener passed to b(...) has an empty
     * body, so nothing is reported back to native code.
     */
    public static void signOutUser() {

        if(_appActiviy.account != null) {
            _appActiviy.mGoogleSignInClient.t()
                    .b(_appActiviy, new h3.e_2<Void>() {
                        @Override
                        public void a(@NonNull h3.j_2<Void> task) {
                        }
                    });
        }
    }

    /**
     * Implemented in the native library. isSuccess is 1 or 0, and on failure the three strings are
     * empty.
     */
    public static native void nativeGoogleLoginComplete(int isSuccess, String personId, String idToken, String authCode);

    /**
     * Receives the value of Display.getRotation, one of Surface.ROTATION_0 to ROTATION_270, that
     * is 0 to 3.
     */
    public static native void nativeOrientationChanged(int rotation);

    /**
     * Returns the last rotation the listener saw, or -1 if the listener has not fired since
     * onCreate.
     */
    public static int getCurrentOrientation() {
        return _appActiviy.lastRotation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setEnableVirtualButton(false);
        super.onCreate(savedInstanceState);

        // An instance that is not the task root stops here. It leaves _appActiviy, the listeners
        // and the notification data untouched, so the static methods keep using the root instance.
        if (!isTaskRoot()) {
            return;
        }

        // Display-cutout mode exists from API 28. SHORT_EDGES lets the window draw into the cutout
        // area on the short edges of the screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            final WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(attributes);
        }

        //防止息屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Assigned before the orientation listener and the sign-in client are built, because both
        // are created through _appActiviy.
        _appActiviy = this;

        // Multi-touch input on the GL view is turned off.
        getGLSurfaceView().setMultipleTouchEnabled(false);

        m_unityAdsLoaded = new HashSet<>();

        // Three slots, one per framework id 1 to 3; see initAds.
        initAdsDone = new Boolean[3];
        Arrays.fill(initAdsDone, false);

        lastRotation = -1;
        // Kept so the listener can read the current display rotation. The listener returns early
        // if it is null.
        windowManager = (WindowManager) _appActiviy.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

        // Fires on sensor changes at SENSOR_DELAY_UI rate. The sensor angle it receives is ignored
        // and the display rotation is compared instead, so only 90-degree steps reach native code.
        // Example: tilting from 0 to 10 degrees keeps rotation 0 and sends nothing; turning to
        // landscape gives rotation 1 and sends 1.
        orientationEventListener = new OrientationEventListener(_appActiviy.getApplicationContext(), SensorManager.SENSOR_DELAY_UI) {

                @Override
                public void onOrientationChanged(int orientation) {
                    if (windowManager == null) {
                        return;
                    }

                    Display display = windowManager.getDefaultDisplay();
                    int rotation = display.getRotation();

                    if (rotation != lastRotation) {
                        printDebug("Cocos orientation change : " + rotation + " : lastRotation : " + lastRotation);
                        // lastRotation is updated even while native code is not ready, so a change
                        // that happens before getUniqueID is never resent; native code can read it
                        // through getCurrentOrientation instead.
                        if (nativeInitialized) nativeOrientationChanged(rotation);
                        lastRotation = rotation;
                    }
                }
        };

        //Enable orientation listener
        orientationEventListener.enable();


        // Configure Google Sign In
        GoogleSignInOptions gso = new GoogleSignInOptions.a_2(GoogleSignInOptions.y)
                .c()
                .d(getString(R.string.default_web_client_id))
                .g(getString(R.string.default_web_client_id))
                .e()
                .b()
                .a();

        // Built from options that carry the default_web_client_id string resource; signInUser and
        // signOutUser use this client.
        mGoogleSignInClient = com.google.android.gms.auth.api.signin.a_2.a(_appActiviy, gso);

        // The LNW_DATA extra is inserted raw as the value of "data", so it must already be valid
        // JSON. Example: {"id":3} becomes {"type": "local","data": {"id":3}}.
        String notificationData = getIntent().getStringExtra("LNW_DATA");
        printDebug("----#### Cocos Local Notification Data :[ "+notificationData + " ] ####----");

        // The push "type" extra is checked after the local one, so when both are present the push
        // data overwrites the local data.
        String pushNotificationData = getIntent().getStringExtra("type");
        printDebug("----#### Cocos Push Notification Data :[ "+pushNotificationData + " ] ####----");

        String extraPushNotiData = getIntent().getStringExtra("extraDetails");
        printDebug("----#### Cocos extraPushNotiData Notification Data :[ "+extraPushNotiData + " ] ####----");

        if(notificationData != null) {
            this.notificationData = "{\"type\": \"local\",\"data\": " + notificationData + "}";
        }

        if(pushNotificationData != null) {
            // An "update" push opens this app's store listing and finishes the activity instead of
            // recording notification data.
            if(pushNotificationData.equals("update")) {
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store screen off the back stack, and NEW_DOCUMENT with
                // MULTIPLE_TASK opens it in a task of its own.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    // Used when no installed app handles market: URIs; the browser opens the web
                    // listing for the same package.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }

                _appActiviy.finish();
            } else {
                // The push type is quoted as a JSON string, while extraDetails is inserted raw.
                // Example: type "bonus" with extraDetails {"x":1} gives {"type": "push","data":
                // "bonus","extraData": {"x":1}}. A missing extraDetails becomes the literal null,
                // which is still valid JSON.
                this.notificationData = "{\"type\": \"push\",\"data\": \"" + pushNotificationData + "\",\"extraData\": " + extraPushNotiData + "}";
            }
        }

        NotificationManager notificationManager = (NotificationManager) _appActiviy.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears every notification this app has posted, each time the root activity is created.
        notificationManager.cancelAll();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener holds the application context, so it is disabled explicitly here.
        if (orientationEventListener != null) orientationEventListener.disable();
        // Only the instance that set _appActiviy clears it. After that, any static method that
        // uses _appActiviy throws NullPointerException.
        if (_appActiviy == this) _appActiviy = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only request code 1 is handled, and only the first grant result is checked.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                createLogFile();
            }
        }
    }

    /**
     * Looks for fileName inside a directory under getFilesDir(); an empty logDirName is replaced
     * by "logs". mkdir creates only that one level and its result is ignored. The Uri comes from
     * FileProvider.f with the fixed authority string, which has to match a provider declared for
     * this package.
     */
    public static void shareLogFile(String fileName, String logDirName) {
        printDebug("Cocos shareLogFile");

        if(logDirName.isEmpty()) {
            logDirName = "logs";
        }

        File logDirectory = new File(_appActiviy.getFilesDir(), logDirName);
        logDirectory.mkdir();

        File logFile = new File(logDirectory.getPath(), fileName);

        // This only opens and reads the file. Any IOException, including a missing file, ends the
        // call without sharing.
        try {
            BufferedReader br = new BufferedReader(new FileReader(logFile));
            // An empty file also passes this probe, because readLine returns null without
            // throwing.
            br.readLine();
            br.close();
        } catch (IOException e) {
            return;
        }

        printDebug("Cocos shareLogFile file found!!!");

        Uri uri = FileProvider.f(_appActiviy.getApplicationContext(), "com.gametion.callbreak.king.fileprovider", logFile);

        Intent shareIntent = androidx.core.app.n_2.c(_appActiviy)
                .e(uri)
                .f("text/*")
                .d()
                .setAction(Intent.ACTION_SEND)
                .setDataAndType(uri, "text/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        _appActiviy.startActivity(shareIntent);
    }

    /**
     * Same as the two-argument form with the "logs" directory.
     */
    public static void shareLogFile(String fileName) {
        shareLogFile(fileName, "logs");
    }

    /**
     * Unlike shareLogFile, the file is not probed before sharing and an empty directory name is
     * not replaced by a default. msg goes into EXTRA_TEXT, and the grant flag lets the receiving
     * app read the image Uri.
     */
    public static void shareImageWithMessage(String filename, String logDirName, String msg) {
        printDebug("shareImageWithMessage");
        File logDirectory = new File(_appActiviy.getFilesDir(), logDirName);
        logDirectory.mkdir();

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        File logFile = new File(logDirectory.getPath(), filename);
        printDebug("Cocos shareLogFile file found!!!");
        Uri uri = FileProvider.f(_appActiviy.getApplicationContext(), "com.gametion.callbreak.king.fileprovider", logFile);
        Intent shareIntent = androidx.core.app.n_2.c(_appActiviy)
                .e(uri)
                .f("image/*")
                .d()
                .setAction(Intent.ACTION_SEND)
                .setDataAndType(uri, "image/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .putExtra(Intent.EXTRA_TEXT, msg);
        _appActiviy.startActivity(shareIntent);
    }

    public static void printDebug(String msg) {
    }

    /**
     * Posted to the UI thread because Toast must be created there, and callers include billing and
     * ad callbacks as well as native code.
     */
    public static void displayToast(final String msg) {
        _appActiviy.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (_appActiviy.toastMessage != null) _appActiviy.toastMessage.cancel();

                _appActiviy.toastMessage = Toast.makeText(_appActiviy, msg, Toast.LENGTH_SHORT);
                _appActiviy.toastMessage.show();
            }
        });
    }

    /**
     * Unlike most entry points it tolerates a null _appActiviy; the id is then dropped rather than
     * stored.
     */
    public static void setPushID(String id) {
        printDebug("Cocos firebase push token is changed " + id);
        if(_appActiviy != null) _appActiviy.firebasePushId = id;
    }

    /**
     * Returns "" until a token has arrived through initAds or setPushID.
     */
    public static String getPushID() {
        String id = "";
        if(!_appActiviy.firebasePushId.equals("")) {
            id = _appActiviy.firebasePushId;
        }
        else {
            printDebug("Cocos firebase push token is not fetched");
        }
        return id;
    }

    /**
     * Builds a LocalNotification from the arguments, picks the text, turns triggerDelay into an
     * absolute wall-clock time in epoch milliseconds, and hands everything to the three-argument
     * overload, which sets the alarm. data is stored on the notification and also parsed here for
     * "msgs", "time" and "idle".
     */
    public static void scheduleLocalNotification(Context context, int notificationID, String title, String message, long triggerDelay, int repeatDelay, String data, long repeatTriggerDelay)
    {
        printDebug("Cocos scheduleLocalNotification " + notificationID + "title : " + title + " content : " + message + " triggerDelay : " + triggerDelay + " isRepeat : " + repeatDelay);

        LocalNotification notificationInfo = new LocalNotification();

        notificationInfo.notificationId = notificationID;
        notificationInfo.channelId = TAG_LOCAL_NOTIFICATION;
        notificationInfo.smallIcon = R.drawable.ic_launcher;

        notificationInfo.textTitle = title;

        // An empty message means the text is picked at random from the "msgs" array in data. If
        // data is not JSON or has no "msgs", the JSONException is swallowed and textContent stays
        // unset.
        if(message.equals("")) {
            try {
                JSONObject jsonObj = new JSONObject(data);
                JSONArray msgs = jsonObj.getJSONArray("msgs");

                int min = 1;
                Random rand = new Random();
                int max = msgs.length();
                // Yields an index from 1 to max inclusive, which is then shifted down by one.
                // Example: 3 messages give nextInt(3) = 0..2, plus 1 gives 1..3, and getString
                // reads index 0, 1 or 2 with equal chance. With an empty array, index 0 is read,
                // getString throws, and the text stays unset.
                int msgIndex = rand.nextInt((max - min) + 1) + min;
                String msgText = msgs.getString((msgIndex - 1));
                notificationInfo.textContent = msgText;
            } catch (JSONException err) {
            }
        }
        else {
            notificationInfo.textContent = message;
        }
        // A triggerDelay of 0 means the fire time comes from the "time" array in data. Any other
        // value is a delay in milliseconds from now.
        if(triggerDelay == 0) {
            try {
                JSONObject jsonObj = new JSONObject(data);

                JSONArray time = jsonObj.getJSONArray("time");

                Calendar calendar =  Calendar.getInstance();
                Date currentDate =new Date();
                calendar.setTime(currentDate);

                printDebug("Cocos first day : " + calendar.getFirstDayOfWeek());
                printDebug("Cocos week day : " + calendar.get(Calendar.DAY_OF_WEEK));

                // Idle mode moves the calendar time[0] days ahead of now and zeroes the seconds,
                // keeping hour, minute and milliseconds. Example: Monday 14:37:22 with time [2]
                // becomes Wednesday 14:37:00.
                if(jsonObj.has("idle") && jsonObj.getBoolean("idle")) {
                    calendar.add(Calendar.DATE, time.getInt(0));
                    calendar.set(Calendar.SECOND, 0);
                }
                else {
                    calendar.get(Calendar.DAY_OF_WEEK);

                    // Weekly mode reads time as [day of week, hour, minute], with days as Calendar
                    // constants where 1 is Sunday and 7 is Saturday. The day is placed within the
                    // current week as defined by the locale's first day. Example: [2, 20, 0] gives
                    // Monday 20:00:00 of this week.
                    calendar.set(Calendar.DAY_OF_WEEK, time.getInt(0));
                    calendar.set(Calendar.HOUR_OF_DAY, time.getInt(1));
                    calendar.set(Calendar.MINUTE, time.getInt(2));
                    calendar.set(Calendar.SECOND, 0);
                }
                Date calendarDateNew = calendar.getTime();
                triggerDelay = calendarDateNew.getTime() - System.currentTimeMillis();
                // A computed time already in the past is moved one week ahead. Example: on
                // Wednesday, Monday 20:00 of this week has passed, so the alarm targets next
                // Monday 20:00.
                if (calendarDateNew.compareTo(currentDate) < 0) {
                    printDebug("Cocos triggerDelay : " + triggerDelay);
                    calendar.add(Calendar.DAY_OF_MONTH, 7);
                    triggerDelay = calendar.getTime().getTime() - System.currentTimeMillis();
                }
                printDebug("Cocos triggerDelay : " + triggerDelay);
                printDebug("Cocos triggerDelay : " + calendar.getTime());

                // From here on triggerDelay holds an absolute epoch time in milliseconds, not a
                // delay; the relative values computed above only feed the debug output.
                triggerDelay = calendar.getTimeInMillis();

                printDebug("Cocos triggerDelay : " + triggerDelay);
            } catch (JSONException err) {
                printDebug("Cocos triggerDelay 0 JSONException");
            }
        }
        else {
            // A relative delay becomes an absolute epoch time. Example: 3600000 at time T gives T
            // + 3600000. The Calendar built next only feeds the debug output.
            triggerDelay += System.currentTimeMillis();
            Calendar calendar =  Calendar.getInstance();
            Date currentDate =new Date(triggerDelay);
            calendar.setTime(currentDate);
            printDebug("Cocos triggerDelay : " + calendar.getTime());
        }
        notificationInfo.triggerTime = System.currentTimeMillis() + triggerDelay;
        // The overload passes this value directly to setExact as an RTC time.
        notificationInfo.triggerDelay = triggerDelay;
        notificationInfo.repeatDelay = repeatDelay;

        notificationInfo.data = data;

        scheduleLocalNotification(context, notificationInfo, repeatTriggerDelay);
    }

    /**
     * The PendingIntent targets NotificationReceiver, uses the notification id as request code and
     * carries the notification as the "localData" extra. FLAG_UPDATE_CURRENT makes a reschedule
     * with the same id replace the stored extras, and setting an alarm with a matching
     * PendingIntent replaces the earlier alarm.
     */
    public static void scheduleLocalNotification(Context context, LocalNotification notificationInfo, long repeatTriggerDelay)
    {
        printDebug("Cocos scheduleLocalNotification called");
        //AlarmManager object
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent alarmIntent = new Intent(context, NotificationReceiver.class);
        alarmIntent.putExtra("localData", notificationInfo.toTag());

        PendingIntent sender = null;
        // FLAG_IMMUTABLE exists only from API 23, and newer Android versions require an explicit
        // mutability flag, hence the split.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            sender = PendingIntent.getBroadcast(context, notificationInfo.notificationId, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
        else {
            sender = PendingIntent.getBroadcast(context, notificationInfo.notificationId, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        printDebug("Cocos calendar time : " + notificationInfo.triggerDelay);

        // From API 31, exact alarms need the user's permission. When canScheduleExactAlarms is
        // false, nothing is scheduled and the caller is not told.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            if(alarmManager.canScheduleExactAlarms()) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, notificationInfo.triggerDelay, sender);
            } else {
                printDebug("Cocos User removed Alarm permission from App info");
            }
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, notificationInfo.triggerDelay, sender);
        }
    }

    /**
     * Entry point for native code: it uses the application context and a repeatTriggerDelay of 0.
     */
    public static void scheduleLocalNotification(int notificationID, String title, String message, long triggerDelay, int repeatDelay, String data)
    {
        printDebug("Cocos Data : " + data);
        scheduleLocalNotification(_appActiviy.getApplicationContext(), notificationID, title, message, triggerDelay, repeatDelay, data, 0);
    }

    /**
     * The lookup Intent has no extras. PendingIntent matching compares the request code and the
     * Intent's component, action and data but not its extras, so this finds the one created by
     * scheduleLocalNotification. Both the alarm and the PendingIntent are cancelled, so
     * isLocalNotificationSchedule then returns false for this id.
     */
    public static void unscheduleLocalNotification(int id)
    {
        printDebug("Cocos unscheduleLocalNotification " + id);
        if(isLocalNotificationSchedule(id)) {
            AlarmManager alarmManager = (AlarmManager) _appActiviy.getSystemService(Context.ALARM_SERVICE);

            Intent alarmIntent = new Intent(_appActiviy, NotificationReceiver.class);
            PendingIntent sender = null;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                sender = PendingIntent.getBroadcast(_appActiviy, id, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            }
            else {
                sender = PendingIntent.getBroadcast(_appActiviy, id, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            alarmManager.cancel(sender);
            sender.cancel();
        }
    }

    /**
     * FLAG_NO_CREATE makes getBroadcast return null instead of creating a PendingIntent, so this
     * check never registers anything itself. The result is true while a PendingIntent for this id
     * exists, whether or not its alarm has fired.
     */
    public static boolean isLocalNotificationSchedule(int id) {
        printDebug("Cocos isLocalNotificationSchedule " + id);
        Intent alarmIntent = new Intent(_appActiviy, NotificationReceiver.class);
        PendingIntent sender = null;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            sender = PendingIntent.getBroadcast(_appActiviy, id, alarmIntent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        }
        else {
            sender = PendingIntent.getBroadcast(_appActiviy, id, alarmIntent, PendingIntent.FLAG_NO_CREATE);
        }
        if (sender != null) {
            return true;
        }
        else {
            return false;
        }
    }

    public static Boolean isAppsflyerInitialised() { return appsflyerInitialized; }

    public static void appsFlyerEvent(String event) {
    }

    /**
     * Returns the root activity, or null if none has been registered.
     */
    public static Context getContext() {
        return _appActiviy;
    }

    /**
     * An empty appID means this app's own package. The web listing is used when no app handles
     * market: URIs.
     */
    public static void openAppStore(String appID) {
        if(appID.equals("")) appID = _appActiviy.getPackageName();
        Uri uri = Uri.parse("market://details?id=" + appID);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            _appActiviy.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            _appActiviy.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + appID)));
        }
    }

    /**
     * type "native" opens the system chooser. The other handled type targets a single app by
     * package name and shows a toast if that app is missing. Any other type shares nothing and
     * shows the same toast.
     */
    public static void openShareWindow(String type, String message) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "CallBreak King");
        sendIntent.putExtra(Intent.EXTRA_TEXT, message);

        //Share to native Android Sharing system
        if (type.equals("native")) {
            _appActiviy.startActivity(Intent.createChooser(sendIntent, "Share to"));
        } else if (type.equals("whatsapp")) {
            //Share to Whatsapp
            sendIntent.setPackage("com.whatsapp");

            try {
                _appActiviy.startActivity(sendIntent);
            } catch (android.content.ActivityNotFoundException ex) {
                displayToast("WhatsApp is not installed!");
            }
        } else {
            displayToast("WhatsApp is not installed!");
        }
    }

    /**
     * Scans the public int constants of Build.VERSION_CODES for the one equal to SDK_INT; the last
     * match in field order wins, and "UNKNOWN" remains if none matches. Example: SDK_INT 33
     * matches TIRAMISU, giving "ANDROID OS: TIRAMISU  API-33  " followed by Build.MANUFACTURER and
     * two spaces.
     */
    public static String getDeviceInfo() {
        Field[] fields = Build.VERSION_CODES.class.getFields();
        String codeName = "UNKNOWN";
        for (Field field : fields) {
            try {
                if (field.getInt(Build.VERSION_CODES.class) == Build.VERSION.SDK_INT) codeName = field.getName();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        return "ANDROID OS: " + codeName + "  API-" + Build.VERSION.SDK_INT + "  " + Build.MANUFACTURER + "  ";
    }

    /**
     * Returns a literal; it is not read from the package manager, so it has to be kept in step
     * with the build by hand.
     */
    public static String getVersionCode() {
        return "" + 36;
    }

    /**
     * Also a literal, not read from the package.
     */
    public static String getBuildCode() {
        return "1.3.0.3";
    }

    /**
     * These three helpers forward to the FirebaseCrashlytics singleton: a user id, a custom
     * key-value pair, and a log line that is attached to later crash reports.
     */
    private static void setFirebaseUserId(String userId) {
        FirebaseCrashlytics.getInstance().setUserId(userId);
    }

    private static void setFirebaseCustomKeys(String key, String value) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value);
    }

    private static void sendFirebaseLog(String message) {
        FirebaseCrashlytics.getInstance().log(message);
    }

    /**
     * inshareType indexes the constants of a_2 in declaration order. An out-of-range value throws
     * ArrayIndexOutOfBoundsException, which the JSONException handler does not catch. paraStr must
     * be a JSON object; a parse error is only printed.
     */
    public static void genricShare(String paraStr, int inshareType) {

        a_2 shareType =  a_2.values()[inshareType];

        JSONObject jsonObj;
        String message = "";

        try {
            jsonObj = new JSONObject(paraStr);

            // "msg" is optional and defaults to an empty string.
            if(jsonObj.has("msg")) message = jsonObj.getString("msg");

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");

            String subject = "Play Callbreak King!";
            if(jsonObj.has("folderName")) {
                subject = jsonObj.getString("title");
            }
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            shareIntent.putExtra(Intent.EXTRA_TEXT, message);

            switch (shareType) {
                case OnlyMessage: {
                    _appActiviy.startActivity(Intent.createChooser(shareIntent, "Share to"));
                    break;
                }
                // The image cases build their own Intent in shareImageWithMessage, so the text
                // Intent prepared above is not used. Missing "folderName" or "fileName" keys are
                // passed on as empty strings.
                case OnlyImage: {
                    String filename = "";
                    String folderName = "";
                    String filePath = "";
                    if(jsonObj.has("filePath")) {
                        filePath = jsonObj.getString("filePath");
                    }
                    if(jsonObj.has("folderName")) {
                        folderName = jsonObj.getString("folderName");
                    }
                    if(jsonObj.has("fileName")) {
                        filename = jsonObj.getString("fileName");
                    }

                    shareImageWithMessage(filename, folderName, "");
                    break;
                }
                case ImageAndMessage: {
                    String filename = "";
                    String folderName = "";
                    String filePath = "";
                    if(jsonObj.has("filePath")) {
                        filePath = jsonObj.getString("filePath");
                    }
                    if(jsonObj.has("folderName")) {
                        folderName = jsonObj.getString("folderName");
                    }
                    if(jsonObj.has("fileName")) {
                        filename = jsonObj.getString("fileName");
                    }

                    shareImageWithMessage(filename, folderName, message);
                    break;
                }
                // Targets a single app by package; if it is not installed,
                // ActivityNotFoundException is caught and a toast is shown instead.
                case ShareMessageWithWhatsapp: {
                    shareIntent.setPackage("com.whatsapp");

                    try {
                        _appActiviy.startActivity(shareIntent);
                    } catch (android.content.ActivityNotFoundException ex) {
                        displayToast("WhatsApp is not installed!");
                    }
                    break;
                }
                default: {
                    _appActiviy.startActivity(Intent.createChooser(shareIntent, "Share to"));
                }
            }

        } catch (JSONException err) {
            err.printStackTrace();
        }

    }

    // Vibrate
    public static void doVibrate() {
        // VibrationEffect exists from API 26. Both branches vibrate for 200 ms at the default
        // amplitude.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
            ((Vibrator)_appActiviy.getApplicationContext().getSystemService(VIBRATOR_SERVICE)).vibrate(VibrationEffect.createOneShot(200,VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            ((Vibrator)_appActiviy.getApplicationContext().getSystemService(VIBRATOR_SERVICE)).vibrate(200);
        }
    }

    private static String getFacebookToken() {
        String stratusToken = "";
        if (isFacebookLoggedIn()) {
        }

        return stratusToken;
    }


    // Ads code
    public static void initAds(final int AD_FRAMEWORK, final String appId) {

        printDebug("Cocos initAds called adFramework : " + AD_FRAMEWORK + "  adUnitId : " + appId);

        _appActiviy.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isBannerEnable = new Boolean[4];
                Arrays.fill(isBannerEnable, false);
                if (AD_FRAMEWORK == AD_FRAMEWORK_ADMOB && !initAdsDone[0]) {
                    initAdsDone[0] = true;
                    if (!isAdmobInitialized) {
                        // The banner slots are replaced only while MobileAds is not yet
                        // initialized, so a later onCreate keeps any banners from an earlier init.
                        _appActiviy.bannerAdView = new j_2[4];
                        Arrays.fill(_appActiviy.bannerAdView, null);

                        //Check Admob is initialized or not
                        MobileAds.initialize(_appActiviy, new OnInitializationCompleteListener() {
                            @Override
                            public void onInitializationComplete(InitializationStatus initializationStatus) {

                                printDebug("Cocos Ads onInitializationComplete");
                                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                                for (String adapterClass : statusMap.keySet()) {
                                    AdapterStatus status = statusMap.get(adapterClass);
                                    printDebug("cocos Ads onInitializationComplete 2222");

                                    printDebug(String.format(
                                            "cocos Adapter name: %s, Description: %s, Latency: %d",
                                            adapterClass, status.getDescription(), status.getLatency()));
                                }

                                // Set only when initialization completes. loadBannerAds and the
                                // interstitial loads that run before this point return without
                                // loading anything, so native code has to retry them later.
                                isAdmobInitialized = true;
                            }
                        });
                    }

                    // Created immediately, before initialization finishes, so that interstitial
                    // loads only have to wait for isAdmobInitialized.
                    _appActiviy.adInterRequest = new g_2.a_2().c();
                    _appActiviy.adInterRequestWF = new g_2.a_2().c();
                } else if (AD_FRAMEWORK == AD_FRAMEWORK_UNITY && !initAdsDone[1]) {
                    initAdsDone[1] = true;
                    if (UnityAds.isSupported()) {
                        if (!UnityAds.isInitialized()) UnityAds.initialize(_appActiviy.getApplicationContext(), appId, _appActiviy.unityTestMode);
                    }
                } else if (AD_FRAMEWORK == AD_FRAMEWORK_FIREBASE && !initAdsDone[2]) {
                    initAdsDone[2] = true;
                    // The String result of the task is stored as firebasePushId. If task.p() is
                    // false, the callback returns and the id stays unchanged.
                    FirebaseMessaging.l().o().c(new h3.e_2<String>() {
                        @Override
                        public void a(@NonNull h3.j_2<String> task) {
                            if (!task.p()) return;
                                // Get new FCM registration token
                            _appActiviy.firebasePushId = task.l();
                            printDebug("Cocos Firebase pushId : " + _appActiviy.firebasePushId);
                        }
                    });
                }
            }
        });
    }

    /**
     * Called by loadAds on the UI thread. It returns early while AdMob is not initialized, or when
     * the slot already holds a view, so repeated loads are no-ops until that slot's e() callback
     * clears it. The rectangle slot uses size d1.h_2.m; the other slots use d1.h_2.a(activity,
     * 240).
     */
    public static void loadBannerAds(int AD_TYPE, String appId) {
        if (!isAdmobInitialized || _appActiviy.bannerAdView[AD_TYPE] != null) {
            printDebug("Admob is not initialized while init AD_TYPE_BANNER_TOP_LEFT");
            return;
        }

        _appActiviy.bannerAdView[AD_TYPE] = new j_2(_appActiviy);
        if (AD_TYPE == AD_TYPE_BANNER_RECTANGLE) {
            _appActiviy.bannerAdView[AD_TYPE].setAdSize(d1.h_2.m);
        } else {
            _appActiviy.bannerAdView[AD_TYPE].setAdSize(d1.h_2.a(_appActiviy, 240));
        }

        _appActiviy.bannerAdView[AD_TYPE].setAdUnitId(appId);
        g_2 adRequest = new g_2.a_2().c();
        _appActiviy.bannerAdView[AD_TYPE].b(adRequest);

        // Each banner gets its own RelativeLayout added over the existing content, so it is drawn
        // above the game's GL view. The same LayoutParams position the banner inside its container
        // and the container itself.
        RelativeLayout rel = new RelativeLayout(_appActiviy);

        RelativeLayout.LayoutParams adParams = null;
        if (AD_TYPE == AD_TYPE_BANNER_TOP_LEFT) {
            adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            adParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else if (AD_TYPE == AD_TYPE_BANNER_TOP_RIGHT) {
            adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            adParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else if (AD_TYPE == AD_TYPE_BANNER_BOTTOM_MID) {
            adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else if (AD_TYPE == AD_TYPE_BANNER_RECTANGLE) {
            adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            adParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        }

        rel.addView(_appActiviy.bannerAdView[AD_TYPE], adParams);
        _appActiviy.addContentView(rel, adParams);

        // Listeners are attached only for the left, right and rectangle slots; the bottom slot
        // gets none.
        if (AD_TYPE == AD_TYPE_BANNER_TOP_LEFT) {
            setBannerLeftListener();
        } else if (AD_TYPE == AD_TYPE_BANNER_TOP_RIGHT) {
            setBannerRightListener();
        } else if (AD_TYPE == AD_TYPE_BANNER_RECTANGLE) {
            setBannerRectangleListener();
        }
    }

    /**
     * Attaches a callback to the interstitial that has just loaded. Its e() callback nulls the
     * stored ad, so showAds cannot show the same ad twice and isAdsLoaded reports false until the
     * next load; b() and c() do nothing.
     */
    public static void initializeListerner(final int AD_TYPE) {
        if (AD_TYPE == AD_TYPE_INTERSTITIAL) {
            _appActiviy.mInterstitialAd.c(new m_2() {
                @Override
                public void b() {
                }
                @Override
                public void c(d1.a_2 adError) {
                }

                @Override
                public void e() {
                    _appActiviy.mInterstitialAd = null;
                    printDebug("Cocos Ads The ad was shown.");
                }
            });
        } else if (AD_TYPE == AD_TYPE_INTERSTITIAL_WF) {
            _appActiviy.mInterstitialWFAd.c(new m_2() {
                @Override
                public void b() {
                }

                @Override
                public void c(d1.a_2 adError) {
                }

                @Override
                public void e() {
                    _appActiviy.mInterstitialWFAd = null;
                    printDebug("Cocos Ads The ad was shown.");
                }
            });
        }
    }

    /**
     * e() hides the banner if its tag says it has loaded, sets the tag to false and empties the
     * slot, so the next loadBannerAds builds a new view. i() sets the tag to true and then applies
     * isBannerEnable, which keeps the banner hidden until native code has asked to show it.
     */
    public static void setBannerLeftListener() {
        _appActiviy.bannerAdView[AD_TYPE_BANNER_TOP_LEFT].setAdListener(new d1.d_2() {
            @Override
            public void e(n_2 loadError) {
                printDebug("Cocos Banner left onAdFailedToLoad");
                if (isAdsLoaded(AD_FRAMEWORK_ADMOB, AD_TYPE_BANNER_TOP_LEFT)) {
                    hideAds(AD_FRAMEWORK_ADMOB, AD_TYPE_BANNER_TOP_LEFT);
                }

                if (_appActiviy.bannerAdView[AD_TYPE_BANNER_TOP_LEFT] != null) {
                    _appActiviy.bannerAdView[AD_TYPE_BANNER_TOP_LEFT].setTag(false);
                }
                _appActiviy.bannerAdView[AD_TYPE_BANNER_TOP_LEFT] = null;
            }
            @Override
            public void i() {
                printDebug("Cocos Banner left onAdLoaded adType : " + AD_TYPE_BANNER_TOP_LEFT);

                if (_appActiviy.bannerAdView[AD_TYPE_BANNER_TOP_LEFT] != null) {
                    _appActiviy.bannerAdView[AD_TYPE_BANNER_TOP_LEFT].setTag(true);
                }

                // showAds sets isBannerEnable again and toggles the view from GONE to VISIBLE;
                // hideAds makes it INVISIBLE.
                if (isBannerEnable[AD_TYPE_BANNER_TOP_LEFT]) showAds(AD_FRAMEWORK_ADMOB, AD_TYPE_BANNER_TOP_LEFT, 0);
                else hideAds(AD_FRAMEWORK_ADMOB, AD_TYPE_BANNER_TOP_LEFT);
            }

            @Override
            public void d() {
                printDebug("Cocos Banner onAdClosed");
            }
            @Override
            public void o() {
                printDebug("Cocos Banner onAdOpened");
            }
            @Override
            public void onAdClicked() {
                printDebug("Cocos Banner onAdClicked");
            }
        });
    }

    /**
     * Same logic as setBannerLeftListener, applied to the top-right slot.
     */
    public static void setBannerRightListener() {
        _appActiviy.bannerAdView[AD_TYPE_BANNER_TOP_RIGHT].setAdListener(new d1.d_2() {
            @Override
            public void e(n_2 loadError) {
                printDebug("Cocos Banner right onAdFailedToLoad");
                if (isAdsLoaded(AD_FRAMEWORK_ADMOB, AD_TYPE_BANNER_TOP_RIGHT)) {
                    hideAds(AD_FRAMEWORK_ADMOB, AD_TYPE_BANNER_TOP_RIGHT);
                }

                if (_appActiviy.bannerAdView[AD_TYPE_BANNER_TOP_RIGHT] != null) {
                    _appActiviy.bannerAdView[AD_TYPE_BANNER_TOP_RIGHT].setTag(false);
                }
                _appActiviy.bannerAdView[AD_TYPE_BANNER_TOP_RIGHT] = null;
            }
            @Override
            public void i() {
                printDebug("Cocos Banner right onAdLoaded adType : " + AD_TYPE_BANNER_TOP_RIGHT);

                if (_appActiviy.bannerAdView[AD_TYPE_BANNER_TOP_RIGHT] != null) {
                    // Load recorded in the tag. Visibility follows its isBannerEnable entry.
                    _appActiviy.bannerAdView[AD_TYPE_BANNER_TOP_RIGHT].setTag(true);
                }

                if (isBannerEnable[AD_TYPE_BANNER_TOP_RIGHT]) showAds(AD_FRAMEWORK_ADMOB, AD_TYPE_BANNER_TOP_RIGHT, 0);
                else hideAds(AD_FRAMEWORK_ADMOB, AD_TYPE_BANNER_TOP_RIGHT);
            }

            @Override
            public void d() {
                printDebug("Cocos Banner onAdClosed");
            }
            @Override
            public void o() {
                printDebug("Cocos Banner onAdOpened");
            }
            @Override
            public void onAdClicked() {
                printDebug("Cocos Banner onAdClicked");
            }
        });
    }

    /**
     * Same logic as setBannerLeftListener, applied to the rectangle slot.
     */
    public static void setBannerRectangleListener() {
        _appActiviy.bannerAdView[AD_TYPE_BANNER_RECTANGLE].setAdListener(new d1.d_2() {
            @Override
            public void e(n_2 loadError) {
                printDebug("Cocos Banner rect onAdFailedToLoad");
                if (isAdsLoaded(AD_FRAMEWORK_ADMOB, AD_TYPE_BANNER_RECTANGLE)) {
                    hideAds(AD_FRAMEWORK_ADMOB, AD_TYPE_BANNER_RECTANGLE);
                }

                if (_appActiviy.bannerAdView[AD_TYPE_BANNER_RECTANGLE] != null) {
                    _appActiviy.bannerAdView[AD_TYPE_BANNER_RECTANGLE].setTag(false);
                }
                _appActiviy.bannerAdView[AD_TYPE_BANNER_RECTANGLE] = null;
            }
            @Override
            public void i() {
                printDebug("Cocos Banner rect onAdLoaded adType : " + AD_TYPE_BANNER_RECTANGLE);

                if (_appActiviy.bannerAdView[AD_TYPE_BANNER_RECTANGLE] != null) {
                    // Load recorded in the tag. Visibility follows its isBannerEnable entry.
                    _appActiviy.bannerAdView[AD_TYPE_BANNER_RECTANGLE].setTag(true);
                }

                if (isBannerEnable[AD_TYPE_BANNER_RECTANGLE]) showAds(AD_FRAMEWORK_ADMOB, AD_TYPE_BANNER_RECTANGLE, 0);
                else hideAds(AD_FRAMEWORK_ADMOB, AD_TYPE_BANNER_RECTANGLE);
            }

            @Override
            public void d() {
                printDebug("Cocos Banner onAdClosed");
            }
            @Override
            public void o() {
                printDebug("Cocos Banner onAdOpened");
            }
            @Override
            public void onAdClicked() {
                printDebug("Cocos Banner onAdClicked");
            }
        });
    }

    /**
     * AdMob requests are posted to the UI thread, and the four banner types all go to
     * loadBannerAds. Interstitials load only once AdMob is initialized and the request exists; on
     * success the ad is stored and initializeListerner attaches its callback, and on failure the
     * field is nulled. Unity requests run on the calling thread.
     */
    public static void loadAds(final int AD_FRAMEWORK, final int AD_TYPE, final String appId) {
        printDebug("cocos loadAds adFramework : "+ AD_FRAMEWORK + "  adType : " + AD_TYPE);

        if (AD_FRAMEWORK == AD_FRAMEWORK_ADMOB) {
            _appActiviy.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (AD_TYPE == AD_TYPE_BANNER_TOP_LEFT) {
                        loadBannerAds(AD_TYPE, appId);
                    } else if (AD_TYPE == AD_TYPE_BANNER_TOP_RIGHT) {
                        loadBannerAds(AD_TYPE, appId);
                    } else if (AD_TYPE == AD_TYPE_BANNER_BOTTOM_MID) {
                        loadBannerAds(AD_TYPE, appId);
                    } else if (AD_TYPE == AD_TYPE_BANNER_RECTANGLE) {
                        loadBannerAds(AD_TYPE, appId);
                    } else if (AD_TYPE == AD_TYPE_INTERSTITIAL) {
                        if (isAdmobInitialized && _appActiviy.adInterRequest != null) {
                            n1.a_2.b(_appActiviy, appId, _appActiviy.adInterRequest, new n1.b_2() {
                                @Override
                                public void b(@NonNull n1.a_2 interstitialAd) {
                                    _appActiviy.mInterstitialAd = interstitialAd;
                                    initializeListerner(AD_TYPE_INTERSTITIAL);
                                }

                                @Override
                                public void a(@NonNull n_2 loadAdError) {
                                    _appActiviy.mInterstitialAd = null;
                                }
                            });
                        }

                    } else if (AD_TYPE == AD_TYPE_INTERSTITIAL_WF) {
                        if (isAdmobInitialized && _appActiviy.adInterRequestWF != null) {
                            n1.a_2.b(_appActiviy, appId, _appActiviy.adInterRequestWF, new n1.b_2() {
                                @Override
                                public void b(@NonNull n1.a_2 interstitialAd) {
                                    _appActiviy.mInterstitialWFAd = interstitialAd;
                                    initializeListerner(AD_TYPE_INTERSTITIAL_WF);
                                }

                                @Override
                                public void a(@NonNull n_2 loadAdError) {
                                    _appActiviy.mInterstitialWFAd = null;
                                }
                            });
                        }

                    } else if (AD_TYPE == AD_TYPE_REWARD_VIDEO) {
                        // The rewarded branches do not check isAdmobInitialized and build a fresh
                        // request each time.
                        printDebug("cocos reward load ads request");

                        g_2 adRequest = new g_2.a_2().c();
                        c_2.b(_appActiviy, appId, adRequest, new u1.d_2() {
                            @Override
                            public void a(@NonNull n_2 loadAdError) {
                                // Handle the error.
                                printDebug("cocos reward onAdFailedToLoad " + loadAdError.c());
                                _appActiviy.mRewardedAd = null;
                            }
                            @Override
                            public void b(@NonNull c_2 rewardedAd) {
                                printDebug("cocos reward onAdLoaded 3");
                                // A successful rewarded load also marks AdMob as initialized,
                                // which unlocks banner and interstitial paths even if the
                                // MobileAds completion callback has not run yet.
                                isAdmobInitialized = true;
                                _appActiviy.mRewardedAd = rewardedAd;
                                // The reference is dropped once the ad shows, so it plays once. On
                                // dismissal or a failure to show, the native side gets the screen
                                // type passed to showAds and rewardFlag, which is 1 only if the
                                // earned-reward callback ran.
                                _appActiviy.mRewardedAd.c(new m_2() {
                                    @Override
                                    public void b() {
                                        _appActiviy.mRewardedAd = null;
                                        printDebug("cocos onAdDismissedFullScreenContent");
                                        rewardVideoAdsFinished(_appActiviy.lastScreenType, _appActiviy.rewardFlag);
                                    }

                                    @Override
                                    public void c(d1.a_2 adError) {
                                        printDebug("cocos onAdFailedToShowFullScreenContent");
                                        rewardVideoAdsFinished(_appActiviy.lastScreenType, _appActiviy.rewardFlag);
                                    }

                                    @Override
                                    public void e() {
                                        printDebug("cocos onAdShowedFullScreenContent");
                                         _appActiviy.mRewardedAd = null;
                                    }
                                });
                            }
                        });
                    } else if (AD_TYPE == AD_TYPE_REWARD_VIDEO_WF) {
                        printDebug("cocos reward load ads request");

                        g_2 adRequest = new g_2.a_2().c();
                        c_2.b(_appActiviy, appId, adRequest, new u1.d_2() {
                            @Override
                            public void a(@NonNull n_2 loadAdError) {
                                // Handle the error.
                                printDebug("cocos reward onAdFailedToLoad " + loadAdError.c());
                                _appActiviy.mRewardedWFAd = null;
                            }
                            @Override
                            public void b(@NonNull c_2 rewardedAd) {
                                printDebug("cocos reward onAdLoaded 3");
                                isAdmobInitialized = true;
                                _appActiviy.mRewardedWFAd = rewardedAd;
                                // Same lifecycle as the rewarded ad above, but native code
                                // receives rewardWFFlag instead of rewardFlag.
                                _appActiviy.mRewardedWFAd.c(new m_2() {
                                    @Override
                                    public void b() {
                                        _appActiviy.mRewardedWFAd = null;
                                        printDebug("cocos onAdDismissedFullScreenContent");
                                        rewardVideoAdsFinished(_appActiviy.lastScreenType, _appActiviy.rewardWFFlag);

                                    }

                                    @Override
                                    public void c(d1.a_2 adError) {
                                        printDebug("cocos onAdFailedToShowFullScreenContent");
                                        rewardVideoAdsFinished(_appActiviy.lastScreenType, _appActiviy.rewardWFFlag);
                                    }

                                    @Override
                                    public void e() {
                                        printDebug("cocos onAdShowedFullScreenContent");
                                        _appActiviy.mRewardedWFAd = null;
                                    }
                                });
                            }
                        });
                    }
                }
            });
        } else if (AD_FRAMEWORK == AD_FRAMEWORK_UNITY) {
            // Removing the id first makes isAdsLoaded report false while the new load is in
            // progress. A failed load leaves the id absent, so showAds skips the placement until a
            // later load succeeds. Ad types other than the two handled here are ignored.
            if (AD_TYPE == AD_TYPE_INTERSTITIAL) {
                _appActiviy.m_unityAdsLoaded.remove(_appActiviy.unityInterstitialId);

                UnityAds.load(_appActiviy.unityInterstitialId, new IUnityAdsLoadListener() {
                    @Override
                    public void onUnityAdsAdLoaded(String placementId) {
                        printDebug("cocos onUnityAdsAdLoaded Interstitial");
                        _appActiviy.m_unityAdsLoaded.add(_appActiviy.unityInterstitialId);
                    }

                    @Override
                    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                        printDebug("cocos onUnityAdsFailedToLoad Interstitial");
                    }
                });
            } else if (AD_TYPE == AD_TYPE_REWARD_VIDEO) {
                _appActiviy.m_unityAdsLoaded.remove(_appActiviy.unityRewardedVideoId);
                UnityAds.load(_appActiviy.unityRewardedVideoId, new IUnityAdsLoadListener() {
                    @Override
                    public void onUnityAdsAdLoaded(String placementId) {
                        printDebug("cocos onUnityAdsAdLoaded Reward video");
                        _appActiviy.m_unityAdsLoaded.add(_appActiviy.unityRewardedVideoId);
                    }

                    @Override
                    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                        printDebug("cocos onUnityAdsFailedToLoad Reward video");
                    }
                });
            }
        }
    }

    /**
     * Each ad show records two events through logAppsFlyerEvent: the given event name and
     * "af_ads_revenue", each with af_quantity "1".
     */
    private static void logAppsFlyerAdsShow(String eventName) {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_quantity", "1");
        logAppsFlyerEvent(eventName, eventValue);

        Map<String, Object> revenueEventValue = new HashMap<String, Object>();
        revenueEventValue.put("af_quantity", "1");
        logAppsFlyerEvent("af_ads_revenue", revenueEventValue);
    }

    public static void logAppsFlyerEvent(String eventName, Map<String, Object> eventValue) {
    }

    /**
     * Unity ads show only if their placement id is in m_unityAdsLoaded, and the id is removed
     * before showing, so a second call before the next load does nothing. A Unity interstitial
     * sends nothing back to native code. AdMob work is posted to the UI thread and skipped
     * entirely while isAdmobInitialized is false.
     */
    public static void showAds(final int AD_FRAMEWORK, final int AD_TYPE, final int screenType) {
        printDebug("cocos showAds adFramework : "+ AD_FRAMEWORK + "  adType : " + AD_TYPE);

        if (AD_FRAMEWORK == AD_FRAMEWORK_UNITY) {
            if (AD_TYPE == AD_TYPE_INTERSTITIAL) {
                if (_appActiviy.m_unityAdsLoaded.contains(_appActiviy.unityInterstitialId)) {
                    logAppsFlyerAdsShow("af_ads_interstitial");
                    _appActiviy.m_unityAdsLoaded.remove(_appActiviy.unityInterstitialId);
                    UnityAds.show(_appActiviy, _appActiviy.unityInterstitialId, new IUnityAdsShowListener() {
                        @Override
                        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                            printDebug("cocos onUnityAdsShowFailure");
                        }

                        @Override
                        public void onUnityAdsShowStart(String placementId) {
                            printDebug("cocos onUnityAdsShowStart");
                        }

                        @Override
                        public void onUnityAdsShowClick(String placementId) {
                            printDebug("cocos onUnityAdsShowClick");
                        }

                        @Override
                        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                            printDebug("cocos onUnityAdsShowComplete");
                        }
                    });
                }
            } else if (AD_TYPE == AD_TYPE_REWARD_VIDEO) {
                if (_appActiviy.m_unityAdsLoaded.contains(_appActiviy.unityRewardedVideoId)) {
                    logAppsFlyerAdsShow("af_ads_rewarded_video");
                    _appActiviy.lastScreenType = screenType;
                    _appActiviy.m_unityAdsLoaded.remove(_appActiviy.unityRewardedVideoId);
                    // rewardFlag is shared with the AdMob rewarded path, so it is reset here
                    // before this show.
                    _appActiviy.rewardFlag = 0;

                    UnityAds.show(_appActiviy, _appActiviy.unityRewardedVideoId, new IUnityAdsShowListener() {
                        @Override
                        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                            printDebug("cocos onUnityAdsShowFailure");
                            rewardVideoAdsFinished(_appActiviy.lastScreenType, _appActiviy.rewardFlag);
                        }

                        @Override
                        public void onUnityAdsShowStart(String placementId) {
                            printDebug("cocos onUnityAdsShowStart");
                        }

                        @Override
                        public void onUnityAdsShowClick(String placementId) {
                            printDebug("cocos onUnityAdsShowClick");
                        }

                        @Override
                        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                            printDebug("cocos onUnityAdsShowComplete");
                            // Only the COMPLETED state earns the reward. Example: a skipped ad
                            // reports rewardVideoAdsFinished(screenType, 0), a completed one
                            // reports (screenType, 1). A show failure reports the flag as it
                            // stands, which is 0.
                            if (state.equals(UnityAds.UnityAdsShowCompletionState.COMPLETED)) {
                                _appActiviy.rewardFlag = 1;
                                rewardVideoAdsFinished(_appActiviy.lastScreenType, _appActiviy.rewardFlag);
                            } else {
                                rewardVideoAdsFinished(_appActiviy.lastScreenType, _appActiviy.rewardFlag);
                            }
                        }
                    });
                }
            }
        } else if (AD_FRAMEWORK == AD_FRAMEWORK_ADMOB) {
            _appActiviy.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isAdmobInitialized) {
                        if (AD_TYPE == AD_TYPE_BANNER_TOP_LEFT) {
                            // The request is acted on only when the slot holds a view, even one
                            // whose content has not arrived yet; then the enable flag lets its i()
                            // callback show it later. With an empty slot the request is dropped
                            // and isBannerEnable is left as it was.
                            if (_appActiviy.bannerAdView[AD_TYPE_BANNER_TOP_LEFT] != null) {
                                logAppsFlyerAdsShow("af_ads_banner");

                                isBannerEnable[AD_TYPE_BANNER_TOP_LEFT] = true;
                                _appActiviy.bannerAdView[AD_TYPE_BANNER_TOP_LEFT].setVisibility(View.GONE);
                                _appActiviy.bannerAdView[AD_TYPE_BANNER_TOP_LEFT].setVisibility(View.VISIBLE);
                            }
                        } else if (AD_TYPE == AD_TYPE_BANNER_TOP_RIGHT) {
                            if (_appActiviy.bannerAdView[AD_TYPE_BANNER_TOP_RIGHT] != null) {
                                logAppsFlyerAdsShow("af_ads_banner");
                                isBannerEnable[AD_TYPE_BANNER_TOP_RIGHT] = true;

                                _appActiviy.bannerAdView[AD_TYPE_BANNER_TOP_RIGHT].setVisibility(View.GONE);
                                _appActiviy.bannerAdView[AD_TYPE_BANNER_TOP_RIGHT].setVisibility(View.VISIBLE);
                            }
                        } else if (AD_TYPE == AD_TYPE_BANNER_BOTTOM_MID) {
                            if (_appActiviy.bannerAdView[AD_TYPE_BANNER_BOTTOM_MID] != null) {
                                logAppsFlyerAdsShow("af_ads_banner");
                                isBannerEnable[AD_TYPE_BANNER_BOTTOM_MID] = true;
                                _appActiviy.bannerAdView[AD_TYPE_BANNER_BOTTOM_MID].setVisibility(View.GONE);
                                _appActiviy.bannerAdView[AD_TYPE_BANNER_BOTTOM_MID].setVisibility(View.VISIBLE);
                            }
                        } else if (AD_TYPE == AD_TYPE_BANNER_RECTANGLE) {
                            if (_appActiviy.bannerAdView[AD_TYPE_BANNER_RECTANGLE] != null) {
                                logAppsFlyerAdsShow("af_ads_banner");
                                isBannerEnable[AD_TYPE_BANNER_RECTANGLE] = true;
                                _appActiviy.bannerAdView[AD_TYPE_BANNER_RECTANGLE].setVisibility(View.GONE);
                                _appActiviy.bannerAdView[AD_TYPE_BANNER_RECTANGLE].setVisibility(View.VISIBLE);
                            }
                        } else if (AD_TYPE == AD_TYPE_INTERSTITIAL) {
                            // Calls e(activity) on the stored ad only when one is loaded; the ad's
                            // own callback clears the field afterwards.
                            if (_appActiviy.mInterstitialAd != null) {
                                logAppsFlyerAdsShow("af_ads_interstitial");
                                _appActiviy.mInterstitialAd.e(_appActiviy);
                            }
                        } else if (AD_TYPE == AD_TYPE_INTERSTITIAL_WF) {
                            if (_appActiviy.mInterstitialWFAd != null) {
                                logAppsFlyerAdsShow("af_ads_interstitial");
                                _appActiviy.mInterstitialWFAd.e(_appActiviy);
                            }
                        } else if (AD_TYPE == AD_TYPE_REWARD_VIDEO) {
                            printDebug("cocos The rewarded ad 1111");
                            // If no rewarded ad is loaded, nothing is shown and
                            // rewardVideoAdsFinished is not called, so native code gets no answer
                            // to this request.
                            if (_appActiviy.mRewardedAd != null) {
                                printDebug("cocos The rewarded ad 2222");
                                logAppsFlyerAdsShow("af_ads_rewarded_video");
                                _appActiviy.lastScreenType = screenType;
                                _appActiviy.rewardFlag = 0;
                                // lastScreenType and the zeroed flag are stored before d(...) is
                                // called, so the dismissal callback set in loadAds reports this
                                // request. The reward callback's a() method raises the flag to 1.
                                _appActiviy.mRewardedAd.d(_appActiviy, new r_2() {
                                    @Override
                                    public void a(@NonNull u1.b_2 rewardItem) {
                                        // Handle the reward.
                                        printDebug("cocos onUserEarnedReward");
                                        _appActiviy.rewardFlag = 1;
                                    }
                                });
                            } else {
                                printDebug("cocos The rewarded ad wasn't ready yet.");
                            }
                        } else if (AD_TYPE == AD_TYPE_REWARD_VIDEO_WF) {
                            printDebug("cocos The rewarded ad 1111");
                            if (_appActiviy.mRewardedWFAd != null) {
                                printDebug("cocos The rewarded ad 2222");
                                logAppsFlyerAdsShow("af_ads_rewarded_video");
                                _appActiviy.lastScreenType = screenType;
                                _appActiviy.rewardWFFlag = 0;
                                _appActiviy.mRewardedWFAd.d(_appActiviy, new r_2() {
                                    @Override
                                    public void a(@NonNull u1.b_2 rewardItem) {
                                        // Handle the reward.
                                        printDebug("cocos onUserEarnedReward");
                                        _appActiviy.rewardWFFlag = 1;
                                    }
                                });
                            } else {
                                printDebug("cocos The rewarded ad wasn't ready yet.");
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Posted to the UI thread. The whole body is skipped while isAdmobInitialized is false, so an
     * early hide leaves isBannerEnable untouched. Otherwise the enable flag is cleared even when
     * the slot is empty, and a later i() callback then keeps the banner hidden. INVISIBLE keeps
     * the banner's layout space, unlike GONE. Unity requests do nothing.
     */
    public static void hideAds(final int AD_FRAMEWORK, final int AD_TYPE) {
        _appActiviy.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isAdmobInitialized) {
                    if (AD_FRAMEWORK == AD_FRAMEWORK_ADMOB) {
                        if (AD_TYPE == AD_TYPE_BANNER_TOP_LEFT) {
                            printDebug("cocos hideAds AD_TYPE_BANNER_TOP_LEFT");
                            isBannerEnable[AD_TYPE_BANNER_TOP_LEFT] = false;
                            if (_appActiviy.bannerAdView[AD_TYPE_BANNER_TOP_LEFT] != null && _appActiviy.bannerAdView[AD_TYPE_BANNER_TOP_LEFT].getVisibility() != View.INVISIBLE) {
                                _appActiviy.bannerAdView[AD_TYPE_BANNER_TOP_LEFT].setVisibility(View.INVISIBLE);
                            }
                        } else if (AD_TYPE == AD_TYPE_BANNER_TOP_RIGHT) {
                            printDebug("cocos hideAds AD_TYPE_BANNER_TOP_RIGHT");
                            isBannerEnable[AD_TYPE_BANNER_TOP_RIGHT] = false;
                            if (_appActiviy.bannerAdView[AD_TYPE_BANNER_TOP_RIGHT] != null && _appActiviy.bannerAdView[AD_TYPE_BANNER_TOP_RIGHT].getVisibility() != View.INVISIBLE) {
                                _appActiviy.bannerAdView[AD_TYPE_BANNER_TOP_RIGHT].setVisibility(View.INVISIBLE);
                            }
                        } else if (AD_TYPE == AD_TYPE_BANNER_BOTTOM_MID) {
                            isBannerEnable[AD_TYPE_BANNER_BOTTOM_MID] = false;
                            if (_appActiviy.bannerAdView[AD_TYPE_BANNER_BOTTOM_MID] != null && _appActiviy.bannerAdView[AD_TYPE_BANNER_BOTTOM_MID].getVisibility() != View.INVISIBLE) {
                                _appActiviy.bannerAdView[AD_TYPE_BANNER_BOTTOM_MID].setVisibility(View.INVISIBLE);
                            }
                        } else if (AD_TYPE == AD_TYPE_BANNER_RECTANGLE) {
                            printDebug("cocos hideAds AD_TYPE_BANNER_RECTANGLE");
                            isBannerEnable[AD_TYPE_BANNER_RECTANGLE] = false;
                            if (_appActiviy.bannerAdView[AD_TYPE_BANNER_RECTANGLE] != null && _appActiviy.bannerAdView[AD_TYPE_BANNER_RECTANGLE].getVisibility() != View.INVISIBLE) {
                                _appActiviy.bannerAdView[AD_TYPE_BANNER_RECTANGLE].setVisibility(View.INVISIBLE);
                            }
                        }
                    } else if (AD_FRAMEWORK == AD_FRAMEWORK_UNITY) {
                        return;
                    }
                }
            }
        });
    }

    /**
     * AdMob full-screen types count as loaded when the stored ad is non-null; banners count only
     * when their tag is Boolean true. The bottom banner and unknown types fall through to false,
     * as does every AdMob type while AdMob is uninitialized. For Unity, loaded means the placement
     * id is in m_unityAdsLoaded.
     */
    public static boolean isAdsLoaded(final int AD_FRAMEWORK, final int AD_TYPE) {
        if (AD_FRAMEWORK == AD_FRAMEWORK_ADMOB) {
            if (!isAdmobInitialized) return false;

            if (AD_TYPE == AD_TYPE_INTERSTITIAL) {
                return _appActiviy.mInterstitialAd != null;
            } else if (AD_TYPE == AD_TYPE_INTERSTITIAL_WF) {
                return _appActiviy.mInterstitialWFAd != null;
            } else if (AD_TYPE == AD_TYPE_REWARD_VIDEO) {
                return _appActiviy.mRewardedAd != null;
            } else if (AD_TYPE == AD_TYPE_BANNER_RECTANGLE) {
                if (_appActiviy.bannerAdView[AD_TYPE_BANNER_RECTANGLE] != null && _appActiviy.bannerAdView[AD_TYPE_BANNER_RECTANGLE].getTag() != null && (Boolean) (_appActiviy.bannerAdView[AD_TYPE_BANNER_RECTANGLE].getTag())) return true;
                return false;
            } else if (AD_TYPE == AD_TYPE_BANNER_TOP_RIGHT) {
                if (_appActiviy.bannerAdView[AD_TYPE_BANNER_TOP_RIGHT] != null && _appActiviy.bannerAdView[AD_TYPE_BANNER_TOP_RIGHT].getTag() != null && (Boolean) (_appActiviy.bannerAdView[AD_TYPE_BANNER_TOP_RIGHT].getTag())) return true;
                return false;
            } else if (AD_TYPE == AD_TYPE_BANNER_TOP_LEFT) {
                if (_appActiviy.bannerAdView[AD_TYPE_BANNER_TOP_LEFT] != null && _appActiviy.bannerAdView[AD_TYPE_BANNER_TOP_LEFT].getTag() != null && (Boolean) (_appActiviy.bannerAdView[AD_TYPE_BANNER_TOP_LEFT].getTag())) return true;
                return false;
            } else if (AD_TYPE == AD_TYPE_REWARD_VIDEO_WF) {
                return _appActiviy.mRewardedWFAd != null;
            } else {
                return false;
            }
        } else if (AD_FRAMEWORK == AD_FRAMEWORK_UNITY) {
            if (AD_TYPE == AD_TYPE_INTERSTITIAL) {
                if (_appActiviy.m_unityAdsLoaded.contains(_appActiviy.unityInterstitialId)) return true;
                return false;
            } else if (AD_TYPE == AD_TYPE_REWARD_VIDEO) {
                if (_appActiviy.m_unityAdsLoaded.contains(_appActiviy.unityRewardedVideoId)) return true;
                return false;
            } else {
                return false;
            }
        }

        return false;
    }

    /**
     * Implemented in the native library; rewardFlag is 1 when the reward was earned and 0
     * otherwise.
     */
    public static native void rewardVideoAdsFinished(int screenType, int rewardFlag);

    // Firebase Analytics code
    static public void logEvent (String eventName, String strValue, String strKey) {
        // The event carries one parameter, strKey mapped to strValue, and is passed with eventName
        // to the analytics instance for the root activity.
        Bundle bundle = new Bundle();
        bundle.putString(strKey, strValue);

        FirebaseAnalytics.getInstance(_appActiviy).a(eventName, bundle);
    }


    // Facebook code
    private static boolean isFacebookLoggedIn() {
        printDebug("cocos isFacebookLoggedIn called");
        return false;
    }

    private static void doFacebookInit() {
        printDebug("cocos doFacebookInit called");
    }

    private static void doFacebookLogin(JSONArray permissions) {
        printDebug("cocos doFacebookLogin called");
    }

    private static void doFacebookLogout() {
        if (isFacebookLoggedIn()) {
            printDebug("cocos doFacebookLogout called");
        }
    }

    private static void getFacebookRefresh() {
        printDebug("cocos getFacebookRefresh called");
    }

    private static void getFacebookProfile(String paraStr) {

        printDebug("cocos getFacebookProfile paraStr : " + paraStr);
    }

    public static native void onFacebookNativeResponse(String msg);

    /**
     * paraStr must be a JSON object whose "func" selects the call. "login" needs a "permStr" array
     * and "fetchProfile" needs a "fields" string; a missing key throws JSONException, which is
     * only printed. "isLoggedIn", "getUserID" and unknown names do nothing.
     */
    public static void facebookCallFor(String paraStr) {

        JSONObject jsonObj;

        try {
            jsonObj = new JSONObject(paraStr);

        /*
        * auth.init
        * auth.login -> default, publicProfile, email
        * auth.isLoggedIn
        * auth.logout
        * auth.getAccessToken
        * auth.getUserID
        * auth.refresh
        * auth.fetchProfile
        *
        * */

            if (jsonObj.has("func")) {
                String funcName = jsonObj.getString("func");
                printDebug("cocos facebookCallFor called for funct " + funcName);

                if(funcName.equals("init")) {
                    doFacebookInit();
                }
                else if(funcName.equals("login")) {
                    JSONArray permissions = jsonObj.getJSONArray("permStr");
                    doFacebookLogin(permissions);
                }
                else if(funcName.equals("isLoggedIn")) {

                }
                else if(funcName.equals("logout")) {
                    doFacebookLogout();
                }
                else if(funcName.equals("getAccessToken")) {
                    getFacebookToken();
                }
                else if(funcName.equals("getUserID")) {

                }
                else if(funcName.equals("fetchProfile")) {
                    String fields = jsonObj.getString("fields");
                    getFacebookProfile(fields);
                }
                else if(funcName.equals("refresh")) {
                    getFacebookRefresh();
                }
            }
        } catch (JSONException err) {
            err.printStackTrace();
        }
    }


    // IAP codes
    private com.android.billingclient.api.b_2 billingClient = null;
    /**
     * Starts with the value of unityTestMode, which is false. It becomes true only when billing
     * setup reports code 0, and goes back to false on a failed setup or a disconnect.
     */
    private Boolean isBillingClientConnected = unityTestMode;
    /**
     * Product details from the latest query; doIAPQuery sets it to null when a query starts and
     * its callback fills it. doIAPPurchase looks products up here, so a query must finish before a
     * purchase.
     */
    private List<SkuDetails> skuDetailsList = null;
    /**
     * Implemented in the native library. Every billing result is sent as one JSON string whose
     * "func" value is "purchase", "connect", "consume", "query" or "pending".
     */
    public static native void onIAPNativeResponse(String msg);

    /**
     * Builds the client only once, registering purchasesUpdatedListener through c(...); later
     * calls keep the existing client.
     */
    private static void doIAPInit() {

        if(_appActiviy.billingClient == null) {
            _appActiviy.billingClient = com.android.billingclient.api.b_2.c(_appActiviy.getApplicationContext())
                    .c(_appActiviy.purchasesUpdatedListener)
                    .b()
                    .a();
        }
    }


    /**
     * Receives the result of every purchase flow. With code 0 and a non-null list, it sends one
     * message per purchase, using the first entry of e() as productId. Example:
     * {"func":"purchase","isSuccess":true,"productId":...,"purchaseToken":...,"orderId":...}. Code
     * 0 with a null list falls through to the failure message.
     */
    private h_2 purchasesUpdatedListener = new h_2() {
        @Override
        public void a(e_2 billingResult, List<Purchase> purchases) {
            // 0 = OK, 1 = USER_CANCELED
            if (billingResult.b() == 0
                    && purchases != null) {
                printDebug("cocos onPurchasesUpdated OK");

                for (Purchase purchase : purchases) {
                    try {
                        JSONObject obj = new JSONObject();
                        obj.put("func", "purchase");
                        obj.put("isSuccess", true);
                        obj.put("productId", purchase.e().get(0));
                        obj.put("purchaseToken", purchase.c());
                        obj.put("orderId", purchase.a());

                        onIAPNativeResponse(obj.toString());
                    } catch (JSONException err) {
                        err.printStackTrace();
                    }
                }
            } else if (billingResult.b() == 1) {
                printDebug("cocos onPurchasesUpdated USER_CANCELED");
                // Handle an error caused by a user canceling the purchase flow.
                try {
                    JSONObject obj = new JSONObject();

                    obj.put("func", "purchase");
                    obj.put("isSuccess", false);
                    obj.put("isCancel", true);

                    onIAPNativeResponse(obj.toString());
                } catch (JSONException err) {
                    err.printStackTrace();
                }

            } else {
                printDebug("cocos onPurchasesUpdated ELSE");
                // Handle any other error codes.
                try {
                    JSONObject obj = new JSONObject();
                    obj.put("func", "purchase");
                    obj.put("isSuccess", false);
                    obj.put("isFailure", true);

                    onIAPNativeResponse(obj.toString());
                } catch (JSONException err) {
                    err.printStackTrace();
                }
            }
        }
    };

    /**
     * Acts only when the client exists and is not yet connected, so doIAPInit must run first.
     * Success, failure and a later disconnect each send a "connect" message with isConnect true or
     * false. Nothing in this class reconnects on its own; native code has to call connect again.
     */
    private static void doIAPConnect() {

        if(_appActiviy.billingClient != null && !_appActiviy.isBillingClientConnected) {
            _appActiviy.billingClient.f(new m0.b_2() {
                @Override
                public void a(e_2 billingResult) {
                    printDebug("cocos onBillingSetupFinished called " + billingResult.b());
                    if (billingResult.b() == 0) {
                        // The BillingClient is ready. You can query purchases here.
                        _appActiviy.isBillingClientConnected = true;
                        //Iap Connect
                        try {
                            JSONObject obj = new JSONObject();
                            obj.put("func", "connect");
                            obj.put("isConnect", true);
                            onIAPNativeResponse(obj.toString());
                        } catch (JSONException err) {
                            err.printStackTrace();
                        }
                    }
                    else if (_appActiviy != null) {
                        _appActiviy.isBillingClientConnected = false;
                        //Iap connect failed
                        try {
                            JSONObject obj = new JSONObject();
                            obj.put("func", "connect");
                            obj.put("isConnect", false);
                            onIAPNativeResponse(obj.toString());

                        } catch (JSONException err) {
                            err.printStackTrace();
                        }
                    }
                }
                @Override
                public void onBillingServiceDisconnected() {
                    printDebug("cocos onBillingServiceDisconnected called");
                    if (_appActiviy != null) {
                        _appActiviy.isBillingClientConnected = false;
                        //Iap connect failed
                        try {
                            JSONObject obj = new JSONObject();
                            obj.put("func", "connect");
                            obj.put("isConnect", false);
                            onIAPNativeResponse(obj.toString());
                        } catch (JSONException err) {
                            err.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * paraStr is the purchase token. Unlike the other billing calls there is no check of the
     * client or the connection, so doIAPInit must have run. Only a result with code 0 sends a
     * "consume" message; a failure sends nothing.
     */
    private static void doIAPConsume(String paraStr) {

        m0.c_2 consumeParams =
                m0.c_2.b()
                        .b(paraStr)
                        .a();

        d_2 consumeResponseListener = new d_2() {
            @Override
            public void a(e_2 billingResult, String purchaseToken) {
                if (billingResult.b() == 0) {
                    try {
                        JSONObject obj = new JSONObject();
                        obj.put("func", "consume");
                        obj.put("isSuccess", true);
                        obj.put("purchaseToken", purchaseToken);
                        onIAPNativeResponse(obj.toString());
                    } catch (JSONException err) {
                        err.printStackTrace();
                    }
                }
            }
        };
        _appActiviy.billingClient.a(consumeParams, consumeResponseListener);
    }

    /**
     * Acts only while connected. It looks for the queried product whose b() value equals the
     * product id; without a match nothing starts and no message is sent. The outcome of the flow
     * arrives later in purchasesUpdatedListener, not here.
     */
    private static void doIAPPurchase(String paraStr) {

        if(_appActiviy.billingClient != null && _appActiviy.isBillingClientConnected) {
            SkuDetails skuDetails = null;
            for (int i = 0; i < _appActiviy.skuDetailsList.size(); i++) {
                if (paraStr.equals(_appActiviy.skuDetailsList.get(i).b())) {
                    skuDetails = _appActiviy.skuDetailsList.get(i);
                    break;
                }
            }

            if (skuDetails != null) {
                com.android.billingclient.api.d_2 flowParams = com.android.billingclient.api.d_2.a().b(skuDetails).a();
                _appActiviy.billingClient.b(_appActiviy, flowParams).b();
            }
        }
    }

    /**
     * Acts only while connected. Each array entry is read as a string and the query asks for
     * "inapp" products. The callback stores the list and sends {"func":"query","sku":[...]}
     * holding each product's a() value, without checking the billing result code.
     */
    private static void doIAPQuery(JSONArray productList) {
        //Check connection
        if(_appActiviy.billingClient != null && _appActiviy.isBillingClientConnected) {
            printDebug("cocos doIAPQuery called");
            _appActiviy.skuDetailsList = null;
            List<String> productListString = new ArrayList<String>();
            try {
                for (int i = 0; i < productList.length(); i++) {
                    String productData = productList.getString(i);

                    productListString.add(productData);
                }
            } catch (JSONException err) {
                err.printStackTrace();
            }

            f_2.a_2 params = f_2.c();
            params.b(productListString).c("inapp");
            _appActiviy.billingClient.e(
                    params.a(),
                    new i_2() {
                        @Override
                        public void a(e_2 billingResult, List<SkuDetails> skuDetailsList) {
                            // Handle items price here.
                            _appActiviy.skuDetailsList = skuDetailsList;
                            printDebug("cocos skuDetailsList " + skuDetailsList.toString());
                            try {
                                JSONObject obj = new JSONObject();

                                JSONArray skuDetails = new JSONArray();

                                for (int i = 0; i < skuDetailsList.size(); i++) {
                                    skuDetails.put(skuDetailsList.get(i).a());
                                }
                                obj.put("func", "query");
                                obj.put("sku", skuDetails);
                                onIAPNativeResponse(obj.toString());
                            } catch (JSONException err) {
                                err.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * Acts only while connected and asks for "inapp" purchases. The callback always sends a
     * "pending" message, holding each purchase's b() value; an empty list gives an empty array.
     */
    private static void doIAPQueryPending() {

        //Check connection
        if(_appActiviy.billingClient != null && _appActiviy.isBillingClientConnected) {
            printDebug("cocos doIAPQueryPending ");

            _appActiviy.billingClient.d("inapp",
                    new m0.g_2() {
                        @Override
                        public void a(@NonNull e_2 billingResult, @NonNull List<Purchase> list) {
                            if (!list.isEmpty()) {
                                printDebug("cocos onQueryPurchasesResponse " + list.get(0).c());
                            }
                            try {
                                JSONObject obj = new JSONObject();

                                JSONArray purchaseData = new JSONArray();

                                for (int i = 0; i < list.size(); i++) {
                                    purchaseData.put(list.get(i).b());
                                }
                                obj.put("func", "pending");
                                obj.put("purchase", purchaseData);
                                onIAPNativeResponse(obj.toString());
                            } catch (JSONException err) {
                                err.printStackTrace();
                            }
                        }
                    }
            );
        }
    }

    /**
     * paraStr must be a JSON object whose "func" selects the billing step; the expected order is
     * init, connect, query, then purchase and consume, with pending available once connected.
     * "query" reads product ids from "permStr", "purchase" reads "productId" and "consume" reads
     * "purchaseToken". Example: {"func":"purchase","productId":"coins_100"} calls
     * doIAPPurchase("coins_100"). A missing key throws JSONException, which is only printed.
     */
    public static void iapCallFor(String paraStr) {

        JSONObject jsonObj;

        try {
            jsonObj = new JSONObject(paraStr);

        /*
        * IAP.init
        * IAP.connect
        * IAP.query -> data
        * IAP.purchase
        * IAP.pending -> data
        * IAP.consume
        *
        * */

            if (jsonObj.has("func")) {
                String funcName = jsonObj.getString("func");
                printDebug("cocos iapCallFor called for funct " + funcName);

                if(funcName.equals("init")) {
                    doIAPInit();
                }
                else if(funcName.equals("connect")) {
                    doIAPConnect();
                }
                else if(funcName.equals("query")) {
                    JSONArray productList = jsonObj.getJSONArray("permStr");
                    doIAPQuery(productList);
                }
                else if(funcName.equals("purchase")) {
                    String productId = jsonObj.getString("productId");
                    doIAPPurchase(productId);
                }
                else if(funcName.equals("consume")) {
                    String purchaseToken = jsonObj.getString("purchaseToken");
                    doIAPConsume(purchaseToken);
                }
                else if(funcName.equals("pending")) {
                    doIAPQueryPending();
                }
            }
        } catch (JSONException err) {
            err.printStackTrace();
        }
    }
}
