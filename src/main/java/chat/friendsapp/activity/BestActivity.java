/*
 * Shows a channel's best messages. onCreate reads the channel, binds the view model and calls
 * refreshBests, which runs again on each pull-to-refresh. The view model's completed-loading flag
 * brackets every request, and the response list goes straight to the view model.
 */
package chat.friendsapp.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;

import chat.friendsapp.ApplicationManager;
import chat.friendsapp.BR;
import chat.friendsapp.R;
import chat.friendsapp.adapter.RestfulAdapter;
import chat.friendsapp.databinding.ActivityBestBinding;
import chat.friendsapp.model.Channel;
import chat.friendsapp.model.api.Message;
import chat.friendsapp.vm.BestActivityVM;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The best messages of a channel, loaded on create and again on pull-to-refresh.
 */
public class BestActivity extends BaseActivity {

    private ActivityBestBinding binding;
    private BestActivityVM vm;
    private Channel channel;

    public static Intent buildIntent(Context context, Channel channel) {
        return new Intent(context, BestActivity.class).putExtra("channel", channel);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The channel extra is required, because refreshBests reads its id.
        channel = (Channel) getIntent().getSerializableExtra("channel");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_best);
        vm = new BestActivityVM(this, savedInstanceState, channel);
        binding.setVariable(BR.vm, vm);
        binding.executePendingBindings();

        binding.bestSwipeRefresh.setColorSchemeResources(R.color.colorAccent);
        binding.bestSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once, and progress is shown through the view
                // model's completed-loading flag.
                binding.bestSwipeRefresh.setRefreshing(false);
                refreshBests();
            }
        });
        refreshBests();
    }

    public void refreshBests() {
        // The flag is set false before the request and true in both callbacks, so a failure also
        // ends the loading state.
        vm.setCompletedLoading(false);
        RestfulAdapter.getInstance().getNeedTokenApiService().getBests(ApplicationManager.getInstance().getAppId(), channel.getId()).enqueue(new Callback<List<Message>>() {
            @Override
            public void onResponse(Call<List<Message>> call, Response<List<Message>> response) {
                vm.setCompletedLoading(true);
                // A null body, as on a non-2xx reply, is passed on to the view model unchanged.
                vm.setData(response.body());
            }

            @Override
            public void onFailure(Call<List<Message>> call, Throwable t) {
                vm.setCompletedLoading(true);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The binding is released before the activity is torn down.
        binding.unbind();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Finishes with the slide-back animation used by the other screens.
        finish();
        overridePendingTransition(R.anim.pull_in_left_activity, R.anim.push_out_right_activity);
    }
}
