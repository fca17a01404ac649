/*
 * End-to-end tests of the notification list against a running test backend. In the first test a
 * second user replies to the signed-in user's question and mentions them by name, which gives two
 * unread notifications. The test then follows the badge on the message screen into the list,
 * checks that opening it marks every notification read and broadcasts a zero badge count, and
 * follows the reply row into the thread's reply screen. The second test shows that a refused load
 * leaves the app's user object untouched.
 */
package chat.friendsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import chat.friendsapp.activity.MessageActivity;
import chat.friendsapp.activity.NotificationActivity;
import chat.friendsapp.activity.ReplyActivity;
import chat.friendsapp.model.User;
import chat.friendsapp.model.api.Message;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    @Test
    public void drawerBadgeOpensTheListWhichMarksAllReadAndOpensTheThread() throws Exception {
        Backend.start();
        // nanoTime makes each email new, so every run starts with a user that has no
        // notifications.
        String email = "noti" + System.nanoTime() + "@test.io", token = Backend.signIn(email);
        String name = Backend.call("GET", "me", token, null).getAsJsonObject().get("name").getAsString();
        // JSON prefix that each post completes with its text and an optional parentId. The values
        // are concatenated unescaped.
        String post = "{\"channelId\":\"" + MessageTest.GENERAL + "\",\"text\":\"";
        String parentId = Backend.call("POST", "messages", token, post + "question\"}").getAsJsonObject().get("_id").getAsString();
        String other = Backend.signIn("other" + System.nanoTime() + "@test.io");
        // A reply to the question and a mention of the user's name: one notification each, hence
        // the badge count of "2".
        Backend.call("POST", "messages", other, post + "answer\",\"parentId\":\"" + parentId + "\"}");
        Backend.call("POST", "messages", other, post + "@" + name + " hi\"}");
        Backend.signInApp(email);
        MessageActivity message = MessageTest.open(Robolectric.buildActivity(MessageActivity.class, MessageActivity.buildIntent(RuntimeEnvironment.getApplication())));
        BGABadgeImageView badge = message.findViewById(R.id.mainActivityBadgeImageView);
        // The badge text is read only while the badge is shown, so a hidden badge fails as an
        // empty string.
        assertEquals("2", badge.isShowBadge() ? badge.getBadgeViewHelper().getBadgeText() : "");

        badge.performClick();
        ShadowActivity.IntentForResult started = shadowOf(message).getNextStartedActivityForResult();
        // 6000 is the request code the message screen uses to open the list.
        assertEquals(6000, started.requestCode);
        NotificationActivity notifications = Robolectric.buildActivity(NotificationActivity.class, started.intent).setup().get();
        RecyclerView list = notifications.findViewById(R.id.notificationRecycler);
        Backend.waitFor(() -> list.getChildCount() == 2);
        // The newest broadcast must carry badge_count 0; the -1 default keeps a broadcast without
        // the extra from matching.
        Backend.waitFor(() -> {
            List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
            return !broadcasts.isEmpty() && broadcasts.get(broadcasts.size() - 1).getIntExtra("badge_count", -1) == 0;
        });
        // The server confirms each notification was marked read, not just the local view.
        for (JsonElement n : Backend.call("GET", "me", token, null).getAsJsonObject().getAsJsonArray("notifications")) {
            assertTrue(n.getAsJsonObject().get("read").getAsBoolean());
        }
        // Row order is not fixed, so the reply row is found by its reply wording and the mention
        // row is the other one.
        int r = BestTest.texts(list.getChildAt(0)).contains("답글") ? 0 : 1;
        String reply = BestTest.texts(list.getChildAt(r)), mention = BestTest.texts(list.getChildAt(1 - r));
        // The row text is passed as the assertion message, so a failure shows what was rendered.
        assertTrue(reply, reply.startsWith("other") && reply.contains("님이 \"answer\"에 답글을 남겼습니다.\n") && reply.endsWith("ㆍ#general\n"));
        assertTrue(mention, mention.startsWith("other") && mention.contains("님이 \"@" + name + " hi\"에서 나를 언급했습니다.\n"));

        // A cancelled result still makes the message screen refresh its badge, which now hides
        // because nothing is unread.
        shadowOf(message).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        Backend.waitFor(() -> !badge.isShowBadge());

        ((ViewGroup) list.getChildAt(r)).getChildAt(0).performClick();
        MessageActivity thread = Robolectric.buildActivity(MessageActivity.class, shadowOf(notifications).getNextStartedActivity()).setup().get();
        // The thread screen starts ReplyActivity on its own once it has loaded, so the test waits
        // for that start.
        Backend.waitFor(() -> shadowOf(thread).peekNextStartedActivity() != null);
        Intent replies = shadowOf(thread).getNextStartedActivity();
        assertEquals(ReplyActivity.class.getName(), replies.getComponent().getClassName());
        assertEquals(parentId, ((Message) replies.getSerializableExtra("message")).getId());
    }

    /** A failed load (here a refused token) leaves the signed-in user in place for the other screens. */
    @Test
    public void aFailedLoadKeepsTheSignedInUser() throws Exception {
        // The returned user object is compared by identity at the end.
        User me = Backend.signInApp("keep" + System.nanoTime() + "@test.io");
        // Replacing the stored token after sign-in makes the backend refuse the list's request.
        SharedPreferenceManager.getInstance().setUserToken(RuntimeEnvironment.getApplication(), "refused");
        NotificationActivity notifications = Robolectric.buildActivity(NotificationActivity.class, NotificationActivity.buildIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The loading view is the third child of the swipe layout's parent; GONE means the failed
        // load has finished.
        View loading = ((ViewGroup) notifications.findViewById(R.id.notificationSwipeLayout).getParent()).getChildAt(2);
        Backend.waitFor(() -> loading.getVisibility() == View.GONE);
        assertSame(me, ApplicationManager.getInstance().getUser());
    }
}
