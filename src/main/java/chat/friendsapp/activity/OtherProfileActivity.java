/*
 * Shows another user's profile. buildIntent puts the User into the intent as the "user" extra, and
 * onCreate reads it back, logs an analytics screen view and entry event, and builds the bound
 * OtherProfileActivityVM from it. The binding is released in onDestroy.
 */
package chat.friendsapp.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import chat.friendsapp.BR;
import chat.friendsapp.R;
import chat.friendsapp.databinding.ActivityOtherProfileBinding;
import chat.friendsapp.model.User;
import chat.friendsapp.vm.OtherProfileActivityVM;

import com.google.firebase.analytics.FirebaseAnalytics;

public class OtherProfileActivity extends BaseActivity {

    private ActivityOtherProfileBinding binding;
    private OtherProfileActivityVM vm;
    private User user;

    public static Intent buildIntent(final Context context,final User user) {
        final Intent intent = new Intent(context, OtherProfileActivity.class);
        intent.putExtra("user",user);
        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FirebaseAnalytics.getInstance(this).setCurrentScreen(this,"사용자_프로필",null);
        FirebaseAnalytics.getInstance(this).logEvent("사용자_프로필_화면진입",null);
        // The key must match the one in buildIntent; an intent started without this extra yields
        // null, which goes straight to the view model.
        user = (User)getIntent().getSerializableExtra("user");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_other_profile);
        vm = new OtherProfileActivityVM(this,savedInstanceState,user);
        binding.setVariable(BR.vm,vm);
        binding.executePendingBindings();
    }

    @Override
    protected void onDestroy() {
        binding.unbind();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
