package chat.friendsapp.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import chat.friendsapp.activity.SplashActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONException;
import org.json.JSONObject;

public class OneSignalNotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {

    private Context context;

    private int serverTimeOffset;
    private boolean serverTimeFlag = false ;
    private boolean userFlag = false;
    private boolean configurationFlag = false;
    private boolean channelListFlag = false;

    private String messageId = "";
    private String channelId = "";

    public OneSignalNotificationOpenedHandler(Context context) {
        this.context = context;
    }

    /**
     Reads messageId and channelId from the push payload and, when both are present,
     restarts the app through SplashActivity with them.
    */

    @SuppressLint("InvalidAnalyticsName")
    @Override
    public void notificationOpened(OSNotificationOpenResult result) {

        // A push without additional data is read as one without ids.
        JSONObject data = result.notification.payload.additionalData == null ? new JSONObject() : result.notification.payload.additionalData;

        messageId = channelId = "";
        try {
            // getString throws when a key is missing. That field then stays empty and the catch
            // only logs.
            messageId = data.getString("messageId");
            channelId = data.getString("channelId");
        } catch (JSONException e){
            Log.e("",""+e);
        }

        Log.e("notificationOpened", "notificationOpened");
        // Both ids are needed; if either is still empty, the tap only logs and nothing is
        // launched.
        if(!messageId.equals("") && !channelId.equals("")) {

            FirebaseAnalytics.getInstance(context).logEvent("알림_읽음_Push", null);
            Intent intent =  SplashActivity.buildIntent(context, true, messageId, channelId);
            // NEW_TASK is required to start an activity from a non-Activity context. CLEAR_TOP
            // drops activities above an existing SplashActivity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }
}
