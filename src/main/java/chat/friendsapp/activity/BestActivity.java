package chat.friendsapp.activity;

import android.content.Context;
import android.content.Intent;

import chat.friendsapp.model.Channel;

public class BestActivity extends BaseActivity {

    public static Intent buildIntent(Context context, Channel channel) {
        return new Intent(context, BestActivity.class);
    }
}
