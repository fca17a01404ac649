/*
 * Base view model for fragment screens: it passes the fragment's context and saved state to BaseVM
 * and keeps the fragment for subclasses.
 */
package chat.friendsapp.vm;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Fragment base view model class
 */

public class FragmentVM extends BaseVM {
    private Fragment fragment;

    public FragmentVM(Fragment fragment, Bundle savedInstanceState) {
        super(fragment.getContext(), savedInstanceState);
        this.fragment = fragment;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
