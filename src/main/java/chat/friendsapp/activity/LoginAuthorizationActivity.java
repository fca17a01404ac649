/*
 * Second login step. One hidden input collects the code, and a text-change listener copies it into
 * six single-character boxes. The next button sends the typed code and the "email" extra to get a
 * token. On success the token is stored, the cached user is cleared, and SplashActivity starts as
 * a new task.
 */
package chat.friendsapp.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import chat.friendsapp.ApplicationManager;
import chat.friendsapp.BR;
import chat.friendsapp.R;
import chat.friendsapp.SharedPreferenceManager;
import chat.friendsapp.adapter.ReplyViewAdapter;
import chat.friendsapp.adapter.RestfulAdapter;
import chat.friendsapp.databinding.ActivityLoginAuthorizationBinding;
import chat.friendsapp.listener.OnTextChangeListener;
import chat.friendsapp.model.Auth;
import chat.friendsapp.vm.LoginAuthorizationActivityVM;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Takes the 6-digit pin mailed to the e-mail of the previous step, stores the token it is
 * exchanged for and goes on through SplashActivity, which loads the user and sets its push tag.
 */
public class LoginAuthorizationActivity extends BaseActivity {

    private ActivityLoginAuthorizationBinding binding;
    private LoginAuthorizationActivityVM vm;

    public static Intent buildIntent(Context context, String email) {
        Intent intent = new Intent(context, LoginAuthorizationActivity.class);
        // authorize reads this extra back when it sends the code.
        intent.putExtra("email", email);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login_authorization);
        vm = new LoginAuthorizationActivityVM(this, savedInstanceState);
        binding.setVariable(BR.vm, vm);
        binding.executePendingBindings();

        // The order of the array matters, because box i shows character i of the input.
        final TextView[] inputs = {binding.firstInput, binding.secondInput, binding.thirdInput,
                binding.fourthInput, binding.fifthInput, binding.sixthInput};
        ReplyViewAdapter.onTextChange(binding.authorizationCodeInputEditText, new OnTextChangeListener() {
            @Override
            public void onChange(EditText view, CharSequence s, int length, boolean deleted) {
                for (int i = 0; i < inputs.length; i++) {
                    // All six boxes are rewritten on every change, so deleting works the same way
                    // as typing. For example, with "123" the first three boxes show 1, 2 and 3 and
                    // the last three are cleared. Beyond six characters, only the first six are
                    // shown.
                    inputs[i].setText(i < length ? s.subSequence(i, i + 1) : "");
                }
            }
        });
        binding.authPrevStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        binding.authNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                authorize();
            }
        });
    }

    private void authorize() {
        binding.loginAuthProgressBarContainer.setVisibility(View.VISIBLE);
        // The code is sent exactly as typed, with no length check here.
        RestfulAdapter.getInstance().getApiService().getAuthIfo(ApplicationManager.getInstance().getAppId(),
                binding.authorizationCodeInputEditText.getText().toString(), getIntent().getStringExtra("email")).enqueue(new Callback<Auth>() {
            @Override
            public void onResponse(Call<Auth> call, Response<Auth> response) {
                binding.loginAuthProgressBarContainer.setVisibility(View.GONE);
                Auth auth = response.body();
                // Both a body and a token are needed; anything else, including a non-2xx reply,
                // shows a toast.
                if (auth != null && auth.getToken() != null) {
                    SharedPreferenceManager.getInstance().setUserToken(getApplicationContext(), auth.getToken());
                    // The token may be another user's than the one loaded before: Splash loads it again.
                    ApplicationManager.getInstance().setUser(null);
                    Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
                    // NEW_TASK together with CLEAR_TASK empties the back stack, so Back from the
                    // next screen does not return to the login steps.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    overridePendingTransition(R.anim.pull_in_right_activity, R.anim.push_out_left_activity);
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "인증번호가 올바르지 않습니다.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Auth> call, Throwable t) {
                binding.loginAuthProgressBarContainer.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), getString(R.string.SPLASH_NETWORK_ERROR), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back returns to the e-mail step with the reverse slide.
        super.onBackPressed();
        overridePendingTransition(R.anim.pull_in_left_activity, R.anim.push_out_right_activity);
    }
}
