/*
 * Scroll listener that, on every scroll event, checks whether the list is within visibleThreshold
 * items of its end and passes the answer to the subclass through end(boolean).
 */
package chat.friendsapp.listener;

import android.support.v7.widget.RecyclerView;

import chat.friendsapp.util.RecyclerViewPositionHelper;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    public static String TAG = "EndlessScrollListener";

    private int previousTotal = 0;
    private int visibleThreshold = 50; // The minimum amount of items to have below your current scroll position before loading more.
    int firstVisibleItem, visibleItemCount, totalItemCount;

    private int currentPage = 1;

    RecyclerViewPositionHelper mRecyclerViewHelper;

    public EndlessRecyclerOnScrollListener()
    {
        super();
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        mRecyclerViewHelper = RecyclerViewPositionHelper.createHelper(recyclerView);
        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = mRecyclerViewHelper.getItemCount();
        firstVisibleItem = mRecyclerViewHelper.findFirstVisibleItemPosition();
        // With 100 items, 10 attached children and first visible position 40, the check is 100 -
        // 10 = 90 <= 40 + 50 = 90, so end(true); at position 39 it is 90 <= 89, so end(false).
        // end(true) repeats on each later scroll while the condition holds.
        if (totalItemCount - visibleItemCount <= (firstVisibleItem + visibleThreshold)) {
            end(true);
        } else {
            end(false);
        }
    }

    public void initPrevItemCount(){
        previousTotal = 0;
    }

    public abstract void end(boolean isEnd);
}
