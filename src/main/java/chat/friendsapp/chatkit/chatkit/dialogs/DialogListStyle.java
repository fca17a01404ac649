/*
 * Package-private Style subclass for the dialog list, built from a context and XML attributes; it
 * adds nothing of its own.
 */
package chat.friendsapp.chatkit.chatkit.dialogs;

import android.content.Context;
import android.util.AttributeSet;

import chat.friendsapp.chatkit.chatkit.commons.Style;

class DialogListStyle extends Style {

    protected DialogListStyle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
