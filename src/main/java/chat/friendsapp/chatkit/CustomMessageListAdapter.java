/*
 * Thin subclass that passes the sender id and image loader straight to the raw
 * MessagesListAdapter.
 */
package chat.friendsapp.chatkit;

import chat.friendsapp.chatkit.chatkit.commons.ImageLoader;
import chat.friendsapp.chatkit.chatkit.messages.MessagesListAdapter;

public class CustomMessageListAdapter extends MessagesListAdapter {

    public CustomMessageListAdapter(String senderId, ImageLoader imageLoader) {
        super(senderId, imageLoader);
    }
}
