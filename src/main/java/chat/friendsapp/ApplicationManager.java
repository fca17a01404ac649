package chat.friendsapp;

import android.app.Activity;
import android.content.Context;

import chat.friendsapp.model.User;
import chat.friendsapp.model.api.App;
import chat.friendsapp.model.api.Images;
import chat.friendsapp.model.api.Link;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Process-wide state: the settings, the signed-in user, the app configuration and the server time
 * offset. FriendsApplication gives it the application Context at start. (It is no Context itself:
 * a Context already has a getUser() of another type.)
 */
public class ApplicationManager {
    private static volatile ApplicationManager instance;

    private Context context;
    private User user = new User();
    private App app;
    private int serverTimeOffset;
    private Activity messageActivity;

    public static ApplicationManager getInstance() {
        if (instance == null) {
            synchronized (ApplicationManager.class) {
                instance = new ApplicationManager();
            }
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getAppId() {
        return context.getString(R.string.app_id);
    }

    public String getServerUrl() {
        return context.getString(R.string.server_url);
    }

    public String getSocketUrl() {
        return context.getString(R.string.socket_url);
    }

    /**
     * An empty User (null id) until one is set; setting null goes back to the empty one.
     */
    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user == null ? new User() : user;
    }

    public App getApp() {
        return app;
    }

    public void setApp(App app) {
        this.app = app;
    }

    public List<Link> getLinks() {
        return app == null || app.getLinks() == null ? new ArrayList<Link>() : app.getLinks();
    }

    public Images getImages() {
        return app == null ? null : app.getImages();
    }

    public String getISO3Language() {
        return Locale.getDefault().getISO3Language();
    }

    public int getServerTimeOffset() {
        return serverTimeOffset;
    }

    public void setServerTimeOffset(int serverTimeOffset) {
        this.serverTimeOffset = serverTimeOffset;
    }

    public Activity getMessageActivity() {
        return messageActivity;
    }

    public void setMessageActivity(Activity messageActivity) {
        this.messageActivity = messageActivity;
    }
}
