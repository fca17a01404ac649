/*
 * Robolectric tests of the best list and the read-only archive view. texts flattens the shown text
 * of a view tree into one searchable string, and firstRow waits for the best list to lay out a
 * row. The first test goes from the best button to a card, then into the card's channel. It then
 * reloads the list under the card's owner and for a channel without bests. The second test opens a
 * notice message in the archive screen.
 */
package chat.friendsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import chat.friendsapp.activity.ArchiveActivity;
import chat.friendsapp.activity.BestActivity;
import chat.friendsapp.activity.MessageActivity;
import chat.friendsapp.adapter.RestfulAdapter;
import chat.friendsapp.databinding.ActivityBestBinding;
import chat.friendsapp.databinding.ItemMyBestBinding;
import chat.friendsapp.databinding.ItemOthersBestBinding;
import chat.friendsapp.model.api.Message;
import chat.friendsapp.util.ChannelUpdateManager;
import chat.friendsapp.util.DateUtil;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BestTest {

    /** The texts of the shown views under v. */
    static String texts(View v) {
        // Each shown TextView adds its text and a newline, in depth-first order. A group holding a
        // shown text 5 and a hidden text 7 yields "5\n", so a search for "\n5\n" matches only a
        // whole text.
        String s = v.isShown() && v instanceof TextView ? ((TextView) v).getText() + "\n" : "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            s += texts(((ViewGroup) v).getChildAt(i));
        }
        return s;
    }

    static View firstRow(BestActivity best) throws Exception {
        RecyclerView list = best.findViewById(R.id.bestRecycler);
        // The list fills from the network, so the looper runs until the first row is laid out.
        Backend.waitFor(() -> list.getChildCount() > 0);
        return list.getChildAt(0);
    }

    @Test
    public void bestButtonListsTheBestCardWhichOpensItInItsChannel() throws Exception {
        Backend.signInApp("best" + System.nanoTime() + "@test.io");
        MessageActivity message = MessageTest.open(Robolectric.buildActivity(MessageActivity.class, MessageActivity.buildIntent(RuntimeEnvironment.getApplication())));
        View bestButton = message.findViewById(R.id.actionActivityBest);
        // The best button is not shown at once; the wait runs the looper until it is.
        Backend.waitFor(bestButton::isShown);
        bestButton.performClick();
        Intent bestIntent = shadowOf(message).getNextStartedActivity();
        BestActivity best = Robolectric.buildActivity(BestActivity.class, bestIntent).setup().get();
        View card = firstRow(best);
        // For a new user the first card belongs to someone else, so it binds the others layout.
        assertTrue(DataBindingUtil.getBinding(card) instanceof ItemOthersBestBinding);
        String token = SharedPreferenceManager.getInstance().getUserToken(best);
        // The first best the server returns for that channel supplies the expected date and like
        // count.
        JsonObject m = Backend.call("GET", "messages/bests?channel=" + MessageTest.GENERAL, token, null).getAsJsonArray().get(0).getAsJsonObject();
        String shown = texts(card);
        assertTrue(texts(best.getWindow().getDecorView()).startsWith("#general 베스트\n"));
        // Newlines on both sides make the like count match only a whole TextView, not digits
        // inside the date.
        assertTrue(shown, shown.contains("팬 여러분 항상 고마워요!\n") && shown.contains("star\n")
                && shown.contains(DateUtil.getInstance().getBestAt(best, m.get("bestedAt").getAsString()) + "\n")
                && shown.contains("\n" + m.get("likeCount").getAsInt() + "\n"));

        // The card opens a message screen on its channel that shows the best text and hides the
        // input field.
        card.performClick();
        MessageActivity archive = Robolectric.buildActivity(MessageActivity.class, shadowOf(best).getNextStartedActivity()).setup().get();
        Backend.waitFor(() -> texts(archive.findViewById(R.id.messageList)).contains("팬 여러분 항상 고마워요!"));
        assertFalse(archive.findViewById(R.id.mentionEditText).isShown());

        Backend.signInApp("celeb@friends.chat");
        BestActivity mine = Robolectric.buildActivity(BestActivity.class, bestIntent).setup().get();
        // With the same intent, after signing in as the account the card belongs to, the first row
        // binds the own-best layout.
        assertTrue(DataBindingUtil.getBinding(firstRow(mine)) instanceof ItemMyBestBinding);
        // A link preview whose address no app opens ends the tap on the list.
        m.remove("imageUrls");
        // The server's JSON for the best becomes a Message without images and with a link preview
        // whose url is empty and whose image is a backend static file.
        m.add("og", new JsonParser().parse("{\"url\":\"\",\"imageUrl\":\"" + Backend.URL + "static/og-1.png\"}"));
        ((ActivityBestBinding) DataBindingUtil.getBinding(ProfileTest.root(mine))).getVm().setData(Collections.singletonList(new Gson().fromJson(m, Message.class)));
        shadowOf(Looper.getMainLooper()).idle();
        // checkActivities(true) makes Robolectric throw on starting an intent that no activity
        // resolves.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ProfileTest.tap(firstRow(mine).findViewById(R.id.messageMineItemLinkImageContainer));
        assertFalse(mine.isFinishing());

        // The second channel in the channel list has no bests, so its screen shows the empty
        // notice.
        BestActivity notice = Robolectric.buildActivity(BestActivity.class, BestActivity.buildIntent(message, ChannelUpdateManager.getInstance().getChannelList().get(1))).setup().get();
        Backend.waitFor(() -> texts(notice.getWindow().getDecorView()).contains("베스트 메시지가 없습니다"));
    }

    @Test
    public void archiveShowsANotifiedMessageInItsChannelReadOnly() throws Exception {
        Backend.signInApp("archive" + System.nanoTime() + "@test.io");
        // The third message returned for the notice channel supplies the id, and the app's API
        // loads it as a Message.
        String id = Backend.call("GET", "messages?channel=" + SocketTest.NOTICE + "&limit=3", MessageTest.token(), null)
                .getAsJsonArray().get(2).getAsJsonObject().get("_id").getAsString();
        Message message = RestfulAdapter.getInstance().getNeedTokenApiService().getSingleMessage(ApplicationManager.getInstance().getAppId(), id).execute().body();
        MessageActivity archive = MessageTest.open(Robolectric.buildActivity(ArchiveActivity.class, ArchiveActivity.buildIntent(RuntimeEnvironment.getApplication(), true, message)));
        assertEquals("#notice " + archive.getString(R.string.ARCHIVE_TITLE), MessageTest.binding(archive).toolbarTitle.getText().toString());
        assertFalse(archive.findViewById(R.id.mentionEditText).isShown());
        boolean marked = false;
        for (Message item : MessageTest.items(archive)) {
            // The |= folds over every item, so the check passes if any item with that id carries
            // the archive selection flag.
            marked |= item.getId().equals(id) && item.isSelectArchiveFlag();
        }
        assertTrue(marked);
    }
}
