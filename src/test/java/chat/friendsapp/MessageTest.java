/*
 * Robolectric tests of the message screen against the running backend. The open, binding, items
 * and row helpers reach into the screen's list. row scrolls to a message and waits for its holder,
 * so the looper must run between the scroll and the read. The first test follows one user through
 * sending, liking, paging, reporting, deleting and switching channels from the drawer. The second
 * binds one row to several messages in turn and checks what each binding shows.
 */
package chat.friendsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import chat.friendsapp.activity.MessageActivity;
import chat.friendsapp.chatkit.chatkit.messages.MessagesListAdapter;
import chat.friendsapp.databinding.ActivityMessageBinding;
import chat.friendsapp.model.api.Message;
import chat.friendsapp.util.ChannelUpdateManager;
import chat.friendsapp.viewholder.MessageMineItemViewHolder;
import chat.friendsapp.viewholder.MessageOthersItemViewHolder;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    /**
     * The id the test expects as the selected channel after the first open; it is also the channel
     * it queries and posts to.
     */
    static final String GENERAL = "6814b3c00000000000000007";

    static MessageActivity open(ActivityController<? extends MessageActivity> controller) throws Exception {
        final MessageActivity activity = controller.setup().get();
        // Setup only starts loading; the first page arrives through looper callbacks, so the wait
        // runs until the adapter holds an item.
        Backend.waitFor(() -> items(activity).size() > 0);
        return activity;
    }

    static ActivityMessageBinding binding(MessageActivity activity) {
        return android.databinding.DataBindingUtil.getBinding(activity.findViewById(R.id.rootView));
    }

    @SuppressWarnings("unchecked")
    static List<Message> items(MessageActivity activity) {
        return ((MessagesListAdapter<Message>) binding(activity).messageList.getAdapter()).getItems();
    }

    static RecyclerView.ViewHolder row(MessageActivity activity, String id) throws Exception {
        RecyclerView list = binding(activity).messageList;
        // The index is taken once, before scrolling, so the list must not change until the holder
        // appears.
        int position = at(items(activity), id);
        list.scrollToPosition(position);
        // Scrolling requests a layout that runs on the looper, and no holder exists for the
        // position before it runs.
        Backend.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void showsTheFirstChannelSendsLikesPagesAndSwitches() throws Exception {
        String email = "msg" + System.nanoTime() + "@test.io";
        Backend.signInApp(email);
        MessageActivity activity = open(Robolectric.buildActivity(MessageActivity.class, MessageActivity.buildIntent(RuntimeEnvironment.getApplication())));
        ActivityMessageBinding binding = binding(activity);
        assertEquals(GENERAL, ChannelUpdateManager.getInstance().getSelectedChannel().getId());
        assertEquals("#general", binding.toolbarTitle.getText().toString());
        assertEquals(20, items(activity).size());

        binding.mentionEditText.setText("hello");
        binding.detailReservationCommentSendBtn.performClick();
        // The sent text appears at index 0 and the input is cleared; the server's newest message
        // in the channel has the same id.
        Backend.waitFor(() -> !items(activity).isEmpty() && "hello".equals(items(activity).get(0).getText()));
        assertEquals("", binding.mentionEditText.getText().toString());
        Message mine = items(activity).get(0);
        JsonArray page = Backend.call("GET", "messages?channel=" + GENERAL + "&limit=1&equal=false", token(), null).getAsJsonArray();
        assertEquals(mine.getId(), page.get(0).getAsJsonObject().get("_id").getAsString());
        assertTrue(row(activity, mine.getId()) instanceof MessageMineItemViewHolder);
        Message other = items(activity).get(1);
        assertTrue(row(activity, other.getId()) instanceof MessageOthersItemViewHolder);

        int likes = other.getLikeCount();
        // Long-pressing another user's message likes it, and both the model's count and the row's
        // count rise by one.
        row(activity, other.getId()).itemView.findViewById(R.id.messageOthersItemContainer).performLongClick();
        Backend.waitFor(() -> items(activity).get(1).getLikeCount() == likes + 1);
        TextView count = row(activity, other.getId()).itemView.findViewById(R.id.messageOthersItemLikeCount);
        assertEquals(String.valueOf(likes + 1), count.getText().toString());

        // Scrolling to the last row loads another page, so the list grows past the first 20 items
        // plus the sent one.
        row(activity, items(activity).get(items(activity).size() - 1).getId());
        Backend.waitFor(() -> items(activity).size() > 21);

        Message byLee = items(activity).stream().filter(m -> "lee".equals(m.getUser().getName())).findFirst().get();
        ProfileTest.tap(row(activity, byLee.getId()).itemView.findViewById(R.id.messageOthersItemAvatar));
        // On another user's message, the avatar sheet's third item reports it, which the toast
        // confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.bottomSheetThirdItem).performClick();
        Backend.waitFor(() -> "신고되었습니다.".equals(ShadowToast.getTextOfLatestToast()));

        // Two own messages in a row: the author line above the first only, until it is deleted.
        binding.mentionEditText.setText("again");
        binding.detailReservationCommentSendBtn.performClick();
        Backend.waitFor(() -> "again".equals(items(activity).get(0).getText()));
        Message again = items(activity).get(0);
        assertFalse(row(activity, again.getId()).itemView.findViewById(R.id.messageMineItemAuthor).isShown());
        ProfileTest.tap(row(activity, mine.getId()).itemView.findViewById(R.id.messageMineItemAvatar));
        // On an own message the same third item deletes it, both from the list and on the server.
        ShadowDialog.getLatestDialog().findViewById(R.id.bottomSheetThirdItem).performClick();
        Backend.waitFor(() -> items(activity).stream().noneMatch(m -> m.getId().equals(mine.getId())));
        assertTrue(row(activity, again.getId()).itemView.findViewById(R.id.messageMineItemAuthor).isShown());
        page = Backend.call("GET", "messages?channel=" + GENERAL + "&limit=2&equal=false", token(), null).getAsJsonArray();
        assertFalse(page.toString().contains(mine.getId()));

        ProfileTest.tap(ProfileTest.withText(binding.messageToolbar, "메뉴"));
        // The drawer slides on as the window is drawn; no window is drawn here, so each step runs its scroll.
        Backend.waitFor(() -> {
            binding.rootView.computeScroll();
            return binding.rootView.isDrawerOpen(android.support.v4.view.GravityCompat.START);
        });
        RecyclerView drawer = SocketTest.drawer(activity);
        Backend.waitFor(() -> drawer.findViewHolderForAdapterPosition(4) != null);
        // Drawer row 4 opens the first configured link's URL; row 1 switches the screen to the
        // #notice channel.
        drawer.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertEquals(ApplicationManager.getInstance().getLinks().get(0).getUrl(), shadowOf(activity).getNextStartedActivity().getDataString());
        drawer.findViewHolderForAdapterPosition(1).itemView.performClick();
        Backend.waitFor(() -> items(activity).size() > 0 && "6814b3c00000000000000008".equals(items(activity).get(0).getChannelId()));
        assertEquals("#notice", binding.toolbarTitle.getText().toString());
    }

    static String postImages(String token, String... images) throws Exception {
        // Posts a JSON message to the general channel. Images a and b become imageUrls ["a","b"].
        // Returns the new message's id.
        return Backend.call("POST", "messages", token, "{\"channelId\":\"" + GENERAL + "\",\"text\":\"images\",\"imageUrls\":[\""
                + String.join("\",\"", images) + "\"]}").getAsJsonObject().get("_id").getAsString();
    }

    static int at(List<Message> items, String id) {
        // Linear search by id; a missing id fails the test instead of returning -1.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId().equals(id)) {
                return i;
            }
        }
        throw new AssertionError("no item " + id);
    }

    /** A row that the list binds again for another message shows that message's parts alone. */
    @Test
    public void aRowBoundAgainShowsOnlyItsNewMessage() throws Exception {
        // signIn does not start the backend itself, so it is started before the first signIn.
        Backend.start();
        String image = Backend.URL + "static/seed-3.png";
        String others = postImages(Backend.signIn("poster" + System.nanoTime() + "@test.io"), image);
        Backend.signInApp("rebind" + System.nanoTime() + "@test.io");
        String mine = postImages(token(), image), mineTwo = postImages(token(), image, image);
        MessageActivity activity = open(Robolectric.buildActivity(MessageActivity.class, MessageActivity.buildIntent(RuntimeEnvironment.getApplication())));
        PreviewTest.row(activity, PreviewTest.TWO_IMAGES);
        List<Message> items = items(activity);
        RecyclerView.Adapter adapter = binding(activity).messageList.getAdapter();
        // Each case pairs a two-image message with a one-image message: first messages by other
        // users, then own ones.
        String[][] cases = {{PreviewTest.TWO_IMAGES, others}, {mineTwo, mine}};
        int[] pagers = {R.id.messageOthersItemViewPager, R.id.messageMineItemViewPager};
        for (int c = 0; c < 2; c++) {
            int two = at(items, cases[c][0]), one = at(items, cases[c][1]);
            RecyclerView.ViewHolder holder = row(activity, cases[c][0]);
            View indicator = holder.itemView.findViewById(R.id.indicator);
            // The holder is bound to the one-image message and then back to the two-image one, on
            // the same views.
            adapter.bindViewHolder(holder, one);
            adapter.bindViewHolder(holder, two);
            // For the own pair, the page indicator must be visible again after the rebinding.
            assertTrue(c == 0 || indicator.isShown());
            ((ViewPager) holder.itemView.findViewById(pagers[c])).setCurrentItem(1);
            assertEquals(1, items.get(two).getImagePosition());
            assertEquals(0, items.get(one).getImagePosition());
        }
        RecyclerView.ViewHolder holder = row(activity, PreviewTest.TWO_IMAGES);
        // The holder ends bound to the last message with a link preview, whose image pager
        // container must then be gone.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getOg() != null) {
                adapter.bindViewHolder(holder, i);
            }
        }
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.messageOthersItemViewPagerContainer).getVisibility());
    }

    /**
     * The user token that signInApp stored, used for direct backend calls.
     */
    static String token() {
        return SharedPreferenceManager.getInstance().getUserToken(RuntimeEnvironment.getApplication());
    }
}
