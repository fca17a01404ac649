/*
 * Forwards a "load more" tap to the hosting ReplyActivity. If any other activity hosts it, the tap
 * does nothing.
 */
package chat.friendsapp.vm.item;

import android.os.Bundle;
import android.view.View;

import chat.friendsapp.activity.BaseActivity;
import chat.friendsapp.activity.ReplyActivity;
import chat.friendsapp.vm.ActivityVM;

public class ReplyPagingButtonVM extends ActivityVM {
    public ReplyPagingButtonVM(BaseActivity activity, Bundle state) {
        super(activity, state);
    }

    public void loadMoreData(View v) {
        if (getActivity() instanceof ReplyActivity) {
            ((ReplyActivity) getActivity()).loadMoreData();
        }
    }
}
