package com.onesignal;

/**
 * Replaces OneSignal 3.x's OSNotificationOpenResult: the opened notification.
 */
public class OSNotificationOpenResult {
    public OSNotification notification;
}
