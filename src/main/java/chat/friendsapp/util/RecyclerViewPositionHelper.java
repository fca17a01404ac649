package chat.friendsapp.util;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Positions of a RecyclerView laid out by a LinearLayoutManager. The visible positions are -1
 * while nothing is laid out.
 */
public class RecyclerViewPositionHelper {
    private LinearLayoutManager layoutManager;

    private RecyclerViewPositionHelper(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public static RecyclerViewPositionHelper createHelper(RecyclerView recyclerView) {
        return new RecyclerViewPositionHelper((LinearLayoutManager) recyclerView.getLayoutManager());
    }

    public int getItemCount() {
        return layoutManager.getItemCount();
    }

    public int findFirstVisibleItemPosition() {
        return layoutManager.findFirstVisibleItemPosition();
    }

    public int findLastVisibleItemPosition() {
        return layoutManager.findLastVisibleItemPosition();
    }
}
