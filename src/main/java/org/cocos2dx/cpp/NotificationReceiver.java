/*
 * Shows a scheduled notification when its alarm broadcast arrives. It rebuilds the
 * LocalNotification from the alarm intent, builds a tap action that restarts AppActivity in a
 * fresh task, makes sure the channel exists on newer Android, and posts under the notification's
 * own id.
 */
package org.cocos2dx.cpp;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import org.json.JSONException;

/**
 * Receives the alarm set by AppActivity.scheduleLocalNotification and shows its notification.
 * Tapping it opens AppActivity with the notification's data in the "LNW_DATA" extra.
 */
public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LocalNotification notificationInfo;
        try {
            notificationInfo = LocalNotification.fromTag(intent.getStringExtra("localData"));
        } catch (JSONException err) {
            AppActivity.printDebug("Cocos NotificationReceiver bad localData");
            return;
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent openIntent = new Intent(context, AppActivity.class);
        // CLEAR_TASK together with NEW_TASK replaces any running task, so the game starts over
        // with this intent as its launch intent.
        openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        openIntent.putExtra("LNW_DATA", notificationInfo.data);
        // The notification id doubles as the request code, so each id keeps its own PendingIntent,
        // and FLAG_UPDATE_CURRENT lets a later notification with the same id replace the extras.
        // FLAG_IMMUTABLE is required on newer Android.
        PendingIntent contentIntent = PendingIntent.getActivity(context, notificationInfo.notificationId, openIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Notification.Builder builder;
        // Channels exist from API 26, and from then on a notification needs one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This runs on every alarm; creating a channel whose id already exists does not add a
            // second one. The channel id is also its visible name.
            notificationManager.createNotificationChannel(new NotificationChannel(notificationInfo.channelId, notificationInfo.channelId, NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, notificationInfo.channelId);
        } else {
            builder = new Notification.Builder(context);
        }

        builder.setSmallIcon(notificationInfo.smallIcon)
                .setContentTitle(notificationInfo.textTitle)
                .setContentText(notificationInfo.textContent)
                .setContentIntent(contentIntent)
                .setAutoCancel(true);

        // Posting under an id already shown replaces that notification, and setAutoCancel removes
        // it once tapped.
        notificationManager.notify(notificationInfo.notificationId, builder.build());
    }
}
