/*
 * Chat screen for one channel. onCreate builds the list adapter, keyed by the signed-in user's id,
 * opens the socket unless in archive mode, and loads the channels. The loaded list goes into
 * DrawerFragment, which calls setSelectedChannel. That resets the screen, fetches the channel's
 * first best message, and loads either the newest page or the page around target. The adapter
 * holds the newest message first: addToStart adds newer ones, addToEnd adds older ones, and
 * load-more uses the last item's id as its cursor. ChannelUpdateManager holds the selected
 * channel, and ApplicationManager holds the user and this screen.
 */
package chat.friendsapp.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.view.View;
import android.widget.Toast;

import chat.friendsapp.ApplicationManager;
import chat.friendsapp.BR;
import chat.friendsapp.R;
import chat.friendsapp.SharedPreferenceManager;
import chat.friendsapp.adapter.RestfulAdapter;
import chat.friendsapp.chatkit.chatkit.messages.MessageHolders;
import chat.friendsapp.chatkit.chatkit.messages.MessagesListAdapter;
import chat.friendsapp.databinding.ActivityMessageBinding;
import chat.friendsapp.dialog.KappBottomSheetDialog;
import chat.friendsapp.fragment.DrawerFragment;
import chat.friendsapp.model.Channel;
import chat.friendsapp.model.Notification;
import chat.friendsapp.model.User;
import chat.friendsapp.model.api.Message;
import chat.friendsapp.util.ChannelUpdateManager;
import chat.friendsapp.util.CommonUtils;
import chat.friendsapp.util.ViewUtil;
import chat.friendsapp.viewholder.MessageMineItemViewHolder;
import chat.friendsapp.viewholder.MessageOthersItemViewHolder;
import chat.friendsapp.vm.MessageActivityVM;

import com.google.gson.Gson;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A channel's messages, newest at the bottom, with the drawer of channels and the composer. With a
 * message it opens that message's channel around it; in archive mode read-only. Live updates come
 * over socket.io.
 */
public class MessageActivity extends BaseActivity {
    /**
     * Page size for every message request on this screen.
     */
    private static final int PAGE = 20;

    private ActivityMessageBinding binding;
    private MessageActivityVM vm;
    private MessagesListAdapter<Message> adapter;
    private DrawerFragment drawerFragment;
    private Socket socket;
    /**
     * In archive mode no socket is opened and the screen is not registered with
     * ApplicationManager.
     */
    private boolean archiveFlag;
    private boolean openReplyFlag;
    /**
     * The message to open around. It is set from the intent and cleared once a channel load uses
     * it.
     */
    private Message target;

    public static Intent buildIntent(Context context) {
        return new Intent(context, MessageActivity.class);
    }

    /**
     * Archive mode: the message's channel around the message, read-only.
     */
    public static Intent buildIntent(Context context, boolean archiveFlag, Message message) {
        // Archive mode: the message's channel is shown around the message, with archiveFlag passed
        // to the view model.
        return buildIntent(context).putExtra("archiveFlag", archiveFlag).putExtra("message", message);
    }

