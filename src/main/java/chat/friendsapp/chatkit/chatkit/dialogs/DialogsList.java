/*
 * RecyclerView that only accepts DialogsListAdapter instances. The generic setAdapter always
 * throws, while the typed overloads install a vertical LinearLayoutManager and an animator without
 * change animations before attaching the adapter. If no layout manager exists when the view
 * attaches to a window, onAttachedToWindow falls back to a plain top-to-bottom list. Only the
 * constructors that take attributes pass them to parseStyle.
 */
package chat.friendsapp.chatkit.chatkit.dialogs;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import chat.friendsapp.chatkit.chatkit.commons.models.IDialog;

public class DialogsList extends RecyclerView {

    private DialogListStyle dialogStyle;

    public DialogsList(Context context) {
        super(context);
    }

    public DialogsList(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        parseStyle(context, attrs);
    }

    public DialogsList(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseStyle(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Defaults only: the layout manager and animator that setAdapter chose stay.
        if (getLayoutManager() == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            DefaultItemAnimator animator = new DefaultItemAnimator();
            setLayoutManager(layoutManager);
            setItemAnimator(animator);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Also catches setAdapter calls made from XML inflation or generic code that only knows
        // RecyclerView.Adapter.
        throw new IllegalArgumentException("You can't set adapter to DialogsList. Use #setAdapter(DialogsListAdapter) instead.");
    }

    public <DIALOG extends IDialog> void setAdapter(DialogsListAdapter<DIALOG> adapter) {
        // The default is reverse true, so position 0 is laid out at the bottom and the list fills
        // upward.
        setAdapter(adapter, true);
    }

    public <DIALOG extends IDialog> void setAdapter(DialogsListAdapter<DIALOG> adapter, boolean reverse) {
        DefaultItemAnimator animator = new DefaultItemAnimator();
        // With change animations off, notifyItemChanged redraws a row in place instead of
        // cross-fading it.
        animator.setSupportsChangeAnimations(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, reverse);
        setItemAnimator(animator);
        setLayoutManager(layoutManager);
        // Calls super directly, because this class's own setAdapter(Adapter) would throw.
        super.setAdapter(adapter);
    }

    private void parseStyle(Context context, AttributeSet attrs) {
    }
}
