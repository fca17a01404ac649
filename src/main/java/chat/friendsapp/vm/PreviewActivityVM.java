/*
 * Backs an image preview screen for one Message: the pager adapter and the single-image flag both
 * derive from the message's image URLs. The page listener writes each selected page back into the
 * message with setImagePosition.
 */
package chat.friendsapp.vm;

import android.databinding.Bindable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import chat.friendsapp.activity.BaseActivity;
import chat.friendsapp.adapter.SlidingImageAdapter;
import chat.friendsapp.model.api.Message;

import java.util.ArrayList;
import java.util.List;

public class PreviewActivityVM extends ActivityVM {
    private Message message;

    public PreviewActivityVM(BaseActivity activity, Bundle bundle, Message message) {
        super(activity, bundle);
        this.message = message;
    }

    public void closePreview(View view) {
        // Closing reuses the back navigation.
        getActivity().onBackPressed();
    }

    @Bindable
    public List<String> getImageMap() {


        return new ArrayList<>();
    }

    @Bindable
    public String getPrevTitle() {
        return "";
    }

    @Bindable
    public SlidingImageAdapter getViewPagerAdapter() {
        // With no message or no URLs this returns null, so the pager gets no adapter; each call
        // builds a new adapter.
        if (message != null && message.getImageUrls() != null && message.getImageUrls().size() != 0) {
            return new SlidingImageAdapter(getActivity(), message, true, true);
        } else {
            return null;
        }
    }


    @Bindable
    public boolean getSingleImageFlag() {
        // True only for exactly one URL, e.g. two URLs give false.
        return message != null && message.getImageUrls() != null && message.getImageUrls().size() == 1;
    }


    private ViewPager.OnPageChangeListener pageChangeListener;

    @Bindable
    public ViewPager.OnPageChangeListener getPageChangeListener() {
        // Created once and cached, so every binding shares the same listener.
        if (pageChangeListener == null) {
            pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Stores the selected index in the Message object itself, so any holder of
                    // that object sees the current page.
                    message.setImagePosition(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            };
        }

        return pageChangeListener;
    }
}
