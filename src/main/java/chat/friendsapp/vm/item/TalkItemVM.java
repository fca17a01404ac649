/*
 * Exposes one chat Message to a data-bound list item layout. Each @Bindable getter null-checks the
 * message, its user, its link preview (og) and its image list, and falls back to an empty or fixed
 * string or to a flag value, so the layout can bind even when message is null. The constructor
 * stores the message and then builds a two-item bottom sheet whose click handlers read that same
 * message; detailProfileOrMention shows the sheet. The image and link getters split the display
 * into three cases: a pager when there are images, a link card when there is a link but no images,
 * and a single-image layout for exactly one image with no preview image. setLikeCount writes the
 * new count into the message and then tells the binding to re-read it.
 */
package chat.friendsapp.vm.item;

import android.databinding.Bindable;
import android.net.Uri;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Toast;

import chat.friendsapp.ApplicationManager;
import chat.friendsapp.BR;
import chat.friendsapp.R;
import chat.friendsapp.activity.BaseActivity;
import chat.friendsapp.activity.MessageActivity;
import chat.friendsapp.activity.OtherProfileActivity;
import chat.friendsapp.adapter.SlidingImageAdapter;
import chat.friendsapp.dialog.KappBottomSheetDialog;
import chat.friendsapp.listener.OnLongClickListener;
import chat.friendsapp.model.api.Message;
import chat.friendsapp.util.DateUtil;
import chat.friendsapp.vm.ActivityVM;

import java.util.List;

public class TalkItemVM extends ActivityVM {
    private OnLongClickListener longClickListener;
    private boolean enableFlag = false;
    private Message message;
    /**
     * Built once per item in the constructor and reused on every show; both of its click handlers
     * close over the message field.
     */
    private KappBottomSheetDialog kappBottomSheetDialog;

    public TalkItemVM(BaseActivity activity, Bundle bundle, Message message) {
        super(activity, bundle);
        this.message = message;
        // Must run after message is assigned, because the sheet's handlers read message when they
        // are clicked.
        initBottomSheet();
    }

    @Bindable
    public String getCreatedAt() {
        if (message == null) return "";
        // Formatting of the creation time is delegated to DateUtil's shared instance.
        return DateUtil.getInstance().getMessageCreatedAt(message.getCreateAt());
    }

