/*
 * Header model for the message shown at the top of the reply screen. It extends TalkItemVM with
 * the like state, a detailed creation time and a "reply" intent type, and keeps its own reference
 * to the message passed to super. A like tap checks isAlreadyLiked, then calls ReplyActivity to
 * like or unlike the message. Under any other host activity the tap does nothing.
 */
package chat.friendsapp.vm.item;

import android.databinding.Bindable;
import android.os.Bundle;
import android.view.View;

import chat.friendsapp.ApplicationManager;
import chat.friendsapp.BR;
import chat.friendsapp.activity.BaseActivity;
import chat.friendsapp.activity.ReplyActivity;
import chat.friendsapp.model.api.Message;
import chat.friendsapp.util.DateUtil;

public class TalkHeaderItemVM extends TalkItemVM {
    
    /**
     * This flag is only set to true by the scan in isAlreadyLiked. Only setAlreadyLiked can turn
     * it back to false.
     */
    private boolean isAlreadyLiked = false;
    private Message message;
    
    public TalkHeaderItemVM(BaseActivity activity, Bundle state, Message message) {
        super(activity, state, message);
        this.message = message;
    }
    
    @Bindable
    public boolean isAlreadyLiked() {
        // Inside ReplyActivity, the like-user list must be non-null. The scan stops at the first
        // id equal to the signed-in user's id. A miss leaves the stored flag unchanged rather than
        // clearing it.
        if (getActivity() instanceof ReplyActivity) {
            for (String userId : message.getLikeUsers()) {
                if (ApplicationManager.getInstance().getUser().getId().equals(userId)) {
                    isAlreadyLiked = true;
                    break;
                }
            }
        }
        return isAlreadyLiked;
    }
    
    @Override
    @Bindable
    public String getCreatedAt() {
        if (message == null)
            return "";
        // The detailed DateUtil format replaces the parent's createdAt text.
        return DateUtil.getInstance().getDetailMessageCreatedAt(message.getCreateAt());
    }
    
    public void setAlreadyLiked(boolean alreadyLiked) {
        isAlreadyLiked = alreadyLiked;
        notifyPropertyChanged(BR.alreadyLiked);
    }
    
    public boolean isEmptyLikeCount() {
        if (message == null)
            return true;
        // Zero or negative counts count as empty, and so does a missing message.
        return message.getLikeCount() <= 0;
    }
    
    @Override
    public void likeReply(View v) {
        // Calling isAlreadyLiked rescans the like users on every tap before choosing between
        // unlike and like.
        if (isAlreadyLiked()) {
            if (getActivity() instanceof ReplyActivity) {
                ((ReplyActivity) getActivity()).unLikeMessage(message);
            }
        } else {
            if (getActivity() instanceof ReplyActivity) {
                ((ReplyActivity) getActivity()).likeMessage(message);
            }
        }
    }
    
    @Override
    public void shareReply(View v) {
        if (getActivity() instanceof ReplyActivity) {
        
        }
    }
    
    @Bindable
    public Message getMessageObject() {
        // A new empty Message stands in for null, so bindings always receive an object.
        if (message != null)
            return message;
        else
            return new Message();
    }
    
    @Bindable
    public String getIntentType() {
        return "reply";
    }
    
}
