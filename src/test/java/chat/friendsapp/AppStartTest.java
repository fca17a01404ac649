package chat.friendsapp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;

import chat.friendsapp.activity.NetworkExceptionActivity;
import chat.friendsapp.databinding.ActivityNetworkExceptionBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** The layout's own binding class comes back from DataBindingUtil, and its click runs the VM. */
    @Test
    public void offlineScreenRetriesThroughItsBindingAndLeavesOnlyOnceOnline() {
        NetworkExceptionActivity activity = Robolectric.buildActivity(NetworkExceptionActivity.class).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(DataBindingUtil.getBinding(root) instanceof ActivityNetworkExceptionBinding);
        View retry = ((ViewGroup) root.getChildAt(0)).getChildAt(1);
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        retry.performClick();
        assertFalse(activity.isFinishing());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        retry.performClick();
        assertTrue(activity.isFinishing());
    }
}
