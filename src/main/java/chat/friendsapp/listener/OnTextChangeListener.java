package chat.friendsapp.listener;

import android.widget.EditText;

public interface OnTextChangeListener {
    /**
     * Called on a text change with the edited field, its new text, a navigation id and a flag.
     */
    void onChange(EditText searchView, CharSequence s, int navigationId, boolean is);
}
