package chat.friendsapp.activity;

import android.content.Context;
import android.content.Intent;

import chat.friendsapp.model.Channel;
import chat.friendsapp.model.User;
import chat.friendsapp.model.api.Message;

public class MessageActivity extends BaseActivity {

    public static Intent buildIntent(Context context) {
        return new Intent(context, MessageActivity.class);
    }

    public static Intent buildIntent(Context context, boolean archiveFlag, Message message) {
        return new Intent(context, MessageActivity.class);
    }

    public static Intent buildIntent(Context context, boolean byNotiFlag, boolean openReplyFlag, Message message) {
        return new Intent(context, MessageActivity.class);
    }

    public void sendMessage(String text) {
    }

    public void checkPermission() {
    }

    public void closeDrawerLayout() {
    }

    public void setSelectedChannel(Channel channel) {
    }

    public void refreshNotificationCount() {
    }

    public void startReplyActivity(Message message) {
    }

    public void like() {
    }

    public void showBottomSheet(Message message) {
    }

    public void addMention(User user) {
    }
}
