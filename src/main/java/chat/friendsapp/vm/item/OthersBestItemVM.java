/*
 * Turns one best-chosen Message into bindable values for a list item: the author, avatar, text,
 * like count and badges, plus either an image pager or an Open Graph link preview. The constructor
 * calls initOgAndImageUrls once to fix five visibility flags. Each setter stores its flag and
 * notifies data binding through the flag's BR id. Every other getter reads the message fresh on
 * each call and falls back to an empty string or a string resource when a part is missing. Tapping
 * the item opens MessageActivity on the message, and tapping the preview opens the og URL.
 */
package chat.friendsapp.vm.item;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.databinding.Bindable;
import android.net.Uri;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.view.View;

import chat.friendsapp.ApplicationManager;
import chat.friendsapp.BR;
import chat.friendsapp.R;
import chat.friendsapp.activity.BaseActivity;
import chat.friendsapp.activity.MessageActivity;
import chat.friendsapp.adapter.SlidingImageAdapter;
import chat.friendsapp.model.api.Message;
import chat.friendsapp.util.DateUtil;
import chat.friendsapp.util.ViewUtil;
import chat.friendsapp.vm.ActivityVM;

import java.util.ArrayList;
import java.util.List;

public class OthersBestItemVM extends ActivityVM {
    private Message message;
    
    /**
     * These five flags change only through the setters below, and this class calls those setters
     * only from initOgAndImageUrls. Flags that no branch sets keep their default of false.
     */
    private boolean isVisibleImageContainer;
    private boolean isVisiblePagerContainer;
    private boolean isVisibleOgImage;
    private boolean isVisibleOgContainer;
    private boolean isVisiblePagerIndicator;
    
    public OthersBestItemVM(BaseActivity activity, Bundle bundle, Message message) {
        super(activity, bundle);
        this.message = message;
        initOgAndImageUrls();
    }
    
    /**
     * Image URLs take priority over og. Null images and null og hide the container and leave the
     * rest false. With og present and an empty og image, the container is hidden, but the og text
     * box can still turn on. Three images show the container, pager and indicator and hide both og
     * parts. An empty, non-null list hides the container and the indicator even when og is set,
     * because the og branch runs only for a null list.
     */
    private void initOgAndImageUrls() {
        if (message.getImageUrls() == null) {
            if (message.getOg() == null) {
                this.setVisibleImageContainer(false);
            } else {
                this.setVisibleImageContainer(true);
                
                if (this.message.getOg().getImageUrl() == null || this.message.getOg().getImageUrl().equals("")) {
                    this.setVisibleImageContainer(false);
                    this.setVisibleOgImage(false);
                } else {
                    this.setVisibleOgImage(true);
                }
                
                // The og text box needs both the site name and the description to be non-empty.
                // Missing either one hides it.
                if (this.message.getOg().getSiteName() == null || this.message.getOg().getSiteName().equals("") ||
                        this.message.getOg().getDescription() == null || this.message.getOg().getDescription().equals("")) {
                    this.setVisibleOgContainer(false);
                }
                else {
                    this.setVisibleOgContainer(true);
                }
            }
        } else {
            if (message.getImageUrls().size() > 0) {
                this.setVisibleImageContainer(true);
                this.setVisiblePagerIndicator(true);
                
                // A single image needs no page indicator, so the flag set just above is turned
                // back off.
                if(message.getImageUrls().size() == 1) {
                    this.setVisiblePagerIndicator(false);
                }
                
                this.setVisibleOgImage(false);
                this.setVisibleOgContainer(false);
                this.setVisiblePagerContainer(true);
            } else {
                this.setVisibleImageContainer(false);
                this.setVisiblePagerIndicator(false);
            }
        }
    }
    
    @Bindable
    public boolean isMine() {
        // A message without a user is not the signed-in user's; the signed-in user is assumed
        // non-null.
        return message != null && message.getUser() != null && message.getUser().getId().equals(ApplicationManager.getInstance().getUser().getId());
    }
    
    @Bindable
    public List<String> getImageUrl() {
        // A fresh empty list stands in for a null or empty one, so the binding never receives
        // null.
        if (message == null || message.getImageUrls() == null || message.getImageUrls().size() == 0) {
            return new ArrayList<>();
        } else {
            return message.getImageUrls();
        }
    }
    
    @Bindable
    public String getAuthor() {
        // A fixed placeholder name is used when the user is absent or the name is null or empty.
        if (message == null ||
            message.getUser() == null || message.getUser().getName() == null ||
            message.getUser().getName().equals(""))
            return "이름 없음";
        else
            return message.getUser().getName();
    }

