/*
 * Drives notification opens through OneSignal.openNotification and checks where the app goes next.
 * A tap carrying both a message id and a channel id starts SplashActivity, which selects that
 * channel and opens MessageActivity with the message marked. A tap missing its channel id, or
 * carrying no data at all, starts nothing. The second test also covers a message id the backend
 * does not know, and a tap after the stored token has been cleared.
 */
package chat.friendsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import chat.friendsapp.activity.LoginActivity;
import chat.friendsapp.activity.MessageActivity;
import chat.friendsapp.activity.SplashActivity;
import chat.friendsapp.model.api.Message;
import chat.friendsapp.util.ChannelUpdateManager;

import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private static final String NOTICE = "6814b3c00000000000000008";

    @Test
    public void tappedPushOpensItsMessageThroughSplashAndOneWithoutChannelOpensNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Backend.signInApp("kim@friends.chat");
        // Takes the newest message of the notice channel from the backend with the signed-in
        // token, so the push points at a message that exists.
        String messageId = Backend.call("GET", "messages?channel=" + NOTICE + "&limit=1",
                SharedPreferenceManager.getInstance().getUserToken(app), null).getAsJsonArray().get(0).getAsJsonObject().get("_id").getAsString();

        OneSignal.openNotification(new JSONObject().put("messageId", messageId).put("channelId", NOTICE));
        // The notification is opened by the application, so the splash intent is read from the
        // application's shadow rather than from an activity.
        Intent toSplash = shadowOf(app).getNextStartedActivity();
        Intent toMessage = SignInTest.next(Robolectric.buildActivity(SplashActivity.class, toSplash).setup().get());
        assertEquals(MessageActivity.class.getName(), toMessage.getComponent().getClassName());
        assertEquals(messageId, ((Message) toMessage.getSerializableExtra("message")).getId());
        // Opening the push must also make the notice channel the selected one, which the toolbar
        // title below reflects.
        assertEquals(NOTICE, ChannelUpdateManager.getInstance().getSelectedChannel().getId());
        MessageActivity activity = MessageTest.open(Robolectric.buildActivity(MessageActivity.class, toMessage));
        assertEquals("#notice", MessageTest.binding(activity).toolbarTitle.getText().toString());
        int position = 0;
        // Walks the loaded list to the pushed message; the test expects that message to be among
        // the loaded items.
        while (!MessageTest.items(activity).get(position).getId().equals(messageId)) {
            position++;
        }
        assertTrue(MessageTest.items(activity).get(position).isSelectArchiveFlag());
        final int shown = position;
        // The marked row must also be bound on screen, not only present in the adapter.
        Backend.waitFor(() -> MessageTest.binding(activity).messageList.findViewHolderForAdapterPosition(shown) != null);

        OneSignal.openNotification(new JSONObject().put("messageId", messageId));
        // Without a channel id, no screen is started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aPushWithoutDataOpensNothingAGoneMessageIsToldAndSignedOutOneGoesToLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Backend.signInApp("kim@friends.chat");
        OneSignal.openNotification(null);
        assertNull(shadowOf(app).getNextStartedActivity());

        OneSignal.openNotification(new JSONObject().put("messageId", "6814b3c0000000000000ffff").put("channelId", NOTICE));
        Intent toSplash = shadowOf(app).getNextStartedActivity();
        SplashActivity gone = Robolectric.buildActivity(SplashActivity.class, toSplash).setup().get();
        Backend.waitFor(gone::isFinishing);
        assertEquals(app.getString(R.string.SPLASH_NETWORK_ERROR), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(gone).getNextStartedActivity());

        SharedPreferenceManager.getInstance().clearUserToken(app);
        Intent toLogin = SignInTest.next(Robolectric.buildActivity(SplashActivity.class, toSplash).setup().get());
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
    }
}
