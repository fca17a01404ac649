package chat.friendsapp.listener;

import android.widget.EditText;

public interface OnTextChangeListener {
    /**
     * Called on a text change with the edited field, its new text, its length and a flag.
     */
    void onChange(EditText editText, CharSequence s, int length, boolean deleted);
}