    @Bindable
    public String getReply() {
        // The raw message text is returned, with an empty string for a null message or null text.
        if (message == null || message.getText() == null || message.getText().equals(""))
            return "";
        else {
            SpannableStringBuilder spanned = new SpannableStringBuilder(message.getText());
            return message.getText();
        }
    }
    
    @Bindable
    public String getAvatar() {
        if (message == null ||
            message.getUser() == null || message.getUser().getAvatar() == null || message.getUser().getAvatar().equals(""))
            return "";
        else
            return message.getUser().getAvatar();
    }
    
    @Bindable
    public String getTitle() {
        // The resource title is used only when there is no message. Otherwise DateUtil formats the
        // bestedAt value with the activity.
        if(message == null)
            return getActivity().getString(R.string.BEST_TITLE);
        
        return DateUtil.getInstance().getBestAt(getActivity(), message.getBestedAt());
    }
    
    @Bindable
    public boolean getEmptyImageUrl() {
        // True only when there are no images and no link. One image with no link gives false, and
        // no images with a non-empty link also gives false.
        return (message == null || message.getImageUrls() == null || message.getImageUrls().size() == 0) &&
                (message == null || message.getLink() == null || message.getLink().equals(""));
    }
    
    @Bindable
    public String getBestTitle() {
        // Falls back to a resource string when the message, its og, or the og title is absent or
        // empty.
        if (message == null ||
                message.getOg() == null || message.getOg().getTitle() == null || message.getOg().getTitle().equals(""))
            return getActivity().getString(R.string.BEST_NO_TITLE);
            
        else
            return message.getOg().getTitle();
    }
    @Bindable
    public String getBestDescription() {
        // Uses the same fallback rule as getBestTitle, applied to the og description.
        if (message == null ||
                message.getOg() == null || message.getOg().getDescription() == null || message.getOg().getDescription().equals(""))
            return getActivity().getString(R.string.BEST_EMPTY_DESCRIPTION);
        
        else
            return message.getOg().getDescription();
    }
    
    public void archive(View view) {
        // Each tap builds a new MessageActivity intent carrying the flag true and this message,
        // and starts it.
        Intent intent = MessageActivity.buildIntent(getActivity(), true, message);
        getActivity().startActivity(intent);
    }
    
    @Bindable
    public boolean getStarFlag() {
        // The badge shows when ViewUtil ranks the user's role above 2. Rank 3 gives true and rank
        // 2 gives false.
        return message != null &&
                message.getUser() != null &&
                message.getUser().getRole() != null &&
                ViewUtil.getInstance().getRoleRank(message.getUser().getRole()) > 2;
    }
    
    @Bindable
    public boolean getBotFlag() {
        return message != null &&
                message.getUser() != null &&
                message.getUser().isBot();
    }
    
    @Bindable
    public boolean getLikeFlag() {
        // Any non-zero count sets the flag, including a negative one.
        return message != null &&
                message.getLikeCount() != 0;
    }
    
    @Bindable
    public String getLikeCount() {
        // The count is turned into a decimal string, so 5 becomes "5". A null message gives an
        // empty string.
        if(message != null)
            return message.getLikeCount()+"";
        else
            return "";
    }
    
    @Bindable
    public SlidingImageAdapter getViewPagerAdapter() {
        // Each call builds a new adapter. It returns null when there are no images, which is the
        // same case in which the pager container stays hidden.
        if(message != null && message.getImageUrls() !=null && message.getImageUrls().size() != 0)
            return new SlidingImageAdapter(getActivity(), message, false, false);
        else
            return null;
    }
    
    @Bindable
    public String getLinkImageUrl() {
        if(message != null && message.getOg() != null) {
            // This can return null when the og has no image URL. Only a missing message or og
            // gives the empty string.
            return message.getOg().getImageUrl();
        } else {
            return "";
        }
    }
    
    public void openLink(View view) {
        // Nothing opens unless the message, its og and the og URL are all present. The page opens
        // in a Custom Tab tinted with the primary color. A URL that no activity handles ends the
        // tap silently.
        if(message != null && message.getOg() != null && message.getOg().getUrl() != null) {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
            CustomTabsIntent customTabsIntent = builder.build();
            // Uri.parse accepts any string here, so an og URL that no app can open reaches the
            // catch below.
            try {
                customTabsIntent.launchUrl(getActivity(), Uri.parse(message.getOg().getUrl()));
            } catch (ActivityNotFoundException e) {
            }
        }
    }

    @Bindable
    public Message getMessage() {
        if(message != null)
            return message;
        else
            return null;
    }
    
    @Bindable
    public String getIntentType() {
        // A fixed tag that identifies this item type to the binding. TalkHeaderItemVM returns
        // "reply" instead.
        return "best";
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
     * Each setter writes its flag and then raises the matching BR property, so the bound view
     * re-reads it.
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
