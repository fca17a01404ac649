/*
 * Attaches a TextWatcher through the replyViewAdapter:onTextChange attribute. After every edit it
 * passes the view, the text, its length and a deletion flag to OnTextChangeListener, with the same
 * logic as MessageViewAdapter's watcher.
 */
package chat.friendsapp.adapter;

import android.databinding.BindingAdapter;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import chat.friendsapp.listener.OnTextChangeListener;

public class ReplyViewAdapter {
    @BindingAdapter("replyViewAdapter:onTextChange")
    public static void onTextChange(final EditText view, final OnTextChangeListener listener) {
        view.addTextChangedListener(new TextWatcher() {
            int prevIndex = 0;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                int index = s.length() > 0 ? s.length() - 1 : 0;
                // True when the old length exceeds the new length minus one. For example, going
                // from 3 to 2 characters gives 3 > 1, while going from 0 to 1 gives 0 > 0, which
                // is false.
                boolean deleteText = prevIndex > index;
                listener.onChange(view, s.toString(), s.length(), deleteText);
                prevIndex = s.length();
            }
        });
    }
}
