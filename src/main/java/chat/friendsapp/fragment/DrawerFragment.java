/*
 * Builds the navigation drawer's rows from channels and links, and keeps the selected channel in
 * step with MessageActivity and ChannelUpdateManager. onCreateView reads the user and channel list
 * from the fragment arguments and binds a DrawerFragmentVM. onViewCreated then calls initData,
 * which fills the shared datas list and hands it to the view model. Later calls such as
 * selectChannel and updateChannelLastUpdated change that same list and pass it to vm.setData
 * again, so the bound view redraws.
 */
package chat.friendsapp.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import chat.friendsapp.ApplicationManager;
import chat.friendsapp.BR;
import chat.friendsapp.R;
import chat.friendsapp.activity.MessageActivity;
import chat.friendsapp.databinding.FragmentDrawerBinding;
import chat.friendsapp.model.BaseModel;
import chat.friendsapp.model.Channel;
import chat.friendsapp.model.User;
import chat.friendsapp.model.item.DrawerDividerItem;
import chat.friendsapp.util.ChannelUpdateManager;
import chat.friendsapp.vm.DrawerFragmentVM;

import java.util.ArrayList;
import java.util.List;

public class DrawerFragment extends BaseFragment {

    /**
     * Channels passed in the arguments; when null, the drawer shows only links.
     */
    private List<Channel> channels;
    private User user;
    /**
     * Rows of the drawer, mixing Channel, DrawerDividerItem and link models; it is created lazily
     * and the same instance is passed to vm.setData each time.
     */
    private List<BaseModel> datas;

    private FragmentDrawerBinding binding;
    private DrawerFragmentVM vm;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // getArguments() must be non-null; a missing key yields null, and the unchecked cast of
        // "channels" accepts any Serializable list.
        this.user = (User)getArguments().getSerializable("user");
        this.channels = (List<Channel>)getArguments().getSerializable("channels");
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_drawer, container, false);
        // The view model exists before setVariable, so the layout's vm variable is bound before
        // the root view is returned.
        this.vm = new DrawerFragmentVM(this, savedInstanceState, user);
        this.binding.setVariable(BR.vm, vm);
        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    /**
     * Appends channels, then a divider, then links. Channels [A, B] with one link L give [A, B,
     * divider, L], with A clicked; no channels with L gives [L]; channels without links give only
     * the channels. Stored last-seen times are synced first.
     */
    public void initData(){
        if(datas == null){datas = new ArrayList<>();}
        if(channels != null){
            ChannelUpdateManager.getInstance().sync();
            for(int i = 0; i< channels.size(); i++){
                // The first channel becomes the initial selection, both in its clicked flag and in
                // the hosting MessageActivity when the host is one.
                if(i == 0){
                    channels.get(i).setClicked(true);
                    if(getActivity() instanceof MessageActivity){
                      ((MessageActivity)getActivity()).setSelectedChannel(channels.get(i));
                    }
                }
                datas.add(channels.get(i));
            }
            // The divider is added only when both sections are non-empty, so it always sits
            // between channels and links.
            if(channels.size() > 0 && ApplicationManager.getInstance().getLinks().size()!= 0){
                datas.add(new DrawerDividerItem());
            }
        }
        if(ApplicationManager.getInstance().getLinks().size() != 0){
            datas.addAll(ApplicationManager.getInstance().getLinks());
        }
        vm.setData(datas);
    }

    /**
     * Marks the channel whose id equals channelId as clicked and every other channel as unclicked,
     * then rebinds; divider and link rows are skipped. If no id matches, all channels end up
     * unclicked.
     */
    public void selectChannel(String channelId){
        if(this.datas != null) {
            for (BaseModel data : this.datas) {
                if (data instanceof Channel) {
                    Channel channel = (Channel) data;
                    if (channel.getId().equals(channelId)) {
                        // setLastUpdated runs before setSelectedChannel, so it stores the
                        // last-seen time of the channel being left, not the one being opened;
                        // swapping the calls changes which channel is marked as seen.
                        ChannelUpdateManager.getInstance().setLastUpdated();
                        ChannelUpdateManager.getInstance().setSelectedChannel(channel);
                        channel.setUpdated(false);
                        channel.setClicked(true);
                        if(getActivity() instanceof MessageActivity){
                            ((MessageActivity)getActivity()).setSelectedChannel(channel);
                        }
                    } else {
                        channel.setClicked(false);
                    }
                }
            }
            vm.setData(datas);
        }else{
            // Runs only when no rows were built and no channels were passed: it takes the
            // manager's channel list and builds the rows. If channels exist but datas is null,
            // nothing happens.
            if(this.channels == null){
                channels = new ArrayList<>();
                channels.addAll(ChannelUpdateManager.getInstance().getChannelList());
                initData();
            }
        }
    }

    /**
     * Rebinds the existing row objects without rebuilding them, creating an empty list first if
     * none exists.
     */
    public void updateChannelLastUpdated(){
        Log.e("DrawerFragment", "updateChannelLastUpdated");
        if(datas == null){
            datas = new ArrayList<>();
        }
        vm.setData(datas);
    }

    public void refreshProfile(User user){
        vm.refreshProfile(user);
    }

    /**
     * Does nothing before onCreateView has created the view model; otherwise it updates the count
     * in the view model and then in MessageActivity.
     */
    public void refreshNotificationCount(){
        if(vm != null){
            vm.setNotificationCount();
            if(getActivity() instanceof MessageActivity){
                ((MessageActivity)getActivity()).refreshNotificationCount();
            }
        }
    }
}
