/*
 * Shows and edits the signed-in user's own profile. refreshProfile loads the user with getMe,
 * stores it in ApplicationManager and pushes it into ProfileActivityVM. uploadImage sends a new
 * avatar as a multipart upload, writes the first returned attachment's location as the avatar
 * through putMe, then calls refreshProfile. onActivityResult passes either a picked image URI or a
 * camera thumbnail to uploadImage. Network steps toggle the view model's loading flag, and a 403
 * from getMe signs the user out.
 */
package chat.friendsapp.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.widget.Toast;

import chat.friendsapp.ApplicationManager;
import chat.friendsapp.BR;
import chat.friendsapp.R;
import chat.friendsapp.SharedPreferenceManager;
import chat.friendsapp.adapter.RestfulAdapter;
import chat.friendsapp.databinding.ActivityProfileBinding;
import chat.friendsapp.model.Attachment;
import chat.friendsapp.model.User;
import chat.friendsapp.util.PushManager;
import chat.friendsapp.vm.ProfileActivityVM;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Okio;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileActivity extends BaseActivity {

    private ActivityProfileBinding binding;
    private ProfileActivityVM vm;
    /**
     * Kept so the dialog builder inside the anonymous callback gets the activity rather than the
     * callback object.
     */
    private ProfileActivity self;

    public static Intent buildIntent(final Context context) {
        return new Intent(context, ProfileActivity.class);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile);
        // The view model starts from whatever user ApplicationManager already holds, before the
        // first getMe returns.
        vm = new ProfileActivityVM(this,savedInstanceState,ApplicationManager.getInstance().getUser());
        binding.setVariable(BR.vm,vm);
        binding.executePendingBindings();

        self = this;
        binding.profileSwipeRefresh.setColorSchemeResources(R.color.colorAccent);
        binding.profileSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // refreshProfile only enqueues the call, so the spinner stops right after the
                // request is sent; the view model's loading flag covers the wait.
                refreshProfile();
                binding.profileSwipeRefresh.setRefreshing(false);
            }
        });
        refreshProfile();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.unbind();
    }

    /**
     * Sets loading to false, then back to true on any reply or failure. With a body, the user
     * replaces the cached one and refreshes the view model. A null body with status 403 opens the
     * sign-out dialog, and other null-body replies change nothing else. Failures are only logged.
     */
    public void refreshProfile() {
        vm.setCompletedLoading(false);
        final Call<User> getMeCall = RestfulAdapter.getInstance().getNeedTokenApiService().getMe(ApplicationManager.getInstance().getAppId());
        getMeCall.enqueue(new Callback<User>() {
            @Override
            public void onResponse(final Call<User> call, final Response<User> response) {
                vm.setCompletedLoading(true);
                final User user = response.body();
                if(user != null) {
                    ApplicationManager.getInstance().setUser(user);
                    vm.refreshUser(user);
                }
                else {
                    if(response.code() == 403) {
                        new MaterialDialog.Builder(self)
                                .title(getString(R.string.MY_PROFILE_DENIED_USER))
                                .positiveText(getString(R.string.MY_PROFILE_CONFIRM))
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull final MaterialDialog dialog, @NonNull final DialogAction which) {
                                        dialog.dismiss();
                                        // Clears the stored token, push tags and the app's posted
                                        // notifications before opening LoginActivity, and finishes
                                        // so back cannot return to this screen.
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
                Log.e("getMeCall", t + "  ::  " + t.getMessage());
                vm.setCompletedLoading(true);
            }
        });
    }

    /**
     * Three chained steps: read the bytes, postUpload them, then putMe with the new avatar. Each
     * exit path shown here ends by setting the loading flag back to true: the read failure, the
     * upload failure, a null upload body, the putMe reply and the putMe failure.
     */
    public void uploadImage(Uri fileUri) {
        setCompletedLoading(false);
        // The bytes are read through the content resolver, so the URI needs no media store row
        // or local file.
        final byte[] bytes;
        try (InputStream input = getContentResolver().openInputStream(fileUri)) {
            bytes = Okio.buffer(Okio.source(input)).readByteArray();
        } catch (IOException e) {
            Toast.makeText(getApplicationContext(), getString(R.string.MY_FAILURE_UPLOAD_PROFILE_IMAGE), Toast.LENGTH_SHORT).show();
            setCompletedLoading(true);
            return;
        }
        // The part's media type is the content resolver's type for the same URI, or none when the
        // provider gives no type.
        final String type = getContentResolver().getType(fileUri);
        final RequestBody requestFile = RequestBody.create(type == null ? null : MediaType.parse(type), bytes);
        final MultipartBody.Part body = MultipartBody.Part.createFormData("files", fileUri.getLastPathSegment(), requestFile);

        final Call<List<Attachment>> uploadCall = RestfulAdapter.getInstance().getNeedTokenApiService().postUpload(ApplicationManager.getInstance().getAppId(),body);
        uploadCall.enqueue(new Callback<List<Attachment>>() {
            @Override
            public void onResponse(final Call<List<Attachment>> call, final Response<List<Attachment>> response) {
                final List<Attachment> attachments = response.body();
                if(attachments != null) {
                    HashMap<String,String> params = new HashMap<String,String>();
                    // Only the first attachment's location is used, as the value of the "avatar"
                    // field in the putMe body.
                    params.put("avatar",attachments.get(0).getLocation());
                    final Call<User> editMeCall = RestfulAdapter.getInstance().getNeedTokenApiService().putMe(ApplicationManager.getInstance().getAppId(),params);
                    editMeCall.enqueue(new Callback<User>() {
                        @Override
                        public void onResponse(final Call<User> call, final Response<User> response) {
                            // Loading is cleared even when putMe returns no body; in that case no
                            // refresh follows and the shown avatar stays as it was.
                            setCompletedLoading(true);
                            if(response.body() != null) {
                                ApplicationManager.getInstance().setUser(response.body());
                                // Reloads through getMe so the view model shows the server's copy
                                // of the user; the reload sets the loading flag again.
                                refreshProfile();
                            }
                        }

                        @Override
                        public void onFailure(final Call<User> call, final Throwable t) {
                            Log.e("editMeCall", t + "  ::  " + t.getMessage());
                            Toast.makeText(getApplicationContext(), getString(R.string.MY_FAILURE_UPLOAD_PROFILE_IMAGE), Toast.LENGTH_SHORT).show();
                            setCompletedLoading(true);
                        }
                    });
                }
                else {
                    setCompletedLoading(true);
                }
            }

            @Override
            public void onFailure(final Call<List<Attachment>> call, final Throwable t) {
                Log.e("uploadCall", t + "  ::  " + t.getMessage());
                Toast.makeText(getApplicationContext(), getString(R.string.MY_FAILURE_UPLOAD_PROFILE_IMAGE), Toast.LENGTH_SHORT).show();
                setCompletedLoading(true);
            }
        });
    }

    /**
     * Public wrapper over the view model's loading flag; uploadImage uses it on each exit path.
     */
    public void setCompletedLoading(final boolean complete) {
        vm.setCompletedLoading(complete);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK intent with no action is treated as a picked item whose URI is in getData.
        // One with an action and extras is treated as a camera capture whose thumbnail Bitmap sits
        // under the "data" key. Any other result is ignored.
        if (resultCode == RESULT_OK) {
            if(data.getAction() == null) {
                uploadImage(data.getData());
                return;
            }
            if(data.getExtras() != null) {
                uploadImage(getImageUri(getApplicationContext(),(Bitmap)data.getExtras().get("data")));
                return;
            }
        }
    }

    /**
     * Saves the bitmap as a new MediaStore image titled "Title" and parses the returned content
     * URI string, so uploadImage can read it back like any picked image.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(),inImage,"Title",null);
        return Uri.parse(path);
    }

    @Override
    public void onBackPressed() {
        closeActivity();
    }

    public void closeActivity() {
        // Each back press comes through here, so the starting activity receives result code 5001
        // with an empty intent whatever happened on this screen.
        setResult(5001,new Intent());
        finish();
    }
}