    /**
     * From a push or a reply notification: the message's channel around the message, and for a
     * reply with openReplyFlag its thread.
     */
    public static Intent buildIntent(Context context, boolean byNotiFlag, boolean openReplyFlag, Message message) {
        // No archiveFlag extra is put here, so the screen opens in live mode.
        return buildIntent(context).putExtra("openReplyFlag", openReplyFlag).putExtra("message", message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_message);
        vm = new MessageActivityVM(this, savedInstanceState);
        binding.setVariable(BR.vm, vm);
        binding.executePendingBindings();

        archiveFlag = getIntent().getBooleanExtra("archiveFlag", false);
        openReplyFlag = getIntent().getBooleanExtra("openReplyFlag", false);
        // Null when the screen is started with the plain intent.
        target = (Message) getIntent().getSerializableExtra("message");
        vm.setArchiveFlag(archiveFlag);

        // The sender id of each message is compared with this id to choose the mine or others row.
        // The id is read once, when the screen is created.
        adapter = new MessagesListAdapter<>(ApplicationManager.getInstance().getUser().getId(), new MessageHolders()
                .setIncomingTextConfig(MessageOthersItemViewHolder.class, R.layout.item_message_others)
                .setOutcomingTextConfig(MessageMineItemViewHolder.class, R.layout.item_message_mine), null);
        adapter.setLoadMoreListener(new MessagesListAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // Items are ordered newest first, so the last item is the oldest, and its id is
                // the cursor for the next older page. This needs a non-empty list.
                List<Message> items = adapter.getItems();
                loadMessages(items.get(items.size() - 1).getId());
            }
        });
        binding.messageList.setAdapter(adapter);

        findViewById(R.id.messageDrawerButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.rootView.openDrawer(GravityCompat.START);
            }
        });
        final View banner = findViewById(R.id.messageReconnectBanner);
        banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vm.refreshCancel(view);
            }
        });
        // One callback handles every property change and updates both the reconnect banner and the
        // loading view.
        vm.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                banner.setVisibility(vm.isReconnect() ? View.VISIBLE : View.GONE);
                findViewById(R.id.messageLoading).setVisibility(vm.getLoadingFlag() ? View.VISIBLE : View.GONE);
            }
        });

        if (!archiveFlag) {
            // Registered so other code can reach the live screen. onDestroy clears the
            // registration only while it still points at this instance.
            ApplicationManager.getInstance().setMessageActivity(this);
            connectSocket();
        }
        loadChannels();
    }

    private void loadChannels() {
        RestfulAdapter.getInstance().getNeedTokenApiService().getChannels(ApplicationManager.getInstance().getAppId()).enqueue(new Callback<List<Channel>>() {
            @Override
            public void onResponse(Call<List<Channel>> call, Response<List<Channel>> response) {
                // Nothing is built once the activity is finishing, and a null body, as on a
                // non-2xx reply, is ignored.
                if (response.body() == null || isFinishing()) {
                    return;
                }
                // Stored first, because the updateChannel socket handler returns early while the
                // list is null.
                ChannelUpdateManager.getInstance().setChannelList(response.body());
                Bundle arguments = new Bundle();
                arguments.putSerializable("user", ApplicationManager.getInstance().getUser());
                // Copied into an ArrayList so that the bundle holds a Serializable list.
                arguments.putSerializable("channels", new ArrayList<>(response.body()));
                drawerFragment = new DrawerFragment();
                drawerFragment.setArguments(arguments);
                // The drawer selects its first channel; a given message's channel is selected after.
                getSupportFragmentManager().beginTransaction().replace(R.id.customerDrawerContainer, drawerFragment).commitNow();
                if (target != null) {
                    drawerFragment.selectChannel(target.getChannelId());
                }
            }

            @Override
            public void onFailure(Call<List<Channel>> call, Throwable t) {
            }
        });
    }

    /**
     * Called by the drawer. While a given message waits to be shown, only its channel is taken.
     */
    public void setSelectedChannel(Channel channel) {
        // For example, if the target is in channel "b" and the drawer first picks "a", that pick
        // is ignored. The later selectChannel("b") goes through.
        if (target != null && !channel.getId().equals(target.getChannelId())) {
            return;
        }
        ChannelUpdateManager.getInstance().setSelectedChannel(channel);
        // The screen is reset before loading: the best-message header is cleared, the list is
        // emptied and the drawer is closed.
        ChannelUpdateManager.getInstance().setLastUpdated();
        vm.setChannel(channel);
        vm.setFirstBest(null);
        adapter.clear();
        closeDrawerLayout();
        RestfulAdapter.getInstance().getNeedTokenApiService().getBests(ApplicationManager.getInstance().getAppId(), channel.getId()).enqueue(new Callback<List<Message>>() {
            @Override
            public void onResponse(Call<List<Message>> call, Response<List<Message>> response) {
                // Only the first best message is shown, and only if there is one.
                if (response.body() != null && response.body().size() > 0) {
                    vm.setFirstBest(response.body().get(0));
                }
            }

            @Override
            public void onFailure(Call<List<Message>> call, Throwable t) {
            }
        });
        if (target == null) {
            loadMessages(null);
            return;
        }
        // Taken and cleared before the request, so any later selection loads the newest page as
        // usual.
        final Message shown = target;
        target = null;
        vm.setLoadingFlag(true);
        // The page around the shown message's id comes in one call, through getBothMessages.
        RestfulAdapter.getInstance().getNeedTokenApiService().getBothMessages(ApplicationManager.getInstance().getAppId(), channel.getId(), shown.getId(), PAGE, true).enqueue(new Callback<List<Message>>() {
            @Override
            public void onResponse(Call<List<Message>> call, Response<List<Message>> response) {
                vm.setLoadingFlag(false);
                if (response.body() == null) {
                    return;
                }
                addOlder(response.body());
                boolean reply = CommonUtils.getInstance().isReply(shown);
                // A reply is not listed on its own, since addNewest skips replies, so its parent
                // is the row that is marked.
                String shownId = reply ? shown.getParentId() : shown.getId();
                List<Message> items = adapter.getItems();
                // Every row with a matching id is marked, refreshed and scrolled to. The reply
                // thread opens only when the intent asked for it.
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).getId().equals(shownId)) {
                        items.get(i).setSelectArchiveFlag(true);
                        adapter.notifyItemChanged(i);
                        binding.messageList.scrollToPosition(i);
                        if (reply && openReplyFlag) {
                            startReplyActivity(items.get(i));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<List<Message>> call, Throwable t) {
                vm.setLoadingFlag(false);
            }
        });
    }

    /**
     * The newest page without a cursor, else the page older than the given message.
     */
    private void loadMessages(String before) {
        // A paging request is skipped while another load is running. A null cursor, used for a
        // fresh channel, always goes ahead.
        if (before != null && vm.getLoadingFlag()) {
            return;
        }
        vm.setLoadingFlag(true);
        // The channel is captured now. If the user has switched channels before the reply arrives,
        // the page is dropped instead of being mixed into the new list.
        final String channelId = ChannelUpdateManager.getInstance().getSelectedChannel().getId();
        RestfulAdapter.getInstance().getNeedTokenApiService().getMessages(ApplicationManager.getInstance().getAppId(), channelId, before, PAGE, false).enqueue(new Callback<List<Message>>() {
            @Override
            public void onResponse(Call<List<Message>> call, Response<List<Message>> response) {
                vm.setLoadingFlag(false);
                if (response.body() != null && channelId.equals(ChannelUpdateManager.getInstance().getSelectedChannel().getId())) {
                    addOlder(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<Message>> call, Throwable t) {
                vm.setLoadingFlag(false);
            }
        });
    }

    /**
     * Older messages are added after the oldest item, once each has had its replies linked by
     * setRepliesParent.
     */
    private void addOlder(List<Message> messages) {
        for (Message message : messages) {
            CommonUtils.getInstance().setRepliesParent(message);
        }
        adapter.addToEnd(messages, false);
    }

    /**
     * Adds a message of the shown channel as the newest, once.
     */
    private void addNewest(Message message) {
        Channel channel = ChannelUpdateManager.getInstance().getSelectedChannel();
        // The message is added only if it belongs to the selected channel, is not a reply, and is
        // not already in the list. This way the send reply and the socket echo of the same message
        // add it once.
        if (channel != null && channel.getId().equals(message.getChannelId()) && !CommonUtils.getInstance().isReply(message)
                && CommonUtils.getInstance().getMessagePosition(message, adapter.getItems()) < 0) {
            CommonUtils.getInstance().setRepliesParent(message);
            adapter.addToStart(message, true);
        }
    }

    public void sendMessage(String text) {
        send(text, null);
    }

    /**
     * imageUrls is null for a text-only message.
     */
    private void send(String text, List<String> imageUrls) {
        Message message = new Message();
        message.setText(text);
        message.setImageUrls(imageUrls);
        message.setChannelId(ChannelUpdateManager.getInstance().getSelectedChannel().getId());
        RestfulAdapter.getInstance().getNeedTokenApiService().sendMessage(ApplicationManager.getInstance().getAppId(), message).enqueue(new Callback<Message>() {
            @Override
            public void onResponse(Call<Message> call, Response<Message> response) {
                if (response.body() != null) {
                    addNewest(response.body());
                    // The composer is cleared only after the server accepts the message.
                    vm.setCurrentText("");
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.SPLASH_NETWORK_ERROR), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Message> call, Throwable t) {
                Toast.makeText(getApplicationContext(), getString(R.string.SPLASH_NETWORK_ERROR), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void checkPermission() {
        // Hands the upload button view to the view model's image picker.
        vm.pickImage(binding.detailReservationFileUploadBtn);
    }

    public void closeDrawerLayout() {
        binding.rootView.closeDrawer(GravityCompat.START);
    }

    /**
     * The launcher badge shows the unread notifications.
     */
    public void refreshNotificationCount() {
        // Counts the notifications not yet read, for example 2 when 2 of 5 are unread.
        int count = 0;
        for (Notification notification : ApplicationManager.getInstance().getUser().getNotifications()) {
            count += notification.isRead() ? 0 : 1;
        }
        // The count goes out as a BADGE_COUNT_UPDATE broadcast, naming this package and the
        // launcher class from CommonUtils.
        sendBroadcast(new Intent("android.intent.action.BADGE_COUNT_UPDATE")
                .putExtra("badge_count", count)
                .putExtra("badge_count_package_name", getPackageName())
                .putExtra("badge_count_class_name", CommonUtils.getInstance().getLauncherClassName(getApplicationContext())));
    }

    public void startReplyActivity(Message message) {
        // Request 1002: onActivityResult puts the message the reply screen hands back into the
        // list.
        startActivityForResult(ReplyActivity.buildIntent(this, message, ChannelUpdateManager.getInstance().getSelectedChannel()), 1002);
        overridePendingTransition(R.anim.pull_in_right_activity, R.anim.push_out_left_activity);
    }

    /**
     * Plays the like animation; the row's count comes with the message's update.
     */
    public void like() {
        vm.setLike(true);
    }

    /**
     * A mention of the author, the author's profile, and deleting (own message or admin) or
     * reporting it.
     */
    public void showBottomSheet(final Message message) {
        final KappBottomSheetDialog sheet = new KappBottomSheetDialog(this);
        sheet.setFirstItem(R.drawable.ic_line_hash, "언급하기");
        sheet.getFirstItem().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sheet.dismiss();
                addMention(message.getUser());
            }
        });
        sheet.setSecondItem(R.drawable.ic_line_home, "프로필 보기");
        sheet.getSecondItem().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sheet.dismiss();
                startActivity(OtherProfileActivity.buildIntent(MessageActivity.this, message.getUser()));
                overridePendingTransition(R.anim.pull_in_right_activity, R.anim.push_out_left_activity);
            }
        });
        User user = ApplicationManager.getInstance().getUser();
        // Deleting is offered for the user's own message or when their role rank is 3 or higher;
        // everyone else is offered a report instead.
        if (message.getUser().getId().equals(user.getId()) || ViewUtil.getInstance().getRoleRank(user.getRole()) >= 3) {
            sheet.setThirdItem(R.drawable.ic_line_close, getString(R.string.MESSAGE_DELETE));
            sheet.getThirdItem().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sheet.dismiss();
                    RestfulAdapter.getInstance().getNeedTokenApiService().deleteMessage(ApplicationManager.getInstance().getAppId(), message.getId()).enqueue(new Callback<Message>() {
                        @Override
                        public void onResponse(Call<Message> call, Response<Message> response) {
                            if (response.body() != null) {
                                // The row is removed only when the server confirms the delete.
                                adapter.deleteById(message.getId());
                            }
                        }

                        @Override
                        public void onFailure(Call<Message> call, Throwable t) {
                        }
                    });
                }
            });
        } else {
            sheet.setThirdItem(R.drawable.ic_line_field, "신고하기");
            sheet.getThirdItem().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sheet.dismiss();
                    RestfulAdapter.getInstance().getNeedTokenApiService().postReports(ApplicationManager.getInstance().getAppId(), "신고하기", message.getId()).enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            if (response.body() != null) {
                                // The reply content is not used, so the body is only closed.
                                response.body().close();
                                Toast.makeText(getApplicationContext(), "신고되었습니다.", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                        }
                    });
                }
            });
        }
        sheet.show();
    }

    public void addMention(User user) {
        vm.addMention(user);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1002 applies the returned message whatever the result code, as long as one is
        // returned.
        if (requestCode == 1002 && data != null && data.getSerializableExtra("message") != null) {
            Message message = (Message) data.getSerializableExtra("message");
            CommonUtils.getInstance().setRepliesParent(message);
            adapter.update(message);
        } else if (requestCode == 4000 && resultCode == RESULT_OK && data != null) {
            send(data.getStringExtra("text"), data.getStringArrayListExtra("imageUrls"));
        } else if (requestCode == 5000 && resultCode == 5001 && drawerFragment != null) {
            drawerFragment.refreshProfile(ApplicationManager.getInstance().getUser());
        } else if (requestCode == 6000) {
            RestfulAdapter.getInstance().getNeedTokenApiService().getMe(ApplicationManager.getInstance().getAppId()).enqueue(new Callback<User>() {
                @Override
                public void onResponse(Call<User> call, Response<User> response) {
                    if (response.body() != null && drawerFragment != null) {
                        ApplicationManager.getInstance().setUser(response.body());
                        drawerFragment.refreshNotificationCount();
                    }
                }

                @Override
                public void onFailure(Call<User> call, Throwable t) {
                }
            });
        }
    }

    /**
     * One socket for this screen, signed with the stored token. Events arrive on the socket's
     * thread and are handled on the main thread.
     */
    private void connectSocket() {
        IO.Options options = new IO.Options();
        // forceNew gives this screen its own connection.
        options.forceNew = true;
        // The stored token goes in the query string, and is "" when no token is stored.
        options.query = "token=" + SharedPreferenceManager.getInstance().getUserToken(getApplicationContext());
        try {
            socket = IO.socket(ApplicationManager.getInstance().getSocketUrl(), options);
        } catch (java.net.URISyntaxException e) {
            // With a malformed URL, socket stays null and there are no live updates; onDestroy
            // checks for null.
            return;
        }
        on("newMessage", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                addNewest(CommonUtils.getInstance().convertJSONObjectToMessage(args));
            }
        });
        on("updateMessage", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Message message = CommonUtils.getInstance().convertJSONObjectToMessage(args);
                CommonUtils.getInstance().setRepliesParent(message);
                adapter.update(message);
            }
        });
        on("deleteMessage", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                adapter.deleteById(CommonUtils.getInstance().convertJSONObjectToMessage(args).getId());
            }
        });
        on("updateChannel", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // The first event argument holds the channel as JSON.
                Channel channel = new Gson().fromJson(args[0].toString(), Channel.class);
                if (ChannelUpdateManager.getInstance().getChannelList() == null) {
                    return;
                }
                ChannelUpdateManager.getInstance().updateChannelLastUpdated(channel.getId(), channel.getLastUpdated());
                Channel selected = ChannelUpdateManager.getInstance().getSelectedChannel();
                // The shared last-updated time is refreshed only when the update is for the
                // channel on screen.
                if (selected != null && selected.getId().equals(channel.getId())) {
                    ChannelUpdateManager.getInstance().setLastUpdated();
                }
                if (drawerFragment != null) {
                    drawerFragment.updateChannelLastUpdated();
                }
            }
        });
        on("newNotification", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Index 0 keeps the user's notifications newest first.
                ApplicationManager.getInstance().getUser().getNotifications().add(0, CommonUtils.getInstance().convertJSONObjectToNotification(args));
                if (drawerFragment != null) {
                    drawerFragment.refreshNotificationCount();
                }
            }
        });
        on(Socket.EVENT_RECONNECT, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Shows the reconnect banner, then fetches anything newer than the newest item,
                // adapter item 0. Nothing is fetched when no channel is selected or the list is
                // empty.
                vm.setReconnect(true);
                Channel selected = ChannelUpdateManager.getInstance().getSelectedChannel();
                if (selected == null || adapter.getItems().isEmpty()) {
                    return;
                }
                RestfulAdapter.getInstance().getNeedTokenApiService().getReconnectMessage(ApplicationManager.getInstance().getAppId(), selected.getId(), adapter.getItems().get(0).getId(), PAGE, false).enqueue(new Callback<List<Message>>() {
                    @Override
                    public void onResponse(Call<List<Message>> call, Response<List<Message>> response) {
                        if (response.body() != null) {
                            // Walks the list from its end, so its first element is added last and
                            // ends up at the top. addNewest skips duplicates.
                            for (int i = response.body().size() - 1; i >= 0; i--) {
                                addNewest(response.body().get(i));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<List<Message>> call, Throwable t) {
                    }
                });
            }
        });
        socket.connect();
    }

    /**
     * Every socket event is handed to the main thread and dropped once the activity has been
     * destroyed.
     */
    private void on(String event, final Emitter.Listener listener) {
        socket.on(event, new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isDestroyed()) {
                            listener.call(args);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first, and only leaves the screen when the drawer is closed.
        if (binding.rootView.isDrawerOpen(GravityCompat.START)) {
            closeDrawerLayout();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (socket != null) {
            // disconnect ends the connection and off removes every listener added through on.
            socket.disconnect();
            socket.off();
        }
        // The registration is cleared only if it still points at this instance, so a newer screen
        // is not cleared.
        if (ApplicationManager.getInstance().getMessageActivity() == this) {
            ApplicationManager.getInstance().setMessageActivity(null);
        }
        super.onDestroy();
    }
}
