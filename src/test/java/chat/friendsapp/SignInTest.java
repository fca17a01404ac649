/*
 * Covers sign-in from SplashActivity through LoginActivity and LoginAuthorizationActivity against
 * the running backend. A user with no stored token is sent to login, enters an email and then the
 * pin issued for it, and lands on MessageActivity; the token is kept, so the next start goes
 * straight to the messages. A malformed email or a wrong pin leaves the user on the same screen. A
 * blocked user's token is dropped after a dialog that leads back to login.
 */
package chat.friendsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import chat.friendsapp.activity.LoginActivity;
import chat.friendsapp.activity.LoginAuthorizationActivity;
import chat.friendsapp.activity.MessageActivity;
import chat.friendsapp.activity.SplashActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // Each test starts with no user held by ApplicationManager.
        ApplicationManager.getInstance().setUser(null);
    }

    /**
     * Waits until the activity has started another one, then takes that intent off its shadow, so
     * a later call sees the one after it.
     */
    static Intent next(Activity activity) throws Exception {
        Backend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void newUserSignsInWithTheMailedPinAndComesBackStraightToMessages() throws Exception {
        Intent toLogin = next(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        String email = "new" + System.nanoTime() + "@friends.chat";
        ((EditText) login.findViewById(R.id.loginPhoneNumber)).setText(email);
        login.findViewById(R.id.loginNextStep).performClick();
        // The progress cover shows as soon as the next step is clicked, before the authorization
        // screen starts.
        assertEquals(View.VISIBLE, login.findViewById(R.id.loginProgressBarContainer).getVisibility());
        LoginAuthorizationActivity auth = Robolectric.buildActivity(LoginAuthorizationActivity.class, next(login)).setup().get();
        ((EditText) auth.findViewById(R.id.authorizationCodeInputEditText)).setText(Backend.pin(email));
        // The sixth box shows the pin's character at index 5.
        assertEquals(Backend.pin(email).substring(5), ((TextView) auth.findViewById(R.id.sixthInput)).getText().toString());
        auth.findViewById(R.id.authNextStep).performClick();
        Intent toSplash = next(auth);
        // The correct pin stores the user's token before the splash runs again.
        assertFalse(SharedPreferenceManager.getInstance().getUserToken(app).isEmpty());
        Intent toMessages = next(Robolectric.buildActivity(SplashActivity.class, toSplash).setup().get());
        assertEquals(MessageActivity.class.getName(), toMessages.getComponent().getClassName());
        JSONObject[] tags = new JSONObject[1];
        OneSignal.getTags(t -> tags[0] = t);
        // Reaching the messages also tags the device in OneSignal with a user: key that holds the
        // user's id.
        assertTrue(tags[0].has("user:" + ApplicationManager.getInstance().getUser().getId()));
        // A new start with the stored token goes straight to the messages.
        ApplicationManager.getInstance().setUser(null);
        Intent again = next(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(MessageActivity.class.getName(), again.getComponent().getClassName());
    }

    @Test
    public void malformedEmailSendsNothingAndWrongPinStays() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String malformed = "new" + System.nanoTime() + ".friends.chat";
        ((EditText) login.findViewById(R.id.loginPhoneNumber)).setText(malformed);
        login.findViewById(R.id.loginNextStep).performClick();
        assertEquals("이메일 주소를 정확히 입력해 주세요.", ShadowToast.getTextOfLatestToast());
        // No pin exists for the malformed address, so asking for it throws.
        assertThrows(IllegalStateException.class, () -> Backend.pin(malformed));

        String email = "new" + System.nanoTime() + "@friends.chat";
        // The pin is requested over the REST API, so the authorization screen can be opened
        // directly for this email.
        Backend.call("POST", "auth/pin-code", null, "email=" + email);
        LoginAuthorizationActivity auth = Robolectric.buildActivity(LoginAuthorizationActivity.class,
                LoginAuthorizationActivity.buildIntent(app, email)).setup().get();
        ((EditText) auth.findViewById(R.id.authorizationCodeInputEditText)).setText(Backend.pin(email).equals("000000") ? "111111" : "000000");
        auth.findViewById(R.id.authNextStep).performClick();
        Backend.waitFor(() -> "인증번호가 올바르지 않습니다.".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong pin starts nothing and stores no token; the previous-step button then finishes
        // the screen.
        assertNull(shadowOf(auth).getNextStartedActivity());
        assertEquals("", SharedPreferenceManager.getInstance().getUserToken(app));
        auth.findViewById(R.id.authPrevStep).performClick();
        assertTrue(auth.isFinishing());
    }

    @Test
    public void blockedUserIsToldAndSentBackToSignIn() throws Exception {
        SharedPreferenceManager.getInstance().setUserToken(app, Backend.signIn("blocked@friends.chat"));
        // Clearing the app state lets the test wait below until the start has set it again.
        ApplicationManager.getInstance().setApp(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The other calls of the start may answer after the 403: they must not open the messages.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ApplicationManager.getInstance().getApp() != null);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.SPLASH_DENIED_USER), dialog.getTitleView().getText().toString());
        // Confirming the dialog sends the user to login and clears the stored token.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", SharedPreferenceManager.getInstance().getUserToken(app));
    }
}
