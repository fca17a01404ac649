/*
 * Binds one received chat message into a list row: the constructor looks up the row's views and
 * fixed colours once, and each onBind call resets listeners, text, header, badges, like count,
 * image pager or link preview, and reply rows from the given Message. Taps go to the hosting
 * MessageActivity when the context is one, opening the reply screen or the sender's bottom sheet,
 * and long presses call like(). The field message holds the message of the latest bind; like()
 * reads it, and the page listener writes the selected image index back into the message it was
 * created with.
 */
package chat.friendsapp.viewholder;

import android.annotation.SuppressLint;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import chat.friendsapp.ApplicationManager;
import chat.friendsapp.R;
import chat.friendsapp.activity.MessageActivity;
import chat.friendsapp.activity.ReplyActivity;
import chat.friendsapp.adapter.RestfulAdapter;
import chat.friendsapp.adapter.SlidingImageAdapter;
import chat.friendsapp.chatkit.chatkit.messages.MessageHolders;
import chat.friendsapp.model.Reply;
import chat.friendsapp.model.api.Message;
import chat.friendsapp.util.ChannelUpdateManager;
import chat.friendsapp.util.CommonUtils;
import chat.friendsapp.util.DateUtil;
import chat.friendsapp.util.ViewUtil;
import chat.friendsapp.view.KappViewPager;
import chat.friendsapp.view.MessageReplyView;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import net.alexandroid.utils.indicators.IndicatorsView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adapter row for messages from other users; each view field is cast from a layout id, so a layout
 * whose view types differ from these casts fails in the constructor with a ClassCastException.
 */
public class MessageOthersItemViewHolder extends MessageHolders.IncomingTextMessageViewHolder<Message> {

    private RoundedImageView avatar;
    private TextView text;
    private TextView createdAt;
    private TextView author;
    private RelativeLayout starContainer;
    private LinearLayout authorContainer;
    private TextView bot;
    private RelativeLayout likeContainer;
    private TextView likeCount;
    private RelativeLayout messageContainer;
    private RelativeLayout repliesContainer;
    private TextView repliesCount;
    private KappViewPager viewPager;
    private List<Reply> prevReplies;
    /**
     * Message of the most recent bind; like() uses its id, so after a row is recycled a like
     * applies to the newly bound message.
     */
    private Message message;
    private IndicatorsView indicatorsView;
    private RelativeLayout textContainer;
    private RelativeLayout imageContainer;
    private RelativeLayout viewPagerContainer;
    private RelativeLayout linkImageContainer;
    private ImageView linkImage;
    private LinearLayout linkDescriptionContainer;
    private TextView linkTitle;
    private TextView linkDescription;
    private RelativeLayout textLikeContainer;
    private LinearLayout replies;

