/*
 * Checks the offline path of the message screen. With the active network set to null, choosing the
 * first channel in the drawer starts the offline screen. Its retry button finishes it only after a
 * network is active again, and the message screen stays open underneath.
 */
package chat.friendsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.GravityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import chat.friendsapp.activity.MessageActivity;
import chat.friendsapp.activity.NetworkExceptionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OfflineTest {

    /** Offline, reloading the channel opens the offline screen; its retry closes it only once online. */
    @Test
    public void offlineRefreshOpensTheOfflineScreenAndRetryReturnsOnceOnline() throws Exception {
        MessageActivity activity = ProfileTest.messageScreen("offline");
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved so the same network can be restored later for the retry.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network is how the app sees being offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MessageTest.binding(activity).rootView.openDrawer(GravityCompat.START);
        RecyclerView drawer = SocketTest.drawer(activity);
        // Drawer rows bind after an asynchronous load, so the first row is awaited before it is
        // clicked.
        Backend.waitFor(() -> drawer.findViewHolderForAdapterPosition(0) != null);
        drawer.findViewHolderForAdapterPosition(0).itemView.performClick();
        Backend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent offline = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NetworkExceptionActivity.class.getName(), offline.getComponent().getClassName());
        // With FLAG_ACTIVITY_SINGLE_TOP, an offline screen already on top is reused instead of a
        // second one being stacked.
        assertTrue((offline.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
        NetworkExceptionActivity screen = Robolectric.buildActivity(NetworkExceptionActivity.class, offline).setup().get();
        // The label is a TextView; its parent is the view that handles the click.
        View retry = (View) ProfileTest.withText(ProfileTest.root(screen), "다시 시도").getParent();
        retry.performClick();
        // Still offline, so a retry leaves the screen open.
        assertFalse(screen.isFinishing());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        retry.performClick();
        assertTrue(screen.isFinishing());
        assertFalse(activity.isFinishing());
    }
}
