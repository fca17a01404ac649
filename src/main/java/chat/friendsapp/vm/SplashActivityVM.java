/*
 * Keeps no state; only passes the activity and bundle to ActivityVM.
 */
package chat.friendsapp.vm;

import android.os.Bundle;

import chat.friendsapp.activity.BaseActivity;

public class SplashActivityVM extends ActivityVM {


    public SplashActivityVM(BaseActivity activity, Bundle bundle) {
        super(activity, bundle);
    }
}
