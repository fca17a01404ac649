/*
 * User contract that exposes an id, a name and an avatar string.
 */
package chat.friendsapp.chatkit.chatkit.commons.models;

public interface IUser {
    String getId();
    String getName();
    String getAvatar();
}
