/*
 * Binds an outgoing text message into a chat row. The constructor looks up the row's child views
 * once and sets their fixed colours, and onBind refills them from a Message each time the row is
 * reused. Binding attaches handlers that open the reply screen, open a link in a custom tab or
 * show a user sheet, plus a long press that calls the host's like() and sends a like request.
 * Which of the author, avatar, star, bot tag, likes, image pager, link preview and reply list are
 * visible is decided from the message's fields. The selected image page is written back into the
 * message, so a later bind of the same message returns to that page.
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

public class MessageMineItemViewHolder extends MessageHolders.OutcomingTextMessageViewHolder<Message> {
    /**
     * Replaced on every onBind. The listeners set up there read onBind's parameter, which shadows
     * this field, not the field itself.
     */
    private Message message;
    private List<Reply> prevReplies;
    
    private RelativeLayout messageContainer;
    private TextView text;
    private RelativeLayout textContainer;
    private TextView createdAt;
    private RoundedImageView avatar;
    private TextView author;
    private RelativeLayout starContainer;
    private LinearLayout authorContainer;
    private TextView bot;
    private RelativeLayout likeContainer;
    private TextView likeCount;
    private KappViewPager viewPager;
    private RelativeLayout imageContainer;
    private IndicatorsView indicatorsView;
    private RelativeLayout viewPagerContainer;
    private RelativeLayout linkImageContainer;
    private ImageView linkImage;
    private LinearLayout linkDescriptionContainer;
    private TextView linkTitle;
    private TextView linkDescription;
    private LinearLayout replies;
    private RelativeLayout repliesContainer;
    private TextView repliesCount;
    private RelativeLayout textLikeContainer;

    /**
     * Each child view is looked up once per holder, so onBind only reads fields. Every cast
     * assumes the layout declares that view with the matching type.
     */
    public MessageMineItemViewHolder(View itemView) {
        super(itemView);

        messageContainer = (RelativeLayout) itemView.findViewById(R.id.messageMineItemContainer);
        text = (TextView) itemView.findViewById(R.id.messageMineItemText);
        textContainer = (RelativeLayout) itemView.findViewById(R.id.messageMineItemTextContainer);
        avatar = (RoundedImageView) itemView.findViewById(R.id.messageMineItemAvatar);
        author = (TextView) itemView.findViewById(R.id.messageMineItemAuthor);
        starContainer = (RelativeLayout) itemView.findViewById(R.id.messageMineItemStarContainer);
        authorContainer = (LinearLayout) itemView.findViewById(R.id.messageMineItemAuthorContainer);
        bot = (TextView) itemView.findViewById(R.id.messageMineItemBot);
        likeContainer = (RelativeLayout) itemView.findViewById(R.id.messageMineItemLikeContainer);
        likeCount = (TextView) itemView.findViewById(R.id.messageMineItemLikeCount);
        viewPager = (KappViewPager) itemView.findViewById(R.id.messageMineItemViewPager);
        repliesContainer = (RelativeLayout) itemView.findViewById(R.id.messageMineItemRepliesContainer);
        repliesCount = (TextView) itemView.findViewById(R.id.messageMineItemRepliesCount);
        imageContainer = (RelativeLayout) itemView.findViewById(R.id.messageMineItemImageContainer);
        indicatorsView = (IndicatorsView) itemView.findViewById(R.id.indicator);
        viewPagerContainer = (RelativeLayout) itemView.findViewById(R.id.messageMineItemViewPagerContainer);
        linkImageContainer = (RelativeLayout) itemView.findViewById(R.id.messageMineItemLinkImageContainer);
        linkImage = (ImageView) itemView.findViewById(R.id.messageMineItemLinkImage);
        linkDescriptionContainer = (LinearLayout) itemView.findViewById(R.id.messageMineItemLinkDescriptionContainer);
        linkTitle = (TextView) itemView.findViewById(R.id.messageMineLinkTitle);
        linkDescription = (TextView) itemView.findViewById(R.id.messageMineLinkDescription);
        textLikeContainer = (RelativeLayout) itemView.findViewById(R.id.messageMineItemTextLikeContainer);
        replies = (LinearLayout) itemView.findViewById(R.id.messageMineItemReplies);
        createdAt = (TextView) itemView.findViewById(R.id.messageMineItemCreatedAt);

        // These colours do not depend on the message, so they are set once here rather than per
        // bind. The bubble background must be a GradientDrawable, or the cast in the background
        // line throws ClassCastException.
        createdAt.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.secondaryText));
        repliesCount.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.secondaryText));
        text.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.sentMessageText));
        ((GradientDrawable) textContainer.getBackground()).setColor(ContextCompat.getColor(itemView.getContext(), R.color.sentMessageBackground));
        author.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.primaryText));
        likeCount.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.primaryText));
    }

    /**
     * 사용자 정보를 보여줌
     */
    @Override
    public void onBind(Message message) {
        super.onBind(message);
        this.message = message;

        // A tap on the row opens replies through the activity's own helper. If the context is not
        // a MessageActivity, the tap does nothing.
        messageContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemView.getContext() instanceof MessageActivity) {
                    ((MessageActivity) itemView.getContext()).startReplyActivity(message);
                }
            }
        });

        // A tap on the text builds the reply intent directly, using the channel currently selected
        // in ChannelUpdateManager. Request code 1002 lets the activity's result handler tell this
        // screen's result apart, and the slide animation replaces the default transition.
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemView.getContext() instanceof MessageActivity) {
                    ((MessageActivity) itemView.getContext()).startActivityForResult(ReplyActivity.buildIntent(
                            itemView.getContext(),
                            message,
                            ChannelUpdateManager.getInstance().getSelectedChannel()
                    ),
                            1002);

                    ((MessageActivity) itemView.getContext()).overridePendingTransition(R.anim.pull_in_right_activity, R.anim.push_out_left_activity);
                }
            }
        });


        // A long press first lets a MessageActivity host react through like(), then sends the like
        // request whatever the host is. Returning true consumes the press, so the row's click
        // handler does not also fire.
        messageContainer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemView.getContext() instanceof MessageActivity) {
                    ((MessageActivity) itemView.getContext()).like();
                }

                // The request runs asynchronously with the app id and message id. Both callbacks
                // are empty, so neither the server's reply nor a failure changes this row.
                RestfulAdapter.getInstance().getNeedTokenApiService().likeMessage(ApplicationManager.getInstance().getAppId(), message.getId()).enqueue(new Callback<Message>() {
                    @Override
                    public void onResponse(Call<Message> call, Response<Message> response) {
                    }

                    @Override
                    public void onFailure(Call<Message> call, Throwable t) {
                    }
                });
                return true;
            }
        });

        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bottom sheet is shown only for a message whose user is present and not
                // marked unknown.
                if (itemView.getContext() instanceof MessageActivity && message != null && message.getUser() != null && !message.getUser().isUnknownUser()) {
                    ((MessageActivity) itemView.getContext()).showBottomSheet(message);
                }
            }
        });

        // The listener of an earlier bind goes, so it no longer writes into that bind's message.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Storing the page in the message lets the setCurrentItem call further down
                // restore it when this message is bound again.
                message.setImagePosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        imageContainer.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("InvalidAnalyticsName")
            @Override
            public void onClick(View v) {
                // With no link, or an empty one, the tap is ignored.
                if (message == null || message.getLink() == null || message.getLink().equals("")) {

                } else {
                    if (message != null && message.getLink() != null && !message.getLink().equals("")) {
                        // The link opens in a Chrome custom tab with the app's primary colour as
                        // toolbar colour. After that, a link-open event is logged to Firebase
                        // Analytics.
                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                        builder.setToolbarColor(ContextCompat.getColor(itemView.getContext(), R.color.colorPrimary));
                        CustomTabsIntent customTabsIntent = builder.build();
                        customTabsIntent.launchUrl(itemView.getContext(), Uri.parse(message.getLink()));

                        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(itemView.getContext());
                        mFirebaseAnalytics.logEvent("링크_열기", null);
                    }
                }
            }
        });
        
        // The archive-selected highlight is set or cleared on every bind. Otherwise a recycled row
        // would keep the colour from its previous message.
        if (message.isSelectArchiveFlag()) {
            messageContainer.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.activeColorPrimary));

        } else {
            messageContainer.setBackgroundColor(ContextCompat.getColor(messageContainer.getContext(), R.color.white));
        }

        // Both calls set the text, and the second result is what stays shown. getUnderLineText
        // receives the view itself along with the message.
        if (message.getText() != null && !message.getText().equals("")) {
            text.setText(ViewUtil.getInstance().convertMentionText(text.getContext(), message.getText()));
            text.setText(ViewUtil.getInstance().getUnderLineText(text,message,"reply"));
        } else {
            // Cleared explicitly so a reused row never shows the previous message's text.
            text.setText("");
        }

        // The extra-replies count is hidden at two or fewer replies, matching the "minus two" used
        // when it is filled. For example, 5 replies shows 3 and 2 replies shows nothing.
        if (message.getReplyCount() <= 2) {
            repliesCount.setVisibility(View.GONE);
        } else {
            repliesCount.setVisibility(View.VISIBLE);
        }

        if (message.getUser() == null) {
            author.setVisibility(View.GONE);
        } else {
            author.setVisibility(View.VISIBLE);
            author.setText(message.getUser().getName());
        }

        // Concatenating with "" turns the int into text, for example 0 becomes "0". The like
        // container is hidden below when the count is zero.
        likeCount.setText("" + message.getLikeCount());

        createdAt.setText(DateUtil.getInstance().getMessageCreatedAt(message.getCreateAt()));

        // The avatar appears only on header messages that have a user. Glide loads it
        // asynchronously with the shared options from CommonUtils.
        if (message.isHeader() && message.getUser() != null) {
            avatar.setVisibility(View.VISIBLE);
            Glide.with(itemView.getContext()).load(message.getUser().getAvatar()).apply(CommonUtils.getInstance().getGlideOptions()).into(avatar);
        } else {
            avatar.setVisibility(View.GONE);
        }

        if (message.isHeader()) {
            authorContainer.setVisibility(View.VISIBLE);
        } else {
            authorContainer.setVisibility(View.GONE);
        }

        // The star needs a header message whose user role ranks above 2 according to
        // ViewUtil.getRoleRank.
        if (message.getUser() != null && message.isHeader()
                && message.getUser().getRole() != null && ViewUtil.getInstance().getRoleRank(message.getUser().getRole()) > 2) {
            starContainer.setVisibility(View.VISIBLE);
        } else {
            starContainer.setVisibility(View.GONE);
        }

        if (message.getUser() != null && message.getUser().isBot()) {
            bot.setVisibility(View.VISIBLE);
        } else {
            bot.setVisibility(View.GONE);
        }

        // INVISIBLE rather than GONE keeps the like area's space in the layout when there are no
        // likes.
        if (message.getLikeCount() > 0) {
            likeContainer.setVisibility(View.VISIBLE);
        } else {
            likeContainer.setVisibility(View.INVISIBLE);
        }

        // With no image URLs, the pager is hidden and the image area can show only the link
        // preview from the message's og data.
        if (message.getImageUrls() == null || message.getImageUrls().size() == 0) {
            viewPagerContainer.setVisibility(View.GONE);
            if (message.getOg() == null) {
                imageContainer.setVisibility(View.GONE);
            } else {
                imageContainer.setVisibility(View.VISIBLE);
                // Without an og image, the whole image container is hidden. The description fields
                // below are still filled, but they sit inside that hidden container.
                if (message.getOg().getImageUrl() == null || message.getOg().getImageUrl().equals("")) {
                    linkImageContainer.setVisibility(View.GONE);
                    imageContainer.setVisibility(View.GONE);
                } else {
                    linkImageContainer.setVisibility(View.VISIBLE);
                    Glide.with(linkImageContainer.getContext()).load(message.getOg().getImageUrl()).apply(CommonUtils.getInstance().getGlideOptions()).into(linkImage);

                }

                // The description block needs a non-empty site name and description. The title
                // shown there comes from getTitle, which is not checked.
                if (message.getOg().getSiteName() == null || message.getOg().getSiteName().equals("") || message.getOg().getDescription() == null || message.getOg().getDescription().equals("")) {
                    linkDescriptionContainer.setVisibility(View.GONE);
                } else {
                    linkDescriptionContainer.setVisibility(View.VISIBLE);
                    linkTitle.setText(message.getOg().getTitle());
                    linkDescription.setText(message.getOg().getDescription());
                }
            }
        } else {
            if (message.getImageUrls().size() <= 0) {
                imageContainer.setVisibility(View.GONE);
            } else {
                imageContainer.setVisibility(View.VISIBLE);
                // Page indicators appear only when there is more than one image, for example 2 or
                // more URLs.
                if (message.getImageUrls().size() == 1) {
                    indicatorsView.setVisibility(View.GONE);
                } else {
                    indicatorsView.setVisibility(View.VISIBLE);
                }
                linkImageContainer.setVisibility(View.GONE);
                linkDescriptionContainer.setVisibility(View.GONE);
                viewPagerContainer.setVisibility(View.VISIBLE);
                // A new adapter is created on each bind, so the pager always shows this message's
                // images. The stored image position is then applied.
                viewPager.setAdapter(new SlidingImageAdapter(itemView.getContext(), message, false, false));
                viewPager.setCurrentItem(message.getImagePosition());
                // The indicators are attached after the adapter is set, so they read the new page
                // count.
                indicatorsView.setViewPager(viewPager);
                indicatorsView.setSmoothTransition(true);
                indicatorsView.setIndicatorsClickChangePage(true);
            }
        }

        if (message.getReplyCount() > 0) {
            // The count shown is replyCount minus 2. With 1 or 2 replies the container is shown,
            // but the count view was hidden above, so the 0 or -1 never appears.
            repliesCount.setText(String.format(itemView.getResources().getString(R.string.MESSAGE_REPLY_COUNT), message.getReplyCount() - 2));
            repliesContainer.setVisibility(View.VISIBLE);
        } else {
            repliesContainer.setVisibility(View.GONE);
        }

        // When the text is blank but images exist, the text is replaced by a photo-count label.
        // For example, 3 images formats PHOTO_INPUT_COUNT with 3. A null text keeps the empty
        // string set earlier.
        if (message.getText() != null && message.getText().trim().equals("") && message.getImageUrls() != null && message.getImageUrls().size() > 0) {
            text.setText(ViewUtil.getInstance().convertMentionText(text.getContext(), String.format(itemView.getResources().getString(R.string.PHOTO_INPUT_COUNT), message.getImageUrls().size())));
        }

        // Reply views are rebuilt from scratch because the row is reused; clearing first stops
        // replies piling up across binds. Only replies whose parent id equals this message's id
        // are added, and each one is marked as a header on the Reply object itself before it is
        // shown.
        if (message.getRecentReplies() != null && message.getRecentReplies().size() > 0) {
            replies.removeAllViews();
            for (int i = 0; i < message.getRecentReplies().size(); i++) {
                if (message.getRecentReplies().get(i).getParentId().equals(message.getId())) {
                    MessageReplyView reply = new MessageReplyView(itemView.getContext());
                    message.getRecentReplies().get(i).setHeader(true);
                    reply.setReply(message.getRecentReplies().get(i));
                    replies.addView(reply);
                }
            }
        } else {
            replies.removeAllViews();
        }
    }
}
