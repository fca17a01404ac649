/*
 * Activity view model whose retry click finishes the activity when NetworkUtil reports an internet
 * connection, and otherwise leaves it open and shows a short toast asking to check the network.
 */
package chat.friendsapp.vm;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import chat.friendsapp.activity.BaseActivity;
import chat.friendsapp.util.NetworkUtil;

/**
 * Offline screen: retry closes it once the device is online again.
 */
public class NetworkExceptionActivityVM extends ActivityVM {

    public NetworkExceptionActivityVM(BaseActivity activity, Bundle savedInstanceState) {
        super(activity, savedInstanceState);
    }

    public void retryRequest(View view) {
        if (NetworkUtil.getInstance().checkInternetConnection(getActivity())) {
            getActivity().finish();
        } else {
            Toast.makeText(getActivity(), "네트워크 연결을 확인해 주세요.", Toast.LENGTH_SHORT).show();
        }
    }
}
