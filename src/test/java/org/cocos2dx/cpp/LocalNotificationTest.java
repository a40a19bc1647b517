/*
 * Schedules local notifications through AppActivity's static call and reads them back from the
 * alarm manager shadow. Each alarm's PendingIntent carries the LocalNotification JSON in
 * "localData", and its trigger time shows how a relative delay or the data's time fields were
 * turned into an absolute time. Sending an alarm delivers the broadcast, and the notification
 * posted from it, along with its tap intent, is checked end to end.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.gametion.callbreak.king.R;

import org.cocos2dx.lib.HostRunner;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystem;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

/** Local notifications, scheduled through AppActivity's static calls. */
@RunWith(HostRunner.class)
public class LocalNotificationTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private ShadowAlarmManager alarms;

    @Before
    public void start() {
        // The user's exact-alarm permission, which the host holds.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        alarms = shadowOf(context.getSystemService(AlarmManager.class));
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    private ScheduledAlarm schedule(int id, String message, long triggerDelay, String data) {
        // The fifth argument stays 0 in every test. The alarm set by this call is returned so its
        // trigger time and intent can be read.
        AppActivity.scheduleLocalNotification(id, "Come back", message, triggerDelay, 0, data);
        return alarms.getNextScheduledAlarm();
    }

    private static JSONObject notificationOf(ScheduledAlarm alarm) throws JSONException {
        // Reads back the LocalNotification JSON saved in the alarm's intent.
        return new JSONObject(shadowOf(alarm.operation).getSavedIntent().getStringExtra("localData"));
    }

    @Test
    public void scheduledNotificationFiresAndItsTapOpensTheGameWithItsData() throws PendingIntent.CanceledException {
        ScheduledAlarm alarm = schedule(7, "Your chips are waiting", 60000, "{\"reward\":1}");
        assertTrue(AppActivity.isLocalNotificationSchedule(7));

        // Sending the alarm's PendingIntent delivers the broadcast, and idling the looper lets the
        // receiver post its notification.
        alarm.operation.send();
        ShadowLooper.idleMainLooper();

        // The notification is posted under 7, the same id that was scheduled.
        Notification notification = shadowOf(context.getSystemService(NotificationManager.class)).getNotification(7);
        assertEquals("Come back", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your chips are waiting", notification.extras.getString(Notification.EXTRA_TEXT));
        // The channel is TAG_LOCAL_NOTIFICATION, which AppActivity stored as channelId.
        assertEquals(AppActivity.TAG_LOCAL_NOTIFICATION, notification.getChannelId());
        assertEquals(R.drawable.ic_launcher, notification.getSmallIcon().getResId());

        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        // Starting the game from the tap intent does what a user's tap does, and the data then
        // shows up as local notification data.
        Robolectric.buildActivity(AppActivity.class, tap).setup();
        assertEquals("{\"type\": \"local\",\"data\": {\"reward\":1}}", AppActivity.getNotificationData());
    }

    @Test
    public void relativeDelayIsCountedFromNow() {
        long now = ShadowSystem.currentTimeMillis();
        // The test clock does not move between the two reads, so a 3600000 ms delay must land
        // exactly 3600000 ms after now.
        assertEquals(now + 3600000, schedule(1, "m", 3600000, "{}").triggerAtTime);
    }

    @Test
    public void weekdaySlotIsItsNextOccurrence() {
        Calendar past = Calendar.getInstance();
        past.add(Calendar.HOUR_OF_DAY, -1);
        Calendar future = Calendar.getInstance();
        future.add(Calendar.HOUR_OF_DAY, 1);

        // A slot already past this week moves to next week; a coming one stays.
        past.add(Calendar.DAY_OF_MONTH, 7);
        for (Calendar slot : new Calendar[] {past, future}) {
            // time is [day of week as Calendar numbers it, with Sunday 1, hour, minute], and with
            // a delay of 0 the trigger comes from it. For example, an hour ago today lands on the
            // same hour seven days on.
            String time = "[" + slot.get(Calendar.DAY_OF_WEEK) + "," + slot.get(Calendar.HOUR_OF_DAY) + "," + slot.get(Calendar.MINUTE) + "]";
            slot.set(Calendar.SECOND, 0);
            // Only the seconds of slot are zeroed, not its milliseconds, so both sides are cut to
            // whole seconds before comparing.
            assertEquals(slot.getTimeInMillis() / 1000, schedule(2, "m", 0, "{\"time\":" + time + "}").triggerAtTime / 1000);
        }
    }

    @Test
    public void idleSlotIsThatManyDaysFromNowOnTheMinute() {
        Calendar expected = Calendar.getInstance();
        expected.add(Calendar.DATE, 3);
        expected.set(Calendar.SECOND, 0);
        // With idle true, the single element of time is a day count: [3] means three days from now
        // at the current hour and minute, at second 0.
        assertEquals(expected.getTimeInMillis() / 1000, schedule(3, "m", 0, "{\"idle\":true,\"time\":[3]}").triggerAtTime / 1000);
    }

    @Test
    public void slotWithoutTimeFallsToEpochZero() {
        // A trigger of 0 lies in the past, so an alarm manager would fire this alarm at once.
        assertEquals(0, schedule(4, "m", 0, "{}").triggerAtTime);
    }

    @Test
    public void emptyMessageTakesEachOfTheMessagesAtRandom() throws JSONException {
        Set<String> texts = new HashSet<>();
        for (int id = 100; id < 140; id++) {
            // An empty message picks one text from msgs for each schedule. With 40 draws at even
            // odds, the chance of never seeing one of the two texts is about 2 in 10^12.
            texts.add(notificationOf(schedule(id, "", 1000, "{\"msgs\":[\"a\",\"b\"]}")).getString("textContent"));
        }
        assertEquals(Set.of("a", "b"), texts);
    }

    @Test
    public void unscheduledNotificationIsNoLongerScheduled() {
        AppActivity.scheduleLocalNotification(9, "Come back", "m", 1000, 0, "{}");
        assertEquals(1, alarms.getScheduledAlarms().size());
        AppActivity.unscheduleLocalNotification(9);

        assertFalse(AppActivity.isLocalNotificationSchedule(9));
        // Both the schedule query and the alarm manager must agree that the alarm is gone.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }
}
