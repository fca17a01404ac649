/*
 * Drives the navigation drawer: a list of channels, links, an all-channels entry and dividers,
 * plus the user's name, avatar and unread notification badge. Profile and notification taps start
 * activities for a result through the host activity. refreshProfile swaps the user and notifies
 * the name and avatar bindings; the badge is recounted from ApplicationManager whenever
 * setNotificationCount is called.
 */
package chat.friendsapp.vm;

import android.content.Intent;
import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import chat.friendsapp.ApplicationManager;
import chat.friendsapp.BR;
import chat.friendsapp.Constants;
import chat.friendsapp.R;
import chat.friendsapp.activity.MessageActivity;
import chat.friendsapp.activity.NotificationActivity;
import chat.friendsapp.activity.ProfileActivity;
import chat.friendsapp.adapter.BindingRecyclerViewAdapter;
import chat.friendsapp.model.BaseModel;
import chat.friendsapp.model.Channel;
import chat.friendsapp.model.Notification;
import chat.friendsapp.model.User;
import chat.friendsapp.model.api.Link;
import chat.friendsapp.model.item.DrawerShowAllChannel;
import chat.friendsapp.vm.item.AllChannelListItemVM;
import chat.friendsapp.vm.item.ChannelItemVM;
import chat.friendsapp.vm.item.LinkItemVM;

import java.util.List;

/**
 * Drawer view model
 */

public class DrawerFragmentVM extends FragmentVM {
    /**
     * The user shown in the header; replaced through refreshProfile.
     */
    private User user;
    private BindingRecyclerViewAdapter<BaseModel> adapter;

    public DrawerFragmentVM(Fragment fragment, Bundle savedInstanceState, User user) {
        super(fragment, savedInstanceState);
        this.user = user;
        adapter = new BindingRecyclerViewAdapter<BaseModel>() {
            @Override
            protected int selectViewLayoutType(BaseModel model) {
                // Checks run in order; a model that is none of the three types gets the divider
                // layout.
                if (model instanceof Channel)
                    return R.layout.item_drawer_channel;
                if (model instanceof Link)
                    return R.layout.item_link;
                if(model instanceof DrawerShowAllChannel){
                    return R.layout.item_all_channel_list;
                }
                return R.layout.item_drawer_divider;
            }

            @Override
            protected void bindVariables(ViewDataBinding binder, BaseModel data) {
                // Divider rows fall through every branch and get no vm variable.
                if (data instanceof Channel) {
                    binder.setVariable(BR.vm, new ChannelItemVM(getFragment(), savedInstanceState, (Channel) data));
                } else if (data instanceof Link) {
                    binder.setVariable(BR.vm, new LinkItemVM(getFragment(), savedInstanceState, (Link) data));
                }else if(data instanceof DrawerShowAllChannel){
                    binder.setVariable(BR.vm, new AllChannelListItemVM(getFragment(), savedInstanceState));
                }
            }
        };
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getFragment().getContext());
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public void setData(List<BaseModel> models) {
        if (adapter != null) {
            adapter.setDataNotifyItemRangeChanged(models);
        }
    }

    public void profile(View view) {
        // Started from the host activity, so request code 5000 is delivered to the activity's
        // onActivityResult, not the fragment's.
        Intent profileIntent = new Intent(getFragment().getContext(), ProfileActivity.class);
        getFragment().getActivity().startActivityForResult(profileIntent, 5000);
    }

    @Bindable
    public String getName() {
        // A null user shows an empty name.
        if (user == null) {
            return "";
        }
        return user.getName();
    }

    @Bindable
    public String getAvatar() {
        // Null or empty avatars fall back to the default avatar URL from Constants.
        if (user != null && user.getAvatar() != null && !user.getAvatar().equals("")) {
            return user.getAvatar();
        }
        return Constants.DEFAULT_USER_AVATAR_URL("26");
    }

    public void viewNotification(View view) {
        Intent intent = NotificationActivity.buildIntent(getFragment().getContext());
        // Request code 6000 also goes to the host activity; the drawer closes only when that host
        // is a MessageActivity.
        getFragment().getActivity().startActivityForResult(intent, 6000);
        if(getFragment().getActivity() instanceof MessageActivity){
            ((MessageActivity) getFragment().getActivity()).closeDrawerLayout();
        }
    }

    public void refreshProfile(User user) {
        this.user = user;

        // Both getters read the new user, so both bindings are notified.
        notifyPropertyChanged(BR.avatar);
        notifyPropertyChanged(BR.name);
    }

    @Bindable
    public  int getNotificationCount(){
        int badgeCount = 0;
        // Counts over ApplicationManager's current user, not the user field; five notifications
        // with two unread gives 2, and a missing user or list gives 0.
        if(ApplicationManager.getInstance().getUser() != null && ApplicationManager.getInstance().getUser().getNotifications() != null) {
            for (Notification noti : ApplicationManager.getInstance().getUser().getNotifications()) {
                if (!noti.isRead()) badgeCount++;
            }
        }
        return badgeCount;
    }

    public void setNotificationCount(){
        // Takes no value; it only makes bindings call getNotificationCount again.
        notifyPropertyChanged(BR.notificationCount);
    }
}
