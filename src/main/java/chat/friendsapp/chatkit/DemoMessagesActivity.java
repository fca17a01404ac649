/*
 * Abstract base for chat screens. In onCreate it builds a Glide-backed image loader that
 * subclasses can hand to their adapter. It also records the selection count that the adapter
 * reports, so that Back first clears an active selection and leaves the screen only when nothing
 * is selected. Subclasses must assign messagesAdapter, because onBackPressed calls it whenever the
 * recorded count is non-zero.
 */
package chat.friendsapp.chatkit;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Menu;
import android.widget.ImageView;

import chat.friendsapp.activity.BaseActivity;
import chat.friendsapp.chatkit.chatkit.commons.ImageLoader;
import chat.friendsapp.chatkit.chatkit.messages.MessagesListAdapter;
import chat.friendsapp.model.api.Message;
import chat.friendsapp.util.CommonUtils;

import com.bumptech.glide.Glide;

import java.util.Date;

public abstract class DemoMessagesActivity extends BaseActivity implements
        MessagesListAdapter.SelectionListener,
        MessagesListAdapter.OnLoadMoreListener {

    private static final int TOTAL_MESSAGES_COUNT = 100;

    protected ImageLoader imageLoader;
    protected MessagesListAdapter<Message> messagesAdapter;

    private Menu menu;
    /**
     * Set only by onSelectionChanged, so it mirrors the last count the adapter reported; it starts
     * at zero.
     */
    private int selectionCount;
    private Date lastLoadedDate;
    private String currentId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        imageLoader = new ImageLoader() {
            @Override
            public void loadImage(ImageView imageView, @Nullable String url) {
                // Glide is bound to the application context rather than the activity, and the
                // shared options come from the CommonUtils singleton.
                Glide.with(getApplicationContext()).load(url).apply(CommonUtils.getInstance().getGlideOptions()).into(imageView);
            }
        };
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onBackPressed() {
        // Example: after a selection of 2 items, the first Back clears it and the adapter reports
        // 0; the next Back leaves the screen.
        if (selectionCount == 0) {
            super.onBackPressed();
        } else {
            messagesAdapter.unselectAllItems();
        }
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount) {
        Log.e("test", "test");
    }

    @Override
    public void onSelectionChanged(int count) {
        this.selectionCount = count;
    }

    protected void loadMessages() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 1000);
    }

    private MessagesListAdapter.Formatter<Message> getMessageStringFormatter() {
        return new MessagesListAdapter.Formatter<Message>() {
            @Override
            public String format(Message message) {
                return null;
            }
        };
    }
}
