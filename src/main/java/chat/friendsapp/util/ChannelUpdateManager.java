/*
 * Process-wide holder for the channel list, the selected channel and per-channel last-seen
 * timestamps. The timestamps are a map from channel id to timestamp string, read from and saved
 * back to SharedPreferenceManager with the context given to setContext. The context must be set
 * before the preference-backed methods run, and the channel list must be set before sync and
 * updateChannelLastUpdated use it. sync fills missing entries, setLastUpdated records the selected
 * channel as seen, and isUpdated compares a channel's lastUpdated with its stored entry.
 */
package chat.friendsapp.util;

import android.content.Context;
import android.util.Log;

import chat.friendsapp.SharedPreferenceManager;
import chat.friendsapp.model.Channel;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class ChannelUpdateManager {
    private static volatile ChannelUpdateManager instance;
    private Context context;

    private List<Channel> channelList;
    private Channel selectedChannel;


    /**
     * Double-checked locking on a volatile field creates the single instance on first use.
     */
    public static ChannelUpdateManager getInstance() {
        if (instance == null){
            synchronized (ChannelUpdateManager.class) {
                if (instance == null) {
                    instance = new ChannelUpdateManager();
                }
            }
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public List<Channel> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<Channel> channelList) {
        this.channelList = channelList;
    }

    /**
     * Copies the selected channel's current lastUpdated into the stored map under its id and saves
     * the map, so that timestamp counts as seen; does nothing when no channel is selected.
     */
    public void setLastUpdated(){
        if(getSelectedChannel() != null) {
            Map<String,String> lastScene = SharedPreferenceManager.getInstance().getChannelLastScene(context);
            Log.e("ChannelManager", "setLastUpdated) "+getSelectedChannel().getName()+"'s origin updated : "+lastScene.get(getSelectedChannel().getId()));
            lastScene.put(getSelectedChannel().getId(), getSelectedChannel().getLastUpdated());
            Log.e("ChannelManager", "setLastUpdated) "+getSelectedChannel().getName()+"'s new updated : "+lastScene.get(getSelectedChannel().getId()));
            SharedPreferenceManager.getInstance().setChannelLastScene(context, lastScene);
        }
    }

    public Channel getSelectedChannel() {
        return selectedChannel;
    }

    public void setSelectedChannel(Channel selectedChannel) {
        this.selectedChannel = selectedChannel;
    }

    /**
     * Sets lastUpdated on each channel in the list whose id matches channelId; the log line names
     * the selected channel, not the matched one.
     */
    public void updateChannelLastUpdated(String channelId, String lastUpdated){
        if(getSelectedChannel() != null) {
            Log.e("ChannelManager", "updateChannelLastUpdated) " + getSelectedChannel().getName() + "'s new lastUpdated : " + lastUpdated);
        }
        for(Channel c : channelList){
            if(c.getId().equals(channelId)){
                c.setLastUpdated(lastUpdated);
            }
        }
    }

    /**
     * Replaces each stored entry whose value is null with the matching channel's current
     * lastUpdated, so a channel that is known but was never stamped starts out as seen. Keys with
     * no matching channel stay null, and the whole map is saved back.
     */
    public void sync(){
        Log.e("ChannelManager", "sync");
        Map<String, String> lastScene = SharedPreferenceManager.getInstance().getChannelLastScene(context);
        Set<String> keys = lastScene.keySet();
        for(String key: keys){
            if(lastScene.get(key) == null){
                for(Channel channel : channelList){
                    if(key.equals(channel.getId())){
                        lastScene.put(key, channel.getLastUpdated());
                    }
                }
            }
        }
        SharedPreferenceManager.getInstance().setChannelLastScene(context, lastScene);

    }

    /**
     * A null channel gives false, and a channel with no stored entry gives true. Otherwise both
     * strings become milliseconds, and the result is true only when the stored time is strictly
     * earlier: stored 1000 against channel 2000 gives true, while equal times give false.
     */
    public boolean isUpdated(Channel channel){
        boolean result = false;
        if(channel == null){
            return result;
        }
        Map<String, String> lastScene = SharedPreferenceManager.getInstance().getChannelLastScene(context);
        if(lastScene.get(channel.getId()) == null){
            result = true;
        }else{
            long channelUpdatedTime = DateUtil.getInstance().getTZFormatToMiliseconds(channel.getLastUpdated());
            long lastUpdated = DateUtil.getInstance().getTZFormatToMiliseconds(lastScene.get(channel.getId()));
            Log.e("ChannelManager", "isUpdated) channelLastUpdated:"+ channelUpdatedTime +"  ::  lastUpdated:"+lastUpdated);

            if (lastUpdated < channelUpdatedTime) {
                result = true;
                Log.e("ChannelManager", "isUpdated) "+result);
            } else {
                result = false;
                Log.e("ChannelManager", "isUpdated) "+result);
            }
        }
        return result;
    }

}
