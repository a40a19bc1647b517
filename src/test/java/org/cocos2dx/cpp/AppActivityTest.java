/*
 * Starts AppActivity with different launch intents and checks what getNotificationData hands the
 * native side. A plain start gives "{}", an LNW_DATA extra gives a local wrapper, and type with
 * extraDetails gives a push wrapper. An "update" push leaves for the store page instead of running
 * the game.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.WindowManager;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.HostRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The host starts AppActivity plain, from a local notification and from a push. */
@RunWith(HostRunner.class)
public class AppActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private AppActivity start(Intent intent) {
        return Robolectric.buildActivity(AppActivity.class, intent).setup().get();
    }

    @Test
    public void startsPlainWithEngineViewAndClearsShownNotifications() {
        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        // This notification is already in the shade when the game starts, and starting the game
        // must remove it.
        notificationManager.notify(5, new Notification());

        AppActivity activity = start(new Intent(context, AppActivity.class));

        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertEquals(0, shadowOf(notificationManager).size());
        // With no notification extras the data is the empty object "{}".
        assertEquals("{}", AppActivity.getNotificationData());
    }

    @Test
    public void destroyingAnInstanceAboveTheRootLeavesTheRootReachable() {
        // The root instance is started from a local notification, then a second instance that is
        // not the task root is created and destroyed.
        start(new Intent(context, AppActivity.class).putExtra("LNW_DATA", "{\"reward\":5}"));
        ActivityController<AppActivity> second = Robolectric.buildActivity(AppActivity.class);
        shadowOf(second.get()).setIsTaskRoot(false);
        second.setup().destroy();

        // LNW_DATA is inlined as raw JSON under "data", not quoted as a string.
        assertEquals("{\"type\": \"local\",\"data\": {\"reward\":5}}", AppActivity.getNotificationData());
    }

    @Test
    public void startedFromLocalNotificationReportsItsDataUntilReset() {
        start(new Intent(context, AppActivity.class).putExtra("LNW_DATA", "{\"reward\":5}"));

        assertEquals("{\"type\": \"local\",\"data\": {\"reward\":5}}", AppActivity.getNotificationData());
        // resetNotificationData brings the answer back to "{}", so the same data is not reported
        // again.
        AppActivity.resetNotificationData();
        assertEquals("{}", AppActivity.getNotificationData());
    }

    @Test
    public void startedFromPushReportsTypeAndExtraDetails() {
        start(new Intent(context, AppActivity.class).putExtra("type", "bonus").putExtra("extraDetails", "{\"coins\":10}"));

        // type is quoted as a string under "data", while extraDetails is inlined as raw JSON under
        // "extraData".
        assertEquals("{\"type\": \"push\",\"data\": \"bonus\",\"extraData\": {\"coins\":10}}", AppActivity.getNotificationData());
    }

    @Test
    public void updatePushOpensStorePageAndFinishes() {
        AppActivity activity = start(new Intent(context, AppActivity.class).putExtra("type", "update"));

        // A push whose type is "update" opens this package's market page and finishes the
        // activity.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + context.getPackageName(), store.getDataString());
        assertTrue(activity.isFinishing());
    }
}
