/*
 * A message screen that reuses MessageActivity's archive-mode intent, pointed at this class
 * instead.
 */
package chat.friendsapp.activity;

import android.content.Context;
import android.content.Intent;

import chat.friendsapp.model.api.Message;

public class ArchiveActivity extends MessageActivity {

    /**
     * Keeps every extra and changes only the target class.
     */
    public static Intent buildIntent(Context context, boolean archiveFlag, Message message) {
        return MessageActivity.buildIntent(context, archiveFlag, message).setClass(context, ArchiveActivity.class);
    }
}
