/*
 * Holder for image messages from other users; it keeps the base incoming image binding unchanged,
 * and onBind only delegates to super.
 */
package chat.friendsapp.chatkit;

import android.view.View;

import chat.friendsapp.chatkit.chatkit.messages.MessageHolders;
import chat.friendsapp.model.api.Message;

public class CustomIncomingImageMessageViewHolder
        extends MessageHolders.IncomingImageMessageViewHolder<Message> {

    public CustomIncomingImageMessageViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBind(Message message) {
        super.onBind(message);
    }
}
