/*
 * Subclass of the chat kit's MessageHolders that declares no members of its own.
 */
package chat.friendsapp.viewholder;

import chat.friendsapp.chatkit.chatkit.messages.MessageHolders;

public class CustomMessageHolders extends MessageHolders {
}
