/*
 * Binds a shortcut-link row: its name, an icon drawable looked up by the link's icon name, and a
 * tap that opens the link's URL. The page opens in a Custom Tab whose toolbar uses the app's
 * primary color, and each tap on a row with a URL is logged to Firebase Analytics.
 */
package chat.friendsapp.vm.item;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.databinding.Bindable;
import android.net.Uri;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;

import chat.friendsapp.R;
import chat.friendsapp.model.api.Link;
import chat.friendsapp.util.ViewUtil;
import chat.friendsapp.vm.FragmentVM;

import com.google.firebase.analytics.FirebaseAnalytics;

public class LinkItemVM extends FragmentVM {
    private Link link;

    public LinkItemVM(Fragment fragment, Bundle savedInstanceState, Link link) {
        super(fragment, savedInstanceState);
        this.link = link;
    }

    @Bindable
    public String getTitle() {
        if (link == null || link.getName() == null || link.getName().equals("")) {
            return "";
        } else {
            return link.getName();
        }
    }

    /**
     * A missing or empty icon name gives the fixed hash drawable; otherwise ViewUtil resolves the
     * name to a drawable id in the fragment's context.
     */
    @Bindable
    public int getImageResource() {
        if (link == null || link.getIcon() == null || link.getIcon().equals("")) {
            //default
            return R.drawable.ic_line_hash;
        } else {
            return ViewUtil.getInstance().getDrawableResource(getFragment().getContext(), link.getIcon());
        }
    }

    @SuppressLint("InvalidAnalyticsName")
    public void click(View view) {
        // A null link, null URL or empty URL ends the tap before anything is logged or launched.
        if (link == null || link.getUrl() == null || link.getUrl().equals(""))
            return;

        // The event is logged before the launch, so it counts taps even when no activity can open
        // the URL.
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getFragment().getActivity());
        Bundle bundle = null;
        firebaseAnalytics.logEvent("바로가기_링크_누름", bundle);

        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(ContextCompat.getColor(getFragment().getContext(), R.color.colorPrimary));
        CustomTabsIntent customTabsIntent = builder.build();

        // If no app can handle the URL, launchUrl throws and the tap ends without any message to
        // the user.
        try {
            customTabsIntent.launchUrl(getFragment().getActivity(), Uri.parse(link.getUrl()));
        } catch (ActivityNotFoundException e) {

        }
    }
}
