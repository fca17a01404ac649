/*
 * Helpers shared by the chat screens. They convert socket payloads to Message and Notification
 * with Gson, build and parse translation metadata JSON, and look up messages by id. They also link
 * replies to parents, supply Glide request options, find the launcher activity and send
 * translation requests over a Socket.IO socket for rows on screen. In the translation path,
 * translation builds a meta string with initTranslationMetaData for each visible message and
 * reply, and getTranslationMetaData turns such a string back into a TranslationMeta.
 */
package chat.friendsapp.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import chat.friendsapp.ApplicationManager;
import chat.friendsapp.R;
import chat.friendsapp.model.Notification;
import chat.friendsapp.model.Reply;
import chat.friendsapp.model.api.Message;
import chat.friendsapp.model.api.TranslationMeta;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import io.socket.client.Socket;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtils {
    private static volatile CommonUtils instance;

    public static CommonUtils getInstance() {
        if (instance == null){
            synchronized (CommonUtils.class) {
                instance = new CommonUtils();
            }
        }
        return instance;
    }

    /**
     * Takes the first socket event argument, serializes it to text and lets Gson map it to a
     * Message. A non-JSONObject first argument throws ClassCastException, and an empty array
     * throws ArrayIndexOutOfBoundsException.
     */
    public Message convertJSONObjectToMessage(Object[] arg0){
        JSONObject obj = (JSONObject) arg0[0];
        Log.e("convertJSONOToMsg",""+obj.toString());
        JsonParser jsonParser = new JsonParser();
        JsonElement jsonElement = jsonParser.parse(obj.toString());
        Gson gson = new Gson();
        return gson.fromJson(jsonElement, Message.class);
    }

    /**
     * Same conversion as convertJSONObjectToMessage, targeting Notification and sharing its log
     * tag.
     */
    public Notification convertJSONObjectToNotification(Object[] arg0){
        JSONObject obj = (JSONObject) arg0[0];
        Log.e("convertJSONOToMsg",""+obj.toString());
        JsonParser jsonParser = new JsonParser();
        JsonElement jsonElement = jsonParser.parse(obj.toString());
        Gson gson = new Gson();
        return gson.fromJson(jsonElement, Notification.class);
    }

    /**
     * Serializes a TranslationMeta of kind "message", built from the parent's id, its text and the
     * action; it becomes the meta field of a translation request.
     */
    public String initTranslationMetaData(Message parentMessage, String action){
        return new Gson().toJson(new TranslationMeta("message", parentMessage.getId(), parentMessage.getText(), action));
    }

    /**
     * Reply variant: kind "reply", with the reply's id in place of the text, so a result can be
     * matched to the reply under its parent.
     */
    public String initTranslationMetaData(Message parentMessage, Reply message, String action){
        return new Gson().toJson(new TranslationMeta("reply", parentMessage.getId(), message.getId(), action));
    }

    /**
     * Inverse of initTranslationMetaData; malformed JSON makes the Gson parser throw.
     */
    public TranslationMeta getTranslationMetaData(String meta){
        JsonParser jsonParser = new JsonParser();
        JsonElement jsonElement = jsonParser.parse(meta);
        Gson gson = new Gson();
        return gson.fromJson(jsonElement, TranslationMeta.class);
    }

    /**
     * True only for a non-empty parentId on a message that is not a reply header: parentId "abc"
     * with isReplyHeader false gives true, while a null or empty parentId, or a header row, gives
     * false.
     */
    public boolean isReply(Message message){
        boolean result = false;
        if((message.getParentId() != null && !message.getParentId().equals("")
                && !message.isReplyHeader())){
            result = true;
        }
        return result;
    }

    /**
     * Linear search by id that returns the first matching index, or -1 when either argument is
     * null or no id matches; ids [a, b, c] with target b give 1. Each scanned element needs a
     * non-null id, since equals is called on it.
     */
    public int getMessagePosition(Message activeParentMessage, List<Message> messages){
        int position = -1;
        if(messages == null || activeParentMessage == null){
            return position;
        }
        for(int i =0; i<messages.size(); i++){
            if(messages.get(i).getId().equals(activeParentMessage.getId())){
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Same id search as getMessagePosition, under the name used for replies.
     */
    public int getReplyPosition(Message message, List<Message> messages){
        int position = -1;
        if(messages == null || message == null){
            return position;
        }
        for(int i =0; i<messages.size(); i++){
            if(messages.get(i).getId().equals(message.getId())){
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Returns the first message with this id, or null when the id is null or absent; unlike the
     * position searches, it does not check the list for null.
     */
    public Message getMessage(String messageId, List<Message> messages){
        if(messageId == null){
            return null;
        }

        Message message = null;
        for(int i =0; i<messages.size(); i++){
            if(messages.get(i).getId().equals(messageId)){
                message = messages.get(i);
                break;
            }
        }
        return message;
    }

    /**
     * Points each recent reply back at its parent by id and by object reference; a null parent or
     * an empty reply list changes nothing.
     */
    public void setRepliesParent(Message parentMessage){
        if(parentMessage == null){
            return;
        }
        if(parentMessage.getRecentReplies() != null && parentMessage.getRecentReplies().size() > 0){
            for(Reply r : parentMessage.getRecentReplies()){
                r.setParentId(parentMessage.getId());
                r.setParent(parentMessage);
            }
        }
    }

    /**
     * Thumbnail options: caches source and transformed images on disk, center-crops to fill the
     * target, then rounds the corners with a 3-pixel radius.
     */
    public RequestOptions getGlideOptions(){
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        return requestOptions.transforms(new CenterCrop(), new RoundedCorners(3));
    }

    /**
     * Preview variant: fits the whole image inside the target instead of cropping, with the same
     * caching and rounding.
     */
    public RequestOptions getPreviewGlideOptions(){
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        return requestOptions.transforms(new FitCenter(), new RoundedCorners(3));
    }

    /**
     * Scans the launcher activities of all apps on the device and returns the class name of the
     * one in this app's package, or null.
     */
    public String getLauncherClassName(Context context) {

        PackageManager pm = context.getPackageManager();

        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        // Search for all possible intent launchers
        List<ResolveInfo> resolveInfoList = pm.queryIntentActivities(intent, 0);
        for (ResolveInfo resolveInfo : resolveInfoList) {
            // if this app's launcher activity is found, return its full class name
            if (resolveInfo.activityInfo.applicationInfo.packageName
                    .equalsIgnoreCase(context.getPackageName())) {
                return resolveInfo.activityInfo.name;
            }
        }

        return null;
    }

    /**
     * Emits a "translation" event for each message from the first to the last visible adapter
     * position, inclusive; positions 3 to 5 send messages 3, 4 and 5. Adapter positions are used
     * directly as indices into loadedMessages, so the two must line up. It returns early on an
     * empty list or when no row is visible, and sends nothing when socket is null.
     */
    public void translation(Socket socket, List<Message> loadedMessages, String action, RecyclerView messagesRecyclerView){
        if(loadedMessages == null || loadedMessages.size() <= 0){
            return;
        }

        RecyclerViewPositionHelper recyclerViewPositionHelper = RecyclerViewPositionHelper.createHelper(messagesRecyclerView);
        int fistVisibleItemPosition = recyclerViewPositionHelper.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = recyclerViewPositionHelper.findLastVisibleItemPosition();

        if(fistVisibleItemPosition < 0 || lastVisibleItemPosition < 0){
            return;
        }
        if(socket != null){
            String lang = ApplicationManager.getInstance().getISO3Language();
            int position = fistVisibleItemPosition;
            while(position <= lastVisibleItemPosition){
                try{
                    Message message = loadedMessages.get(position);
                    JSONObject language = new JSONObject();
                    language.put("lang", lang);
                    // Appending "" turns a null text into the string "null" rather than a JSON
                    // null.
                    language.put("text", message.getText()+"");
                    language.put("meta", getInstance().initTranslationMetaData(message, action)+"");
                    Log.e("emitTranslation", message.getText() +"  ::  message");
                    socket.emit("translation", language);
                    // Replies are sent only for this message-screen action; any other action
                    // translates only the top-level messages.
                    if(action.equals("translationMessageActivity") && message.getRecentReplies() != null && message.getRecentReplies().size() > 0){
                        for(Reply reply : message.getRecentReplies()){
                            // A reply with blank text and at least one image gets its text
                            // replaced by a formatted image-count string before sending; this
                            // overwrites the Reply's own text, not just the request.
                            if((reply.getText() != null && reply.getText().trim().equals(""))
                                    && (reply.getImageUrls() != null && reply.getImageUrls().size() > 0)){
                                reply.setText(String.format(messagesRecyclerView.getContext().getResources().getString(R.string.MESSAGE_TRANSLATION_IMAGE_COUNT), reply.getImageUrls().size()));
                            }
                            JSONObject replyLanguage = new JSONObject();
                            replyLanguage.put("lang", lang);
                            replyLanguage.put("text", reply.getText()+"");
                            replyLanguage.put("meta", getInstance().initTranslationMetaData(message, reply, action)+"");
                            Log.e("emitTranslation", reply.getText() +"  ::  reply");
                            socket.emit("translation", replyLanguage);
                        }
                    }

                    position++;
                }catch (JSONException e){
                    e.printStackTrace();
                    break;
                }
            }
        }
    }
}
