/*
 * Extends the message contract; the nested Image type adds a getter for an image URL.
 */
package chat.friendsapp.chatkit.chatkit.commons.models;

public interface MessageContentType extends IMessage {

    interface Image extends IMessage {
        String getImageUrl();
    }
}
