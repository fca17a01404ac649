/*
 * Backs the channel list screen: a vertical list whose rows all use the drawer channel layout,
 * plus a close action that finishes the activity.
 */
package chat.friendsapp.vm;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import chat.friendsapp.R;
import chat.friendsapp.activity.BaseActivity;
import chat.friendsapp.adapter.BindingRecyclerViewAdapter;
import chat.friendsapp.model.BaseModel;

import java.util.List;

/**
 * Channel list view model
 */

public class ChannelListActivityVM extends ActivityVM {

    /**
     * Every model maps to the same channel layout whatever its type.
     */
    private BindingRecyclerViewAdapter<BaseModel> adapter = new BindingRecyclerViewAdapter<BaseModel>() {
        @Override
        protected int selectViewLayoutType(BaseModel model) {
            return R.layout.item_drawer_channel;
        }

        @Override
        protected void bindVariables(ViewDataBinding binder, BaseModel data) {

        }
    };

    public ChannelListActivityVM(BaseActivity activity, Bundle savedInstanceState) {
        super(activity, savedInstanceState);
    }

    /**
     * Default orientation is vertical.
     */
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity().getApplicationContext());
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public void setData(List<BaseModel> models) {
        if (adapter != null) {
            // Skips the update when no adapter exists.
            adapter.setDataNotifyItemRangeChanged(models);
        }
    }

    public void closeChannelList(View view) {
        // Ends the activity directly instead of going through back-press handling.
        getActivity().finish();
    }
}
