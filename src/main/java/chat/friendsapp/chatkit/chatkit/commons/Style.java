package chat.friendsapp.chatkit.chatkit.commons;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Base of the list styles read from a view's XML attributes; it reads none itself.
 */
public class Style {

    protected Style(Context context, AttributeSet attrs) {
    }
}
