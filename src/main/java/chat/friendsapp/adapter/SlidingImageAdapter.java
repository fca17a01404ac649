/*
 * PagerAdapter that shows one page for each image URL of a Message. For each page it inflates
 * item_sliding_image_child and loads the image with Glide, using the preview options or the shared
 * options. Tapping a page opens PreviewActivity for the whole message. Inside MessageActivity, a
 * long press calls the activity's like() and sends a like request through RestfulAdapter.
 * instantiateItem adds each page view to the pager container and destroyItem removes it; no page
 * state is saved.
 */
package chat.friendsapp.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import chat.friendsapp.ApplicationManager;
import chat.friendsapp.R;
import chat.friendsapp.activity.MessageActivity;
import chat.friendsapp.activity.PreviewActivity;
import chat.friendsapp.model.api.Message;
import chat.friendsapp.util.CommonUtils;

import com.bumptech.glide.Glide;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SlidingImageAdapter extends PagerAdapter {
    private LayoutInflater inflater;
    private Context context;
    private Message message;
    /**
     * True sizes the image to fill its parent and fits the whole image inside it; false
     * center-crops it.
     */
    private boolean imageFitFlag;
    /**
     * Reassigned on every instantiateItem, so it holds the container of the most recently built
     * page, not the page being shown.
     */
    private RelativeLayout pagerImageContainer;
    /**
     * Selects the preview Glide options over the shared ones.
     */
    private boolean previewFlag;



    /**
     * Leaves message and inflater null, and getCount and instantiateItem dereference both, so a
     * working pager needs the four-argument constructor.
     */
    public SlidingImageAdapter() {

    }

    /**
     * The context is kept for inflating pages and for the instanceof checks that decide the click
     * and long-press behavior.
     */
    public SlidingImageAdapter(Context context, final Message message, boolean imageFitFlag, boolean previewFlag) {
        this.context = context;
        this.message = message;
        this.imageFitFlag = imageFitFlag;
        this.previewFlag = previewFlag;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The URL list is read from the message on every call. If the list changes, the pager only
        // sees it after notifyDataSetChanged.
        return message.getImageUrls().size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        View imageLayout = inflater.inflate(R.layout.item_sliding_image_child, view, false);
        pagerImageContainer = (RelativeLayout) imageLayout.findViewById(R.id.pagerImageContainer);
        final ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
        if (imageFitFlag) {
            // With fit on, the image fills its parent and FIT_CENTER shows all of it, with empty
            // bands where the aspect ratios differ. CENTER_CROP fills the view and trims the
            // overflow.
            imageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        else {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        if (previewFlag) {
            Glide.with(view.getContext()).load(message.getImageUrls().get(position))
                    .apply(CommonUtils.getInstance().getPreviewGlideOptions())
                    .into(imageView);
        }
        else {
            Glide.with(view.getContext()).load(message.getImageUrls().get(position))
                    .apply(CommonUtils.getInstance().getGlideOptions())
                    .into(imageView);
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Already in the preview screen, so don't open it again
                if (!(context instanceof PreviewActivity)) {
                    context.startActivity(PreviewActivity.buildIntent(context, message));
                }
            }
        });

        // The long-press like is wired only when the pager lives in MessageActivity.
        if (context instanceof MessageActivity) {
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    like();
                    return true;
                }
            });
        }

        // Adding the page view to the container is the adapter's duty under PagerAdapter's
        // contract; destroyItem removes it again.
        view.addView(imageLayout, 0);

        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        // Nothing is saved, so the no-op restoreState has nothing to rebuild after a configuration
        // change.
        return null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Calls the hosting MessageActivity's like() first, then sends the like request asynchronously
     * with the app id and the message id. Neither callback acts on the result.
     */
    private void like() {
        if (context instanceof MessageActivity) {
            ((MessageActivity)context).like();
        }

        RestfulAdapter.getInstance().getNeedTokenApiService().likeMessage(ApplicationManager.getInstance().getAppId(), message.getId()).enqueue(new Callback<Message>() {
            @Override
            public void onResponse(Call<Message> call, final Response<Message> response) {

            }

            @Override
            public void onFailure(Call<Message> call, Throwable t) {

            }
        });
    }
}
