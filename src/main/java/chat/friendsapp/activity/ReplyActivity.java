package chat.friendsapp.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import chat.friendsapp.model.Channel;
import chat.friendsapp.model.api.Message;

public class ReplyActivity extends BaseActivity {

    public static Intent buildIntent(Context context, Message message, Channel channel) {
        return new Intent(context, ReplyActivity.class);
    }

    public void sendReply(String text) {
    }

    public void loadMoreData() {
    }

    public void showBottomSheet(Message message) {
    }

    public void deleteReply(Message message) {
    }

    public void likeMessage(Message message) {
    }

    public void unLikeMessage(Message message) {
    }

    public void shareReply(View view, Message message) {
    }
}
