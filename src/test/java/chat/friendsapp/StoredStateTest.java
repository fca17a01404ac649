/*
 * Checks what SharedPreferenceManager and ChannelUpdateManager keep in storage: the user token,
 * the last-seen time of each channel, and whether a channel counts as updated.
 */
package chat.friendsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import chat.friendsapp.model.Channel;
import chat.friendsapp.util.ChannelUpdateManager;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StoredStateTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void tokenAndLastSeenTimesAreReadBackFromStorage() {
        SharedPreferenceManager preferences = SharedPreferenceManager.getInstance();
        assertEquals("", preferences.getUserToken(context));
        preferences.setUserToken(context, "u1.sig");
        Map<String, String> lastScene = preferences.getChannelLastScene(context);
        lastScene.put("c1", "2024-03-05T06:05:09.123Z");
        preferences.setChannelLastScene(context, lastScene);

        // Changing the map after it was stored must not change what is read back.
        lastScene.put("c1", "changed without being stored");
        assertEquals("u1.sig", preferences.getUserToken(context));
        assertEquals("2024-03-05T06:05:09.123Z", preferences.getChannelLastScene(context).get("c1"));
        preferences.clearUserToken(context);
        assertEquals("", preferences.getUserToken(context));
    }

    @Test
    public void channelIsUpdatedOnlyWhenNewerThanItsStoredLastSeenTime() {
        // The application gave ChannelUpdateManager its context at start.
        ChannelUpdateManager manager = ChannelUpdateManager.getInstance();
        Channel channel = new Channel();
        channel.setId("c2");
        channel.setLastUpdated("2024-03-05T06:05:09.123Z");
        // With no stored time for c2, the channel counts as updated.
        assertTrue(manager.isUpdated(channel));

        manager.setSelectedChannel(channel);
        // Once the selected channel is recorded as seen, an equal lastUpdated time no longer
        // counts as updated.
        manager.setLastUpdated();
        assertFalse(manager.isUpdated(channel));

        channel.setLastUpdated("2024-03-05T06:05:09.124Z");
        // One millisecond later, .124Z against the stored .123Z, is newer, so the channel counts
        // as updated again.
        assertTrue(manager.isUpdated(channel));
    }
}
