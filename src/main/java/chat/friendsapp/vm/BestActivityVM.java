/*
 * Shows a channel's best messages in a vertical list. Each row picks a layout and item view model
 * by comparing the message author's id with the current user from ApplicationManager. setData also
 * drives a bound empty flag, and the title is built from the channel name.
 */
package chat.friendsapp.vm;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import chat.friendsapp.ApplicationManager;
import chat.friendsapp.BR;
import chat.friendsapp.R;
import chat.friendsapp.activity.BaseActivity;
import chat.friendsapp.model.Channel;
import chat.friendsapp.model.api.Message;
import chat.friendsapp.view.BestViewAdapter;
import chat.friendsapp.vm.item.MyBestItemVM;
import chat.friendsapp.vm.item.OthersBestItemVM;

import java.util.List;

/**
 * BestActivity's ViewModel
 */

public class BestActivityVM extends ActivityVM {

    /**
     * Rows are Message objects; messages without a user or user id render as empty space.
     */
    private BestViewAdapter<Message> adapter;
    /**
     * Starts true; bound views read it via getSwipeFlag.
     */
    private boolean swipeFlag =  true;
    private Channel channel;
    private boolean completedLoading;
    private boolean isEmpty = false;

    public BestActivityVM(BaseActivity activity, Bundle savedInstanceState, Channel channel) {
        super(activity, savedInstanceState);
        this.channel = channel;
        // The layout choice and the binding apply the same null checks, so an empty-space row
        // never receives a vm variable.
        adapter = new BestViewAdapter<Message>() {
            @Override
            protected int selectViewLayoutType(Message model) {
                if(model!=null&&model.getUser()!=null &&model.getUser().getId()!=null) {

                    // An author id equal to the signed-in user's id gives the "my" layout; for
                    // example author "7" with signed-in user "7" gives item_my_best.
                    if (model.getUser().getId().equals(ApplicationManager.getInstance().getUser().getId())) {
                        Log.e("bestActiVM","item_my_best  :  "+model.getText());
                        return R.layout.item_my_best;
                    } else {
                        Log.e("bestActiVM","item_others_best  :  "+model.getText());
                        return R.layout.item_others_best;
                    }

                }else{
                    // Null messages, or those lacking a user or id, all map here.
                    return R.layout.item_empty_space;
                }
            }

            @Override
            protected void bindVariables(ViewDataBinding binder, Message data) {
                if(data!=null&&data.getUser()!=null &&data.getUser().getId()!=null) {
                    if (data != null) {
                        if (data.getUser().getId().equals(ApplicationManager.getInstance().getUser().getId())) {
                            Log.e("bestActiVM","MyBestItemVM  :  "+data.getText());
                            binder.setVariable(BR.vm, new MyBestItemVM(getActivity(), savedInstanceState, data));
                        } else {
                            Log.e("bestActiVM","OthersBestItemVM  :  "+data.getText());
                            binder.setVariable(BR.vm, new OthersBestItemVM(getActivity(), savedInstanceState, data));
                        }
                    }
                }
            }
        };
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        // Uses the application context rather than the activity for the layout manager.
        return new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.VERTICAL, false);
    }

    public void setData(List<Message> models) {
        // A null or empty list marks the screen empty before the adapter receives the same list,
        // null included.
        if(models == null || models.size() <= 0){
            setEmpty(true);
        }else{
            setEmpty(false);
        }
        adapter.setData(models);
    }

    @Bindable
    public boolean isEmpty() {
        return isEmpty;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
        notifyPropertyChanged(BR.empty);
    }

    public void update(Message message, int position) {
        // Replaces a single row in place instead of resetting the whole list.
        adapter.update(message, position);
    }

    public void closeBest(View view) {
        getActivity().onBackPressed();
    }

    @Bindable
    public boolean getSwipeFlag(){
        return swipeFlag;
    }

    public void setSwipeFlag(boolean swipeFlag){
        this.swipeFlag =  swipeFlag;
        // Each setter below notifies its own BR field so only dependent views re-render.
        notifyPropertyChanged(BR.swipeFlag);
    }

    @Bindable
    public boolean isCompletedLoading() {
        return completedLoading;
    }

    public void setCompletedLoading(boolean completedLoading) {
        this.completedLoading = completedLoading;
        notifyPropertyChanged(BR.completedLoading);
    }

    @Bindable
    public String getBestTitle(){
        // A channel named "general" gives "#general " followed by the best label; a null or empty
        // name gives the label alone.
        if(channel != null && channel.getName() != null && !channel.getName().equals("")){
            return "#"+ channel.getName() +" "+getActivity().getString(R.string.MESSAGE_BEST);
        }else{
            return getActivity().getString(R.string.MESSAGE_BEST);
        }
    }
}
