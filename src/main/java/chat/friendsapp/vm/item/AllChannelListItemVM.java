/*
 * Closes the drawer of the hosting MessageActivity when the all-channels item is tapped; under any
 * other host activity the tap has no effect.
 */
package chat.friendsapp.vm.item;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import chat.friendsapp.activity.MessageActivity;
import chat.friendsapp.vm.FragmentVM;

public class AllChannelListItemVM extends FragmentVM {
    public AllChannelListItemVM(Fragment fragment, Bundle savedInstanceState) {
        super(fragment, savedInstanceState);
    }

    public void viewAllChannel(View view) {
        if (getFragment().getActivity() instanceof MessageActivity) {
            ((MessageActivity) getFragment().getActivity()).closeDrawerLayout();
        }
    }
}
