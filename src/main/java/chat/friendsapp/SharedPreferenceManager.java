package chat.friendsapp;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the user token and the last-seen time of each channel (a JSON map of channel id to time)
 * in SharedPreferences.
 */
public class SharedPreferenceManager {
    private static volatile SharedPreferenceManager instance;

    public static SharedPreferenceManager getInstance() {
        if (instance == null) {
            synchronized (SharedPreferenceManager.class) {
                instance = new SharedPreferenceManager();
            }
        }
        return instance;
    }

    private SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("friendsapp", Context.MODE_PRIVATE);
    }

    /**
     * "" when no token is stored.
     */
    public String getUserToken(Context context) {
        return getPreferences(context).getString("userToken", "");
    }

    public void setUserToken(Context context, String token) {
        getPreferences(context).edit().putString("userToken", token).apply();
    }

    public void clearUserToken(Context context) {
        getPreferences(context).edit().remove("userToken").apply();
    }

    /**
     * A new mutable map each call; empty when nothing is stored.
     */
    public Map<String, String> getChannelLastScene(Context context) {
        return new Gson().fromJson(getPreferences(context).getString("channelLastScene", "{}"),
                new TypeToken<HashMap<String, String>>() {}.getType());
    }

    public void setChannelLastScene(Context context, Map<String, String> lastScene) {
        getPreferences(context).edit().putString("channelLastScene", new Gson().toJson(lastScene)).apply();
    }
}
