/*
 * Binds one reply message into a chat list row. It shows the author header and avatar, a role star
 * and bot badge, the body text and sent or received colours, the like count, and either an image
 * pager or a link preview. It also wires a long-press bottom sheet for deleting the reply and an
 * avatar tap that both call back into ReplyActivity. The pager writes the selected page back into
 * the message, and the next bind reads it again to restore that page.
 */
package chat.friendsapp.viewholder;

import android.annotation.SuppressLint;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import chat.friendsapp.ApplicationManager;
import chat.friendsapp.R;
import chat.friendsapp.activity.ReplyActivity;
import chat.friendsapp.adapter.SlidingImageAdapter;
import chat.friendsapp.chatkit.chatkit.messages.MessageHolders;
import chat.friendsapp.dialog.KappBottomSheetDialog;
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
 * Every view reference is looked up once in the constructor and reused across binds, so onBind
 * must reset every visibility it can change.
 */
public class ReplyItemViewHolder
    extends MessageHolders.IncomingTextMessageViewHolder<Message> {

  /**
   * Set only for non-reply-header messages, after the listeners are attached; the listeners use
   * the bound parameter, not this field.
   */
  private Message message;
  private RelativeLayout root;
  private RelativeLayout avatarContainer;
  private RoundedImageView avatar;

  private RelativeLayout starContainer;
  //헤더
  private LinearLayout headerContainer;
  private TextView author;
  private TextView createdAt;

  //텍스트
  private RelativeLayout textContainer;
  private TextView text;

  //좋아요버튼
  private RelativeLayout likeContainer;
  private TextView like;
  private TextView bot;
  private RelativeLayout imageContainer;

  //이미지
  private RelativeLayout pagerContainer;
  private KappViewPager pager;
  private IndicatorsView indicatorsView;
  private RelativeLayout linkImageContainer;
  private RoundedImageView linkImage;
  private LinearLayout ogContainer;
  private TextView ogLinkTitle;
  private TextView ogLinkDescription;

  private LinearLayout commentContainer;

  /**
   * One dialog per holder, created with the row's context and relabelled on each bind.
   */
  private KappBottomSheetDialog bottomSheetDialog;

  public ReplyItemViewHolder(View itemView) {
    super(itemView);
    root = itemView.findViewById(R.id.replyItemRoot);
    avatarContainer = itemView.findViewById(R.id.replyItemAvatarContainer);
    avatar = itemView.findViewById(R.id.replyItemAvatar);
    starContainer = itemView.findViewById(R.id.replyItemStarContainer);
    headerContainer = itemView.findViewById(R.id.replyItemHeaderContainer);
    author = itemView.findViewById(R.id.replyItemAuthor);
    createdAt = itemView.findViewById(R.id.replyItemCreatedAt);
    textContainer = itemView.findViewById(R.id.replyItemTextContainer);
    text = itemView.findViewById(R.id.replyItemText);
    likeContainer = itemView.findViewById(R.id.replyItemLikeContainer);
    like = itemView.findViewById(R.id.replyItemLike);
    bot = itemView.findViewById(R.id.replyItemBot);
    imageContainer = itemView.findViewById(R.id.replyItemImageContainer);
    pagerContainer = itemView.findViewById(R.id.replyItemPagerContainer);
    pager = itemView.findViewById(R.id.replyItemPager);
    indicatorsView = itemView.findViewById(R.id.replyItemIndicatorsView);
    linkImageContainer = itemView.findViewById(R.id.replyItemLinkImageContainer);
    linkImage = itemView.findViewById(R.id.replyItemLinkImage);
    ogContainer = itemView.findViewById(R.id.replyItemOgContainer);
    ogLinkTitle = itemView.findViewById(R.id.replyItemOgLinkTitle);
    ogLinkDescription = itemView.findViewById(R.id.replyItemOgLinkDescription);

    commentContainer = itemView.findViewById(R.id.replyCommentContainer);

    bottomSheetDialog = new KappBottomSheetDialog(root.getContext());
  }

  /**
   * Listeners are attached before the reply-header check, so even a reply-header row gets them,
   * though it skips all content binding.
   */
  @SuppressLint("SetTextI18n") @Override public void onBind(Message message) {
    bottomSheetDialog.setFirstItem("답톡 삭제");
    bottomSheetDialog.getFirstItem().setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        bottomSheetDialog.dismiss();
        if (itemView.getContext() instanceof ReplyActivity) {
          // Deleting needs a signed-in user with a non-empty role whose rank is 3 or more; any
          // other user only sees the no-permission toast.
          if (ApplicationManager.getInstance().getUser() != null
              && ApplicationManager.getInstance().getUser().getRole() != null
              && !ApplicationManager.getInstance().getUser().getRole().equals("")
              && ViewUtil.getInstance().getRoleRank(ApplicationManager.getInstance().getUser().getRole())
              >= 3) {
            ((ReplyActivity) itemView.getContext()).deleteReply(message);
          } else {
            Toast.makeText(itemView.getContext(),
                itemView.getContext().getString(R.string.REPLY_NO_PERMISSION), Toast.LENGTH_SHORT).show();
          }
        }
      }
    });

    // Returning false leaves the long click unconsumed, so other long-click handling on the view
    // still runs after the sheet opens.
    commentContainer.setOnLongClickListener(new View.OnLongClickListener() {
      @Override public boolean onLongClick(View view) {
        if (bottomSheetDialog != null) {
          bottomSheetDialog.show();
        }
	    return false;
      }
    });

	avatar.setOnClickListener(new View.OnClickListener() {
		@Override public void onClick(View view) {
			if (itemView.getContext() instanceof ReplyActivity) {
				// Unknown users get no profile sheet from an avatar tap.
				if (message != null && message.getUser() != null && !message.getUser().isUnknownUser()) {
					((ReplyActivity) itemView.getContext()).showBottomSheet(message);
				}
			}
		}
	});

	// The listener of an earlier bind goes, so it no longer writes into that bind's message.
	pager.clearOnPageChangeListeners();
	pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int i, float v, int i1) {

      }

      @Override public void onPageSelected(int i) {
        // Storing the page on the message lets a later bind restore it: swipe to page 2, scroll
        // away, and on rebind setCurrentItem(2) reopens that page.
        message.setImagePosition(i);
      }

      @Override public void onPageScrollStateChanged(int i) {

      }
    });

	// A tap opens the message link in a Custom Tab coloured with colorPrimary and logs an
	// analytics event; a null or empty link does nothing.
	imageContainer.setOnClickListener(new View.OnClickListener() {
		@SuppressLint("InvalidAnalyticsName") @Override public void onClick(View view) {
			//이미지링크를 타고 이동하도록
			if (message != null && message.getLink() != null && !message.getLink().equals("")) {

			} else {
				return;
			}

			if (message != null && message.getLink() != null && !message.getLink().equals("")) {
				CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
				builder.setToolbarColor(ContextCompat.getColor(itemView.getContext(), R.color.colorPrimary));
				CustomTabsIntent customTabsIntent = builder.build();
				customTabsIntent.launchUrl(itemView.getContext(), Uri.parse(message.getLink()));
				FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(itemView.getContext());
				firebaseAnalytics.logEvent("링크_열기", null);
			}
		}
	});

    // Reply-header rows stop here, so neither the message field nor the parent bind is updated for
    // them.
    if (message.isReplyHeader()) {

      return;
    }

    this.message = message;

	super.onBind(message);

    // INVISIBLE keeps the avatar's layout space so follow-up messages stay aligned under the first
    // one, while the header is removed with GONE.
    if (message.isHeader()) {
      avatarContainer.setVisibility(View.VISIBLE);
      headerContainer.setVisibility(View.VISIBLE);
      // A header message must have a non-null user here, since its avatar URL is read without a
      // check.
      Glide.with(itemView.getContext()).load(message.getUser().getAvatar())
          .apply(CommonUtils.getInstance().getGlideOptions())
          .into(avatar);
    } else {
      avatarContainer.setVisibility(View.INVISIBLE);
      headerContainer.setVisibility(View.GONE);
    }

    // Rank above 2 is the same threshold that allows deletion, so the star marks users who can
    // delete replies.
    if (message.getUser() != null && message.getUser().getRole() != null
        && ViewUtil.getInstance().getRoleRank(message.getUser().getRole()) > 2) {
      starContainer.setVisibility(View.VISIBLE);
    } else {
      starContainer.setVisibility(View.INVISIBLE);
    }

    // The author name and the id comparison below read getUser() without a null check, so every
    // bound message needs a user, and ApplicationManager needs a current user.
    author.setText(message.getUser().getName());

    if (message.getUser() != null && message.getUser().isBot()) {
      bot.setVisibility(View.VISIBLE);
    } else {
      bot.setVisibility(View.GONE);
    }

    if (message.getText() != null && !message.getText().equals("")) {
        // The second setText replaces the first, and getUnderLineText receives the view already
        // holding the mention-converted text.
        text.setText(ViewUtil.getInstance().convertMentionText(text.getContext(), message.getText()));
		text.setText(ViewUtil.getInstance().getUnderLineText(text, message, "reply"));
	}else if (message.getText() != null && message.getText().equals("")
        && message.getImageUrls() != null && message.getImageUrls().size() > 0) {
      // A text-less message with, say, 3 images shows the count 3 followed by the fixed suffix.
      text.setText(message.getImageUrls().size() + "장의 사진");
    } else {
      text.setText("");
    }

    createdAt.setText(DateUtil.getInstance().getMessageCreatedAt(message.getCreateAt()));

    // Authorship decides the colours: matching ids get the sent text and background colours, all
    // others the received ones.
    if (message.getUser().getId().equals(ApplicationManager.getInstance().getUser().getId())) {
      text.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.sentMessageText));
      ((GradientDrawable)textContainer.getBackground()).setColor(ContextCompat.getColor(itemView.getContext(), R.color.sentMessageBackground));
    } else {
      text.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.receivedMessageText));
        ((GradientDrawable) textContainer.getBackground()).setColor(ContextCompat.getColor(itemView.getContext(), R.color.receivedMessageBackground));
      }
	//좋아요
	if (message.getLikeCount() != 0) {
		likeContainer.setVisibility(View.VISIBLE);
	} else {
		likeContainer.setVisibility(View.GONE);
	}

	if (message.getLikeCount() >= 0) {
      like.setText(message.getLikeCount() + "");
    }
    if (message.getImageUrls() != null && message.getImageUrls().size() != 0) {
      if (message.getImageUrls().size() <= 0) {
        imageContainer.setVisibility(View.GONE);
      } else {
        imageContainer.setVisibility(View.VISIBLE);
        // One image needs no page indicators, so they are shown only for two or more.
        if (message.getImageUrls().size() == 1) {
          indicatorsView.setVisibility(View.GONE);
        } else {
          indicatorsView.setVisibility(View.VISIBLE);
        }
        imageContainer.setBackground(imageContainer.getContext().getDrawable(R.drawable.item_rounded_border));
        // Link-preview views from an earlier bind are hidden so they never show over the pager.
        linkImageContainer.setVisibility(View.GONE);
        ogContainer.setVisibility(View.GONE);
        pagerContainer.setVisibility(View.VISIBLE);
        // A new adapter is built on each bind, and the saved position is applied only after it is
        // set, since setCurrentItem has no pages to select before then.
        pager.setAdapter(new SlidingImageAdapter(itemView.getContext(), message, false, false));
        pager.setCurrentItem(message.getImagePosition());
        indicatorsView.setViewPager(pager);

        indicatorsView.setSmoothTransition(true);
        indicatorsView.setIndicatorsClickChangePage(true);
      }
    } else { //이미지 사진이 없을때는 링크미리보기를 가주온다
      // Without images, the getOg() preview fills the same container; without it the container is
      // hidden. The pager of an earlier bind is hidden either way.
      pagerContainer.setVisibility(View.GONE);
      if (message.getOg() == null) {
        imageContainer.setVisibility(View.GONE);
      } else {
        imageContainer.setVisibility(View.VISIBLE);
        // Without an OG image the whole image container is hidden again, so the title and
        // description are not visible even when their container is marked VISIBLE.
        if (message.getOg().getImageUrl() != null && !message.getOg().getImageUrl().equals("")) {
          //이미지 링크가 없다면 안띄운다
          linkImageContainer.setVisibility(View.VISIBLE);
          Glide.with(linkImageContainer.getContext()).load(message.getOg().getImageUrl())
              .apply(CommonUtils.getInstance().getGlideOptions())
              .into(linkImage);
        } else {
          linkImageContainer.setVisibility(View.GONE);
          imageContainer.setVisibility(View.GONE);
        }
        // Site name and description must both be non-empty, yet the title text comes from
        // getTitle, not from the site name.
        if (message.getOg().getSiteName() == null || message.getOg().getSiteName().equals("")
            || message.getOg().getDescription() == null
            || message.getOg().getDescription().equals("")) {//안되면 pass
          ogContainer.setVisibility(View.GONE);
        } else {
          ogContainer.setVisibility(View.VISIBLE);
          ogLinkTitle.setText(message.getOg().getTitle());
          ogLinkDescription.setText(message.getOg().getDescription());
        }
      }
    }
  }
}
