/*
 * Keeps OneSignal push tags in step with the current user and channel. The setters send a tag
 * keyed "user:<id>" or "channel:<id>" with the value true, and the clear methods delete that same
 * key. clearAllTag fetches every tag asynchronously and deletes each one inside the callback.
 */
package chat.friendsapp.util;

import android.util.Log;

import chat.friendsapp.model.Channel;
import chat.friendsapp.model.User;

import com.onesignal.OneSignal;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class PushManager {

    public void setPublicIdTag(User user) {

        JSONObject tag = new JSONObject();
        if(user != null){

            try {
                // The key format must match the one in clearUserTag, or that method would not
                // remove this tag. For example, id 42 gives the key "user:42".
                tag.put("user:" + user.getId(), true);
                OneSignal.sendTags(tag);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    public void setChannelIdTag(Channel channel){

        JSONObject tag = new JSONObject();
        if(channel != null){

            try {
                // Same format as clearChannelTag's key; each call sends one tag and leaves other
                // channel tags in place.
                tag.put("channel:"+channel.getId(), true);
                OneSignal.sendTags(tag);

            } catch (JSONException e){
                e.printStackTrace();
            }

        }

    }

    public void clearUserTag(User user){

        // A missing user or id deletes nothing.
        if(user != null && user.getId() != null){

            OneSignal.deleteTag("user:" + user.getId());
        }

    }

    public void clearChannelTag(Channel channel){

        if(channel != null && channel.getId() != null){

            OneSignal.deleteTag("channel:" + channel.getId());
        }
    }

    public void clearAllTag(){

        // The tags arrive later in the callback, so they are not yet deleted when this method
        // returns.
        OneSignal.getTags(new OneSignal.GetTagsHandler() {
            @Override
            public void tagsAvailable(JSONObject tags) {

                if(tags !=null){
                    if(tags.keys() != null){
                        Iterator<String> it = tags.keys();
                        while (it.hasNext()) {
                            String key = it.next();
                            // The key is removed from the received object and then deleted on
                            // OneSignal, one key at a time.
                            it.remove();
                            OneSignal.deleteTag(key);
                            Log.e("key", key);
                        }
                    }
                }
            }
        });
    }
}
