/*
 * Binds a reply thread's header message into a chat row: avatar and author, role star, bot tag,
 * timestamp, text bubble, like count, and either an image pager or a link preview. The constructor
 * looks up each child view once and attaches listeners that read the message field, which onBind
 * replaces on each bind, so taps act on the last bound message. Header and image taps open the
 * message link in a Custom Tab. Avatar, like and share taps go to ReplyActivity only when it hosts
 * the row. onBind also recomputes isAlreadyLike, which decides whether a like tap likes or
 * unlikes.
 */
package chat.friendsapp.viewholder;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.ImageViewCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import chat.friendsapp.ApplicationManager;
import chat.friendsapp.R;
import chat.friendsapp.activity.ReplyActivity;
import chat.friendsapp.adapter.SlidingImageAdapter;
import chat.friendsapp.chatkit.chatkit.messages.MessageHolders;
import chat.friendsapp.model.api.Message;
import chat.friendsapp.util.CommonUtils;
import chat.friendsapp.util.DateUtil;
import chat.friendsapp.util.ViewUtil;
import chat.friendsapp.view.KappViewPager;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.makeramen.roundedimageview.RoundedImageView;

import net.alexandroid.utils.indicators.IndicatorsView;

/**
 * The holder is reused across messages, so onBind sets each visibility it manages on every branch
 * rather than relying on a view's earlier state.
 */
public class ReplyHeaderItemViewHolder extends MessageHolders.OutcomingTextMessageViewHolder<Message> {

    private RelativeLayout root;
    private RoundedImageView avatar;
    private RelativeLayout starContainer;
    private LinearLayout headerContainer;
    private TextView author;
    private TextView bot;
    private TextView createdAt;

    private RelativeLayout textContainer;
    private TextView text;

    private RelativeLayout likeContainer;
    private TextView like;

    private RelativeLayout pagerContainer;
    private KappViewPager pager;
    private IndicatorsView indicator;

    private RelativeLayout linkImageContainer;
    private RelativeLayout imageContainer;
    private ImageView linkImage;

    private LinearLayout ogContainer;
    private TextView ogTitle;
    private TextView ogDescription;

    private RelativeLayout likeButton;
    private ImageView likeButtonImage;
    private TextView likeButtonText;
    private RelativeLayout shareButton;

    /**
     * Message from the last onBind call; null until the first bind, which is why most click
     * listeners check it before use.
     */
    private Message message;

    /**
     * True when the signed-in user's id is in the bound message's like users; reset and recomputed
     * on each onBind and read by the like button.
     */
    private boolean isAlreadyLike;

