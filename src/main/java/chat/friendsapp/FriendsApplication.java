package chat.friendsapp;

import android.app.Application;

import chat.friendsapp.util.ChannelUpdateManager;
import chat.friendsapp.util.OneSignalNotificationOpenedHandler;

import com.onesignal.OneSignal;

/**
 * The application: gives the singletons that need one the application Context and registers the
 * handler of tapped pushes.
 */
public class FriendsApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ApplicationManager.getInstance().setContext(this);
        ChannelUpdateManager.getInstance().setContext(this);
        OneSignal.startInit(this).setNotificationOpenedHandler(new OneSignalNotificationOpenedHandler(this)).init();
    }
}
