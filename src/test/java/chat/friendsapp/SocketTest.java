/*
 * Checks that changes made by other users reach an open MessageActivity live, and that the screen
 * recovers from a backend outage. Another account posts, likes and deletes in general while the
 * list is watched. A notice posted by an admin marks the notice channel in the drawer. After the
 * backend stops and starts again, a banner appears and the missed message is listed.
 */
package chat.friendsapp;

import static chat.friendsapp.MessageTest.GENERAL;
import static chat.friendsapp.MessageTest.items;
import static chat.friendsapp.MessageTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import chat.friendsapp.activity.MessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SocketTest {
    static final String NOTICE = "6814b3c00000000000000008";

    static String post(String token, String channel, String text) throws Exception {
        // Unlike ReplyTest.post, this sends no parentId, so the message is top-level in the given
        // channel.
        return Backend.call("POST", "messages", token, "{\"channelId\":\"" + channel + "\",\"text\":\"" + text + "\"}")
                .getAsJsonObject().get("_id").getAsString();
    }

    static RecyclerView drawer(MessageActivity activity) {
        ViewGroup header = (ViewGroup) activity.findViewById(R.id.drawerHeader).getParent();
        // The drawer's channel list is taken as the last child of the view group that holds the
        // drawer header.
        return (RecyclerView) header.getChildAt(header.getChildCount() - 1);
    }

    /** Whether the drawer row of the channel at this position shows its "updated" mark. */
    static boolean updatedMark(MessageActivity activity, int position) throws Exception {
        RecyclerView drawer = drawer(activity);
        Backend.waitFor(() -> drawer.findViewHolderForAdapterPosition(position) != null);
        // Descends through the first child twice from the row's item view, reaching the layout
        // whose child at index 2 is the updated mark.
        ViewGroup row = (ViewGroup) ((ViewGroup) ((ViewGroup) drawer.findViewHolderForAdapterPosition(position).itemView).getChildAt(0)).getChildAt(0);
        return row.getChildAt(2).getVisibility() == View.VISIBLE;
    }

    @Test
    public void othersPostsLikesDeletesAndOtherChannelsArriveLive() throws Exception {
        Backend.signInApp("live" + System.nanoTime() + "@test.io");
        String other = Backend.signIn("other" + System.nanoTime() + "@test.io");
        MessageActivity activity = open(Robolectric.buildActivity(MessageActivity.class, MessageActivity.buildIntent(RuntimeEnvironment.getApplication())));

        String id = post(other, GENERAL, "from another user");
        // Each wait checks that the list is not empty before reading index 0, which would
        // otherwise throw.
        Backend.waitFor(() -> !items(activity).isEmpty() && id.equals(items(activity).get(0).getId()));
        Backend.call("PUT", "messages/" + id + "/likes/me", other, null);
        Backend.waitFor(() -> !items(activity).isEmpty() && items(activity).get(0).getLikeCount() == 1);
        Backend.call("DELETE", "messages/" + id, other, null);
        Backend.waitFor(() -> !items(activity).isEmpty() && !id.equals(items(activity).get(0).getId()));

        // Drawer position 1 is the notice channel and position 0 is general, as the channel ids of
        // the loaded messages confirm.
        drawer(activity).findViewHolderForAdapterPosition(1).itemView.performClick();
        Backend.waitFor(() -> !items(activity).isEmpty() && NOTICE.equals(items(activity).get(0).getChannelId()));
        drawer(activity).findViewHolderForAdapterPosition(0).itemView.performClick();
        Backend.waitFor(() -> !items(activity).isEmpty() && GENERAL.equals(items(activity).get(0).getChannelId()));
        // The notice channel has just been viewed, so it carries no mark until a new message
        // arrives there.
        assertTrue(!updatedMark(activity, 1));
        post(Backend.signIn("admin@friends.chat"), NOTICE, "notice for all");
        Backend.waitFor(() -> {
            try {
                return updatedMark(activity, 1);
            } catch (Exception e) {
                // updatedMark declares Exception, so the check inside the wait rethrows it
                // unchecked.
                throw new RuntimeException(e);
            }
        });
        // Only the channel that received the message is marked; general, the open channel, stays
        // unmarked.
        assertTrue(!updatedMark(activity, 0));
    }

    @Test
    public void afterTheBackendComesBackTheBannerShowsAndMissedMessagesAreListed() throws Exception {
        Backend.stop();
        Backend.signInApp("lee@friends.chat");
        MessageActivity activity = open(Robolectric.buildActivity(MessageActivity.class, MessageActivity.buildIntent(RuntimeEnvironment.getApplication())));
        View banner = activity.findViewById(R.id.messageReconnectBanner);
        assertEquals(View.GONE, banner.getVisibility());

        Backend.stop();
        Backend.start();
        String id = post(Backend.signIn("kim@friends.chat"), GENERAL, "while you were away");
        // Stopping and starting the backend drops the live connection; a message posted just after
        // the restart must show up along with the banner.
        Backend.waitFor(() -> banner.getVisibility() == View.VISIBLE);
        Backend.waitFor(() -> !items(activity).isEmpty() && id.equals(items(activity).get(0).getId()));
        banner.performClick();
        assertEquals(View.GONE, banner.getVisibility());
    }
}
