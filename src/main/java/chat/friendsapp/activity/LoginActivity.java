/*
 * First login step. The typed address is trimmed and checked against Patterns.EMAIL_ADDRESS, then
 * getPinCode is asked to send a pin code to it. A progress overlay covers the screen while the
 * request runs. On a non-null reply the next step opens with the same address; on any other
 * outcome a toast is shown and this screen stays.
 */
package chat.friendsapp.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import chat.friendsapp.ApplicationManager;
import chat.friendsapp.BR;
import chat.friendsapp.R;
import chat.friendsapp.adapter.RestfulAdapter;
import chat.friendsapp.databinding.ActivityLoginBinding;
import chat.friendsapp.model.Login;
import chat.friendsapp.vm.LoginActivityVM;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks for the e-mail (the field named loginPhoneNumber) and has the pin code mailed to it.
 */
public class LoginActivity extends BaseActivity {

    private ActivityLoginBinding binding;
    private LoginActivityVM vm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        vm = new LoginActivityVM(this, savedInstanceState);
        binding.setVariable(BR.vm, vm);
        binding.executePendingBindings();
        binding.loginNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestPinCode();
            }
        });
    }

    private void requestPinCode() {
        // Trimming means spaces around a pasted address do not fail the check.
        final String email = binding.loginPhoneNumber.getText().toString().trim();
        // An invalid address shows a toast and sends no request.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            Toast.makeText(this, "이메일 주소를 정확히 입력해 주세요.", Toast.LENGTH_SHORT).show();
            return;
        }
        // The overlay is hidden again in both callbacks.
        binding.loginProgressBarContainer.setVisibility(View.VISIBLE);
        RestfulAdapter.getInstance().getApiService().getPinCode(ApplicationManager.getInstance().getAppId(), email).enqueue(new Callback<Login>() {
            @Override
            public void onResponse(Call<Login> call, Response<Login> response) {
                binding.loginProgressBarContainer.setVisibility(View.GONE);
                // A null body, as on a non-2xx reply, counts as not sent. The user stays here and
                // can try again.
                if (response.body() != null) {
                    // The address goes along as the "email" extra, which the next step sends
                    // together with the pin.
                    startActivity(LoginAuthorizationActivity.buildIntent(LoginActivity.this, email));
                    overridePendingTransition(R.anim.pull_in_right_activity, R.anim.push_out_left_activity);
                } else {
                    Toast.makeText(getApplicationContext(), "인증번호를 보내지 못했습니다.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Login> call, Throwable t) {
                binding.loginProgressBarContainer.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), getString(R.string.SPLASH_NETWORK_ERROR), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
