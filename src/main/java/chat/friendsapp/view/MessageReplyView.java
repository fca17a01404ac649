/*
 * Relative layout that shows one reply. It inflates the reply item layout into itself, keeps
 * references to the text, avatar, author name, bubble and star views, and fills them from a Reply
 * passed to setReply. The bubble is colored as sent or received by comparing the reply author's id
 * with the logged-in user's id. A star is shown for header replies from authors whose role rank is
 * above 2, and a reply with blank text and images shows a photo count in place of its text.
 */
package chat.friendsapp.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import chat.friendsapp.ApplicationManager;
import chat.friendsapp.R;
import chat.friendsapp.model.Reply;
import chat.friendsapp.util.CommonUtils;
import chat.friendsapp.util.ViewUtil;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

public class MessageReplyView extends RelativeLayout {

    private TextView text;
    private RoundedImageView avatar;
    private TextView author;
    private RelativeLayout textContainer;
    /**
     * The reply last passed to setReply and returned by getReply; null until setReply is called.
     */
    private Reply reply;
    private RelativeLayout starContainer;

    public MessageReplyView(Context context) {
        super(context);
        init();
    }

    public MessageReplyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MessageReplyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public MessageReplyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Passing this as root attaches the inflated layout to this view, so the findViewById
        // calls below search its children and must run after the inflate.
        View view = inflate(getContext(), R.layout.item_message_reply, this);
        text = (TextView) view.findViewById(R.id.messageReplyItemText);
        avatar = (RoundedImageView) view.findViewById(R.id.messageReplyItemAvatar);
        author = (TextView) view.findViewById(R.id.messageReplyItemAuthor);
        textContainer = (RelativeLayout) view.findViewById(R.id.messageReplyItemTextContainer);
        author.setTextColor(ContextCompat.getColor(getContext(), R.color.primaryText));
        starContainer = (RelativeLayout) view.findViewById(R.id.messageReplyItemStarContainer);
    }

    public void setReply(Reply reply) {
        this.reply = reply;

        // The reply and its user must be non-null here, since the user id is read directly.
        if (reply.getUser().getId().equals(ApplicationManager.getInstance().getUser().getId())) { //check if this is my message
            text.setTextColor(ContextCompat.getColor(getContext(), R.color.sentMessageText));

            if (reply.getText() != null && !reply.getText().equals("")) { //first we apply default text

                text.setText(ViewUtil.getInstance().convertMentionText(text.getContext(), reply.getText()));
            }
            // The background must be a GradientDrawable; its fill color is set in place.
            GradientDrawable sentMessageDrawable = (GradientDrawable) textContainer.getBackground();
            sentMessageDrawable.setColor(ContextCompat.getColor(getContext(), R.color.sentMessageBackground));
        } else {
            text.setTextColor(ContextCompat.getColor(getContext(), R.color.receivedMessageText));
            if (reply.getText() != null && !reply.getText().equals("")) {
                text.setText(ViewUtil.getInstance().convertMentionText(text.getContext(), reply.getText()));
            }
            GradientDrawable recievedMessageDrawable = (GradientDrawable) textContainer.getBackground();
            recievedMessageDrawable.setColor(ContextCompat.getColor(getContext(), R.color.receivedMessageBackground));
        }
        // A header reply whose author's role ranks 3 shows the star. Rank 2, a non-header reply,
        // or a missing role hides it, and GONE clears the star on a reused view.
        if (reply.getUser() != null && reply.isHeader() && reply.getUser().getRole() != null && ViewUtil.getInstance().getRoleRank(reply.getUser().getRole()) > 2) { //show star for high-ranked header authors
            starContainer.setVisibility(View.VISIBLE);
        } else {
            starContainer.setVisibility(View.GONE);
        }
        if (reply.getText() != null && !reply.getText().equals("")) {
            text.setText(ViewUtil.getInstance().convertMentionText(text.getContext(), reply.getText()));
        }
        if (reply.getUser() != null && reply.getUser().getName() != null && !reply.getUser().getName().equals("")) { //display author name if set
            author.setText(reply.getUser().getName());
        }
        // This runs after the text step above, so a reply whose text is blank after trimming but
        // has images ends up showing the formatted photo count. For three images that is
        // MESSAGE_PHOTO_COUNT with 3, passed through mention conversion like normal text.
        if (reply.getText() != null && reply.getText().trim().equals("") && reply.getImageUrls() != null && reply.getImageUrls().size() > 0) { //display counter if there are photos
            text.setText(ViewUtil.getInstance().convertMentionText(text.getContext(), String.format(text.getResources().getString(R.string.MESSAGE_PHOTO_COUNT), reply.getImageUrls().size())));
        }
        // Glide loads the author's avatar into the rounded image using the shared options from
        // CommonUtils.
        Glide.with(getContext()).load(reply.getUser().getAvatar()).apply(CommonUtils.getInstance().getGlideOptions()).into(avatar);
    }

    public Reply getReply() {
        return reply;
    }
}
