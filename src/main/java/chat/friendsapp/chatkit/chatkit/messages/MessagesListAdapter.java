package chat.friendsapp.chatkit.chatkit.messages;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import chat.friendsapp.chatkit.chatkit.commons.ImageLoader;
import chat.friendsapp.chatkit.chatkit.commons.ViewHolder;
import chat.friendsapp.chatkit.chatkit.commons.models.IMessage;
import chat.friendsapp.model.api.Message;
import chat.friendsapp.util.CommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Messages newest first: position 0 is the newest, shown at the bottom of a MessagesList. Rows
 * are made by the MessageHolders; the holders load their own images, so the ImageLoader is not
 * kept. A message is a header, showing its author, when the message above it (the older one) is
 * by another user or not loaded; replies and a thread's header keep their own flags.
 */
public class MessagesListAdapter<MESSAGE extends IMessage> extends RecyclerView.Adapter<ViewHolder> {
    private List<MESSAGE> items = new ArrayList<>();
    private String senderId;
    private MessageHolders holders;
    private RecyclerView recyclerView;
    OnLoadMoreListener loadMoreListener;

    public MessagesListAdapter(String senderId, ImageLoader imageLoader) {
        this(senderId, new MessageHolders(), imageLoader);
    }

    public MessagesListAdapter(String senderId, MessageHolders holders, ImageLoader imageLoader) {
        this.senderId = senderId;
        this.holders = holders;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return holders.createViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.onBind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return holders.getViewType(items.get(position), senderId);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Adds a new message as the newest; with scroll the list moves to it.
     */
    public void addToStart(MESSAGE message, boolean scroll) {
        items.add(0, message);
        markHeader(0);
        notifyItemInserted(0);
        if (scroll && recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Adds older messages after the oldest. They must come newest first, or oldest first with
     * reverse.
     */
    public void addToEnd(List<MESSAGE> messages, boolean reverse) {
        List<MESSAGE> older = new ArrayList<>(messages);
        if (reverse) {
            Collections.reverse(older);
        }
        int start = items.size();
        items.addAll(older);
        for (int i = Math.max(start - 1, 0); i < items.size(); i++) {
            markHeader(i);
        }
        if (start > 0) {
            notifyItemChanged(start - 1);
        }
        notifyItemRangeInserted(start, older.size());
    }

    /**
     * Replaces the listed message with the same id; false when there is none.
     */
    public boolean update(MESSAGE message) {
        int position = getPosition(message.getId());
        if (position < 0) {
            return false;
        }
        items.set(position, message);
        markHeader(position);
        notifyItemChanged(position);
        return true;
    }

    public void deleteById(String id) {
        int position = getPosition(id);
        if (position >= 0) {
            items.remove(position);
            notifyItemRemoved(position);
            if (position > 0) {
                markHeader(position - 1);
                notifyItemChanged(position - 1);
            }
        }
    }

    private void markHeader(int position) {
        if (!(items.get(position) instanceof Message)) {
            return;
        }
        Message message = (Message) items.get(position);
        if (message.isReplyHeader() || CommonUtils.getInstance().isReply(message)) {
            return;
        }
        IMessage older = position + 1 < items.size() ? items.get(position + 1) : null;
        message.setHeader(older == null || older.getUser() == null || message.getUser() == null
                || !message.getUser().getId().equals(older.getUser().getId()));
    }

    private int getPosition(String id) {
        for (int i = 0; i < items.size(); i++) {
            if (id.equals(items.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * The listed messages, newest first.
     */
    public List<MESSAGE> getItems() {
        return items;
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * This adapter has no selection mode, so nothing is ever selected.
     */
    public void unselectAllItems() {
    }

    public interface SelectionListener {
        void onSelectionChanged(int count);
    }

    public interface OnLoadMoreListener {
        void onLoadMore(int page, int totalItemsCount);
    }

    public interface Formatter<MESSAGE> {
        String format(MESSAGE message);
    }
}
