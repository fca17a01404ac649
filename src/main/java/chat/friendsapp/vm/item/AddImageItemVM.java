package chat.friendsapp.vm.item;

import android.os.Bundle;
import android.view.View;

import chat.friendsapp.activity.AddMessageActivity;
import chat.friendsapp.activity.BaseActivity;
import chat.friendsapp.vm.ActivityVM;

/**
 * View model for the add-image item. It opens the camera/gallery sheet of AddMessageActivity.
 */
public class AddImageItemVM extends ActivityVM {
    public AddImageItemVM(BaseActivity activity, Bundle savedInstanceState) {
        super(activity, savedInstanceState);
    }

    public boolean addImage(View view) {
        ((AddMessageActivity) getActivity()).addImage(view);
        // Always returns false, whatever happens above.
        return false;
    }
}
