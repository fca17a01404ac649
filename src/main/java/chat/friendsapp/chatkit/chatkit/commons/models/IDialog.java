package chat.friendsapp.chatkit.chatkit.commons.models;

/**
 * Marker for an item of DialogsList.
 */
public interface IDialog {
}
