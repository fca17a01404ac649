package chat.friendsapp.vm.item;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import chat.friendsapp.activity.BaseActivity;
import chat.friendsapp.vm.ActivityVM;

/**
 * View model for the add-image item. It only shows a short toast.
 */
public class AddImageItemVM extends ActivityVM {
    public AddImageItemVM(BaseActivity activity, Bundle savedInstanceState) {
        super(activity, savedInstanceState);
    }

    public boolean addImage(View view) {
        Toast.makeText(getActivity(), "이미지 추가", Toast.LENGTH_SHORT).show();
        // Always returns false, whatever happens above.
        return false;
    }
}
