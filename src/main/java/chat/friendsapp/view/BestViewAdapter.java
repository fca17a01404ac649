/*
 * Abstract RecyclerView adapter for "best" messages that inflates whatever layout the view type
 * names and then styles each row by whether the current user posted the message. The subclass
 * binds its variables first. Both branches then do the same work on different bindings: they set
 * up an image pager with a dot indicator when the message has images, color the text bubble, show
 * a count of extra replies, and rebuild the list of recent reply views. Each row's binding class
 * must match the ownership test, since the casts depend on it.
 */
package chat.friendsapp.view;

import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import chat.friendsapp.ApplicationManager;
import chat.friendsapp.R;
import chat.friendsapp.adapter.BindingRecyclerViewAdapter;
import chat.friendsapp.adapter.SlidingImageAdapter;
import chat.friendsapp.databinding.ItemMyBestBinding;
import chat.friendsapp.databinding.ItemOthersBestBinding;
import chat.friendsapp.model.Reply;
import chat.friendsapp.model.api.Message;
import chat.friendsapp.util.BindingViewHolder;
import chat.friendsapp.util.ViewUtil;

/**
 * Adapter class for best messages
 *
 * @param <T> Type of message object
 */
public abstract class BestViewAdapter<T> extends BindingRecyclerViewAdapter<T> {

