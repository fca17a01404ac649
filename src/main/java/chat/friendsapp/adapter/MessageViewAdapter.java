/*
 * Data-binding handlers for a text field and its send icon. One attaches a TextWatcher that
 * reports every change to OnTextChangeListener, with the view, the text, its length and whether
 * the text shrank. The other tints the icon with the primary color or the inactive color.
 */
package chat.friendsapp.adapter;

import android.databinding.BindingAdapter;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import chat.friendsapp.R;
import chat.friendsapp.listener.OnTextChangeListener;

public class MessageViewAdapter {
    @BindingAdapter("messageViewAdapter:onTextChange")
    public static void onTextChange(final EditText view, final OnTextChangeListener listener) {
        // Each binding adds a new watcher. prevIndex belongs to that watcher and holds the text
        // length after its previous change.
        view.addTextChangedListener(new TextWatcher() {
            int prevIndex = 0;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                int index = s.length() > 0 ? s.length() - 1 : 0;
                // Compares the old length with the new length minus one. From 5 to 4 characters
                // gives 5 > 3, so true; typing from 4 to 5 gives 4 > 4, so false. A change that
                // keeps the length, such as replacing one selected character in 5, also gives true
                // (5 > 4).
                boolean deleteText = prevIndex > index;
                listener.onChange(view, s.toString(), s.length(), deleteText);
                prevIndex = s.length();
            }
        });
    }

    @BindingAdapter("messageViewAdapter:sendButtonTint")
    public static void sendButtonTint(ImageView view, boolean isActive) {
        // SRC_IN paints the icon's opaque pixels in the tint and keeps its shape from the alpha
        // channel.
        if (isActive) {
            view.setColorFilter(ContextCompat.getColor(view.getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        }
        else {
            view.setColorFilter(ContextCompat.getColor(view.getContext(), R.color.talkSendBtnInactive), PorterDuff.Mode.SRC_IN);
        }
    }
}
