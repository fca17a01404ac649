/*
 * Backs a notification list screen: one BindingRecyclerViewAdapter renders each Notification with
 * the item_notification layout and binds a new NotificationItemVM per item. setData is the entry
 * point; it updates the empty flag, stores the list and hands it to the adapter.
 * readAllNotifications marks the held notifications read in place, reruns setData to redraw them,
 * then shows a toast.
 */
package chat.friendsapp.vm;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import chat.friendsapp.BR;
import chat.friendsapp.R;
import chat.friendsapp.activity.BaseActivity;
import chat.friendsapp.adapter.BindingRecyclerViewAdapter;
import chat.friendsapp.model.Notification;
import chat.friendsapp.vm.item.NotificationItemVM;

import java.util.ArrayList;
import java.util.List;

public class NotificationActivityVM extends ActivityVM {
    private boolean isEmpty = false;
    private BindingRecyclerViewAdapter<Notification> adapter;
    private boolean completedLoading;
    private List<Notification> data = new ArrayList<>();

    public NotificationActivityVM(BaseActivity activity, Bundle bundle) {
        super(activity, bundle);
        adapter = new BindingRecyclerViewAdapter<Notification>() {
            @Override
            protected void bindVariables(ViewDataBinding binding, Notification item) {
                // A fresh item VM is built on each bind, receiving the bundle given to this
                // constructor.
                binding.setVariable(BR.vm, new NotificationItemVM(getActivity(), bundle, item));
            }

            @Override
            protected int selectViewLayoutType(Notification item) {
                // Every row uses the same layout, so there is a single view type.
                return R.layout.item_notification;
            }
        };
    }

    public boolean getNothing() {
        return false;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }


    public void setData(List<Notification> data) {
        // Null and empty lists both set the empty flag; the list, even null, is still stored and
        // passed to the adapter.
        if (data == null || data.size() <= 0) {
            setEmptyFlag(true);
        } else {
            setEmptyFlag(false);
        }
        this.data = data;
        adapter.setData(data);
    }


    public void notificationDrawer(View v) {
    }

    public void readAllNotifications(View view) {
        if (data != null && data.size() > 0) {
            // Mutates the same objects setData received; with null data the loop is skipped, yet
            // setData(null) still runs and the toast still shows.
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setRead(true);
            }
        }
        setData(data);
        Toast.makeText(getActivity(), getActivity().getString(R.string.NOTIFICATION_READ_ALL), Toast.LENGTH_SHORT).show();
    }

    @Bindable
    public boolean isEmpty() {
        return isEmpty;
    }

    public void setEmptyFlag(boolean emptyFlag) {
        this.isEmpty = emptyFlag;
        // The notified property is empty, matching the isEmpty getter rather than the setter's
        // name.
        notifyPropertyChanged(BR.empty);
    }

    @Bindable
    public boolean isCompletedLoading() {
        return completedLoading;
    }

    public void setCompletedLoading(boolean completedLoading) {
        this.completedLoading = completedLoading;
        notifyPropertyChanged(BR.completedLoading);
    }


    public void finish(View view) {
        getActivity().onBackPressed();
    }

}