    /**
     * Create view holder
     * @param viewGroup parent view
     * @param viewType layout resource to inflate
     */
    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The view type is used directly as the layout resource id, so the type reported for a
        // position decides which layout is inflated. attachToRoot is false because the
        // RecyclerView adds the row itself.
        View rowView = LayoutInflater.from(viewGroup.getContext()).inflate(viewType, viewGroup, false);
        return new BindingViewHolder(rowView);
    }

    /**
     * Bind view holder by message object
     */
    @Override
    public void onBindViewHolder(BindingViewHolder viewHolder, int i) {
        // Subclass binding runs first, so the styling below is applied on top of the bound values.
        bindVariables(viewHolder.getBinding(), data.get(i));
        Message message = (Message) data.get(i);

        if (data.get(i) instanceof Message) {
            // A message whose author id matches the logged-in user's id takes the sent-message
            // styling. Every other message takes the received branch with ItemOthersBestBinding.
            if (message != null && ((Message) data.get(i)).getUser().getId().equals(ApplicationManager.getInstance().getUser().getId())) {


                // This cast holds only if the layout inflated for this position produced an
                // ItemMyBestBinding, so the view type must follow the same ownership rule.
                ItemMyBestBinding itemMyBestBinding = (ItemMyBestBinding) viewHolder.getBinding();
                // The pager and indicator are set up only when there is at least one image URL.
                // With null or an empty list they are left as they were.
                if (((Message) data.get(i)).getImageUrls() != null && ((Message) data.get(i)).getImageUrls().size() != 0) {
                    itemMyBestBinding.myBestPager.setAdapter(new SlidingImageAdapter(itemMyBestBinding.myBestPager.getContext(), message, false, false));
                    itemMyBestBinding.myBestIndicator.setViewPager(itemMyBestBinding.myBestPager);
                    // The indicator gets at least 10 dp per image, converted to pixels. With four
                    // images the minimum width is four times dpToPx(10).
                    itemMyBestBinding.myBestIndicator.setMinimumWidth(((Message) data.get(i)).getImageUrls().size() * ViewUtil.getInstance().dpToPx(10));
                    itemMyBestBinding.myBestIndicator.setSmoothTransition(true);
                    itemMyBestBinding.myBestIndicator.setIndicatorsClickChangePage(true);
                }
                itemMyBestBinding.myBestItemText.setTextColor(ContextCompat.getColor(itemMyBestBinding.myBestItemText.getContext(), R.color.sentMessageText));
                // The container background must be a GradientDrawable for this cast. Its fill
                // color is changed in place rather than the drawable being replaced.
                GradientDrawable sentMessageDrawable = (GradientDrawable) itemMyBestBinding.myBestItemTextContainer.getBackground();
                sentMessageDrawable.setColor(ContextCompat.getColor(itemMyBestBinding.myBestItemTextContainer.getContext(), R.color.sentMessageBackground));

                // With more than two replies the row shows how many lie beyond two: a reply count
                // of 5 formats BEST_REPLY_COUNT with 3. At 2 or fewer the line is hidden, which
                // also clears the state left by a recycled row.
                if (message.getReplyCount() > 2) {
                    itemMyBestBinding.myBestItemRepliesTextContainer.setVisibility(View.VISIBLE);
                    itemMyBestBinding.messageOthersItemRepliesCount.setText(String.format(itemMyBestBinding.myBestItemTextContainer.getContext().getResources().getString(R.string.BEST_REPLY_COUNT), (message.getReplyCount() - 2)));
                } else {
                    itemMyBestBinding.myBestItemRepliesTextContainer.setVisibility(View.GONE);
                }

                if (message.getRecentReplies() != null && message.getRecentReplies().size() > 0) {
                    // Clearing first matters because a recycled holder still holds reply views
                    // from the message it showed before.
                    itemMyBestBinding.myBestItemRepliesContainer.removeAllViews();
                    for (int j = 0; j < message.getRecentReplies().size(); j++) {
                        // Only replies whose parent id equals this message's id are added, so a
                        // reply listed under another parent is skipped.
                        if (message.getRecentReplies().get(j).getParentId().equals(message.getId())) {
                            MessageReplyView view = new MessageReplyView(itemMyBestBinding.myBestItemRepliesContainer.getContext());
                            view.setReply(message.getRecentReplies().get(j));
                            itemMyBestBinding.myBestItemRepliesContainer.addView(view);
                        }
                    }
                } else {
                    // With no recent replies the container is still emptied, so no reply views
                    // from a recycled row remain.
                    itemMyBestBinding.myBestItemRepliesContainer.removeAllViews();
                }
            } else {
                // Mirror of the sent branch on the received-message binding. The cast requires
                // that the layout for this position produced an ItemOthersBestBinding.
                ItemOthersBestBinding itemOthersBestBinding = (ItemOthersBestBinding) viewHolder.getBinding();
                if (((Message) data.get(i)).getImageUrls() != null && ((Message) data.get(i)).getImageUrls().size() != 0) {
                    itemOthersBestBinding.othersBestPager.setAdapter(new SlidingImageAdapter(itemOthersBestBinding.othersBestPager.getContext(), message, false, false));
                    itemOthersBestBinding.othersBestIndicator.setViewPager(itemOthersBestBinding.othersBestPager);
                    itemOthersBestBinding.othersBestIndicator.setMinimumWidth(((Message) data.get(i)).getImageUrls().size() * ViewUtil.getInstance().dpToPx(10));
                    itemOthersBestBinding.othersBestIndicator.setSmoothTransition(true);
                    itemOthersBestBinding.othersBestIndicator.setIndicatorsClickChangePage(true);
                }
                itemOthersBestBinding.otherBestItemText.setTextColor(ContextCompat.getColor(itemOthersBestBinding.otherBestItemText.getContext(),
                        R.color.receivedMessageText));
                GradientDrawable recievedMessageDrawable = (GradientDrawable) itemOthersBestBinding.otherBestItemTextContainer.getBackground();
                recievedMessageDrawable.setColor(ContextCompat.getColor(itemOthersBestBinding.otherBestItemTextContainer.getContext(),
                        R.color.receivedMessageBackground));
                // Same threshold as the sent branch: a reply count of 4 shows BEST_REPLY_COUNT
                // with 2, and 2 or fewer hides the line.
                if (message.getReplyCount() > 2) {
                    itemOthersBestBinding.OtherBestItemRepliesTextContainer.setVisibility(View.VISIBLE);
                    itemOthersBestBinding.messageOthersItemRepliesCount.setText(String.format(itemOthersBestBinding.otherBestItemTextContainer.getResources().getString(R.string.BEST_REPLY_COUNT), (message.getReplyCount() - 2)));
                } else {
                    itemOthersBestBinding.OtherBestItemRepliesTextContainer.setVisibility(View.GONE);
                }

                // Same clear-then-fill order as the sent branch, keeping only replies whose parent
                // id is this message's id.
                if (message.getRecentReplies() != null && message.getRecentReplies().size() > 0) {
                    itemOthersBestBinding.OtherBestItemRepliesContainer.removeAllViews();
                    for (int j = 0; j < message.getRecentReplies().size(); j++) {
                        if (message.getRecentReplies().get(j).getParentId().equals(message.getId())) {
                            MessageReplyView view = new MessageReplyView(itemOthersBestBinding.OtherBestItemRepliesContainer.getContext());
                            view.setReply(message.getRecentReplies().get(j));
                            itemOthersBestBinding.OtherBestItemRepliesContainer.addView(view);
                        }
                    }
                } else {
                    itemOthersBestBinding.OtherBestItemRepliesContainer.removeAllViews();
                }

            }
        }
    }
}
