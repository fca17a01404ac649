/*
 * RecyclerView holder base whose subclasses fill their views from one DATA item in onBind.
 */
package chat.friendsapp.chatkit.chatkit.commons;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class ViewHolder<DATA> extends RecyclerView.ViewHolder {
    public ViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void onBind(DATA data);
}
