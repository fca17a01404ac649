/*
 * Static data-binding handlers that the binding library calls when a layout sets a
 * commonViewAdapter attribute, each turning one bound value into calls on the target view. Image
 * attributes go to Glide, either with shared options from CommonUtils or with the disk cache
 * turned off. Other handlers run alpha fades, color mentions, set up RecyclerView, DrawerLayout
 * and SwipeRefreshLayout, size views and fill badges. The ViewPager handlers and the cursor
 * handler defer their work with view.post, so it runs in a later turn of the UI thread. The class
 * keeps no fields, so each call depends only on its arguments and the view.
 */
package chat.friendsapp.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.databinding.BindingAdapter;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import chat.friendsapp.R;
import chat.friendsapp.listener.OnLongClickListener;
import chat.friendsapp.model.BaseModel;
import chat.friendsapp.model.api.Message;
import chat.friendsapp.util.CommonUtils;
import chat.friendsapp.util.ViewUtil;
import chat.friendsapp.view.KappViewPager;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.twitter.Extractor;

import java.util.List;

import net.alexandroid.utils.indicators.IndicatorsView;

public class CommonViewAdapter {
    /**
     * Loads the URL with the app-wide Glide options from CommonUtils. Glide ties each request to
     * its target view, so a rebind replaces the earlier load into the same view.
     */
    @BindingAdapter("commonViewAdapter:glide")
    public static void glide(ImageView view, String profileImageURL) {
        Glide.with(view.getContext())
                .load(profileImageURL)
                .apply(CommonUtils.getInstance().getGlideOptions())
                .into(view);
    }

    /**
     * Turns off only Glide's disk cache, so an image that changes behind a fixed URL is fetched
     * again, while the memory cache still applies. The shared CommonUtils options are not used
     * here.
     */
    @BindingAdapter("commonViewAdapter:noCacheGlide")
    public static void noCacheGlide(ImageView view, String profileImageURL) {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(view.getContext())
                .load(profileImageURL)
                .apply(requestOptions)
                .into(view);
    }

    /**
     * The binding library picks this overload when both attributes are set. With a false flag
     * nothing is loaded, and the view keeps whatever image it already shows.
     */
    @BindingAdapter({"commonViewAdapter:glide", "commonViewAdapter:visibleFlag"})
    public static void glide(ImageView view, String profileImageURL, boolean visibleFlag) {
        if (visibleFlag) {
            Glide.with(view.getContext())
                    .load(profileImageURL)
                    .apply(CommonUtils.getInstance().getGlideOptions())
                    .into(view);
        }
    }

    /**
     * Same loading as the String version, but for a Uri source; the binding library picks the
     * overload from the bound value's type.
     */
    @BindingAdapter("commonViewAdapter:glide")
    public static void glide(ImageView view, Uri uri) {
        Glide.with(view.getContext())
                .load(uri)
                .apply(CommonUtils.getInstance().getGlideOptions())
                .into(view);
    }

    /**
     * Takes a drawable resource id rather than a URL and sets it at once, without Glide.
     */
    @BindingAdapter("commonViewAdapter:drawer")
    public static void drawer(ImageView view, int imageResource) {
        view.setImageResource(imageResource);
    }

    /**
     * More specific overload for RoundedImageView. A null or empty URL is skipped, leaving the
     * current image in place.
     */
    @BindingAdapter("commonViewAdapter:glide")
    public static void glide(RoundedImageView view, String profileImageURL) {
        if (profileImageURL != null && !profileImageURL.equals("") ) {
            Glide.with(view.getContext())
                    .load(profileImageURL)
                    .apply(CommonUtils.getInstance().getGlideOptions())
                    .into(view);
        }
    }

