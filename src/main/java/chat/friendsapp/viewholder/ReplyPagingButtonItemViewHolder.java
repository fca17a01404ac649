/*
 * A "load more" row in the reply list: tapping its button asks the hosting ReplyActivity to fetch
 * older replies.
 */
package chat.friendsapp.viewholder;

import android.view.View;
import android.widget.RelativeLayout;

import chat.friendsapp.R;
import chat.friendsapp.activity.ReplyActivity;
import chat.friendsapp.chatkit.chatkit.messages.MessageHolders;
import chat.friendsapp.model.item.ReplyPagingButton;

public class ReplyPagingButtonItemViewHolder extends MessageHolders.IncomingImageMessageViewHolder<ReplyPagingButton> {

    private RelativeLayout moreDataButton;

    public ReplyPagingButtonItemViewHolder(View itemView) {
        super(itemView);
        moreDataButton = itemView.findViewById(R.id.replyMoreDataButton);
        // The listener is attached once in the constructor because the button's action never
        // depends on the bound item.
        moreDataButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // Does nothing when hosted outside ReplyActivity.
                if (itemView.getContext() instanceof ReplyActivity) {
                    ((ReplyActivity) itemView.getContext()).loadMoreData();
                }
            }
        });
    }
}
