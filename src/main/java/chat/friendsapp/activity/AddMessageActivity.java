package chat.friendsapp.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class AddMessageActivity extends BaseActivity {

    public static Intent buildIntent(Context context, boolean camera) {
        return new Intent(context, AddMessageActivity.class);
    }

    public void captureCamera() {
    }

    public void pickFileForFileManager() {
    }

    public void uploadImageMessage(String text) {
    }

    public void deleteImage(Uri uri) {
    }
}
