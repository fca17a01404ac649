/*
 * View model for a spacer row that binds no data and handles no events.
 */
package chat.friendsapp.vm.item;

import android.os.Bundle;

import chat.friendsapp.activity.BaseActivity;
import chat.friendsapp.vm.ActivityVM;

public class EmptySpaceItemVM extends ActivityVM {
    public EmptySpaceItemVM(BaseActivity activity, Bundle savedInstanceState) {
        super(activity, savedInstanceState);
    }
}
