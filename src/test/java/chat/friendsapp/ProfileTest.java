/*
 * Tests of the profile screens against the test backend: renaming from the drawer, uploading a
 * picked image as the avatar, logging out, and opening another user's profile from a message row.
 * The static helpers here (a fresh signed-in message screen, the layout root, a real touch tap, a
 * search for a view by text, reading a URL's bytes) are also used by the other test classes.
 * profile() stores the activity it builds in a field, and click and rename act on that activity,
 * so profile must be called before them.
 */
package chat.friendsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.GravityCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import chat.friendsapp.activity.LoginActivity;
import chat.friendsapp.activity.MessageActivity;
import chat.friendsapp.activity.OtherProfileActivity;
import chat.friendsapp.activity.ProfileActivity;
import chat.friendsapp.activity.SplashActivity;
import chat.friendsapp.databinding.ActivityProfileBinding;
import chat.friendsapp.model.api.Message;
import chat.friendsapp.util.PushManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.onesignal.OneSignal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Set by profile(); click and rename look up views in it.
     */
    private ProfileActivity activity;

    /** A fresh user on the message screen. */
    static MessageActivity messageScreen(String who) throws Exception {
        // nanoTime keeps the email unique, so each call signs in a new user.
        Backend.signInApp(who + System.nanoTime() + "@t.chat");
        return MessageTest.open(Robolectric.buildActivity(MessageActivity.class, MessageActivity.buildIntent(RuntimeEnvironment.getApplication())));
    }

    static View root(Activity activity) {
        // The first child of the content frame is the inflated layout, whose root
        // DataBindingUtil.getBinding needs.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** A user's tap on the shown view: a touch down and up at its middle, given to its window. */
    static void tap(View view) {
        // A tap on a hidden view would never arrive, so visibility is asserted first.
        assertTrue(view.isShown());
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The middle of the view in window coordinates, the same space the root view uses to route
        // touches.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Unlike performClick, the down and up go through the root's normal hit testing, so a view
        // covering the target would take the touch instead. The up event comes 50 ms after the
        // down.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Click handlers are posted, so the main looper is drained before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view showing the text, or null. */
    static View withText(View view, String text) {
        // contentEquals compares against any CharSequence, so styled text also matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // Depth-first in child order; a view that is not a ViewGroup skips the loop and gives
        // null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private ActivityProfileBinding profile(Intent intent) throws Exception {
        activity = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        ActivityProfileBinding binding = DataBindingUtil.getBinding(root(activity));
        // Tests start only after the view model reports its first load is done.
        Backend.waitFor(() -> binding.getVm().isCompletedLoading());
        return binding;
    }

    /**
     * The labels are TextViews inside a clickable row, so the click goes to the parent. A missing
     * label throws NullPointerException.
     */
    private void click(String label) {
        ((View) withText(root(activity), label).getParent()).performClick();
    }

    /**
     * Taps the name row, types into the dialog that opens and confirms with the positive button.
     */
    private void rename(String name) {
        click("이름");
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(name);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
    }

    @Test
    public void renameFromTheDrawerRefusesEmptyThenShowsTheNameEverywhere() throws Exception {
        MessageActivity message = messageScreen("profile");
        MessageTest.binding(message).rootView.openDrawer(GravityCompat.START);
        message.findViewById(R.id.drawerProfileIcon).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(message).getNextStartedActivityForResult();
        // 5000 is the request code the drawer uses for the profile screen.
        assertEquals(5000, opened.requestCode);
        ActivityProfileBinding binding = profile(opened.intent);
        rename("");
        assertEquals("한 글자 이상 입력하세요.", ShadowToast.getTextOfLatestToast());
        rename("kim2");
        // Waits for both the new name on screen and the end of loading, so the server check below
        // reads the saved name.
        Backend.waitFor(() -> withText(root(activity), "kim2") != null && binding.getVm().isCompletedLoading());
        assertEquals("kim2", Backend.call("GET", "me", MessageTest.token(), null).getAsJsonObject().get("name").getAsString());
        activity.onBackPressed();
        // Going back returns 5001. Passing that result to the message screen makes its drawer
        // header show the new name.
        assertEquals(5001, shadowOf(activity).getResultCode());
        shadowOf(message).receiveResult(opened.intent, 5001, shadowOf(activity).getResultIntent());
        Backend.waitFor(() -> withText(message.findViewById(R.id.drawerHeader), "kim2") != null);
    }

    public static class Gallery extends ContentProvider {
        public boolean onCreate() { return true; }
        /**
         * Paths starting with /document get no MIME type and every other path gets image/png, so
         * the two picks cover both cases. The other methods do nothing.
         */
        public String getType(Uri uri) { return uri.getPath().startsWith("/document") ? null : "image/png"; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    static byte[] bytes(String url) throws Exception {
        // try-with-resources closes the stream once Okio has read it all.
        try (InputStream in = new URL(url).openStream()) {
            return okio.Okio.buffer(okio.Okio.source(in)).readByteArray();
        }
    }

    @Test
    public void pickedImageIsUploadedAndBecomesTheAvatar() throws Exception {
        Backend.signInApp("avatar" + System.nanoTime() + "@t.chat");
        ActivityProfileBinding binding = profile(ProfileActivity.buildIntent(RuntimeEnvironment.getApplication()));
        byte[] png = bytes(Backend.URL + "static/seed-3.png");
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Registered under the "media" authority, so getType on the picked URIs reaches Gallery.
        Robolectric.setupContentProvider(Gallery.class, "media");
        // The content resolver's shadow returns these bytes when the picked URI is opened.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png));
        // Granting storage permissions up front lets the pick go ahead without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click("사진 변경");
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The loading cover that faded out after the first load shows again, opaque, for the upload.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        // The cover is the root's last child, drawn above everything else.
        View cover = ((ViewGroup) root(activity)).getChildAt(((ViewGroup) root(activity)).getChildCount() - 1);
        assertEquals(View.GONE, cover.getVisibility());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // Applies pending binding changes now, so the cover's state can be checked right after the
        // result.
        binding.executePendingBindings();
        assertTrue(cover.isShown() && cover.getAlpha() == 1);
        // The new URL must point under uploads/ and loading must be finished before the server is
        // asked.
        Backend.waitFor(() -> binding.getVm().getImageUrl().startsWith(Backend.URL + "uploads/") && binding.getVm().isCompletedLoading());
        String avatar = Backend.call("GET", "me", MessageTest.token(), null).getAsJsonObject().get("avatar").getAsString();
        assertEquals(avatar, binding.getVm().getImageUrl());
        // The server stores the uploaded bytes unchanged.
        assertTrue(Arrays.equals(png, bytes(avatar)));

        // A document provider that gives no type has the same bytes uploaded.
        Uri document = Uri.parse("content://media/document/8");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(document, new ByteArrayInputStream(png));
        click("사진 변경");
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(document));
        // Waits for a URL different from the first upload, so the check reads the second upload.
        Backend.waitFor(() -> !binding.getVm().getImageUrl().equals(avatar) && binding.getVm().isCompletedLoading());
        assertTrue(Arrays.equals(png, bytes(binding.getVm().getImageUrl())));
    }

    @Test
    public void logoutClearsTokenAndTagsAndTheStartGoesToLogin() throws Exception {
        MessageActivity message = messageScreen("logout");
        // A tag is set first, so its removal by logout can be seen.
        new PushManager().setPublicIdTag(ApplicationManager.getInstance().getUser());
        profile(ProfileActivity.buildIntent(message));
        click("로그아웃");
        Intent toLogin = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        // CLEAR_TASK removes the whole task, and the message screen beneath also finishes.
        assertTrue((toLogin.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(message.isFinishing());
        assertEquals("", MessageTest.token());
        OneSignal.getTags(tags -> assertEquals(0, tags.length()));
        // With no token stored, the start screen goes to login.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Backend.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRowsAvatarOpensTheAuthorsProfileWithTheCelebStar() throws Exception {
        MessageActivity message = messageScreen("other");
        // Picks the first loaded message by the user named "star".
        Message byStar = MessageTest.items(message).stream().filter(m -> "star".equals(m.getUser().getName())).findFirst().get();
        tap(MessageTest.row(message, byStar.getId()).itemView.findViewById(R.id.messageOthersItemAvatar));
        // The avatar tap opens a bottom sheet; its second item opens that user's profile.
        ShadowDialog.getLatestDialog().findViewById(R.id.bottomSheetSecondItem).performClick();
        OtherProfileActivity other = Robolectric.buildActivity(OtherProfileActivity.class, shadowOf(message).getNextStartedActivity()).setup().get();
        assertTrue(withText(root(other), "star").isShown());
        assertTrue(withText(root(other), byStar.getUser().getId()).isShown());
        assertTrue(withText(root(other), "★").isShown());
        ViewGroup toolbar = (ViewGroup) ((ViewGroup) root(other)).getChildAt(0);
        // The toolbar's first child is its back control: it finishes only the profile screen.
        toolbar.getChildAt(0).performClick();
        assertTrue(other.isFinishing());
        assertFalse(message.isFinishing());
    }
}
