/*
 * Callback for a long press that receives the pressed view.
 */
package chat.friendsapp.listener;

import android.view.View;

public interface OnLongClickListener {
    void onLongClick(View view);
}
