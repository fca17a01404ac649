/*
 * Lists the signed-in user's notifications and then marks them all read. refreshNotifications
 * fetches the current user through getMe, stores it in the ApplicationManager singleton and gives
 * its notifications to the view model. Only after that does readAllNotifications tell the server
 * they are read and, on success, broadcast a launcher badge count of zero. The view model's
 * loading flag brackets each fetch, and a 403 reply signs the user out and returns to
 * LoginActivity. Swipe-to-refresh and onCreate both go through refreshNotifications.
 */
package chat.friendsapp.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.widget.Toast;

import chat.friendsapp.ApplicationManager;
import chat.friendsapp.BR;
import chat.friendsapp.R;
import chat.friendsapp.SharedPreferenceManager;
import chat.friendsapp.adapter.RestfulAdapter;
import chat.friendsapp.databinding.ActivityNotificationBinding;
import chat.friendsapp.model.Notification;
import chat.friendsapp.model.User;
import chat.friendsapp.util.CommonUtils;
import chat.friendsapp.util.PushManager;
import chat.friendsapp.vm.NotificationActivityVM;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationActivity extends BaseActivity {

    private ActivityNotificationBinding binding;
    private NotificationActivityVM vm;
    /**
     * Holds the activity so the anonymous Retrofit and dialog callbacks, where this is the
     * callback object, can give the dialog builder an activity context.
     */
    private NotificationActivity self;

    public static Intent buildIntent(final Context context) {
        return new Intent(context, NotificationActivity.class);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_notification);
        vm = new NotificationActivityVM(this,savedInstanceState);
        binding.setVariable(BR.vm,vm);
        binding.executePendingBindings();

        self = this;
        binding.notificationSwipeLayout.setColorSchemeResources(R.color.colorAccent);
        binding.notificationSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once; progress during the reload is shown
                // through the view model's loading flag instead.
                binding.notificationSwipeLayout.setRefreshing(false);
                refreshNotifications();
            }
        });
        refreshNotifications();
    }

    /**
     * Sets the loading flag to false, enqueues getMe for the app id, and sets it back to true in
     * both onResponse and onFailure, so either outcome of the call ends the loading state.
     */
    public void refreshNotifications() {
        vm.setCompletedLoading(false);
        final Call<User> notificationsCall = RestfulAdapter.getInstance().getNeedTokenApiService().getMe(ApplicationManager.getInstance().getAppId());
        notificationsCall.enqueue(new Callback<User>() {
            @Override
            public void onResponse(final Call<User> call, final Response<User> response) {
                vm.setCompletedLoading(true);
                final User receivedUser = response.body();
                if(receivedUser != null) {
                    ApplicationManager.getInstance().setUser(receivedUser);
                    // Notifications are shown before they are marked read, so this list reflects
                    // the state the server returned in getMe.
                    vm.setData(ApplicationManager.getInstance().getUser().getNotifications());
                    readAllNotifications();
                }
                else {
                    // A null body with any status other than 403 only clears the loading flag; the
                    // screen keeps whatever it showed before.
                    if(response.code() == 403) {
                        new MaterialDialog.Builder(self)
                                .title("차단된 유저입니다. 로그인 화면으로 돌아갑니다.")
                                .positiveText("확인")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull final MaterialDialog dialog, @NonNull final DialogAction which) {
                                        dialog.dismiss();
                                        // Sign-out order: drop the stored token, clear push tags,
                                        // remove the app's posted notifications, then open
                                        // LoginActivity and finish this screen so back does not
                                        // return here.
                                        SharedPreferenceManager.getInstance().clearUserToken(getApplicationContext());

                                        new PushManager().clearAllTag();

                                        final NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                                        if(notificationManager != null)
                                            notificationManager.cancelAll();

                                        final Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.pull_in_left_activity,R.anim.push_out_right_activity);
                                        finish();
                                    }
                                })
                                .show();
                    }
                }
            }

            @Override
            public void onFailure(final Call<User> call, final Throwable t) {
                vm.setCompletedLoading(true);
                Log.e("notificationsCall", t + "  ::  " + t.getMessage());

                Toast.makeText(getApplicationContext(), getString(R.string.NOTIFICATION_FAILURE_GET_NOTIFICATION_INFO), Toast.LENGTH_SHORT).show();
            }
        });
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

    /**
     * Runs only after a getMe reply with a body. A non-successful reply or a failed call leaves
     * the badge untouched, and the returned list is not read.
     */
    private void readAllNotifications() {
        final Call<List<Notification>> notificationsCall = RestfulAdapter.getInstance().getNeedTokenApiService().readAllNotifications(ApplicationManager.getInstance().getAppId());
        notificationsCall.enqueue(new Callback<List<Notification>>() {
            @Override
            public void onResponse(final Call<List<Notification>> call, final Response<List<Notification>> response) {
                if (!response.isSuccessful()) {
                    return;
                }
                // The broadcast carries a count of 0, this package name and the launcher class
                // name from CommonUtils, so a launcher listening for this action can clear the app
                // icon badge.
                final Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
                intent.putExtra("badge_count",0);
                intent.putExtra("badge_count_package_name",getPackageName());
                intent.putExtra("badge_count_class_name", CommonUtils.getInstance().getLauncherClassName(getApplicationContext()));
                sendBroadcast(intent);
            }

            @Override
            public void onFailure(final Call<List<Notification>> call, final Throwable t) {

            }
        });
    }
}
