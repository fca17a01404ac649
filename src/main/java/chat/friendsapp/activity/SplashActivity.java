/*
 * Decides which screen follows the splash at launch, based on the stored user token. With no
 * token, all readiness flags are set at once and the user goes to login. With a token, up to four
 * asynchronous requests start in parallel: channel list (notification launches only), app
 * configuration (only if none is cached), server time, and current user (only if the cached user
 * has no id). Each callback sets its flag and then calls hasTokenStep or loginStep, which act only
 * once every flag they check is true. The last request to answer therefore drives navigation, and
 * a network failure on most requests shows a toast and closes the screen.
 */
package chat.friendsapp.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.Toast;

import chat.friendsapp.ApplicationManager;
import chat.friendsapp.BR;
import chat.friendsapp.R;
import chat.friendsapp.SharedPreferenceManager;
import chat.friendsapp.adapter.RestfulAdapter;
import chat.friendsapp.chatkit.model.ServerTime;
import chat.friendsapp.databinding.ActivitySplashBinding;
import chat.friendsapp.model.Channel;
import chat.friendsapp.model.User;
import chat.friendsapp.model.api.App;
import chat.friendsapp.model.api.Message;
import chat.friendsapp.util.ChannelUpdateManager;
import chat.friendsapp.util.DateUtil;
import chat.friendsapp.util.PushManager;
import chat.friendsapp.vm.SplashActivityVM;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Launch gate. Its boolean fields are the only state shared between the Retrofit callbacks started
 * in onCreate and the step methods that consume them.
 */
public class SplashActivity extends BaseActivity {

    private ActivitySplashBinding binding;
    /**
     * Kept so the anonymous callbacks can hand the activity to the dialog builder, since inside
     * them `this` is the callback object.
     */
    private SplashActivity self;
    private SplashActivityVM  vm;
    /**
     * True only when the launch intent carries byNotiFlag=true. It switches hasTokenStep to the
     * path that also waits for the channel list and then loads one pushed message.
     */
    private boolean  byNotiFlag;
    private RelativeLayout progressBar;
    /**
     * Each flag means one startup request has answered, or was not needed. With Retrofit's Android
     * callback executor these callbacks run on the main thread, so the flags are read and written
     * on one thread.
     */
    private boolean serverTimeFlag = false;
    private boolean userFlag       = false;
    private boolean configurationFlag = false;
    /**
     * Offset reported by the server. It is copied here and also published through
     * ApplicationManager.
     */
    private int serverTimeOffset;
    private Handler mHandler =  new Handler();
    /**
     * Set only by the channel-list callback, and checked only on the notification path.
     */
    private boolean channelListFlag     = false;

