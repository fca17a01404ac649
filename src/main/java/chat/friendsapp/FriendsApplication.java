package chat.friendsapp;

import android.app.Application;

import chat.friendsapp.util.ChannelUpdateManager;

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
    }
}
