/*
 * Robolectric test of sending images. From the message screen it opens the add screen and feeds it
 * gallery files. It then edits the picked set and sends the rest with a caption. Last, it checks
 * the returned URLs against the running backend and the posted list item. The add screen starts
 * its picker as soon as it is set up, so each flow reads the picker intent before delivering a
 * result.
 */
package chat.friendsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import chat.friendsapp.activity.AddMessageActivity;
import chat.friendsapp.activity.MessageActivity;
import chat.friendsapp.model.api.Message;

import java.io.File;
import java.io.FileOutputStream;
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

@RunWith(RobolectricTestRunner.class)
public class AddMessageTest {

    /** Image files in the device's gallery, as the picker hands them back. */
    static Intent gallery(String... names) throws Exception {
        // The first file creates the clip with the PNG mime type, and each later file is added as
        // another item, so two names give one clip of two items.
        ClipData clip = null;
        for (String name : names) {
            File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                // A real 8x8 PNG is written so each URI points at an image file whose byte length
                // the test can compare later.
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            ClipData.Item item = new ClipData.Item(Uri.fromFile(file));
            if (clip == null) {
                clip = new ClipData("images", new String[]{"image/png"}, item);
            } else {
                clip.addItem(item);
            }
        }
        Intent data = new Intent();
        data.setClipData(clip);
        return data;
    }

    static void grantStorage() {
        // Grants both storage permissions to the shadowed application; callers do this before
        // opening a screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Picks the files in the screen's gallery, then completes with the caption; returns the result. */
    static Intent pickAndComplete(ShadowActivity.IntentForResult add, String caption, String... files) throws Exception {
        AddMessageActivity activity = Robolectric.buildActivity(AddMessageActivity.class, add.intent).setup().get();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // The files arrive as the picker's OK result before the caption is typed and complete is
        // tapped.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, gallery(files));
        ((TextView) activity.findViewById(R.id.addMessageEditText)).setText(caption);
        activity.findViewById(R.id.addMessageComplete).performClick();
        // Completing does not finish the activity at once; the wait keeps running the main looper
        // until it does.
        Backend.waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent();
    }

    @Test
    public void imageButtonShowsPickedTilesAndPostsTheKeptOneWithItsCaption() throws Exception {
        // A nanoTime suffix gives a new e-mail, and so a new user, on each run.
        Backend.signInApp("image" + System.nanoTime() + "@test.io");
        grantStorage();
        MessageActivity message = MessageTest.open(Robolectric.buildActivity(MessageActivity.class, MessageActivity.buildIntent(RuntimeEnvironment.getApplication())));
        MessageTest.binding(message).detailReservationFileUploadBtn.performClick();
        // The second item of the upload button's sheet starts the add screen for a result under
        // request code 4000.
        ShadowDialog.getLatestDialog().findViewById(R.id.bottomSheetSecondItem).performClick();
        ShadowActivity.IntentForResult add = shadowOf(message).getNextStartedActivityForResult();
        assertEquals(4000, add.requestCode);

        AddMessageActivity activity = Robolectric.buildActivity(AddMessageActivity.class, add.intent).setup().get();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        TextView title = activity.findViewById(R.id.addMessageTitle);
        // Tapping complete before anything is picked must leave the screen open, even after the
        // looper drains.
        activity.findViewById(R.id.addMessageComplete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, gallery("a.png", "b.png"));
        RecyclerView tiles = activity.findViewById(R.id.addMessageRecycler);
        // Two picked images give three tiles, the two images plus one extra tile. The title counts
        // images only.
        Backend.waitFor(() -> tiles.getChildCount() == 3);
        assertEquals("2장의 사진", title.getText().toString());
        ((ViewGroup) tiles.getChildAt(0)).getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bottomSheetFirstItem).performClick();
        Backend.waitFor(() -> tiles.getChildCount() == 2);
        assertEquals("1장의 사진", title.getText().toString());
        // After the removal, index 1 is the extra tile; its sheet's first item starts an image
        // capture instead of removing anything.
        tiles.getChildAt(1).performLongClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.bottomSheetFirstItem).performClick();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());

        ((TextView) activity.findViewById(R.id.addMessageEditText)).setText("two cats");
        activity.findViewById(R.id.addMessageComplete).performClick();
        Backend.waitFor(activity::isFinishing);
        Intent result = shadowOf(activity).getResultIntent();
        // Exactly one URL comes back, and its served length equals b.png's file length, which
        // shows that a.png was the image dropped.
        List<String> urls = result.getStringArrayListExtra("imageUrls");
        assertEquals(1, urls.size());
        HttpURLConnection served = (HttpURLConnection) new URL(urls.get(0)).openConnection();
        assertEquals(200, served.getResponseCode());
        assertEquals(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "b.png").length(), served.getContentLength());

        // The add screen's result goes back to the message screen as the answer to its request;
        // the new message then appears at index 0 with those URLs.
        shadowOf(message).receiveResult(add.intent, shadowOf(activity).getResultCode(), result);
        Backend.waitFor(() -> urls.equals(MessageTest.items(message).get(0).getImageUrls()));
        Message posted = MessageTest.items(message).get(0);
        assertEquals("two cats", posted.getText());
        assertTrue(MessageTest.row(message, posted.getId()).itemView.findViewById(R.id.messageMineItemViewPager).isShown());
        assertEquals(urls.get(0), Backend.call("GET", "messages/" + posted.getId(), MessageTest.token(), null)
                .getAsJsonObject().get("imageUrls").getAsJsonArray().get(0).getAsString());

        // A fresh add screen opened from the same intent finishes when its 닫기 control is tapped.
        AddMessageActivity closed = Robolectric.buildActivity(AddMessageActivity.class, add.intent).setup().get();
        ProfileTest.tap(ProfileTest.withText(ProfileTest.root(closed), "닫기"));
        assertTrue(closed.isFinishing());
    }
}