    /**
     * Flashes the view. It is made visible, fades from 0.8 to full opacity over 300 ms, then fades
     * to 0 over another 300 ms, about 600 ms in all. A false flag does nothing, so the view stays
     * as it was.
     */
    @BindingAdapter("commonViewAdapter:likeAnimation")
    public static void likeAnimation(final ImageView view, boolean visibleFlag) {
        if (visibleFlag) {
            view.setVisibility(View.VISIBLE);
            AlphaAnimation anim = new AlphaAnimation(0.8f, 1.00f);
            anim.setDuration(300);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {}

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The second fade is built inside the first one's end callback, so it starts
                    // only after the first has finished.
                    AlphaAnimation anim = new AlphaAnimation(1.00f, 0.00f);
                    anim.setDuration(300);
                    anim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {}
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // GONE rather than INVISIBLE, so the faded view also stops taking
                            // space in the layout.
                            view.setVisibility(View.GONE);
                        }
                        @Override
                        public void onAnimationRepeat(Animation animation) {}
                        });
                    view.startAnimation(anim);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {}
            });
            view.startAnimation(anim);
        }
    }

    /**
     * Applies the app's scrim color each time the attribute is bound; the color does not depend on
     * the bound boolean.
     */
    @BindingAdapter("commonViewAdapter:initDrawerLayout")
    public static void initDrawerLayout(DrawerLayout drawerLayout, boolean loading) {
        drawerLayout.setScrimColor(ContextCompat.getColor(drawerLayout.getContext(), R.color.drawerScrimColor));
    }

    /**
     * Moves the cursor to the end of the text, whatever number is bound. Posting defers reading
     * the text length to a later turn of the UI thread.
     */
    @BindingAdapter("commonViewAdapter:selection")
    public static void selection(final EditText view, int selectionNum) {
        view.post(new Runnable() {
            @Override
            public void run() {
                view.setSelection(view.getText().length());
            }
        });
    }

    @BindingAdapter("commonViewAdapter:mention")
    public static void mention(final TextView view, String text) {
        if (text == null)
            return;
        Extractor extractor = new Extractor();
        List<Extractor.Entity> entities = extractor.extractMentionsOrListsWithIndices(text);
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);

        for (Extractor.Entity entity : entities) {
            // A new span is made for each entity, because setting the same span object again would
            // move it rather than add a second one.
            ForegroundColorSpan fcs = new ForegroundColorSpan(ContextCompat.getColor(view.getContext(), R.color.mentionBlueColor));
            spannable.setSpan(fcs,
                    entity.getStart(),
                    entity.getEnd(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }

        view.setText(spannable);
    }

    /**
     * Returning true consumes the long press, so no click or context menu follows it.
     */
    @BindingAdapter("commonViewAdapter:onLongClickEvent")
    public static void onLongClickEvent(final View view, final OnLongClickListener onLongClickListener) {
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onLongClickListener.onLongClick(v);
                return true;
            }
        });
    }

    /**
     * Accepts the attribute so that layouts setting it still bind; the view is left unchanged.
     */
    @BindingAdapter("commonViewAdapter:invert")
    public static void invertView(View view, int rotation) {
    }

    /**
     * setHasFixedSize skips a full relayout of the list when only its items change. A null item
     * animator turns off the change, insert and remove animations.
     */
    @BindingAdapter("commonViewAdapter:initRecyclerView")
    public static void initRecyclerView(final RecyclerView recyclerView, Boolean loading) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(null);
    }

    /**
     * Scrolls toward the end each time the bound list changes, using the list size as the target
     * position, for example 10 for a 10-item list.
     */
    @BindingAdapter("commonViewAdapter:recyclerViewScrollTo")
    public static void recyclerViewScrollTo(RecyclerView recyclerView, List<BaseModel> messages) {
        recyclerView.smoothScrollToPosition(messages.size());
    }

    @BindingAdapter("commonViewAdapter:setEnabled")
    public static void setEnabled(final SwipeRefreshLayout swipeRefreshLayout, boolean enabled) {
        swipeRefreshLayout.setEnabled(enabled);
    }

    @BindingAdapter("commonViewAdapter:fadeout")
    public static void fadeout(final View view, boolean invisible) {
        if (invisible) {
            // Fades to transparent over 300 ms, then removes the view from layout. A false value
            // shows the view at once, opaque, with no animation.
            view.animate().alpha(0)
                    .setDuration(300)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            view.setVisibility(View.GONE);
                        }
                    });
        }
        else {
            // A running fade is stopped and the faded view made opaque again.
            view.animate().cancel();
            view.setAlpha(1);
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the layout params with FrameLayout params: full parent width, and a height
     * converted from dp by ViewUtil. Any margins or gravity from the previous params are dropped.
     */
    @BindingAdapter("commonViewAdapter:setHeight")
    public static void setCustomHeight(final View view, int height) {
        view.setLayoutParams(new FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, ViewUtil.getInstance().dpToPx(height)));
    }

    /**
     * A null adapter does nothing and keeps the earlier adapter. Otherwise, after a post, the
     * pager gets the adapter. The view with id indicator is then looked up from the root of the
     * hierarchy, so it can sit anywhere in the same window. When no indicator is found, the pager
     * works without one.
     */
    @BindingAdapter("commonViewAdapter:setViewPagerAdapter")
    public static void setViewPagerAdapter(final KappViewPager view, final SlidingImageAdapter adapter) {
        if (adapter != null) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    view.setAdapter(adapter);
                    IndicatorsView indicatorsView = (IndicatorsView) view.getRootView().findViewById(R.id.indicator);
                    if (indicatorsView != null) {
                        indicatorsView.setViewPager(view);
                        indicatorsView.setSmoothTransition(true);
                        indicatorsView.setIndicatorsClickChangePage(true);
                    }
                }
            });
        }
    }

    @BindingAdapter("commonViewAdapter:setLayoutParams")
    public static void setLayoutParams(final View view, final LinearLayout.LayoutParams layoutParams) {
        view.setLayoutParams(layoutParams);
    }

    /**
     * Same as the single-attribute version, but also registers the page listener.
     * addOnPageChangeListener keeps earlier listeners, so each run with a non-null adapter adds
     * one more.
     */
    @BindingAdapter({"commonViewAdapter:setViewPagerAdapter", "commonViewAdapter:setViewPageListener"})
    public static void setViewPagerAdapter(final KappViewPager view, final SlidingImageAdapter adapter, final ViewPager.OnPageChangeListener pageChangeListener) {
        if (adapter != null) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    view.setAdapter(adapter);
                    view.addOnPageChangeListener(pageChangeListener);
                    IndicatorsView indicatorsView = (IndicatorsView) view.getRootView().findViewById(R.id.indicator);
                    if (indicatorsView != null) {
                        indicatorsView.setViewPager(view);
                        indicatorsView.setSmoothTransition(true);
                        indicatorsView.setIndicatorsClickChangePage(true);
                    }
                }
            });
        }
    }


    /**
     * A null message leaves the view unchanged. The text finally shown comes from getUnderLineText
     * with the message and the type string.
     */
    @BindingAdapter({"commonViewAdapter:setUnderLineText", "commonViewAdapter:setUnderLineType"})
    public static void setUnderLine(final TextView view, Message message, String type) {
        if (message != null) {
            String originalText = message.getText();
            // The photo label replaces the text only when the text is non-null, blank after
            // trimming and the message has images. For example, "  " with 3 images becomes
            // MESSAGE_PHOTO_COUNT formatted with 3. Null text is passed on unchanged.
            if (message.getText() != null
                    && message.getText().trim().equals("")
                    && message.getImageUrls() != null
                    && message.getImageUrls().size() > 0) {
                originalText = String.format(view.getContext().getResources().getString(R.string.MESSAGE_PHOTO_COUNT), message.getImageUrls().size());
            }
            view.setText(ViewUtil.getInstance().convertMentionText(view.getContext(), originalText));
            view.setText(ViewUtil.getInstance().getUnderLineText(view, message, type));
        }
    }

    /**
     * The badge text is set first and then hidden when the count is 0. So zero shows no badge, and
     * any other value, negatives included, shows as digits.
     */
    @BindingAdapter("commonViewAdapter:setNotiCount")
    public static void setNotiCount(BGABadgeImageView view, int count) {
        view.showTextBadge("" + count);
        if (count == 0) {
            view.hiddenBadge();
        }
    }
}
