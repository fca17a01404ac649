package com.onesignal;

/**
 * Replaces OneSignal 3.x's OSNotification: the notification's payload.
 */
public class OSNotification {
    public OSNotificationPayload payload;
}
