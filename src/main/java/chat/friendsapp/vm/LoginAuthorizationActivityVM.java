/*
 * View model for the login authorization screen that adds nothing to ActivityVM.
 */
package chat.friendsapp.vm;

import android.os.Bundle;

import chat.friendsapp.activity.BaseActivity;

/**
 * Login authorization activity view model
 */

public class LoginAuthorizationActivityVM extends ActivityVM {
    public LoginAuthorizationActivityVM(BaseActivity activity, Bundle savedInstanceState) {
        super(activity, savedInstanceState);
    }

}
