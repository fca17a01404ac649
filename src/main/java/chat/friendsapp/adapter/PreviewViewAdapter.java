/*
 * Registers the previewViewAdapter:glide attribute for PhotoView; its handler leaves the view
 * unchanged.
 */
package chat.friendsapp.adapter;

import android.databinding.BindingAdapter;

import com.github.chrisbanes.photoview.PhotoView;

public class PreviewViewAdapter {
    @BindingAdapter("previewViewAdapter:glide")
    public static void glide(PhotoView photoView, String profileImageURL) {
    }
}
