/*
 * Binds one notification row: text, creator avatar, a time-and-channel caption and a read flag.
 * The caption and tap navigation look up the notification's channel by id in
 * ChannelUpdateManager's shared channel list. A tap logs an analytics event, marks the
 * notification read and navigates. It opens the archive for a top-level message, or the thread in
 * MessageActivity for a reply, closing this screen in both paths.
 */
package chat.friendsapp.vm.item;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.databinding.Bindable;
import android.os.Bundle;
import android.view.View;

import chat.friendsapp.BR;
import chat.friendsapp.Constants;
import chat.friendsapp.R;
import chat.friendsapp.activity.ArchiveActivity;
import chat.friendsapp.activity.BaseActivity;
import chat.friendsapp.activity.MessageActivity;
import chat.friendsapp.model.Notification;
import chat.friendsapp.util.ChannelUpdateManager;
import chat.friendsapp.util.DateUtil;
import chat.friendsapp.util.ViewUtil;
import chat.friendsapp.vm.ActivityVM;

import com.google.firebase.analytics.FirebaseAnalytics;

public class NotificationItemVM extends ActivityVM {
    private Notification notification;

    public NotificationItemVM(BaseActivity activity, Bundle savedInstanceState, Notification notification) {
        super(activity, savedInstanceState);
        this.notification = notification;
    }

    @Bindable
    public String getText() {
        if (notification != null) {
            return ViewUtil.getInstance().getNotificationText(getActivity(), notification);
        } else {
            return "";
        }
    }

    /**
     * With no notification or no creator, the avatar falls back to the default avatar URL built by
     * Constants.
     */
    @Bindable
    public String getAvatar() {
        if (notification == null || notification.getCreator() == null) {
            return Constants.DEFAULT_USER_AVATAR_URL("26");
        } else {
            return notification.getCreator().getAvatar();
        }
    }

    /**
     * Combines the formatted creation time with the channel name. A time T and a matched channel N
     * give T + the separator character + "#" + N. With no channel match only T is returned, and
     * with no creation time T is empty.
     */
    @Bindable
    public String getTeamNameAndLastModified() {
        String time = "";
        String channel = "";
        if (notification != null) {
            if (notification.getCreatedAt() != null && !notification.getCreatedAt().equals("")) {
                time = DateUtil.getInstance().getNotificationTime(getActivity(), notification.getCreatedAt());
            }

            if (notification.getMessage() != null && notification.getMessage().getChannelId() != null && !notification.getMessage().getChannelId().equals("")) {
                if (ChannelUpdateManager.getInstance().getChannelList() == null || ChannelUpdateManager.getInstance().getChannelList().size() == 0) {
                } else {
                    // The loop never breaks, so if several channels share the id the last match
                    // supplies the name.
                    for (int i = 0; i < ChannelUpdateManager.getInstance().getChannelList().size(); i++) {
                        if (ChannelUpdateManager.getInstance().getChannelList().get(i).getId().equals(notification.getMessage().getChannelId()))
                            channel = ChannelUpdateManager.getInstance().getChannelList().get(i).getName();
                    }
                }

            }
        }


        if (channel.equals("")) {
            return time;
        } else {
            return time + "\u318d#" + channel;
        }
    }

    /**
     * A null notification or message makes the tap do nothing, not even mark the row read.
     */
    @SuppressLint("InvalidAnalyticsName")
    public void detailNotification(View view) {
        if (notification == null || notification.getMessage() == null) {
        } else {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
            Bundle bundle = null;
            firebaseAnalytics.logEvent("알림_읽음_알림센터", bundle);

            // The row is marked read before navigation, so it stays read even when no channel
            // matches below and nothing opens.
            setRead(true);
            Intent intent = null;

            // A missing parent object, or a null or empty parent id, is treated as a top-level
            // message.
            if (notification.getMessage().getParent() == null || notification.getMessage().getParentId() == null || notification.getMessage().getParentId().equals("")) {
                // there is no parent message

                if (ChannelUpdateManager.getInstance().getChannelList() == null || ChannelUpdateManager.getInstance().getChannelList().size() == 0) {
                } else {
                    for (int i = 0; i < ChannelUpdateManager.getInstance().getChannelList().size(); i++) {
                        if (ChannelUpdateManager.getInstance().getChannelList().get(i).getId().equals(notification.getMessage().getChannelId())) {
                            // Selecting the matching channel in the shared manager lets the
                            // archive screen open in the message's channel; with no match the
                            // previous selection stays.
                            ChannelUpdateManager.getInstance().setSelectedChannel(ChannelUpdateManager.getInstance().getChannelList().get(i));
                        }
                    }
                }
                intent = ArchiveActivity.buildIntent(getActivity(), true, notification.getMessage());
                getActivity().startActivity(intent);
                // Called after startActivity, so this screen is dismissed while the archive opens.
                getActivity().onBackPressed();
            } else {
                // there is a parent message

                if (ChannelUpdateManager.getInstance().getChannelList() == null || ChannelUpdateManager.getInstance().getChannelList().size() == 0) {
                } else {
                    // Only a reply whose parent's channel is in the channel list navigates;
                    // otherwise the tap opens nothing.
                    for (int i = 0; i < ChannelUpdateManager.getInstance().getChannelList().size(); i++) {
                        if (ChannelUpdateManager.getInstance().getChannelList().get(i).getId().equals(notification.getMessage().getParent().getChannelId())) {
                            //go to message activity with notification
                            intent = MessageActivity.buildIntent(getActivity(), true, true, notification.getMessage());
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.pull_in_right_activity, R.anim.push_out_left_activity);
                            // Closing this screen after the slide-in transition leaves the thread
                            // on top of the back stack.
                            getActivity().finish();
                        }
                    }
                }
            }
        }
    }

    @Bindable
    public boolean isRead() {
        if (notification == null)
            return false;
        else
            return notification.isRead();
    }

    /**
     * The notification must be non-null here, because it is dereferenced without a check.
     */
    public void setRead(boolean read) {
        notification.setRead(read);
        notifyPropertyChanged(BR.read);
    }
}
