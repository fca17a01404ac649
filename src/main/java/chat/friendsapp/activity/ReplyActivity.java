/*
 * Shows one message's reply thread in a MessagesListAdapter, with the message itself as a header
 * row that stays the last item in the adapter. onCreate marks the message as the header, lists it,
 * then asks for the newest page of replies. Each page is placed ahead of the header by removing
 * the header and adding it back. Sending, deleting, liking and unliking all go through the token
 * service, and when the server answers, headerCallback swaps in a fresh copy of the parent. The
 * parent field is shared by every callback, and finish hands it back with its list flags restored.
 */
package chat.friendsapp.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import chat.friendsapp.ApplicationManager;
import chat.friendsapp.BR;
import chat.friendsapp.R;
import chat.friendsapp.adapter.RestfulAdapter;
import chat.friendsapp.api.ApiService;
import chat.friendsapp.chatkit.chatkit.commons.models.IMessage;
import chat.friendsapp.chatkit.chatkit.messages.MessagesListAdapter;
import chat.friendsapp.databinding.ActivityReplyBinding;
import chat.friendsapp.dialog.KappBottomSheetDialog;
import chat.friendsapp.model.Channel;
import chat.friendsapp.model.api.Message;
import chat.friendsapp.model.api.ShortLink;
import chat.friendsapp.model.item.ReplyPagingButton;
import chat.friendsapp.viewholder.CustomMessageHolders;
import chat.friendsapp.viewholder.ReplyHeaderItemViewHolder;
import chat.friendsapp.viewholder.ReplyItemViewHolder;
import chat.friendsapp.viewholder.ReplyPagingButtonItemViewHolder;
import chat.friendsapp.vm.ReplyActivityVM;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The thread of a message: the message as the header, then its replies, newest at the bottom. A
 * full page of replies ends with the paging row, which loads the older page. On closing, the
 * thread's current parent message goes back to the caller (request 1002).
 */
public class ReplyActivity extends BaseActivity {

    /**
     * Page size of each replies request. A page of exactly 20 means older replies may remain, so
     * the paging row is added; a page of 19 or fewer ends paging.
     */
    private static final int LIMIT = 20;

    private ActivityReplyBinding binding;
    private ReplyActivityVM vm;
    private MessagesListAdapter<Message> adapter;
    /**
     * The thread's message as shown in the header row. Each headerCallback response replaces it,
     * so callbacks read it when they run rather than keeping the first instance.
     */
    private Message parent;
    // The caller's own header flag of the message, given back with it.
    private boolean listHeader;
    /**
     * Id of the oldest reply loaded so far, sent as the before cursor to fetch the next older
     * page. It is null until the first page arrives and stays unchanged when a page comes back
     * empty.
     */
    private String oldestId;
    /**
     * A single paging row with a fixed id, so deleteById can find and remove it before each new
     * page is placed.
     */
    private final ReplyPagingButton pagingButton = new ReplyPagingButton("replyPagingButton");

    /**
     * Like, unlike and refresh answer with the parent message, which replaces the header row.
     */
    private final Callback<Message> headerCallback = new Callback<Message>() {
        @Override
        public void onResponse(Call<Message> call, Response<Message> response) {
            if (response.body() != null) {
                // setHeader must run before update so the new instance carries the header flags
                // that pick the header holder.
                setHeader(response.body());
                adapter.update(parent);
            }
        }

        @Override
        public void onFailure(Call<Message> call, Throwable t) {
            Log.e("replyHeader", t + "  ::  " + t.getMessage());
        }
    };

