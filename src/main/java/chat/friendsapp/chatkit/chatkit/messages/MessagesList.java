package chat.friendsapp.chatkit.chatkit.messages;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import chat.friendsapp.chatkit.chatkit.commons.models.IMessage;

/**
 * RecyclerView for a MessagesListAdapter: laid out from the bottom, so position 0 (the newest
 * message) is at the bottom. Scrolling to the oldest listed message asks the adapter's
 * load-more listener for older ones, once for each item count.
 */
public class MessagesList extends RecyclerView {
    private OnScrollListener loadMoreScrollListener;

    public MessagesList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true));
    }

    public <MESSAGE extends IMessage> void setAdapter(final MessagesListAdapter<MESSAGE> adapter) {
        super.setAdapter(adapter);
        if (loadMoreScrollListener != null) {
            removeOnScrollListener(loadMoreScrollListener);
        }
        loadMoreScrollListener = new OnScrollListener() {
            private int page;
            private int requestedCount = -1;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int total = adapter.getItemCount();
                int last = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
                if (adapter.loadMoreListener != null && total > 0 && last == total - 1 && total != requestedCount) {
                    requestedCount = total;
                    adapter.loadMoreListener.onLoadMore(++page, total);
                }
            }
        };
        addOnScrollListener(loadMoreScrollListener);
    }
}
