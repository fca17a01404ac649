/*
 * Exposes one Reply to a data-bound reply row, with the same null-checking getters as the message
 * item. Missing values fall back to empty text, string resources or false. The constructor stores
 * the reply and then builds a one-item bottom sheet. deleteReply shows that sheet, and its item
 * opens a confirmation dialog; when the host is a ReplyActivity, confirming hands this reply back
 * to the activity to be deleted. detailProfileOrMention does not use the local sheet; it asks a
 * hosting ReplyActivity to show its own sheet for the reply. isMine compares the reply author's id
 * with the signed-in user held by ApplicationManager.
 */
package chat.friendsapp.vm.item;

import android.databinding.Bindable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import chat.friendsapp.ApplicationManager;
import chat.friendsapp.R;
import chat.friendsapp.activity.BaseActivity;
import chat.friendsapp.activity.ReplyActivity;
import chat.friendsapp.adapter.SlidingImageAdapter;
import chat.friendsapp.dialog.KappBottomSheetDialog;
import chat.friendsapp.listener.OnLongClickListener;
import chat.friendsapp.model.Reply;
import chat.friendsapp.util.DateUtil;
import chat.friendsapp.vm.ActivityVM;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class TalkReplyItemVM extends ActivityVM {
    private Reply reply;
    /**
     * Created in the constructor and holds only the delete item.
     */
    private KappBottomSheetDialog bottomSheetDialog;
    private OnLongClickListener longClickListener;

    public TalkReplyItemVM(BaseActivity activity, Bundle bundle, Reply reply) {
        super(activity, bundle);
        this.reply = reply;
        // Runs after reply is assigned, because the delete confirmation reads reply when it fires.
        initBottomSheet();
    }

    private void initBottomSheet() {
        bottomSheetDialog = new KappBottomSheetDialog(getActivity());


        bottomSheetDialog.setFirstItem(getActivity().getString(R.string.MESSAGE_DELETE));
        bottomSheetDialog.getFirstItem().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed on every tap, even when the host is not a ReplyActivity
                // and no dialog follows.
                bottomSheetDialog.dismiss();

                // Deletion is only offered inside ReplyActivity, because the positive callback
                // casts the activity to that type.
                if(getActivity() instanceof ReplyActivity) {
                    new MaterialDialog.Builder(getActivity())
                            .title(getActivity().getString(R.string.REPLY_DELETE_DIALOG_TITLE))
                            .inputType(android.text.InputType.TYPE_CLASS_TEXT)
                            .positiveText(getActivity().getString(R.string.MESSAGE_CONFIRM))
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                // Confirming passes this item's reply to the activity for deletion
                                // and then closes the dialog; cancelling only closes it.
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    ((ReplyActivity)getActivity()).deleteReply(reply);
                                    dialog.dismiss();
                                }
                            })
                            .negativeText(getActivity().getString(R.string.MESSAGE_CANCEL))
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
            }
        });
    }

    public OnLongClickListener getLongClickListener() {
        // Created lazily on first request, and the same instance is returned afterwards; its
        // long-click handler does nothing.
        if(longClickListener == null) {
            longClickListener = new OnLongClickListener() {
                @Override
                public void onLongClick(View v) {

                }
            };
        }
        return longClickListener;
    }

    @Bindable
    public boolean isMine() {
        if(reply != null && reply.getUser() != null && reply.getUser().getId() != null) {
            // The signed-in user from ApplicationManager is dereferenced without a check, so one
            // must exist whenever a reply with an author id is bound.
            if (reply.getUser().getId().equals(ApplicationManager.getInstance().getUser().getId())) {
                return true;
            }
        }
        return false;
    }

    @Bindable
    public String getAuthor() {
        if (reply != null && reply.getUser() != null && reply.getUser().getName() != null && !reply.getUser().getName().equals(""))
            return reply.getUser().getName();
        // Unlike the message item, a missing name gives an empty string rather than a fallback
        // label.
        return "";
    }

    @Bindable
    public boolean isHeader() {
        if (reply == null)
            return false;

        // Header state comes from the reply model itself; a null reply is never treated as a
        // header.
        return reply.isHeader();
    }

    @Bindable
    public String getReply() {
        if (reply == null) {
            return "";
        } else if (this.reply.getText() != null && this.reply.getText().trim().equals("") && this.reply.getImageUrls() != null && this.reply.getImageUrls().size() > 0) {
            // Text that is empty after trimming, with images, is replaced by the
            // MESSAGE_PHOTO_COUNT resource formatted with the image count; e.g. 2 URLs passes 2
            // into the format string.
            return String.format(getActivity().getResources().getString(R.string.MESSAGE_PHOTO_COUNT), this.reply.getImageUrls().size());
        } else {
            return this.reply.getText();
        }
    }

    @Bindable
    public String getAvatar() {
        if (reply != null && reply.getUser() != null && reply.getUser().getAvatar() != null && !reply.getUser().getAvatar().equals("")) {
            return reply.getUser().getAvatar();
        }
        return "";
    }

    @Bindable
    public String getCreatedAt() {
        if (reply == null) return "";
        return DateUtil.getInstance().getMessageCreatedAt(reply.getCreateAt());
    }

    public void answerTalk(View view) {

    }

    public void detailProfileOrMention(View view) {
        // Only a ReplyActivity host reacts; in any other activity the tap is ignored.
        if(getActivity() instanceof ReplyActivity) {
            ((ReplyActivity)getActivity()).showBottomSheet(reply);
        }
    }

    @Bindable
    public boolean getStarFlag() {
        return reply != null && reply.getUser() != null && reply.getUser().getRole() != null && reply.getUser().getRole().equals("celeb");
    }

    @Bindable
    public boolean getBotFlag() {
        return reply != null && reply.getUser() != null && reply.getUser().isBot();
    }

    @Bindable
    public boolean getLikeFlag() {
        // The like flag and the like count both treat zero as nothing to show; count 0 gives false
        // and "", while count 4 gives true and "4".
        return !(reply == null || reply.getLikeCount() == 0);
    }

    @Bindable
    public String getLikeCount() {
        if (reply == null || reply.getLikeCount() == 0)
            return "";
        return "" + reply.getLikeCount();
    }

    @Bindable
    public boolean getEmptyImageUrl() {
        // False when there are images or a non-empty link; true only when both are absent or reply
        // is null.
        if (reply != null && reply.getImageUrls() != null && reply.getImageUrls().size() != 0) {
            return false;
        }

        if (reply != null && reply.getLink() != null && !reply.getLink().equals("")) {
            return false;
        } else {
            return true;
        }

    }

    @Bindable
    public SlidingImageAdapter getViewPagerAdapter() {
        if (reply == null) return null;
        if (reply.getImageUrls() == null || reply.getImageUrls().size() == 0)
            return null;
        // A new adapter is built on every read, and only when at least one image URL exists.
        return new SlidingImageAdapter(getActivity(), reply, false, false);
    }

    @Bindable
    public boolean getEmptyLinkFlag() {
        if (reply == null) return true;

        if (reply.getLink() == null || reply.getLink().equals("")) {
            return true;
        }

        // Reached only with a non-empty link. The link card shows (false) only when the image list
        // is null or empty; any image hides it.
        if (reply.getImageUrls() == null || reply.getImageUrls().size() == 0) {
            return false;
        } else {
            return true;
        }
    }

    @Bindable
    public String getLinkImageUrl() {
        if (reply != null && reply.getOg() != null && reply.getOg().getImageUrl() != null && !reply.getOg().getImageUrl().equals("")) {
            return reply.getOg().getImageUrl();
        }
        return "";
    }

    @Bindable
    public String getLinkTitle() {
        if (reply != null && reply.getOg() != null && reply.getOg().getTitle() != null && !reply.getOg().getTitle().equals("")) {
            return reply.getOg().getTitle();
        }
        // Falls back to a localized string resource, where the message item uses a fixed string.
        return getActivity().getString(R.string.MESSAGE_NO_TITLE);
    }

    @Bindable
    public String getLinkDescription() {
        if (reply != null && reply.getOg() != null && reply.getOg().getDescription() != null && !reply.getOg().getDescription().equals("")) {
            return reply.getOg().getDescription();
        }
        // Same resource-based fallback, used for an empty or missing og description.
        return getActivity().getString(R.string.MESSAGE_EMPTY_DESCRIPTION);
    }

    @Bindable
    public boolean getSingleImageFlag() {

        if (reply == null) return false;
        // Exactly one image and no og preview image selects the single-image layout; two images or
        // a preview image give false.
        if (reply.getImageUrls() != null && reply.getImageUrls().size() == 1) {
            if (reply.getOg() == null || reply.getOg().getImageUrl() == null || reply.getOg().getImageUrl().equals("")) {
                return true;
            }
        }
        return false;
    }

    @Bindable
    public boolean getEmptyImageUrls() {
        // True when the pager has nothing to show, using the same checks as getViewPagerAdapter.
        return reply == null || reply.getImageUrls() == null || reply.getImageUrls().size() == 0;
    }

    /**
     * Shows the delete sheet when it exists and always returns false.
     */
    public boolean deleteReply(View view) {
        if(bottomSheetDialog != null) {
            bottomSheetDialog.show();
        }
        return false;
    }
}
