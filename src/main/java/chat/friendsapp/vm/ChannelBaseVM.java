/*
 * Fragment view model for channel screens that adds nothing to FragmentVM.
 */
package chat.friendsapp.vm;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public class ChannelBaseVM extends FragmentVM {
    public ChannelBaseVM(Fragment fragment, Bundle savedInstanceState) {
        super(fragment, savedInstanceState);
    }
}