    private void initBottomSheet() {
        kappBottomSheetDialog = new KappBottomSheetDialog(getActivity());
        kappBottomSheetDialog.setFirstItem(R.drawable.ic_line_hash, "언급하기");
        kappBottomSheetDialog.getFirstItem().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A mention is only added when the host is a MessageActivity; in any other
                // activity the tap just closes the sheet.
                if (getActivity() instanceof MessageActivity) {
                    MessageActivity messageActivity = (MessageActivity) getActivity();
                    messageActivity.addMention(message.getUser());

                }
                kappBottomSheetDialog.dismiss();
            }
        });
        kappBottomSheetDialog.setSecondItem(R.drawable.ic_line_home, "프로필 보기");
        kappBottomSheetDialog.getSecondItem().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is built with the application context, but the activity itself starts
                // it, and the sheet is closed afterwards.
                getActivity().startActivity(OtherProfileActivity.buildIntent(getActivity().getApplicationContext(), message.getUser()));
                kappBottomSheetDialog.dismiss();
            }
        });
    }

    @Bindable
    public String getAuthor() {
        // The user's name is used only when it is non-null and non-empty; otherwise the fixed
        // fallback label below is returned.
        if (message != null && message.getUser() != null && message.getUser().getName() != null && !message.getUser().getName().equals(""))
            return message.getUser().getName();
        return "이름 없음";
    }

    @Bindable
    public String getAvatar() {
        if (message != null && message.getUser() != null && message.getUser().getAvatar() != null && !message.getUser().getAvatar().equals("")) {
            return message.getUser().getAvatar();
        }
        return "";
    }

    @Bindable
    public String getMessage() {
        if (message == null) {
            return "";
        } else if (this.message.getText() != null && this.message.getText().trim().equals("") && this.message.getImageUrls() != null && this.message.getImageUrls().size() > 0) {
            return this.message.getImageUrls().size() + "장의 사진";
        } else {
            return this.message.getText();
        }
    }

    public void likeReply(View view) {
        Toast.makeText(getActivity(), "좋아요 클릭", Toast.LENGTH_SHORT).show();
    }

    public void shareReply(View view) {
        Toast.makeText(getActivity(), "공유하기 클릭", Toast.LENGTH_SHORT).show();
    }

    public void answerTalk(View view) {
    }

    @Bindable
    public boolean getStarFlag() {
        // True only for an exact, case-sensitive role value of "celeb".
        return message != null && message.getUser() != null && message.getUser().getRole() != null && message.getUser().getRole().equals("celeb");
    }

    @Bindable
    public boolean getBotFlag() {
        return message != null && message.getUser() != null && message.getUser().isBot();
    }

    @Bindable
    public String getLikeCount() {
        if (message == null)
            return "";
        // Concatenating with an empty string turns the int into text, so a count of zero is shown
        // as "0" here.
        return "" + message.getLikeCount();
    }

    public void setLikeCount(int likeCount) {
        // Requires a non-null message. The count is stored on the model before the binding is told
        // to re-read likeCount and likeFlag.
        this.message.setLikeCount(likeCount);
        notifyPropertyChanged(BR.likeCount);
        notifyPropertyChanged(BR.likeFlag);
    }

    public void detailProfileOrMention(View view) {
        kappBottomSheetDialog.show();
    }

    @Bindable
    public boolean getEmptyImageUrls() {
        // True when the pager has nothing to show, using the same null and size checks as
        // getViewPagerAdapter.
        return message == null || message.getImageUrls() == null || message.getImageUrls().size() == 0;
    }

    @Bindable
    public SlidingImageAdapter getViewPagerAdapter() {
        if (message == null) return null;
        if (message.getImageUrls() == null || message.getImageUrls().size() == 0)
            return null;
        // A new adapter is created each time the binding reads this property.
        return new SlidingImageAdapter(getActivity(), message, false, false);
    }

    @Bindable
    public boolean getEmptyLinkFlag() {
        if (message == null) return true;
        if (message.getLink() == null || message.getLink().equals(""))
            return true;
        // Reached only with a non-empty link. Returns false, which means the link card is shown,
        // only when there are no images; e.g. a link plus 2 images gives true, so the images win.
        return message.getImageUrls() != null && message.getImageUrls().size() != 0;
    }

    @Bindable
    public String getLinkImageUrl() {
        if (message != null && message.getOg() != null && message.getOg().getImageUrl() != null && !message.getOg().getImageUrl().equals("")) {
            return message.getOg().getImageUrl();
        }
        return "";
    }

    @Bindable
    public boolean getEmptyImageUrl() {
        // False when there are images or a non-empty link; true only when the message has neither,
        // or is null.
        if (message != null && message.getImageUrls() != null && message.getImageUrls().size() != 0) {
            return false;
        }
        if (message != null && message.getLink() != null && !message.getLink().equals(""))
            return false;
        return true;
    }

    @Bindable
    public String getLinkTitle() {
        if (message != null && message.getOg() != null && message.getOg().getTitle() != null && !message.getOg().getTitle().equals("")) {
            return message.getOg().getTitle();
        }
        return "제목 없음";
    }

    @Bindable
    public String getLinkDescription() {
        if (message != null && message.getOg() != null && message.getOg().getDescription() != null && !message.getOg().getDescription().equals("")) {
            return message.getOg().getDescription();
        }
        return "내용 없음";
    }

    public void openLink(View view) {
        if (message == null) return;
        if (message.getLink() == null || message.getLink().equals(""))
            return;
        // Open the link inside a custom tab themed to match the app.
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        // The toolbar colour is resolved from the app's colour resource when the link is opened.
        builder.setToolbarColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        CustomTabsIntent customTabsIntent = builder.build();
        // The link string is passed to Uri.parse exactly as stored on the message.
        customTabsIntent.launchUrl(getActivity(), Uri.parse(message.getLink()));
    }

    @Bindable
    public boolean getSingleImageFlag() {
        if (message == null) return false;
        // The single-image layout needs exactly one image and no preview image; e.g. one image
        // plus a non-empty og image URL returns false.
        if (message.getImageUrls() != null && message.getImageUrls().size() == 1) {
            if (message.getOg() == null || message.getOg().getImageUrl() == null || message.getOg().getImageUrl().equals("")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns a constant and ignores the message, as do the following getters through
     * isEmptyReplies.
     */
    @Bindable
    public boolean getImageFlag() {
        return false;
    }

    @Bindable
    public int getHeight() {
        return 0;
    }

    @Bindable
    public List<String> getImageMap() {
        return null;
    }

    @Bindable
    public int getRepliesSize() {
        return 0;
    }

    @Bindable
    public boolean isHeader() {
        return true;
    }

    @Bindable
    public boolean isEmptyReplies() {
        return true;
    }
}
