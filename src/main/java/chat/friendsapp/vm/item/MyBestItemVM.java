/*
 * Binds a "best" message card. Visibility of image, pager and Open Graph preview sections is
 * computed once in the constructor from the message's image URLs and OG data. The results are kept
 * in fields exposed through bindable getters. Other getters derive text, flags and a pager adapter
 * from the same Message on each read, substituting fixed placeholder text where data is missing.
 * Taps open the archive in MessageActivity or the OG link in a Custom Tab.
 */
package chat.friendsapp.vm.item;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.databinding.Bindable;
import android.net.Uri;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.view.View;

import chat.friendsapp.BR;
import chat.friendsapp.R;
import chat.friendsapp.activity.BaseActivity;
import chat.friendsapp.activity.MessageActivity;
import chat.friendsapp.adapter.SlidingImageAdapter;
import chat.friendsapp.model.api.Message;
import chat.friendsapp.util.DateUtil;
import chat.friendsapp.util.ViewUtil;
import chat.friendsapp.vm.ActivityVM;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

/**
 * Visibility flags fixed by initOgAndImageUrls; any flag that method never sets keeps Java's
 * default of false.
 */
public class MyBestItemVM extends ActivityVM {
    private boolean isVisibleOgImage;
    private boolean isVisibleOgContainer;
    private boolean isVisiblePagerContainer;
    private boolean isVisibleImageContainer;
    private boolean isVisiblePagerIndicator;
    private Message message;

    /**
     * The message must be assigned before initOgAndImageUrls runs, because that method reads it
     * without a null check.
     */
    public MyBestItemVM(BaseActivity activity, Bundle savedInstanceState, Message message) {
        super(activity, savedInstanceState);
        this.message = message;
        initOgAndImageUrls();
    }

    /**
     * Image URLs take precedence over OG data. With no URL list and an OG preview that has an
     * image, a site name and a description, the image container, OG image and OG container are all
     * shown. With three URLs, the image container, pager indicator and pager container are shown
     * and both OG sections hidden. With exactly one URL, the indicator is hidden because there is
     * nothing to page through. The pager container is only ever set to true, so it stays false on
     * every other path.
     */
    private void initOgAndImageUrls() {
        if (message.getImageUrls() == null) {
            if (message.getOg() == null) {
                setVisibleImageContainer(false);
            } else {
                setVisibleImageContainer(true);
                // An OG preview without an image URL hides the whole image container, even though
                // it was just set visible above.
                if (message.getOg().getImageUrl() == null || message.getOg().getImageUrl().equals("")) {
                    setVisibleImageContainer(false);
                    setVisibleOgImage(false);
                } else {
                    setVisibleOgImage(true);
                }

                if (message.getOg().getSiteName() == null || message.getOg().getSiteName().equals("") ||
                        message.getOg().getDescription() == null || message.getOg().getDescription().equals("")) {
                    setVisibleOgContainer(false);
                } else {
                    setVisibleOgContainer(true);
                }
            }
        } else {
            if (message.getImageUrls().size() <= 0) {
                setVisibleImageContainer(false);
                setVisiblePagerIndicator(false);
            } else {
                setVisibleImageContainer(true);

                setVisiblePagerIndicator(true);
                if (message.getImageUrls().size() == 1) {
                    setVisiblePagerIndicator(false);
                }

                setVisibleOgImage(false);
                setVisibleOgContainer(false);

                setVisiblePagerContainer(true);
            }
        }
    }

    /**
     * Returns a new empty list instead of null when there are no images, so bound views can
     * iterate the result.
     */
    @Bindable
    public List<String> getImageUrl() {
        if (message == null || message.getImageUrls() == null || message.getImageUrls().size() == 0) {
            return new ArrayList<>();
        } else {
            return message.getImageUrls();
        }
    }

    @Bindable
    public String getAuthor() {
        // Any missing or empty author name shows the fixed placeholder text instead.
        if (message == null || message.getUser() == null || message.getUser().getName() == null || message.getUser().getName().equals("")) {
            return "이름 없음";
        } else {
            return message.getUser().getName();
        }
    }

    /**
     * Only the plain message text is returned; the SpannableStringBuilder built here does not
     * reach the result.
     */
    @Bindable
    public String getReply() {
        if (message == null || message.getText() == null || message.getText().equals("")) {
            return "";
        } else {

            SpannableStringBuilder ssb = new SpannableStringBuilder(message.getText());
            return message.getText();
        }
    }

    @Bindable
    public String getAvatar() {
        if (message == null || message.getUser() == null || message.getUser().getAvatar() == null || message.getUser().getAvatar().equals(""))
            return "";
        else
            return message.getUser().getAvatar();
    }

    /**
     * Without a message the fixed "best" label is shown; otherwise DateUtil formats the message's
     * bestedAt value.
     */
    @Bindable
    public String getTitle() {
        if (message == null) {
            return "베스트";
        } else {
            return DateUtil.getInstance().getBestAt(getActivity(), message.getBestedAt());
        }
    }

