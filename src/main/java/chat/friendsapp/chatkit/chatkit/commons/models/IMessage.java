/*
 * Minimal message contract: an id, text, the sending User and a creation time.
 */
package chat.friendsapp.chatkit.chatkit.commons.models;

import chat.friendsapp.model.User;

import java.util.Date;

public interface IMessage {
    String getId();
    String getText();
    User getUser();
    Date getCreatedDate();
}
