/*
 * Tests the image preview reached from a message with two images. The second image is tapped in
 * the row's pager; the preview must open on that image and, when download is pressed, save exactly
 * that image's bytes and show one completion toast. A second preview, for an image the server does
 * not have, is tried first, so a toast from that failed download would break the toast count.
 */
package chat.friendsapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.databinding.DataBindingUtil;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import chat.friendsapp.activity.MessageActivity;
import chat.friendsapp.activity.PreviewActivity;
import chat.friendsapp.databinding.ActivityPreviewBinding;
import chat.friendsapp.model.api.Message;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PreviewTest {
    /**
     * Id of a seeded message that has two images.
     */
    static final String TWO_IMAGES = "683981a0000000000000001e";

    /** Pages to older messages until the message is loaded. */
    static View row(MessageActivity activity, String id) throws Exception {
        // Each pass looks up the oldest loaded message's row, which brings it on screen so the
        // list asks for an older page, and then waits until more items are loaded.
        while (MessageTest.items(activity).stream().noneMatch(m -> m.getId().equals(id))) {
            int loaded = MessageTest.items(activity).size();
            MessageTest.row(activity, MessageTest.items(activity).get(loaded - 1).getId());
            Backend.waitFor(() -> MessageTest.items(activity).size() > loaded);
        }
        return MessageTest.row(activity, id).itemView;
    }

    @Test
    public void theTappedSecondImageOpensFirstAndDownloadsItsBytes() throws Exception {
        MessageActivity activity = ProfileTest.messageScreen("preview");
        ViewPager pager = row(activity, TWO_IMAGES).findViewById(R.id.messageOthersItemViewPager);
        pager.setCurrentItem(1);
        // The condition holds at once, so this only runs the wait's single check.
        Backend.waitFor(() -> true);
        // The page whose left edge equals the pager's scroll offset is the one on screen, here the
        // second image.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).findViewById(R.id.image).performClick();
            }
        }
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ActivityPreviewBinding binding = DataBindingUtil.getBinding(ProfileTest.root(preview));
        Backend.waitFor(() -> binding.pagers.getAdapter() != null);
        // The preview opens on index 1, the image that was tapped.
        assertEquals(1, binding.pagers.getCurrentItem());
        // A download that fails first is not told as complete.
        Message gone = new Gson().fromJson("{\"_id\":\"g\",\"imageUrls\":[\"" + Backend.URL + "static/gone.png\"]}", Message.class);
        // A preview for a missing file has its download pressed first, through a real touch.
        ProfileTest.tap(Robolectric.buildActivity(PreviewActivity.class, PreviewActivity.buildIntent(activity, gone)).setup().get().findViewById(R.id.previewDownload));
        binding.previewDownload.performClick();
        File folder = new File(Environment.getExternalStorageDirectory(), "kapp-download");
        Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null && folder.listFiles() != null && folder.listFiles().length > 0);
        // Waiting and draining the main looper lets any late toast from the failed download appear
        // before the count is checked.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("다운로드가 완료되었습니다.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        // The saved file matches seed-2.png, so the tapped second image was downloaded, not the
        // first.
        assertArrayEquals(ProfileTest.bytes(Backend.URL + "static/seed-2.png"), Files.readAllBytes(saved[0].toPath()));
    }
}