    public static Intent buildIntent(Context context, Message message, Channel channel) {
        // Only the message travels in the intent; onCreate reads it back under the same "message"
        // key.
        return new Intent(context, ReplyActivity.class).putExtra("message", message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_reply);
        vm = new ReplyActivityVM(this, savedInstanceState);
        binding.setVariable(BR.vm, vm);
        binding.executePendingBindings();

        // The header row is the outcoming holder; the paging row is the image holder by its
        // empty image.
        CustomMessageHolders holders = new CustomMessageHolders() {
            @Override
            protected boolean isOutcoming(IMessage message, String senderId) {
                return ((Message) message).isReplyHeader();
            }
        };
        holders.setOutcomingTextConfig(ReplyHeaderItemViewHolder.class, R.layout.item_reply_header)
                .setIncomingTextConfig(ReplyItemViewHolder.class, R.layout.item_reply)
                .setIncomingImageConfig(ReplyPagingButtonItemViewHolder.class, R.layout.item_reply_paging);
        // The current user id is passed as the sender id, but the overridden isOutcoming ignores
        // it, so only the reply-header flag decides which row is the header.
        adapter = new MessagesListAdapter<>(ApplicationManager.getInstance().getUser().getId(), holders, null);
        binding.replyList.setAdapter(adapter);

        Message message = (Message) getIntent().getSerializableExtra("message");
        // Read before setHeader forces the flag to true, so finish can give the caller its own
        // value back.
        listHeader = message.isHeader();
        setHeader(message);
        // Listed at once so the header shows while the first page loads; loadReplies then moves it
        // behind the replies.
        adapter.addToStart(parent, false);
        // A null cursor asks for the newest page.
        loadReplies(null);
    }

    /**
     * Marks a message for the header row and makes it the parent; used both for the first message
     * and for every refreshed copy.
     */
    private void setHeader(Message message) {
        message.setReplyHeader(true);
        message.setHeader(true);
        parent = message;
    }

    private ApiService api() {
        return RestfulAdapter.getInstance().getNeedTokenApiService();
    }

    private String appId() {
        return ApplicationManager.getInstance().getAppId();
    }

    /**
     * Puts a page of replies (newest first) after the ones listed, then the paging row when the
     * page is full, then the header.
     */
    private void loadReplies(String before) {
        // Stays raised until the request answers or fails, so loadMoreData starts no second
        // request in the meantime.
        vm.setLoadingFlag(true);
        api().getReplies(appId(), parent.getChannelId(), parent.getId(), before, LIMIT, false).enqueue(new Callback<List<Message>>() {
            @Override
            public void onResponse(Call<List<Message>> call, Response<List<Message>> response) {
                vm.setLoadingFlag(false);
                List<Message> replies = response.body();
                if (replies == null) {
                    return;
                }
                // The page comes newest first, so after the loop oldestId holds its last, oldest
                // reply, which is the cursor for the next page.
                for (Message reply : replies) {
                    reply.setHeader(true);
                    oldestId = reply.getId();
                }
                // Removing the paging row and header first, then appending them after the page,
                // keeps them behind the oldest reply and never lists them twice. For example, two
                // full pages give 40 replies, one paging row, then the header.
                adapter.deleteById(pagingButton.getId());
                adapter.deleteById(parent.getId());
                if (replies.size() == LIMIT) {
                    replies.add(pagingButton);
                }
                replies.add(parent);
                adapter.addToEnd(replies, false);
            }

            @Override
            public void onFailure(Call<List<Message>> call, Throwable t) {
                Log.e("getReplies", t + "  ::  " + t.getMessage());
                vm.setLoadingFlag(false);
            }
        });
    }

    public void loadMoreData() {
        // Skipped while a page is loading, so repeated calls during a load do not request the same
        // page again.
        if (!vm.getLoadingFlag()) {
            loadReplies(oldestId);
        }
    }

    public void sendReply(String text) {
        postReply(text, null);
    }

    /**
     * imageUrls is null for a typed reply and set for one from the activity result; only the typed
     * case clears the composer text.
     */
    private void postReply(String text, final List<String> imageUrls) {
        Message reply = new Message();
        reply.setText(text);
        reply.setImageUrls(imageUrls);
        reply.setChannelId(parent.getChannelId());
        reply.setParentId(parent.getId());
        api().sendMessage(appId(), reply).enqueue(new Callback<Message>() {
            @Override
            public void onResponse(Call<Message> call, Response<Message> response) {
                if (response.body() != null) {
                    response.body().setHeader(true);
                    // The new reply goes to the start of the adapter, the end opposite the header,
                    // as the newest reply.
                    adapter.addToStart(response.body(), true);
                    if (imageUrls == null) {
                        vm.setCurrentText("");
                    }
                    // Refetches the parent so the header row reflects the thread after the new
                    // reply.
                    api().getMessage(appId(), parent.getId(), parent.getChannelId()).enqueue(headerCallback);
                }
            }

            @Override
            public void onFailure(Call<Message> call, Throwable t) {
                Log.e("sendReply", t + "  ::  " + t.getMessage());
            }
        });
    }

