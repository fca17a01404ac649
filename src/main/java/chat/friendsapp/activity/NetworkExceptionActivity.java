/*
 * Shows the network-error screen. onCreate records an analytics screen view and an entry event,
 * inflates the bound layout and attaches a NetworkExceptionActivityVM built from this activity and
 * its saved state. buildIntent is how callers start it, and back keeps the default behavior.
 */
package chat.friendsapp.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import chat.friendsapp.BR;
import chat.friendsapp.R;
import chat.friendsapp.databinding.ActivityNetworkExceptionBinding;
import chat.friendsapp.vm.NetworkExceptionActivityVM;

import com.google.firebase.analytics.FirebaseAnalytics;

public class NetworkExceptionActivity extends BaseActivity {

    private ActivityNetworkExceptionBinding binding;
    private NetworkExceptionActivityVM vm;

    public static Intent buildIntent(final Context context) {
        return new Intent(context, NetworkExceptionActivity.class);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseAnalytics.getInstance(this).setCurrentScreen(this,"알림센터",null);
        FirebaseAnalytics.getInstance(this).logEvent("알림센터_화면진입",null);

        // The layout must be bound before the view model is set, since setVariable targets this
        // binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_network_exception);
        vm = new NetworkExceptionActivityVM(this,savedInstanceState);
        binding.setVariable(BR.vm,vm);
        binding.executePendingBindings();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