    /**
     * True only when the message has neither image URLs nor a non-empty link; either one alone
     * makes it false.
     */
    @Bindable
    public boolean getEmptyImageUrl() {
        if ((message == null || message.getImageUrls() == null || message.getImageUrls().size() == 0) && (message == null || message.getLink() == null || message.getLink().equals(""))) {
            return true;
        } else {
            return false;
        }
    }

    @Bindable
    public String getBestTitle() {
        if (message == null || message.getOg() == null || message.getOg().getTitle() == null || message.getOg().getTitle().equals("")) {
            return "제목 없음";
        } else {
            return message.getOg().getTitle();
        }
    }

    @Bindable
    public String getBestDescription() {
        if (message == null || message.getOg() == null || message.getOg().getDescription() == null || message.getOg().getDescription().equals("")) {
            return "내용 없음";
        } else {
            return message.getOg().getDescription();
        }
    }

    @Bindable
    public String getIntentType() {
        return "best";
    }

    public void archive(View v) {
        Intent intent = MessageActivity.buildIntent(getActivity(), true, message);
        getActivity().startActivity(intent);
    }

    /**
     * A star shows only when ViewUtil ranks the author's role above 2; a missing message, user or
     * role gives false.
     */
    @Bindable
    public boolean getStarFlag() {
        if (message == null)
            return false;
        else {
            if (message.getUser() == null) {
                return false;
            } else {
                if (message.getUser().getRole() == null) {
                    return false;
                } else {
                    if (ViewUtil.getInstance().getRoleRank(message.getUser().getRole()) > 2) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
    }

    @Bindable
    public boolean getBotFlag() {
        if (message == null) {
            return false;
        } else {
            if (message.getUser() == null) {
                return false;
            } else {
                if (message.getUser().isBot()) {
                    return true;
                } else {
                    return false;
                }
            }
        }
    }

    @Bindable
    public boolean getLikeFlag() {
        if (message == null || message.getLikeCount() == 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * A like count of 0 yields "0"; getLikeFlag is what hides the count in that case.
     */
    @Bindable
    public String getLikeCount() {
        if (message == null) {
            return "";
        } else {
            return "" + message.getLikeCount();
        }
    }

    /**
     * Builds a new SlidingImageAdapter on every read, and returns null when there are no images to
     * page.
     */
    @Bindable
    public SlidingImageAdapter getViewPagerAdapter() {
        if (message == null || message.getImageUrls() == null || message.getImageUrls().size() == 0) {
            return null;
        } else {
            return new SlidingImageAdapter(getActivity(), message, false, false);
        }
    }

    /**
     * This can still return null when the OG data exists but has no image URL.
     */
    @Bindable
    public String getLinkImageUrl() {
        if (message == null || message.getOg() == null)
            return "";
        else
            return message.getOg().getImageUrl();
    }

    @SuppressLint("InvalidAnalyticsName")
    public void openLink(View v) {
        // Only a null OG URL is rejected. A URL that no activity handles, such as an empty one,
        // ends the tap silently.
        if (message == null || message.getOg() == null || message.getOg().getUrl() == null) {
            return;
        } else {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
            CustomTabsIntent customTabsIntent = builder.build();

            try {
                customTabsIntent.launchUrl(getActivity(), Uri.parse(message.getOg().getUrl()));
            } catch (ActivityNotFoundException e) {
                return;
            }

            // Unlike LinkItemVM, the event is logged only after launchUrl returns without
            // throwing.
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
            Bundle bundle = null;
            firebaseAnalytics.logEvent("링크_열기", bundle);
        }
    }


    @Bindable
    public Message getMessage() {
        if (message == null)
            return null;
        else
            return message;
    }

    @Bindable
    public boolean isVisibleImageContainer() {
        return isVisibleImageContainer;
    }

    @Bindable
    public boolean isVisiblePagerContainer() {
        return isVisiblePagerContainer;
    }

    @Bindable
    public boolean isVisibleOgImage() {
        return isVisibleOgImage;
    }

    @Bindable
    public boolean isVisibleOgContainer() {
        return isVisibleOgContainer;
    }

    @Bindable
    public boolean isVisiblePagerIndicator() {
        return isVisiblePagerIndicator;
    }

    /**
     * Each setter stores the flag and notifies its binding id, so views update even after
     * construction.
     */
    public void setVisiblePagerIndicator(boolean visiblePagerIndicator) {
        isVisiblePagerIndicator = visiblePagerIndicator;
        notifyPropertyChanged(BR.visiblePagerIndicator);
    }

    public void setVisibleImageContainer(boolean visibleImageContainer) {
        isVisibleImageContainer = visibleImageContainer;
        notifyPropertyChanged(BR.visibleImageContainer);
    }

    public void setVisiblePagerContainer(boolean visiblePagerContainer) {
        isVisiblePagerContainer = visiblePagerContainer;
        notifyPropertyChanged(BR.visiblePagerContainer);
    }

    public void setVisibleOgImage(boolean visibleOgImage) {
        isVisibleOgImage = visibleOgImage;
        notifyPropertyChanged(BR.visibleOgImage);
    }

    public void setVisibleOgContainer(boolean visibleOgContainer) {
        isVisibleOgContainer = visibleOgContainer;
        notifyPropertyChanged(BR.visibleOgContainer);
    }
}