    /**
     * Runs once per holder, before any bind; only values that never depend on the message are set
     * here, the rest is redone in onBind.
     */
    public MessageOthersItemViewHolder(View itemView) {
        super(itemView);
        messageContainer = (RelativeLayout) itemView.findViewById(R.id.messageOthersItemContainer);
        text = (TextView) itemView.findViewById(R.id.messageOthersItemText);
        textContainer = (RelativeLayout) itemView.findViewById(R.id.messageOthersItemTextContainer);
        avatar = (RoundedImageView) itemView.findViewById(R.id.messageOthersItemAvatar);
        author = (TextView) itemView.findViewById(R.id.messageOthersItemAuthor);
        starContainer = (RelativeLayout) itemView.findViewById(R.id.messageOthersItemStarContainer);
        authorContainer = (LinearLayout) itemView.findViewById(R.id.messageOthersItemAuthorContainer);
        bot = (TextView) itemView.findViewById(R.id.messageOthersItemBot);
        likeContainer = (RelativeLayout) itemView.findViewById(R.id.messageOthersItemLikeContainer);
        likeCount = (TextView) itemView.findViewById(R.id.messageOthersItemLikeCount);
        viewPager = (KappViewPager) itemView.findViewById(R.id.messageOthersItemViewPager);
        repliesContainer = (RelativeLayout) itemView.findViewById(R.id.messageOthersItemRepliesContainer);
        repliesCount = (TextView) itemView.findViewById(R.id.messageOthersItemRepliesCount);
        imageContainer = (RelativeLayout) itemView.findViewById(R.id.messageOthersItemImageContainer);
        indicatorsView = (IndicatorsView) itemView.findViewById(R.id.indicator);
        viewPagerContainer = (RelativeLayout) itemView.findViewById(R.id.messageOthersItemViewPagerContainer);
        linkImageContainer = (RelativeLayout) itemView.findViewById(R.id.messageOthersItemLinkImageContainer);
        linkImage = (ImageView) itemView.findViewById(R.id.messageOthersItemLinkImage);
        linkDescriptionContainer = (LinearLayout) itemView.findViewById(R.id.messageOthersItemLinkDescriptionContainer);
        linkTitle = (TextView) itemView.findViewById(R.id.messageOthersLinkTitle);
        linkDescription = (TextView) itemView.findViewById(R.id.messageOthersLinkDescription);
        textLikeContainer = (RelativeLayout) itemView.findViewById(R.id.messageOthersItemTextLikeContainer);
        replies = (LinearLayout) itemView.findViewById(R.id.messageOthersItemReplies);
        createdAt = (TextView) itemView.findViewById(R.id.messageOtherItemCreatedAt);

        // Colours come from resources through ContextCompat, which resolves them for the row's
        // context on every API level.
        text.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.receivedMessageText));
        createdAt.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.secondaryText));
        repliesCount.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.secondaryText));

        ((GradientDrawable) textContainer.getBackground()).setColor(ContextCompat.getColor(itemView.getContext(), R.color.receivedMessageBackground));
        repliesCount.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.secondaryText));
        author.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.primaryText));
        likeCount.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.primaryText));
    }

    /**
     * A recycled row still shows the previous message, so nearly every view state below is written
     * on both branches of its condition rather than only when it applies.
     */
    @Override
    public void onBind(Message message) {
        super.onBind(message);
        // Stored before the listeners are set so that like(), which reads the field, targets this
        // message.
        this.message = message;

        // Each setOnClickListener replaces the earlier listener, so only the listener of the
        // current bind stays attached.
        messageContainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Outside a MessageActivity the tap does nothing, so the holder can be hosted
                // elsewhere without crashing.
                if (itemView.getContext() instanceof MessageActivity) {
                    ((MessageActivity) itemView.getContext()).startReplyActivity(message);
                }
            }
        });

        text.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Opens the reply screen for this message in the selected channel with request
                // code 1002, so the activity receives the result in onActivityResult under that
                // code, then applies a slide transition.
                if (itemView.getContext() instanceof MessageActivity) {
                    ((MessageActivity) itemView.getContext())
                            .startActivityForResult(ReplyActivity.buildIntent(itemView.getContext(),
                                    message, ChannelUpdateManager.getInstance().getSelectedChannel()), 1002);
                    ((MessageActivity) itemView.getContext()).overridePendingTransition(R.anim.pull_in_right_activity, R.anim.push_out_left_activity);
                }
            }
        });

        // Long press on the text and on the whole container both like the message; returning true
        // consumes the event so no click follows.
        text.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View view) {
                like();
                return true;
            }
        });

        messageContainer.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View view) {
                like();
                return true;
            }
        });

        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemView.getContext() instanceof MessageActivity) {
                    // The bottom sheet opens only for a known user, so a message without user data
                    // or from an unknown user ignores the tap.
                    if(message != null && message.getUser() != null && !message.getUser().isUnknownUser()) {
                        ((MessageActivity) itemView.getContext()).showBottomSheet(message);
                    }
                }
            }
        });

        // The selected page is written back into the message so a later bind can reopen the same
        // image.
        // The listener of an earlier bind goes, so it no longer writes into that bind's message.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The stored index is read back when the adapter is rebuilt in a later bind.
                message.setImagePosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The image area opens the message link in a Custom Tab tinted with the primary colour,
        // and only when the link is non-empty; otherwise the tap does nothing.
        imageContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("InvalidAnalyticsName")
            public void onClick(View view) {
                if (message != null && message.getLink() != null && !message.getLink().equals("")
                        && message != null && message.getLink() != null && !message.getLink().equals("")) {
                    // An analytics event is logged before the tab launches.
                    FirebaseAnalytics.getInstance(itemView.getContext()).logEvent("링크_열기", null);

                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(itemView.getContext(), R.color.colorPrimary));
                    CustomTabsIntent customTabsIntent = builder.build();
                    customTabsIntent.launchUrl(itemView.getContext(), Uri.parse(message.getLink()));
                }
            }
        });

        imageContainer.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View view) {
                like();
                return true;
            }
        });

        // Null or empty text empties the view here. The photo-only case is written at the end of
        // onBind.
        if(message.getText() != null && !message.getText().equals("")) {
            // The mention-converted text is set first, then replaced by the underline text;
            // getUnderLineText receives the TextView itself after that first call.
            text.setText(ViewUtil.getInstance().convertMentionText(text.getContext(), message.getText()));
            text.setText(ViewUtil.getInstance().getUnderLineText(text, message, "reply"));
        } else {
            text.setText("");
        }

        //하이라이트 된 메시지 입니다.
        if(message.isSelectArchiveFlag()) {
            // Highlighted messages get the active colour, all others are reset to white so a
            // recycled row loses an earlier highlight.
            messageContainer.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.activeColorPrimary));
        } else {
            messageContainer.setBackgroundColor(ContextCompat.getColor(messageContainer.getContext(),R.color.white));
        }

        // Without user data the name view is hidden rather than left with a previous sender's
        // name.
        if(message.getUser() == null) {
            author.setVisibility(View.GONE);
        } else {
            author.setVisibility(View.VISIBLE);
            author.setText(message.getUser().getName());
        }
        // Concatenation with an empty string turns the count into text, e.g. 3 becomes "3".
        likeCount.setText(message.getLikeCount() + "");

        // The avatar loads only for a header message that has a user; otherwise it is GONE and
        // gives up its space.
        if(message.isHeader() && message.getUser() != null) {
            Glide.with(itemView.getContext())
                    .load(message.getUser().getAvatar())
                    .apply(CommonUtils.getInstance().getGlideOptions())
                    .into(avatar);
            avatar.setVisibility(View.VISIBLE);
        } else {
            avatar.setVisibility(View.GONE);
        }

        createdAt.setText(DateUtil.getInstance().getMessageCreatedAt(message.getCreateAt()));

        // Follows the header flag alone, so a header message without a user shows the container
        // with the name view hidden.
        if(message.isHeader()) {
            authorContainer.setVisibility(View.VISIBLE);
        } else {
            authorContainer.setVisibility(View.GONE);
        }

        // The star appears only on header messages whose role ranks above 2, e.g. rank 3 shows it
        // and rank 2 hides it.
        if(message.getUser() != null && message.isHeader() && message.getUser().getRole() != null && ViewUtil.getInstance().getRoleRank(message.getUser().getRole()) > 2) {
            starContainer.setVisibility(View.VISIBLE);
        } else {
            starContainer.setVisibility(View.GONE);
        }

        if(message.getUser() != null && message.getUser().isBot()) {
            bot.setVisibility(View.VISIBLE);
        } else {
            bot.setVisibility(View.GONE);
        }

        // INVISIBLE keeps the like area's space in the layout even at zero likes, unlike the GONE
        // used for other parts.
        if(message.getLikeCount() > 0) {
            likeContainer.setVisibility(View.VISIBLE);
        } else {
            likeContainer.setVisibility(View.INVISIBLE);
        }

        // Three cases: image URLs show the pager, no images and no link preview hide the area, and
        // a link preview shows image and text without the pager.
        if(message.getImageUrls() != null && message.getImageUrls().size() != 0) {
            //이미지 존재 시
            if(message.getImageUrls().size() <= 0) {
                imageContainer.setVisibility(View.GONE);
            } else {
                imageContainer.setVisibility(View.VISIBLE);
                // The page indicator appears only for two or more images, e.g. one image hides it
                // and three show it.
                if(message.getImageUrls().size() == 1) {
                    indicatorsView.setVisibility(View.GONE);
                } else {
                    indicatorsView.setVisibility(View.VISIBLE);
                }
                //og와 이미지가 동시에 존재할 수 없음.
                linkImageContainer.setVisibility(View.GONE);
                linkDescriptionContainer.setVisibility(View.GONE);

                viewPagerContainer.setVisibility(View.VISIBLE);
                // A fresh adapter is set on each bind, and only then is the saved page restored,
                // since setCurrentItem acts on the pages of the current adapter; the indicators
                // attach after both.
                viewPager.setAdapter(new SlidingImageAdapter(itemView.getContext(), message, false, false));
                viewPager.setCurrentItem(message.getImagePosition());
                indicatorsView.setViewPager(viewPager);
                indicatorsView.setSmoothTransition(true);
                indicatorsView.setIndicatorsClickChangePage(true);
            }
        } else if(message.getOg() == null) {
            imageContainer.setVisibility(View.GONE);
        } else {
            imageContainer.setVisibility(View.VISIBLE);
            viewPagerContainer.setVisibility(View.GONE);
            // Without a preview image, both the link image and the whole image area are hidden,
            // which happens before the description check below.
            if(message.getOg().getImageUrl() != null && !message.getOg().getImageUrl().equals("")) {
                linkImageContainer.setVisibility(View.VISIBLE);
                Glide.with(itemView.getContext())
                        .load(message.getOg().getImageUrl())
                        .apply(CommonUtils.getInstance().getGlideOptions())
                        .into(linkImage);
            } else {
                linkImageContainer.setVisibility(View.GONE);
                imageContainer.setVisibility(View.GONE);
            }

            // The text part shows only when site name and description are both non-empty, yet the
            // title view gets the preview's title, not the site name.
            if(message.getOg().getSiteName() != null && !message.getOg().getSiteName().equals("")
                    && message.getOg().getDescription() != null && !message.getOg().getDescription().equals("")) {
                linkDescriptionContainer.setVisibility(View.VISIBLE);
                linkTitle.setText(message.getOg().getTitle());
                linkDescription.setText(message.getOg().getDescription());
            } else {
                linkDescriptionContainer.setVisibility(View.GONE);
            }
        }

        // The label counts replies beyond two, e.g. 5 replies give a count of 3, and the area
        // stays hidden for two or fewer.
        if(message.getReplyCount() > 2) {
            repliesContainer.setVisibility(View.VISIBLE);
            repliesCount.setText(String.format(itemView.getResources().getString(R.string.MESSAGE_REPLY_COUNT), (message.getReplyCount() - 2)));
        } else {
            repliesContainer.setVisibility(View.GONE);
        }

        // Reply rows are rebuilt from scratch; only replies whose parent id equals this message's
        // id are added, each marked as a header before MessageReplyView receives it.
        if(message.getRecentReplies() != null && message.getRecentReplies().size() > 0) {
            replies.removeAllViews();
            for(int i = 0; i < message.getRecentReplies().size(); i++) {
                if(message.getRecentReplies().get(i).getParentId().equals(message.getId())) {
                    MessageReplyView messageReplyView = new MessageReplyView(itemView.getContext());
                    message.getRecentReplies().get(i).setHeader(true);
                    messageReplyView.setReply(message.getRecentReplies().get(i));
                    replies.addView(messageReplyView);
                }
            }
        } else {
            replies.removeAllViews();
        }

        // Blank or whitespace-only text with at least one image shows a photo-count string
        // instead, e.g. three images format the resource with 3; this runs last so it overwrites
        // the text set above.
        if(message.getText() != null && message.getText().trim().equals("") && message.getImageUrls() != null &&  message.getImageUrls().size() > 0) {
            String text = String.format(itemView.getResources().getString(R.string.PHOTO_INPUT_COUNT), message.getImageUrls().size());
            this.text.setText(ViewUtil.getInstance().convertMentionText(this.text.getContext(), text));
        }

        prevReplies = message.getRecentReplies();
    }

    /**
     * Logs an analytics event, tells the hosting activity, then sends the like for the bound
     * message's id under the app id; both callbacks are empty, so this method neither reads the
     * server's reply nor changes the shown count.
     */
    private void like() {
        FirebaseAnalytics.getInstance(itemView.getContext()).logEvent("좋아요", null);
        if (itemView.getContext() instanceof MessageActivity) {
            ((MessageActivity) itemView.getContext()).like();
        }
        RestfulAdapter.getInstance().getNeedTokenApiService().likeMessage(ApplicationManager.getInstance().getAppId(), message.getId()).enqueue(new Callback<Message>() {
            @Override
            public void onResponse(Call<Message> call, Response<Message> response) {
            }

            @Override
            public void onFailure(Call<Message> call, Throwable t) {
            }
        });
    }
}
