/*
 * Robolectric tests of MessagesListAdapter: newest-first ordering, lookup by id, the header flag
 * on each row, which view holder draws each row, and when older pages are requested. JUnit creates
 * a new test instance for every test method, so each test starts with an empty adapter. Messages
 * are built from JSON with Gson, so they carry only an id, a text and a user id unless a test sets
 * more.
 */
package chat.friendsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import chat.friendsapp.chatkit.chatkit.messages.MessageHolders;
import chat.friendsapp.chatkit.chatkit.messages.MessagesList;
import chat.friendsapp.chatkit.chatkit.messages.MessagesListAdapter;
import chat.friendsapp.model.api.Message;
import chat.friendsapp.model.item.ReplyPagingButton;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessagesListTest {
    /**
     * Every kind is mapped to a platform layout, so rows inflate without any app layout; the
     * holder class alone tells the kinds apart.
     */
    private final MessageHolders holders = new MessageHolders()
            .setIncomingTextConfig(MessageHolders.IncomingTextMessageViewHolder.class, android.R.layout.simple_list_item_1)
            .setOutcomingTextConfig(MessageHolders.OutcomingTextMessageViewHolder.class, android.R.layout.simple_list_item_1)
            .setIncomingImageConfig(MessageHolders.IncomingImageMessageViewHolder.class, android.R.layout.simple_list_item_1);
    /**
     * "me" is the current user's id: rows whose user id is "me" get the outgoing holder, as
     * position 0 shows in the third test.
     */
    private final MessagesListAdapter<Message> adapter = new MessagesListAdapter<>("me", holders, null);

    /**
     * The id and user id are pasted into the JSON unescaped, so they must not contain quotes or
     * backslashes.
     */
    private static Message message(String id, String userId) {
        return new Gson().fromJson("{\"_id\":\"" + id + "\",\"text\":\"t\",\"user\":{\"_id\":\"" + userId + "\"}}", Message.class);
    }

    /**
     * Ids in adapter order, where index 0 is the newest message.
     */
    private List<String> ids() {
        List<String> ids = new ArrayList<>();
        for (Message message : adapter.getItems()) {
            ids.add(message.getId());
        }
        return ids;
    }

    @Test
    public void keepsNewestFirstAndFindsMessagesById() {
        // Pages are appended at the older end. With false the list is taken as already
        // newest-first, so this gives m3, m2. With true the list is read oldest-first, so m0, m1
        // is stored as m1, m0.
        adapter.addToEnd(Arrays.asList(message("m3", "me"), message("m2", "u2")), false);
        adapter.addToEnd(Arrays.asList(message("m0", "u2"), message("m1", "u2")), true);
        adapter.addToStart(message("m4", "me"), false);
        assertEquals(Arrays.asList("m4", "m3", "m2", "m1", "m0"), ids());

        // A different object with an existing id: update puts it in that slot, here position 2,
        // and returns true. An unknown id changes nothing and returns false.
        Message liked = message("m2", "u2");
        assertTrue(adapter.update(liked));
        assertSame(liked, adapter.getItems().get(2));
        assertFalse(adapter.update(message("gone", "u2")));

        adapter.deleteById("m3");
        assertEquals(Arrays.asList("m4", "m2", "m1", "m0"), ids());
    }

    private List<Boolean> headers() {
        List<Boolean> headers = new ArrayList<>();
        for (Message message : adapter.getItems()) {
            headers.add(message.isHeader());
        }
        return headers;
    }

    @Test
    public void marksAHeaderWhereTheOlderMessageIsByAnotherUserAndLeavesThreadFlags() {
        // Trace: a1 is false because the older a0 has the same user; a0 is true because nothing
        // older exists.
        adapter.addToEnd(Arrays.asList(message("a1", "u2"), message("a0", "u2")), false);
        assertEquals(Arrays.asList(false, true), headers());
        // Appending b by the same user makes a0 false. After the two addToStart calls the order is
        // m2, m, a1, a0, b: m is true because the older a1 is by u2, and b is true as the oldest.
        adapter.addToEnd(Arrays.asList(message("b", "u2")), false);
        adapter.addToStart(message("m", "me"), false);
        adapter.addToStart(message("m2", "me"), false);
        assertEquals(Arrays.asList(false, true, false, false, true), headers());

        // Removing m recomputes its newer neighbour: m2's older row is now a1, by u2, so m2
        // becomes true.
        adapter.deleteById("m");
        assertEquals(Arrays.asList(true, false, false, true), headers());
        // A fresh copy with header false still ends up with b's flag true, so update keeps the
        // flag computed for that slot.
        adapter.update(message("b", "u2"));
        assertTrue(adapter.getItems().get(3).isHeader());

        // A thread: every reply and the parent stay headers, as the thread set them.
        adapter.clear();
        Message parent = message("p", "u2");
        parent.setReplyHeader(true);
        parent.setHeader(true);
        adapter.addToStart(parent, false);
        for (String id : new String[]{"r1", "r2"}) {
            // Replies carry only an id, a parentId and a user, all from one user, which would
            // otherwise clear their header flags.
            Message reply = new Gson().fromJson("{\"_id\":\"" + id + "\",\"parentId\":\"p\",\"user\":{\"_id\":\"u2\"}}", Message.class);
            reply.setHeader(true);
            adapter.addToStart(reply, false);
        }
        assertEquals(Arrays.asList(true, true, true), headers());
    }

    @Test
    public void rowsComeFromTheHolderOfTheirKindAndOlderPagesAreAskedOncePerCount() {
        // MessagesList needs a real activity context.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MessagesList list = new MessagesList(activity, null);
        // Each entry is the (page, totalItemsCount) pair from one onLoadMore call.
        final List<int[]> loads = new ArrayList<>();
        adapter.setLoadMoreListener(new MessagesListAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                loads.add(new int[]{page, totalItemsCount});
            }
        });
        list.setAdapter(adapter);
        List<Message> page = new ArrayList<>();
        // Even indexes are from "me" (outgoing) and odd ones from u2 (incoming).
        for (int i = 0; i < 20; i++) {
            page.add(message("p" + i, i % 2 == 0 ? "me" : "u2"));
        }
        // The paging button at position 1 is drawn by the incoming image holder, as the next
        // assertions check.
        page.set(1, new ReplyPagingButton("more"));
        adapter.addToEnd(page, false);
        // Without a measure and layout pass the list attaches no view holders, and
        // findViewHolderForAdapterPosition returns null.
        layout(list);
        assertTrue(list.findViewHolderForAdapterPosition(0) instanceof MessageHolders.OutcomingTextMessageViewHolder);
        assertTrue(list.findViewHolderForAdapterPosition(1) instanceof MessageHolders.IncomingImageMessageViewHolder);
        assertTrue(list.findViewHolderForAdapterPosition(3) instanceof MessageHolders.IncomingTextMessageViewHolder);
        // Laying out alone never asks for more.
        assertEquals(0, loads.size());

        // Up to the oldest message, then a little back and forth there.
        list.scrollBy(0, -10000);
        list.scrollBy(0, 10);
        list.scrollBy(0, -10);
        assertEquals(1, loads.size());
        // totalItemsCount is the 20 items loaded, so repeated scrolling at the same count produces
        // no second call.
        assertEquals(20, loads.get(0)[1]);

        // One more item raises the count to 21, so the next scroll to the end counts as a new
        // request.
        adapter.addToEnd(Arrays.asList(message("p20", "u2")), false);
        layout(list);
        list.scrollBy(0, -10000);
        assertEquals(2, loads.size());
        assertEquals(21, loads.get(1)[1]);
    }

    /**
     * A fixed 480×400 exact size, so the number of rows laid out does not depend on the device.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 400);
    }
}
