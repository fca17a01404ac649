/*
 * Activity view model whose one click action, whatever view is clicked, empties the
 * loginPhoneNumber EditText of its activity.
 */
package chat.friendsapp.vm;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import chat.friendsapp.R;
import chat.friendsapp.activity.BaseActivity;

public class LoginActivityVM extends ActivityVM {

    public LoginActivityVM(BaseActivity activity, Bundle bundle) {
        super(activity, bundle);
    }

    public void deletePhoneNumber(View view) {
        ((EditText) getActivity().findViewById(R.id.loginPhoneNumber)).setText("");
    }
}
