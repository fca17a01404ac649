package chat.friendsapp.vm;

import android.os.Bundle;
import android.view.View;

import chat.friendsapp.activity.BaseActivity;

public class LoginActivityVM extends ActivityVM {

    public LoginActivityVM(BaseActivity activity, Bundle bundle) {
        super(activity, bundle);
    }

    public void deletePhoneNumber(View view) {
    }
}
