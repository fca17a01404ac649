/*
 * Exercises the reply thread screen, ReplyActivity, against the running backend. Helpers post
 * messages and replies over the REST API, read a parent's replies back, and reach the screen's
 * adapter items and laid-out rows. The first test opens a thread from MessageActivity, sends a
 * reply, toggles the parent's like, opens a replier's profile, follows the share link and returns
 * the new reply count as the activity result. The second test pages in older replies, checks that
 * only an admin can delete, and turns picked images into a reply.
 */
package chat.friendsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import chat.friendsapp.activity.MessageActivity;
import chat.friendsapp.activity.OtherProfileActivity;
import chat.friendsapp.activity.ReplyActivity;
import chat.friendsapp.chatkit.chatkit.messages.MessagesListAdapter;
import chat.friendsapp.model.User;
import chat.friendsapp.model.api.Message;
import chat.friendsapp.model.item.ReplyPagingButton;

import com.google.gson.Gson;
import com.google.gson.JsonArray;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReplyTest {

    /** Posts a message (a reply with parentId) in general; returns its id. */
    static String post(String token, String parentId, String text) throws Exception {
        // A null parentId is written as a JSON null, which gives a top-level message; any other
        // value becomes a quoted string. Every message goes to the general channel.
        return Backend.call("POST", "messages", token, "{\"channelId\":\"" + MessageTest.GENERAL + "\",\"parentId\":"
                + (parentId == null ? "null" : "\"" + parentId + "\"") + ",\"text\":\"" + text + "\"}").getAsJsonObject().get("_id").getAsString();
    }

    static JsonArray replies(String parentId) throws Exception {
        // Reads up to 100 replies of the parent in general with the signed-in token; the tests
        // below find the newest reply at index 0.
        return Backend.call("GET", "messages?channel=" + MessageTest.GENERAL + "&parent=" + parentId + "&limit=100", MessageTest.token(), null).getAsJsonArray();
    }

    @SuppressWarnings("unchecked")
    static List<Message> items(ReplyActivity reply) {
        return ((MessagesListAdapter<Message>) ((RecyclerView) reply.findViewById(R.id.replyList)).getAdapter()).getItems();
    }

    static View row(ReplyActivity reply, int position) throws Exception {
        RecyclerView list = reply.findViewById(R.id.replyList);
        // Scrolling first makes the row get a view holder even when it lies outside the shown part
        // of the list.
        list.scrollToPosition(position);
        Backend.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void threadFromTheMessageScreenTakesARepliesLikesAndReturnsTheNewCount() throws Exception {
        Backend.start();
        String parentId = post(Backend.signIn("kim@friends.chat"), null, "thread " + System.nanoTime());
        for (String email : new String[]{"lee", "celeb", "admin"}) {
            post(Backend.signIn(email + "@friends.chat"), parentId, "re " + email);
        }
        Backend.signInApp("thread" + System.nanoTime() + "@test.io");
        MessageActivity message = MessageTest.open(Robolectric.buildActivity(MessageActivity.class, MessageActivity.buildIntent(RuntimeEnvironment.getApplication())));
        View parentRow = MessageTest.row(message, parentId).itemView;
        // The parent has three replies here and its label reads one more; after the reply sent
        // below, it reads two more.
        assertEquals("답글 1개 더보기", ((TextView) parentRow.findViewById(R.id.messageOthersItemRepliesCount)).getText().toString());
        parentRow.findViewById(R.id.messageOthersItemText).performClick();
        ShadowActivity.IntentForResult open = shadowOf(message).getNextStartedActivityForResult();
        // The thread is started for a result under this request code, and the test feeds that
        // result back at the end.
        assertEquals(1002, open.requestCode);

        ReplyActivity reply = Robolectric.buildActivity(ReplyActivity.class, open.intent).setup().get();
        List<Message> items = items(reply);
        Backend.waitFor(() -> items.size() == 4);
        String shown = BestTest.texts(reply.findViewById(R.id.replyList));
        // The list holds the three replies newest first and then the parent, so the parent sits at
        // index 3.
        assertTrue(shown, shown.matches("(?s).*re admin.*re celeb.*re lee.*thread .*"));
        assertEquals(parentId, items.get(3).getId());
        // Index 0 is drawn lowest and the parent highest, so the list lays out from the bottom up.
        assertTrue(row(reply, 3).getTop() < row(reply, 2).getTop() && row(reply, 2).getTop() < row(reply, 0).getTop());

        // This click comes while the field is still empty; the count checks below show that only
        // one reply gets added.
        reply.findViewById(R.id.replySendButton).performClick();
        ((TextView) reply.findViewById(R.id.replyEditText)).setText("thanks");
        reply.findViewById(R.id.replySendButton).performClick();
        // The new reply goes to index 0, and the parent moves to index 4 with its reply count
        // raised from three to four.
        Backend.waitFor(() -> "thanks".equals(items.get(0).getText()) && items.get(4).getReplyCount() == 4);
        assertEquals("", ((TextView) reply.findViewById(R.id.replyEditText)).getText().toString());
        assertTrue(BestTest.texts(row(reply, 0)).contains("thanks"));
        JsonArray held = replies(parentId);
        assertEquals(4, held.size());
        assertEquals("thanks", held.get(0).getAsJsonObject().get("text").getAsString());

        assertEquals("0", ((TextView) row(reply, 4).findViewById(R.id.replyHeaderItemLikeText)).getText().toString());
        // The parent's header row toggles the like: one click takes the count from 0 to 1, and a
        // second click takes it back to 0.
        row(reply, 4).findViewById(R.id.replyHeaderItemLikeButton).performClick();
        Backend.waitFor(() -> items.get(4).getLikeCount() == 1);
        assertEquals("1", ((TextView) row(reply, 4).findViewById(R.id.replyHeaderItemLikeText)).getText().toString());
        row(reply, 4).findViewById(R.id.replyHeaderItemLikeButton).performClick();
        Backend.waitFor(() -> items.get(4).getLikeCount() == 0);
        assertEquals("0", ((TextView) row(reply, 4).findViewById(R.id.replyHeaderItemLikeText)).getText().toString());

        // After the sent reply, the order is thanks, admin, celeb, lee, parent, so index 3 is
        // lee's reply and the second bottom-sheet item opens lee's profile.
        row(reply, 3).findViewById(R.id.replyItemAvatar).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bottomSheetSecondItem).performClick();
        Intent profile = shadowOf(reply).getNextStartedActivity();
        assertEquals(OtherProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("lee", ((User) profile.getSerializableExtra("user")).getName());

        row(reply, 4).findViewById(R.id.replyHeaderItemShareButton).performClick();
        Backend.waitFor(() -> Intent.ACTION_CHOOSER.equals(shadowOf(reply).peekNextStartedActivity().getAction()));
        // Sharing goes through a chooser; the link to check is the text of the intent wrapped
        // inside it.
        Intent share = shadowOf(reply).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String link = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(link, link.startsWith(Backend.URL + "s/"));
        HttpURLConnection redirect = (HttpURLConnection) new URL(link).openConnection();
        // Redirects are not followed, so the Location header, which must point at the parent
        // message, can be read.
        redirect.setInstanceFollowRedirects(false);
        assertTrue(redirect.getHeaderField("Location").endsWith("/messages/" + parentId));

        ProfileTest.tap(ProfileTest.withText(ProfileTest.root(reply), "닫기"));
        // Closing hands back the parent as it stands in the thread: four replies, and no longer
        // flagged as the reply header.
        assertEquals(Activity.RESULT_OK, shadowOf(reply).getResultCode());
        Message back = (Message) shadowOf(reply).getResultIntent().getSerializableExtra("message");
        assertEquals(4, back.getReplyCount());
        assertFalse(back.isReplyHeader());
        // Feeding the result to MessageActivity updates its copy of the parent, which is the first
        // item in its list.
        shadowOf(message).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(reply).getResultIntent());
        Backend.waitFor(() -> MessageTest.items(message).get(0).getReplyCount() == 4);
        assertEquals("답글 2개 더보기", ((TextView) MessageTest.row(message, parentId).itemView.findViewById(R.id.messageOthersItemRepliesCount)).getText().toString());
    }

    @Test
    public void moreRowLoadsOlderRepliesOnlyAdminsDeleteAndPickedImagesBecomeAReply() throws Exception {
        Backend.signInApp("admin@friends.chat");
        String parentId = post(MessageTest.token(), null, "paged " + System.nanoTime());
        // Twenty-one replies are one more than the first page holds, so the thread shows twenty
        // replies, a paging row at index 20 and the parent at index 21.
        for (int i = 0; i < 21; i++) {
            post(MessageTest.token(), parentId, "r" + i);
        }
        // The thread is opened directly with the parent as the backend stores it, not from the
        // message screen.
        Message parent = new Gson().fromJson(Backend.call("GET", "messages/" + parentId, MessageTest.token(), null), Message.class);
        ReplyActivity reply = Robolectric.buildActivity(ReplyActivity.class, ReplyActivity.buildIntent(RuntimeEnvironment.getApplication(), parent, null)).setup().get();
        List<Message> items = items(reply);
        Backend.waitFor(() -> items.size() == 22);
        assertEquals("r20", items.get(0).getText());
        assertTrue(items.get(20) instanceof ReplyPagingButton);
        row(reply, 20).performClick();
        // Loading the older page puts r0 where the paging row was; with no replies left, no new
        // paging row appears and the size stays 22.
        Backend.waitFor(() -> "r0".equals(items.get(20).getText()));
        assertEquals(22, items.size());
        assertEquals(parentId, items.get(21).getId());

        String deleted = items.get(0).getId();
        // For the admin, a long press offers deletion as the first bottom-sheet item; afterwards
        // twenty replies remain on the backend.
        row(reply, 0).findViewById(R.id.replyCommentContainer).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bottomSheetFirstItem).performClick();
        Backend.waitFor(() -> !deleted.equals(items.get(0).getId()));
        assertEquals(20, replies(parentId).size());

        // Signing in as a new user while the screen stays open makes the same deletion be refused
        // with a toast.
        Backend.signInApp("user" + System.nanoTime() + "@test.io");
        row(reply, 0).findViewById(R.id.replyCommentContainer).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bottomSheetFirstItem).performClick();
        assertEquals("삭제 권한이 없습니다.", ShadowToast.getTextOfLatestToast());

        AddMessageTest.grantStorage();
        reply.findViewById(R.id.replyPickImageButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bottomSheetSecondItem).performClick();
        ShadowActivity.IntentForResult add = shadowOf(reply).getNextStartedActivityForResult();
        // The image picker is started for a result under this request code; its result carries the
        // uploaded images as imageUrls.
        assertEquals(4000, add.requestCode);
        Intent images = AddMessageTest.pickAndComplete(add, "", "c.png");
        shadowOf(reply).receiveResult(add.intent, Activity.RESULT_OK, images);
        // The reply made from the picked image comes first in the thread and shows its image
        // pager, and the backend keeps the same URL.
        Backend.waitFor(() -> images.getStringArrayListExtra("imageUrls").equals(items.get(0).getImageUrls()));
        assertTrue(row(reply, 0).findViewById(R.id.replyItemPager).isShown());
        assertEquals(images.getStringArrayListExtra("imageUrls").get(0),
                replies(parentId).get(0).getAsJsonObject().get("imageUrls").getAsJsonArray().get(0).getAsString());

        // A row bound again for another reply no longer writes its page into the one bound before.
        reply.findViewById(R.id.replyPickImageButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bottomSheetSecondItem).performClick();
        add = shadowOf(reply).getNextStartedActivityForResult();
        Intent two = AddMessageTest.pickAndComplete(add, "", "d.png", "e.png");
        shadowOf(reply).receiveResult(add.intent, Activity.RESULT_OK, two);
        Backend.waitFor(() -> two.getStringArrayListExtra("imageUrls").equals(items.get(0).getImageUrls()));
        row(reply, 0);
        RecyclerView list = reply.findViewById(R.id.replyList);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        // Binding the holder to index 1 and then back to index 0 makes it a holder that served
        // another reply before; paging it to image 1 must then change only the reply at index 0.
        list.getAdapter().bindViewHolder(holder, 1);
        list.getAdapter().bindViewHolder(holder, 0);
        ((ViewPager) holder.itemView.findViewById(R.id.replyItemPager)).setCurrentItem(1);
        assertEquals(1, items.get(0).getImagePosition());
        assertEquals(0, items.get(1).getImagePosition());
    }
}
