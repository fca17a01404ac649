package com.onesignal;

import org.json.JSONObject;

/**
 * Replaces OneSignal 3.x's OSNotificationPayload: the data sent with the notification.
 */
public class OSNotificationPayload {
    public JSONObject additionalData;
}