    /**
     * Each lookup casts to a fixed view class, so the layout must use exactly these types or
     * construction throws a ClassCastException.
     */
    public ReplyHeaderItemViewHolder(final View itemView) {
        super(itemView);

        root = (RelativeLayout) itemView.findViewById(R.id.replyHeaderItemRoot);

        avatar = (RoundedImageView) itemView.findViewById(R.id.replyHeaderItemAvatar);
        starContainer = (RelativeLayout) itemView.findViewById(R.id.replyHeaderItemStarContainer);

        headerContainer = (LinearLayout) itemView.findViewById(R.id.replyHeaderItemHeaderContainer);
        author = (TextView) itemView.findViewById(R.id.replyHeaderItemAuthor);
        bot = (TextView) itemView.findViewById(R.id.replyHeaderItemBot);
        createdAt = (TextView) itemView.findViewById(R.id.replyHeaderItemCreatedAt);

        textContainer = (RelativeLayout) itemView.findViewById(R.id.replyHeaderItemTextContainer);
        text = (TextView) itemView.findViewById(R.id.replyHeaderItemText);

        likeContainer = (RelativeLayout) itemView.findViewById(R.id.replyHeaderItemLikeContainer);
        like = (TextView) itemView.findViewById(R.id.replyHeaderItemLikeText);

        pagerContainer = (RelativeLayout) itemView.findViewById(R.id.replyHeaderItemPagerContainer);
        pager = (KappViewPager) itemView.findViewById(R.id.replyHeaderItemPager);
        indicator = (IndicatorsView) itemView.findViewById(R.id.replyHeaderItemIndicator);

        linkImageContainer = (RelativeLayout) itemView.findViewById(R.id.replyHeaderItemLinkImageContainer);
        imageContainer = (RelativeLayout) itemView.findViewById(R.id.replyHeaderItemImageContainer);
        linkImage = (ImageView) itemView.findViewById(R.id.replyHeaderItemLinkImage);
        ogContainer = (LinearLayout) itemView.findViewById(R.id.replyHeaderItemOgContainer);
        ogTitle = (TextView) itemView.findViewById(R.id.replyHeaderItemOgTitle);
        ogDescription = (TextView) itemView.findViewById(R.id.replyHeaderItemOgDescription);

        likeButton = (RelativeLayout) itemView.findViewById(R.id.replyHeaderItemLikeButton);
        likeButtonImage = (ImageView) itemView.findViewById(R.id.replyHeaderItemLikeButtonImage);
        likeButtonText = (TextView) itemView.findViewById(R.id.replyHeaderItemLikeButtonText);
        shareButton = (RelativeLayout) itemView.findViewById(R.id.replyHeaderItemShareButton);

        headerContainer.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("InvalidAnalyticsName")
            @Override
            public void onClick(View view) {
                // Needs a bound message with a non-null, non-empty link; otherwise the tap does
                // nothing.
                if (message != null && message.getLink() != null && !message.getLink().equals("")) {
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

                    // The Custom Tab toolbar takes the app's primary color before the intent is
                    // built.
                    builder.setToolbarColor(ContextCompat.getColor(itemView.getContext(), R.color.colorPrimary));
                    CustomTabsIntent intent = builder.build();
                    intent.launchUrl(itemView.getContext(), Uri.parse(message.getLink()));

                    // Only this header path logs an analytics event; the image-area tap opens the
                    // same link without logging.
                    FirebaseAnalytics.getInstance(itemView.getContext()).logEvent("링크_열기", null);
                }
            }
        });

        avatar.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The bottom sheet is a ReplyActivity method, so the tap is ignored in any
                        // other host, before a bind, or for an unknown user.
                        if (itemView.getContext() instanceof ReplyActivity) {
                            if (message != null && message.getUser() != null && !message.getUser().isUnknownUser()) {
                                ((ReplyActivity) itemView.getContext()).showBottomSheet(message);
                            }
                        }
                    }
                }
        );

        likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the like state from the last onBind rather than a fresh lookup; the
                // button's colors change only when the row is bound again.
                if (isAlreadyLike) {
                    if (itemView.getContext() instanceof ReplyActivity) {
                        ((ReplyActivity) itemView.getContext()).unLikeMessage(message);
                    }
                } else {
                    if (itemView.getContext() instanceof ReplyActivity) {
                        ((ReplyActivity) itemView.getContext()).likeMessage(message);
                    }
                }
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands the whole row root together with the message to ReplyActivity.shareReply.
                if (itemView.getContext() instanceof ReplyActivity) {
                    ((ReplyActivity) itemView.getContext()).shareReply(root, message);
                }
            }
        });

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Saves the swiped-to page on the message itself, so a later bind of the same
                // message restores it via setCurrentItem.
                message.setImagePosition(i);
            }
        });

        // Opens the same link as the header tap, under the same non-empty link check.
        imageContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (message != null && message.getLink() != null && !message.getLink().equals("")) {
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

                    builder.setToolbarColor(ContextCompat.getColor(itemView.getContext(), R.color.colorPrimary));
                    CustomTabsIntent intent = builder.build();
                    intent.launchUrl(itemView.getContext(), Uri.parse(message.getLink()));
                }
            }
        });
    }

    /**
     * Stores the message for the listeners first, then lets the superclass bind, then refreshes
     * each part of the row from the message fields.
     */
    @Override
    public void onBind(final Message message) {
        this.message = message;
        super.onBind(message);

        // Avatar and author name are filled only for header messages with a user; otherwise the
        // avatar is hidden and the author text is left untouched.
        if (message.isHeader() && message.getUser() != null) {
            avatar.setVisibility(View.VISIBLE);
            Glide.with(itemView.getContext()).load(message.getUser().getAvatar()).apply(CommonUtils.getInstance().getGlideOptions()).into(avatar);
            author.setText(message.getUser().getName());
        } else {
            avatar.setVisibility(View.GONE);
        }

        // The star shows for header messages whose role ranks above 2 in ViewUtil's ranking, e.g.
        // rank 3 shows it and rank 2 hides it.
        if (message.getUser() != null && message.isHeader() && message.getUser().getRole() != null && ViewUtil.getInstance().getRoleRank(message.getUser().getRole()) > 2) {
            starContainer.setVisibility(View.VISIBLE);
        } else {
            starContainer.setVisibility(View.GONE);
        }

        if (message.getUser() != null && message.getUser().isBot()) {
            bot.setVisibility(View.VISIBLE);
        } else {
            bot.setVisibility(View.GONE);
        }

        createdAt.setText(DateUtil.getInstance().getDetailMessageCreatedAt(message.getCreateAt()));

        if (message.getText() != null && !message.getText().equals("")) {
            // The mention-converted text is set first because getUnderLineText receives the
            // TextView; the second setText's result is what stays displayed.
            text.setText(ViewUtil.getInstance().convertMentionText(text.getContext(), message.getText()));
            text.setText(ViewUtil.getInstance().getUnderLineText(text, message, "reply"));
        } else if (message.getText() != null && message.getText().equals("") && message.getImageUrls() != null && message.getImageUrls().size() > 0) {
            text.setText(String.format(itemView.getResources().getString(R.string.REPLY_PHOTO_COUNT), message.getImageUrls().size()));
        } else {
            text.setText("");
        }

        // Messages by the signed-in user get the sent colors, all others the received ones; the
        // bubble background is cast to GradientDrawable so its fill can be recolored.
        if (message.getUser() != null && message.getUser().getId().equals(ApplicationManager.getInstance().getUser().getId())) {
            text.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.sentMessageText));
            ((GradientDrawable) textContainer.getBackground()).setColor(ContextCompat.getColor(itemView.getContext(), R.color.sentMessageBackground));
        } else {
            text.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.receivedMessageText));
            ((GradientDrawable) textContainer.getBackground()).setColor(ContextCompat.getColor(itemView.getContext(), R.color.receivedMessageBackground));
        }

        if (message.getLikeCount() > 0) {
            likeContainer.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the like area's space in the layout when the count
            // is zero.
            likeContainer.setVisibility(View.INVISIBLE);
        }

        // Appending an empty string turns the count into text; a count of 0 is still written even
        // though the area is hidden.
        like.setText(message.getLikeCount() + "");

        // Images take precedence over the link preview: with any image URLs, the pager is shown
        // and the link image and og block are hidden.
        if (message.getImageUrls() != null && message.getImageUrls().size() != 0) {
            if (message.getImageUrls().size() <= 0) {
                imageContainer.setVisibility(View.GONE);
            } else {
                imageContainer.setVisibility(View.VISIBLE);

                // One image hides the page indicator; two or more show it.
                if (message.getImageUrls().size() == 1) {
                    indicator.setVisibility(View.GONE);
                } else {
                    indicator.setVisibility(View.VISIBLE);
                }

                imageContainer.setBackground(imageContainer.getContext().getDrawable(R.drawable.item_rounded_border));
                linkImageContainer.setVisibility(View.GONE);
                ogContainer.setVisibility(View.GONE);
                pagerContainer.setVisibility(View.VISIBLE);

                // A fresh adapter is created on each bind, then the pager jumps to the saved
                // position recorded by the page-change listener.
                pager.setAdapter(new SlidingImageAdapter(itemView.getContext(), message, false, false));
                pager.setCurrentItem(message.getImagePosition());
                // The indicator is attached only after the pager has its adapter and current page.
                indicator.setViewPager(pager);
                indicator.setSmoothTransition(true);
                indicator.setIndicatorsClickChangePage(true);
            }
        } else {
            // Without images, the container shows the link preview only when the message has og
            // data, and never the pager of an earlier bind.
            pagerContainer.setVisibility(View.GONE);
            if (message.getOg() == null) {
                imageContainer.setVisibility(View.GONE);
            } else {
                imageContainer.setVisibility(View.VISIBLE);

                // The preview image loads only for a non-empty og image URL; without one, both the
                // link image and the whole image container are hidden.
                if (message.getOg().getImageUrl() != null && !message.getOg().getImageUrl().equals("")) {
                    linkImageContainer.setVisibility(View.VISIBLE);
                    Glide.with(linkImageContainer.getContext()).load(message.getOg().getImageUrl()).apply(CommonUtils.getInstance().getGlideOptions()).into(linkImage);
                } else {
                    linkImageContainer.setVisibility(View.GONE);
                    imageContainer.setVisibility(View.GONE);
                }

                // The og block needs both a site name and a description, yet it shows the og
                // title, not the site name, as its heading.
                if (message.getOg().getSiteName() != null && !message.getOg().getSiteName().equals("") && message.getOg().getDescription() != null && !message.getOg().getDescription().equals("")) {
                    ogContainer.setVisibility(View.VISIBLE);
                    ogTitle.setText(message.getOg().getTitle());
                    ogDescription.setText(message.getOg().getDescription());
                } else {
                    ogContainer.setVisibility(View.GONE);
                }
            }
        }

        // Reset before the scan because the holder is reused; a null like list leaves it false.
        isAlreadyLike = false;

        if (message.getLikeUsers() != null) {
            // Linear scan that stops at the first like user equal to the signed-in user's id.
            for (String likeUser : message.getLikeUsers()) {
                if (ApplicationManager.getInstance().getUser().getId().equals(likeUser)) {
                    isAlreadyLike = true;
                    break;
                }
            }
        }

        // Both the text and the icon tint turn pastel red for a liked message and use the neutral
        // icon color otherwise.
        if (isAlreadyLike) {
            likeButtonText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.pastelRed));
            ImageViewCompat.setImageTintList(likeButtonImage, ColorStateList.valueOf(ContextCompat.getColor(itemView.getContext(), R.color.pastelRed)));
        } else {
            likeButtonText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.likeAndShareIconColor));
            ImageViewCompat.setImageTintList(likeButtonImage, ColorStateList.valueOf(ContextCompat.getColor(itemView.getContext(), R.color.likeAndShareIconColor)));
        }
    }
}
