/*
 * Holder for the user's own text messages; after the base binding, it writes the message text into
 * its own messageMineItemText view.
 */
package chat.friendsapp.chatkit;

import android.view.View;
import android.widget.TextView;

import chat.friendsapp.R;
import chat.friendsapp.chatkit.chatkit.messages.MessageHolders;
import chat.friendsapp.model.api.Message;

public class CustomOutcomingTextMessageViewHolder
        extends MessageHolders.OutcomingTextMessageViewHolder<Message> {

    public CustomOutcomingTextMessageViewHolder(View itemView) {
        super(itemView);
    }

    private TextView text;

    {
        // Instance initializers run right after super(itemView) returns, so itemView is already
        // assigned at this point.
        text = itemView.findViewById(R.id.messageMineItemText);
    }

    @Override
    public void onBind(Message message) {
        super.onBind(message);

        // For a null message the base binding still runs and only the text update is skipped.
        if (message != null) {
            text.setText(message.getText());
        }
    }
}
