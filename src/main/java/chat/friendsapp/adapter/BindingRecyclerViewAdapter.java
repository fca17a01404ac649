package chat.friendsapp.adapter;

import android.annotation.SuppressLint;
import android.databinding.ViewDataBinding;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import chat.friendsapp.model.Reply;
import chat.friendsapp.util.BindingViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * @param <T> the type parameter
 */
public abstract class BindingRecyclerViewAdapter<T> extends RecyclerView.Adapter<BindingViewHolder> {

    /**
     * The Data items.
     */
    protected List<T> data = new ArrayList<>();


    /**
     * Remove all data items.
     */
    public void clear() {
        this.data = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * Gets data items.
     *
     * @return the data items
     */
    public List<T> getData() {
        return data;
    }

    /**
     * Sets data items.
     *
     * @param data the data
     */
    public void setData(List<T> data) {
        if (data != null) {
            this.data = data;
        } else {
            this.data = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    public void setDataNotifyItemRangeChanged(List<T> data) {
        if (data != null) {
            this.data = data;
        } else {
            this.data = new ArrayList<>();
        }
        @SuppressLint("HandlerLeak") Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                // The new list may differ in size from the one the view last laid out, so the
                // whole set is reported.
                notifyDataSetChanged();
            }
        };
        new Thread() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                handler.sendMessage(message);
            }
        }.start();
    }

    public void addData(List<T> data, final int position, int size) {
        if (data != null) {
            this.data.addAll(position, data);
        } else {
            this.data = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    public void addData(T data, final int position, int size) {
        if (data != null) {
            this.data.add(position, data);
        } else {
            this.data = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        if (data != null) {
            this.data.addAll(data);
        } else {
            this.data = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    public void addData(final T data, final int position) {
        // The list changes on the main thread together with its report.
        @SuppressLint("HandlerLeak") Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (data != null) {
                    BindingRecyclerViewAdapter.this.data.add(position, data);
                } else {
                    BindingRecyclerViewAdapter.this.data = new ArrayList<>();
                }
                notifyItemInserted(position);
            }
        };
        new Thread() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                handler.sendMessage(message);
            }
        }.start();
    }

    public void removeData(T data, final int position) {
        if (data != null) {
            this.data.remove(data);
        } else {
            this.data = new ArrayList<>();
        }
        notifyItemRemoved(position);
    }

    public void deleteByIndex(final int index) {
        if (index >= 0) {
            this.data.remove(index);
            notifyItemRemoved(index);
        }
    }

    /**
     * @param newMessageList : reply list to append
     */
    public void addDataList(List<Reply> newMessageList) {
        int itemLength = data.size();
        if (data != null) {
            data.addAll((Collection<? extends T>) newMessageList);
        } else {
            this.data = new ArrayList<T>();
        }
        notifyItemRangeInserted(itemLength, data.size() - itemLength);
    }

    @SuppressLint("HandlerLeak")
    public void addDataList(final int startIndex, List<Reply> newMessageList) {
        if (data != null) {
            data.addAll(startIndex, (Collection<? extends T>) newMessageList);
        } else {
            this.data = new ArrayList<T>();
        }
        notifyItemRangeInserted(startIndex, newMessageList.size());
    }

    /**
     * add data to bottom of recycler view items
     *
     * @param message : item to add
     */
    @SuppressLint("HandlerLeak")
    public void addData(final T message) {
        // Each item is added on the main thread just before its own position is reported.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (data != null) {
                    data.add(message);
                } else {
                    data = new ArrayList<T>();
                }
                notifyItemInserted(data.size() - 1);
            }
        };
        new Thread() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                handler.sendMessage(message);
            }
        }.start();
    }


    /**
     * @param newMessage : new item for the first position of recyclerView items
     */
    @SuppressLint("HandlerLeak")
    public void updateReplyHeader(final T newMessage) {
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                data.set(0, newMessage);
                notifyItemChanged(0);
            }
        };
        new Thread() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                handler.sendMessage(message);
            }
        }.start();
    }

    /**
     * @param item     : new item object at a specific position of recyclerView items
     * @param position : position to update a new item
     */
    @SuppressLint("HandlerLeak")
    public void update(final T item, final int position) {
        data.set(position, item);

        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                notifyItemChanged(position);
            }
        };
        new Thread() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                handler.sendMessage(message);
            }
        }.start();
    }

    /**
     * @param newMessageList : reply list to insert at index 2 of recyclerView items
     */
    public void addStartIndexDataList(List<Reply> newMessageList) {
        int itemLength = data.size();
        if (data != null) {
            data.addAll(2, (Collection<? extends T>) newMessageList);
        } else {
            this.data = new ArrayList<T>();
        }
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new BindingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        bindVariables(holder.getBinding(), data.get(position));
    }


    /**
     * bind variables by binding data reference on every views
     *
     * @param binding  binding data bindingview
     * @param variable model to pass on xml
     */
    protected abstract void bindVariables(final ViewDataBinding binding, final T variable);

    /**
     * Before running OnCreateViewHolder, item view layout type need to be applied.
     *
     * @param model model to pass on xml
     * @return layout file res id
     */
    protected abstract int selectViewLayoutType(T model);

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return selectViewLayoutType(data.get(position));
    }

    @Override
    public long getItemId(final int position) {
        return data.get(position).hashCode();
    }
}