    /**
     * Packs the three extras read later: byNotiFlag in onCreate, channelId in the channel-list
     * callback, and messageId in getPushSingleMessage. Either id may be null, and a null channelId
     * simply matches no channel.
     */
    public static Intent buildIntent(Context context, boolean notiFlag, String messageId, String channelId) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("byNotiFlag", notiFlag);
        intent.putExtra("messageId", messageId);
        intent.putExtra("channelId", channelId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = this;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        vm 		= new SplashActivityVM(this, savedInstanceState);
        binding.setVariable(BR.vm, vm);
        binding.executePendingBindings();

        // A missing extra reads as false, so byNotiFlag keeps its default unless the intent asks
        // for the notification path.
        if(getIntent() != null) {
            if(getIntent().getBooleanExtra("byNotiFlag", false)) {
                byNotiFlag = getIntent().getBooleanExtra("byNotiFlag", false);
            }
        }


        /**
         *  Check if user token is exist or not.
         */
        if(!SharedPreferenceManager.getInstance().getUserToken(getApplicationContext()).equals("")) {
            // Reached when the stored user token is non-empty. Every request below goes through
            // the token-requiring API service.
            Log.e("SplashSplash", "not existed token");
            /**
             *  It is captured when a Notification is clicked.
             *  When using this function, it is necessary to check whether there is a user token.
             */
            if(byNotiFlag) {
                Log.e("SplashSplash", "by noti flag");
                /**
                 *  Get the channel list and select the channel of the notification.
                 */
                Call<List<Channel>> channelInfoCall = RestfulAdapter.getInstance().getNeedTokenApiService().getChannels(
                        ApplicationManager.getInstance().getAppId());
                // Requested only for notification launches, so channelListFlag stays false
                // otherwise and hasTokenStep's other branch never looks at it.
                channelInfoCall.enqueue(new Callback<List<Channel>>() {
                    @Override
                    public void onResponse(Call<List<Channel>> call, Response<List<Channel>> response) {
                        // Set before the body is checked, so an empty list or a null body (for
                        // example, a non-2xx response) still counts as answered and moves on to
                        // loginStep.
                        channelListFlag = true;
                        List<Channel> channelList = response.body();
                        if (channelList != null && channelList.size() > 0) {
                            Log.e("SplashSplash", "getChannels :: success");
                            ChannelUpdateManager.getInstance().setChannelList(channelList);
                            // Scans the whole list. If several ids match, the last one is
                            // selected; if none match, the selected channel is left as it was.
                            for(int i =0; i< channelList.size(); i++) {
                                if(channelList.get(i).getId().equals(getIntent().getStringExtra("channelId"))){
                                    ChannelUpdateManager.getInstance().setSelectedChannel(channelList.get(i));
                                }
                            }
                            // Does nothing unless configuration, server time and user have also
                            // answered; otherwise the last of those callbacks completes the step.
                            hasTokenStep();
                        } else {
                            Log.e("SplashSplash", "getChannels :: failure");
                            // loginStep ignores channelListFlag, so login can follow once the
                            // other three flags are set.
                            loginStep();
                        }
                    }

                    @Override
                    public void onFailure(Call<List<Channel>> call, Throwable t) {
                        Log.e("SplashSplash", "getChannels :: failure");
                        Toast.makeText(getApplicationContext(), getString(R.string.SPLASH_NETWORK_ERROR), Toast.LENGTH_SHORT).show();
                        // No retry: a network failure closes the splash through the normal back
                        // handling.
                        onBackPressed();
                    }
                });
            }
            // Configuration is fetched only when ApplicationManager has no cached App; otherwise
            // its flag is set right away below.
            if(ApplicationManager.getInstance().getApp() == null) {
                Log.e("SplashSplash", "not existed app info");
                Call<App> getConfigurationCall = RestfulAdapter.getInstance().getNeedTokenApiService().getConfiguration(
                        ApplicationManager.getInstance().getAppId());
                getConfigurationCall.enqueue(new Callback<App>() {
                    @Override
                    public void onResponse(Call<App> call, Response<App> response) {
                        App app = response.body();
                        // Stored even when null, so the next launch sees no cached App and fetches
                        // it again.
                        ApplicationManager.getInstance().setApp(app);
                        configurationFlag = true;
                        if (app != null) {
                            Log.e("SplashSplash", "getConfiguration :: success");
                            hasTokenStep();

                        } else {
                            Log.e("SplashSplash", "getConfiguration :: failure");
                            loginStep();
                        }
                    }

                    @Override
                    public void onFailure(Call<App> call, Throwable t) {
                        Log.e("SplashSplash", "getConfiguration :: failure");
                        // Cleared on failure so no partial configuration is kept.
                        ApplicationManager.getInstance().setApp(null);
                        Toast.makeText(getApplicationContext(), getString(R.string.SPLASH_NETWORK_ERROR), Toast.LENGTH_SHORT).show();
                        onBackPressed();
                    }
                });
            } else {
                Log.e("SplashSplash", "existed app info");

                // No request is needed, so the flag is set directly. Navigation still waits for
                // the other callbacks.
                configurationFlag = true;
                hasTokenStep();
            }

            /**
             *  Get the server time offset.
             */
            Call<ServerTime> serverTimeCall = RestfulAdapter.getInstance().getNeedTokenApiService().getServerTime(
                    ApplicationManager.getInstance().getAppId(),
                    DateUtil.getInstance().getMilisecondsToTZFormat(DateUtil.getInstance().getCurrentDateLongFormat()));
            // Sent on every token launch, and serverTimeFlag is set only in this callback. Because
            // callbacks cannot run before onCreate returns, no earlier hasTokenStep call can pass
            // its checks before this request answers.
            serverTimeCall.enqueue(new Callback<ServerTime>() {
                @Override
                public void onResponse(Call<ServerTime> call, Response<ServerTime> response) {
                    ServerTime serverTime = response.body();
                    serverTimeFlag = true;
                    if(serverTime != null) {
                        Log.e("SplashSplash", "getServerTime :: success");
                        // The offset is kept locally and also shared through ApplicationManager
                        // before navigation is attempted.
                        serverTimeOffset = serverTime.getOffset();
                        ApplicationManager.getInstance().setServerTimeOffset(serverTimeOffset);
                        hasTokenStep();
                    } else {
                        Log.e("SplashSplash", "getServerTime :: failure");
                        loginStep();
                    }
                }

                @Override
                public void onFailure(Call<ServerTime> call, Throwable t) {
                    Log.e("SplashSplash", "getServerTime :: failure");
                    Toast.makeText(getApplicationContext(), getString(R.string.SPLASH_NETWORK_ERROR), Toast.LENGTH_SHORT).show();
                    onBackPressed();
                }
            });

            /**
             *  Check if user Id is exist or not. After that, get user ID.
             */
            if(ApplicationManager.getInstance().getUser().getId() == null) {
                Log.e("SplashSplash", "not existed user getId");
                Call<User> myInformationCall = RestfulAdapter.getInstance().getNeedTokenApiService().getMe(ApplicationManager.getInstance().getAppId());
                myInformationCall.enqueue(new Callback<User>() {
                    @Override
                    public void onResponse(Call<User> call, Response<User> response) {
                        userFlag = true;
                        User user = response.body();
                        if (user != null) {
                            Log.e("SplashSplash", "getMe :: success");
                            ApplicationManager.getInstance().setUser(user);
                            // Push tags are set from the freshly fetched user before navigation.
                            new PushManager().setPublicIdTag(user);

                            hasTokenStep();
                        } else {
                            if (response.code() == 403) {
                                // A 403 puts userFlag back to false, so neither loginStep nor
                                // hasTokenStep can pass from any other callback. The dialog's
                                // confirm button then leads on from here.
                                userFlag = false;
                                Log.e("SplashSplash","getMe :: 403");
                                new MaterialDialog.Builder(self)
                                        .title(getString(R.string.SPLASH_DENIED_USER))
                                        .positiveText(getString(R.string.SPLASH_CONFIRM))
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                dialog.dismiss();
                                                // Logging out for a denied user means removing the
                                                // token, the push tags and every shown notification
                                                // before LoginActivity is opened.
                                                SharedPreferenceManager.getInstance().clearUserToken(getApplicationContext());
                                                new PushManager().clearAllTag();
                                                NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                                                if (notificationManager != null) {
                                                    notificationManager.cancelAll();
                                                }
                                                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                                startActivity(intent);
                                                overridePendingTransition(R.anim.pull_in_right_activity, R.anim.push_out_left_activity);
                                                finish();
                                            }
                                        })
                                        .show();
                            } else {
                                Log.e("SplashSplash", "getMe :: failure");
                                loginStep();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<User> call, Throwable t) {
                        Log.e("SplashSplash", "getMe :: failure");
                        // Unlike the other requests, a network failure here does not close the
                        // screen. It marks the user step done and heads to login once server time
                        // and configuration have answered.
                        userFlag = true;
                        loginStep();
                    }
                });
            } else {
                Log.e("SplashSplash", "existed user getId");
                // A cached user with an id needs no request, so its flag is set and push tags are
                // refreshed from the cached user.
                userFlag = true;
                new PushManager().setPublicIdTag(ApplicationManager.getInstance().getUser());

                hasTokenStep();
            }
        } else {
            Log.e("SplashSplash", "existed token");
            // With no token, the three flags are forced true so that the loginStep check below
            // passes at once. channelListFlag is irrelevant because loginStep does not read it.
            serverTimeFlag = true;
            userFlag       = true;
            configurationFlag = true;
            loginStep();
        }
    }

    /**
     * Shared gate for every path that ends at login. For example, if the user callback arrives
     * while server time is still pending, the check fails and nothing happens. finish() keeps the
     * splash off the back stack.
     */
    private void loginStep() {
        if (serverTimeFlag && userFlag && configurationFlag) {
            Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_right_activity, R.anim.push_out_left_activity);
            finish();
        }
    }

    /**
     * Success gate. A notification launch needs all four flags and then loads the pushed message;
     * a normal launch needs three and opens MessageActivity directly.
     */
    private void hasTokenStep() {
        if (byNotiFlag) {
            if(channelListFlag && serverTimeFlag && userFlag && configurationFlag) {
                getPushSingleMessage();
            }
        } else {
            if (serverTimeFlag && userFlag && configurationFlag) {
                startActivity(MessageActivity.buildIntent(SplashActivity.this));
                overridePendingTransition(R.anim.pull_in_right_activity, R.anim.push_out_left_activity);
                finish();
            }
        }
    }

    /**
     *  If it is Push launching, it will be proceed.
     */
    public void getPushSingleMessage(){
        // The check is repeated because this method is public. Resetting all four flags before the
        // request means any later hasTokenStep call fails its check and cannot send this request a
        // second time.
        if(channelListFlag && serverTimeFlag && userFlag && configurationFlag) {
            channelListFlag =false;
            serverTimeFlag =false;
            userFlag       =false;
            configurationFlag=false;

            // The id comes from the launch extra set by buildIntent; null if none was given.
            String messageId = getIntent().getStringExtra("messageId");
            Call<Message> singleMessageCall = RestfulAdapter.getInstance().getNeedTokenApiService().getSingleMessage(ApplicationManager.getInstance().getAppId(),
                    messageId);
            singleMessageCall.enqueue(new Callback<Message>() {
                @Override
                public void onResponse(Call<Message> call, Response<Message> response) {

                    Message message = response.body();
                    if (message != null) {
                        // Only a non-null message moves on. A null body, for example from an error
                        // status, is treated like a network failure.
                        messageActivityStep(message);
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.SPLASH_NETWORK_ERROR), Toast.LENGTH_SHORT).show();
                        onBackPressed();
                    }
                }

                @Override
                public void onFailure(Call<Message> call, Throwable t) {
                    Toast.makeText(getApplicationContext(), getString(R.string.SPLASH_NETWORK_ERROR), Toast.LENGTH_SHORT).show();
                    onBackPressed();
                }
            });
        }
    }

    private void messageActivityStep(Message message) {

        // NEW_TASK allows starting from the application context rather than an activity context.
        // CLEAR_TOP removes any activities above an existing MessageActivity in the task.
        Intent i   = MessageActivity.buildIntent(getApplicationContext(), true, true, message);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        overridePendingTransition(R.anim.pull_in_right_activity, R.anim.push_out_left_activity);
        finish();
    }


}
