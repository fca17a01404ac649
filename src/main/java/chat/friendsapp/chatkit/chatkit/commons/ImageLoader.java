/*
 * Callback that loads the image at a possibly null URL into an ImageView.
 */
package chat.friendsapp.chatkit.chatkit.commons;

import android.support.annotation.Nullable;
import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(ImageView imageView, @Nullable String url);
}
