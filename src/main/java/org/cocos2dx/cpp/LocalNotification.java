/*
 * Turns one scheduled local notification into a JSON object string and back. toTag and fromTag
 * must use the same nine keys, so a key renamed on one side has to be renamed on the other.
 */
package org.cocos2dx.cpp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A local notification as AppActivity schedules it. toTag() carries it to NotificationReceiver
 * in the alarm's "localData" extra, and fromTag rebuilds it there.
 */
public class LocalNotification {

    public int notificationId;
    public String channelId;
    public String textTitle;
    public String textContent;
    public String data;
    public int smallIcon;
    public int repeatDelay;
    public long triggerTime;
    public long triggerDelay;

    public String toTag() {
        try {
            return new JSONObject()
                    .put("notificationId", notificationId)
                    .put("channelId", channelId)
                    .put("textTitle", textTitle)
                    .put("textContent", textContent)
                    .put("data", data)
                    .put("smallIcon", smallIcon)
                    .put("repeatDelay", repeatDelay)
                    .put("triggerTime", triggerTime)
                    .put("triggerDelay", triggerDelay)
                    .toString();
        } catch (JSONException err) {
            // put declares JSONException, but these literal keys with int, long and String values
            // do not raise it, so it is rethrown unchecked to keep toTag free of a checked
            // exception.
            throw new IllegalStateException(err);
        }
    }

    public static LocalNotification fromTag(String tag) throws JSONException {
        JSONObject jsonObj = new JSONObject(tag);
        LocalNotification notification = new LocalNotification();
        notification.notificationId = jsonObj.getInt("notificationId");
        // channelId and the numeric fields are required: a missing key makes getString or getInt
        // throw JSONException, which NotificationReceiver logs as bad localData.
        notification.channelId = jsonObj.getString("channelId");
        notification.textTitle = jsonObj.optString("textTitle");
        notification.textContent = jsonObj.optString("textContent");
        // put drops a key whose value is null, so a null data comes back as null here, while a
        // null textTitle or textContent comes back as an empty string from optString.
        notification.data = jsonObj.optString("data", null);
        notification.smallIcon = jsonObj.getInt("smallIcon");
        notification.repeatDelay = jsonObj.getInt("repeatDelay");
        notification.triggerTime = jsonObj.getLong("triggerTime");
        notification.triggerDelay = jsonObj.getLong("triggerDelay");
        return notification;
    }
}
