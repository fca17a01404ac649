/*
 * Binds one channel row in the drawer. It exposes name, privacy flag, update state and click state
 * from the Channel it was built with, and routes taps to the owning DrawerFragment. Access to
 * invitee-only channels is decided by the current user's invited-channel ids from
 * ApplicationManager. Update state comes from the ChannelUpdateManager singleton, so rows reflect
 * that shared state.
 */
package chat.friendsapp.vm.item;

import android.databinding.Bindable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import chat.friendsapp.ApplicationManager;
import chat.friendsapp.BR;
import chat.friendsapp.R;
import chat.friendsapp.fragment.DrawerFragment;
import chat.friendsapp.model.Channel;
import chat.friendsapp.util.ChannelUpdateManager;
import chat.friendsapp.vm.ChannelBaseVM;

public class ChannelItemVM extends ChannelBaseVM {
    /**
     * Channel this row shows; getTitle, getPrivateFlag and isClicked tolerate it being null, but
     * isUpdated and select dereference it directly.
     */
    private Channel channel;

    public ChannelItemVM(Fragment fragment, Bundle savedInstanceState, Channel channel) {
        super(fragment, savedInstanceState);
        this.channel = channel;
    }

    @Bindable
    public String getTitle() {
        if (channel == null)
            return "";
        return channel.getName();
    }

    @Bindable
    public boolean getPrivateFlag() {
        if (channel == null)
            return false;
        return channel.isInviteeOnly();
    }

    @Bindable
    public String getNewPostCount() {
        return "";
    }

    /**
     * A public channel reports ChannelUpdateManager's update state as is. An invitee-only channel
     * reports it only when its id is in the user's invited list, so an uninvited private channel
     * never shows as updated.
     */
    @Bindable
    public boolean isUpdated() {
        if (channel.isInviteeOnly()) {
            boolean include = false;
            for (String invitedChannelId : ApplicationManager.getInstance().getUser().getInvitedChannels()) {
                if (channel.getId().equals(invitedChannelId)) {
                    include = true;
                    break;
                }
            }
            if (include) {
                return ChannelUpdateManager.getInstance().isUpdated(channel);
            } else {
                return false;
            }
        } else {
            return ChannelUpdateManager.getInstance().isUpdated(channel);
        }
    }

    @Bindable
    public boolean isClicked() {
        if (channel == null) {
            return false;
        }
        // Reading a clicked state also fires change notices for the new-post bindings through
        // setNewPostCount.
        if (channel.isClicked()) {
            setNewPostCount(0);
        }

        return channel.isClicked();
    }

    @Bindable
    public boolean isExistedNewPost() {
        return true;
    }

    /**
     * The count argument is not stored; the method only tells bound views to re-read
     * getNewPostCount and isExistedNewPost.
     */
    public void setNewPostCount(int count) {
        notifyPropertyChanged(BR.newPostCount);
        notifyPropertyChanged(BR.existedNewPost);
    }

    /**
     * Uses the same invitation check as isUpdated, so a private channel the user is not invited to
     * cannot be opened from the drawer.
     */
    public void select(View view) {
        if (channel.isInviteeOnly()) {
            boolean include = false;
            for (String invitedChannelId : ApplicationManager.getInstance().getUser().getInvitedChannels()) {
                if (channel.getId().equals(invitedChannelId)) {
                    include = true;
                    break;
                }
            }
            if (include) {
                ((DrawerFragment) getFragment()).selectChannel(channel.getId());
            } else {
                // The message is the no-permission title and description joined with no separator
                // between them.
                Toast.makeText(getFragment().getContext(), getFragment().getString(R.string.CHANNEL_NO_PERMISSION_TITLE) + getFragment().getString(R.string.CHANNEL_NO_PERMISSION_DESCRIPTION), Toast.LENGTH_SHORT).show();
            }
        } else {
            ((DrawerFragment) getFragment()).selectChannel(channel.getId());
        }
    }



}
