/*
 * Abstract RecyclerView adapter for dialogs of type DIALOG; BaseDialogViewHolder is an inner, not
 * static, class, so each holder is created through an adapter instance.
 */
package chat.friendsapp.chatkit.chatkit.dialogs;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import chat.friendsapp.chatkit.chatkit.commons.models.IDialog;

public abstract class DialogsListAdapter<DIALOG extends IDialog> extends RecyclerView.Adapter<DialogsListAdapter.BaseDialogViewHolder> {

    public class BaseDialogViewHolder extends RecyclerView.ViewHolder {

        public BaseDialogViewHolder(View itemView) {
            super(itemView);
        }
    }
}