    /**
     * The author's sheet: mention them in the composer, or open their profile.
     */
    public void showBottomSheet(final Message message) {
        final KappBottomSheetDialog bottomSheetDialog = new KappBottomSheetDialog(this);
        bottomSheetDialog.setFirstItem(R.drawable.ic_line_hash, "언급하기");
        bottomSheetDialog.getFirstItem().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
                vm.addMention(message.getUser());
            }
        });
        bottomSheetDialog.setSecondItem(R.drawable.ic_line_home, "프로필 보기");
        bottomSheetDialog.getSecondItem().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
                startActivity(OtherProfileActivity.buildIntent(ReplyActivity.this, message.getUser()));
                overridePendingTransition(R.anim.pull_in_right_activity, R.anim.push_out_left_activity);
            }
        });
        bottomSheetDialog.show();
    }

    public void deleteReply(final Message message) {
        api().deleteMessage(appId(), message.getId()).enqueue(new Callback<Message>() {
            @Override
            public void onResponse(Call<Message> call, Response<Message> response) {
                // The row is removed only after the server confirms; after a failed response the
                // list is left unchanged.
                if (response.isSuccessful()) {
                    adapter.deleteById(message.getId());
                    api().getMessage(appId(), parent.getId(), parent.getChannelId()).enqueue(headerCallback);
                }
            }

            @Override
            public void onFailure(Call<Message> call, Throwable t) {
                Log.e("deleteReply", t + "  ::  " + t.getMessage());
            }
        });
    }

    public void likeMessage(Message message) {
        api().likeMessage(appId(), message.getId()).enqueue(headerCallback);
    }

    public void unLikeMessage(Message message) {
        api().unLikeMessage(appId(), message.getId()).enqueue(headerCallback);
    }

    /**
     * Shares a short link to the message through the system's chooser.
     */
    public void shareReply(final View view, Message message) {
        // Address of the message on the API server, shaped as server URL +
        // "api/<appId>/messages/<id>", which the server shortens before it is shared.
        String url = ApplicationManager.getInstance().getServerUrl() + "api/" + appId() + "/messages/" + message.getId();
        api().getShortUrl(appId(), url).enqueue(new Callback<ShortLink>() {
            @Override
            public void onResponse(Call<ShortLink> call, Response<ShortLink> response) {
                if (response.body() != null) {
                    Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, response.body().getShortUrl());
                    // Started from the view's context; a null title leaves the chooser with its
                    // default title.
                    view.getContext().startActivity(Intent.createChooser(intent, null));
                }
            }

            @Override
            public void onFailure(Call<ShortLink> call, Throwable t) {
                Log.e("getShortUrl", t + "  ::  " + t.getMessage());
            }
        });
    }

    /**
     * Images from AddMessageActivity are sent as a reply.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with data sends a reply; the text and the image URLs both come
        // from its extras.
        if (requestCode == 4000 && resultCode == RESULT_OK && data != null) {
            postReply(data.getStringExtra("text"), data.getStringArrayListExtra("imageUrls"));
        }
    }

    /**
     * Close and back both end here, so the caller always gets the current parent message.
     */
    @Override
    public void finish() {
        // The list-only flags are undone so the caller gets the message with its own flagging,
        // plus any server updates taken in through headerCallback.
        parent.setReplyHeader(false);
        parent.setHeader(listHeader);
        setResult(RESULT_OK, new Intent().putExtra("message", parent));
        super.finish();
        overridePendingTransition(R.anim.pull_in_left_activity, R.anim.push_out_right_activity);
    }
}
