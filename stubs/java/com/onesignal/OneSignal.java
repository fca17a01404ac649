package com.onesignal;

import android.content.Context;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Replaces the OneSignal 3.x SDK (not to be had here) with the part the app calls: the opened
 * handler set at start, device tags kept in memory, and openNotification, which hands a tapped
 * notification's additional data to the handler as the push service would.
 */
public class OneSignal {
    private static NotificationOpenedHandler notificationOpenedHandler;
    private static final Map<String, Object> tags = new LinkedHashMap<>();

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public interface GetTagsHandler {
        void tagsAvailable(JSONObject tags);
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {
        private NotificationOpenedHandler handler;

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            this.handler = handler;
            return this;
        }

        public void init() {
            notificationOpenedHandler = handler;
        }
    }

    public static void sendTags(JSONObject newTags) {
        for (Iterator<String> keys = newTags.keys(); keys.hasNext(); ) {
            String key = keys.next();
            tags.put(key, newTags.opt(key));
        }
    }

    public static void deleteTag(String key) {
        tags.remove(key);
    }

    /**
     * Hands over a copy of the tags, so the handler may delete while it iterates.
     */
    public static void getTags(GetTagsHandler handler) {
        handler.tagsAvailable(new JSONObject(tags));
    }

    /**
     * A tap on a notification carrying additionalData.
     */
    public static void openNotification(JSONObject additionalData) {
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.notification = new OSNotification();
        result.notification.payload = new OSNotificationPayload();
        result.notification.payload.additionalData = additionalData;
        if (notificationOpenedHandler != null) {
            notificationOpenedHandler.notificationOpened(result);
        }
    }
}
