/*
 * Backs the profile screen through data binding: getters expose the cached User's name, phone
 * number and avatar URL with fallback strings, plus a loading flag, a swipe flag and a computed
 * cache size. Name edits go through a dialog, a local pattern check and an authenticated Retrofit
 * call, and a successful response is stored in ApplicationManager before the activity is asked to
 * refresh. Logout clears the stored token and push tags, finishes the tracked message screen,
 * opens login in a fresh task and cancels notifications. Image picking and cache clearing each
 * first pass a permission check or a confirm dialog.
 */
package chat.friendsapp.vm;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.Bindable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import chat.friendsapp.ApplicationManager;
import chat.friendsapp.BR;
import chat.friendsapp.Constants;
import chat.friendsapp.R;
import chat.friendsapp.SharedPreferenceManager;
import chat.friendsapp.activity.BaseActivity;
import chat.friendsapp.activity.LoginActivity;
import chat.friendsapp.activity.ProfileActivity;
import chat.friendsapp.adapter.RestfulAdapter;
import chat.friendsapp.model.User;
import chat.friendsapp.util.PushManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileActivityVM extends ActivityVM {

    /**
     * Cast once from getActivity() in the constructor, so the view model assumes it is always
     * created by a ProfileActivity.
     */
    private ProfileActivity profileActivity;
    /**
     * Replaced only through refreshUser; the bindable getters read it on each evaluation.
     */
    private User user;
    /**
     * False while a name update request is in flight and set back to true in both Retrofit
     * callbacks.
     */
    private boolean completedLoading;
    private Pattern namePattern;
    /**
     * Reused for every name check, so it holds the matcher from the most recent input.
     */
    private Matcher matcher;

    //enable swipe
    private boolean swipeFlag = true;

    public ProfileActivityVM(BaseActivity activity, Bundle bundle, User user) {
        super(activity, bundle);
        this.user = user;
        this.profileActivity = (ProfileActivity) getActivity();
        initBottomSheet();
        // Accepts 2 to 20 characters, none of which may be whitespace, @, # or $; "ab" passes, "a"
        // and "a b" fail. Because the pattern is anchored at both ends, find() behaves like a full
        // match.
        namePattern = Pattern.compile("^[^\\s@#$]{2,20}$");
    }

    /**
     * Notifying each property makes bound views call their getters again and show the new user's
     * values.
     */
    public void refreshUser(User user) {

        this.user = user;
        notifyPropertyChanged(BR.profileName);
        notifyPropertyChanged(BR.profileUserName);
        notifyPropertyChanged(BR.profilePhoneNumber);
        notifyPropertyChanged(BR.imageUrl);
    }

    private void initBottomSheet() {

    }


    @Bindable
    public String getProfileName() {

        // Falls back when there is no user or the name is null or exactly empty; a name of only
        // spaces is returned unchanged.
        if (user != null && user.getName() != null && !user.getName().equals("")) {
            return user.getName();
        }
        return getActivity().getString(R.string.MY_PROFILE_EMPTY_ID);
    }

    @Bindable
    public String getProfilePhoneNumber() {

        // Only null falls back here, so an empty phone number string is shown as an empty text.
        if (user != null && user.getPhoneNumber() != null) {
            return user.getPhoneNumber();
        }
        return getActivity().getString(R.string.MY_PROFILE_EMPTY_PHONE_NUMBER);
    }

    @Bindable
    public String getImageUrl() {

        // Builds the default avatar URL with the argument "26" when the user has no avatar.
        if (user.getAvatar() == null) {
            return Constants.DEFAULT_USER_AVATAR_URL("26");
        }
        return user.getAvatar();
    }

    public void profileClose(View view) {

        if (getActivity() instanceof ProfileActivity) {
            ((ProfileActivity) getActivity()).closeActivity();
        }
    }


    /**
     * Opens a text input dialog prefilled with the current name; on submit the input is validated
     * locally and only then sent to the server.
     */
    public void editProfileName(View view) {

        new MaterialDialog.Builder(getActivity())
                .title(getActivity().getString(R.string.MY_PROFILE_EDIT_ID))
                .inputType(InputType.TYPE_CLASS_TEXT)
                .positiveText(getActivity().getString(R.string.MY_PROFILE_COMPLETE))
                .negativeText(getActivity().getString(R.string.MY_PROFILE_CANCEL))
                .input(getActivity().getString(R.string.MY_PROFILE_INPUT_ID), user.getName(), new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {


                        // A blank or all-space entry is rejected before the pattern is tried.
                        if (input.toString().trim().equals("")) {
                            Toast.makeText(getActivity().getApplicationContext(), getActivity().getString(R.string.MY_PROFILE_PLEASE_ENTER_AT_LEAST_ONE_CAHR), Toast.LENGTH_SHORT).show();
                        } else {

                            // The pattern runs on the untrimmed input, so " ab" is rejected
                            // because of its leading space.
                            matcher = namePattern.matcher(input.toString());
                            if (matcher.find()) {

                                // Marks loading as started; the flag is restored in onResponse or
                                // onFailure.
                                setCompletedLoading(false);
                                //refresh instance

                                HashMap<String, String> params = new HashMap<>();
                                params.put("name", input.toString());
                                Call<User> call = RestfulAdapter.getInstance().getNeedTokenApiService().putMe(ApplicationManager.getInstance().getAppId(), params);
                                call.enqueue(new Callback<User>() {
                                    @Override
                                    public void onResponse(Call<User> call, Response<User> response) {

                                        // Retrofit returns a null body for a non-success status,
                                        // so that case and an empty body both show the
                                        // rejected-name toast.
                                        User user = response.body();
                                        if (user != null) {
                                            // The server's user is stored app-wide before the
                                            // activity refreshes, so the refresh can read the
                                            // updated data.
                                            ApplicationManager.getInstance().setUser(user);
                                            profileActivity.refreshProfile();
                                        } else {
                                            Toast.makeText(getActivity().getApplicationContext(), getActivity().getString(R.string.MY_PROFILE_CANNOT_USE_ID), Toast.LENGTH_SHORT).show();

                                        }
                                        setCompletedLoading(true);

                                    }

                                    @Override
                                    public void onFailure(Call<User> call, Throwable t) {

                                        Log.e("editMeCall", t + "  ::  " + t.getMessage());
                                        Toast.makeText(getActivity().getApplicationContext(), getActivity().getString(R.string.MY_PROFILE_FAILURE_EDIT_ID), Toast.LENGTH_SHORT).show();
                                        setCompletedLoading(true);

                                    }
                                });

                            } else {
                                Toast.makeText(getActivity().getApplicationContext(), getActivity().getString(R.string.MY_PROFILE_CANNOT_USE_ID), Toast.LENGTH_SHORT).show();
                            }


                        }

                        // Runs on every branch, so the dialog closes whether the input was
                        // rejected or a request was sent.
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Signs the user out and switches to the login screen; the steps run in order so that the
     * token and push tags are gone before login starts.
     */
    public void profileLogout(View view) {


        //sign out
        //clear user token and push tag
        SharedPreferenceManager.getInstance().clearUserToken(getActivity());
        PushManager pushManager = new PushManager();
        pushManager.clearAllTag();

        //go to login activity
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK starts login in a task cleared of the signed-in screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);

        // The message screen is finished and its reference cleared, so ApplicationManager holds no
        // finished activity afterwards.
        if (ApplicationManager.getInstance().getMessageActivity() != null) {
            ApplicationManager.getInstance().getMessageActivity().finish();
            ApplicationManager.getInstance().setMessageActivity(null);
        }

        getActivity().startActivity(intent);
        getActivity().finish();
        // Called right after startActivity and finish so the slide animation applies to this
        // transition.
        getActivity().overridePendingTransition(R.anim.pull_in_left_activity, R.anim.push_out_right_activity);


        //remove all notification
        NotificationManager notificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        // getSystemService can return null, so notifications are cancelled only when the service
        // is available.
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

    /**
     * Opens the system image picker for request code 2000, whose result is delivered to the
     * activity's onActivityResult.
     */
    public void editProfileImage(View view) {


        // If either check fails, permissions are requested first, and the picker opens only once
        // they are granted.
        if (ContextCompat.checkSelfPermission(getActivity().getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED ||
                ContextCompat.checkSelfPermission(getActivity().getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {

            // Setting Permission
            PermissionListener permissionListener = new PermissionListener() {
                @Override
                public void onPermissionGranted() {

                    Intent picIntent = new Intent(Intent.ACTION_PICK);
                    picIntent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    picIntent.setType("image/*");
                    // Runs only after both storage permissions are granted.
                    getActivity().startActivityForResult(picIntent, 2000);

                }

                @Override
                public void onPermissionDenied(ArrayList<String> deniedPermissions) {

                }
            };

            TedPermission.with(getActivity().getApplicationContext())
                    .setPermissionListener(permissionListener)
                    .setRationaleMessage(getActivity().getString(R.string.MY_PROFILE_RATIONALE_MESSAGE))
                    .setDeniedMessage(getActivity().getString(R.string.MY_PROFILE_DENIED_MESSGE))
                    .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .check();
        } else {


            Intent picIntent = new Intent(Intent.ACTION_PICK);
            picIntent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            picIntent.setType("image/*");
            getActivity().startActivityForResult(picIntent, 2000);
        }
    }

    @Bindable
    public boolean isCompletedLoading() {
        return completedLoading;
    }

    /**
     * Callers set false before a request and true when it finishes, and the notification updates
     * any bound progress view.
     */
    public void setCompletedLoading(boolean completedLoading) {
        this.completedLoading = completedLoading;
        notifyPropertyChanged(BR.completedLoading);
    }

    @Bindable
    public boolean getSwipeFlag() {
        return swipeFlag;
    }

    /**
     * The notification lets bound views pick up a changed swipe setting.
     */
    public void setSwipeFlag(boolean swipeFlag) {
        this.swipeFlag = swipeFlag;
        notifyPropertyChanged(BR.swipeFlag);
    }

    @Bindable
    public String getCacheSize() {


        // Total bytes under the app's cache directory, recomputed on each call.
        double size = getApplicationCacheSize(getActivity().getCacheDir());

        //어플 사이지가 1MB 이상이면 MB 단위
        if (size > 1048576) {
            // Only sizes above 1048576 bytes use MB, so exactly 1048576 shows as "1024KB", while
            // 3145728 shows as "3.0MB". String.format uses the default locale, so the decimal
            // separator may be a comma.
            return String.format("%.01fMB", size / 1024 / 1024);
        } else { //KB 단위
            // Truncates to whole KB; 512000 bytes becomes "500KB".
            return String.format("%dKB", (int) (size / 1024));
        }
    }


    //cache size
    private long getApplicationCacheSize(File path) {

        if (path == null) {
            return 0;
        }
        // listFiles returns null when the path is not a readable directory; iterating null throws,
        // and the catch then returns the total gathered so far, which is 0 in that case.
        File[] files = path.listFiles();
        long total = 0;
        try {

            for (File file : files) {
                if (file.isDirectory()) {

                    // A subdirectory adds its own recursive total.
                    total += getApplicationCacheSize(file);
                } else {
                    total += file.length();
                }
            }
            return total;
        } catch (Exception e) {

            return total;
        }
    }

    /**
     * Asks for confirmation, and on confirm deletes the cache files, then notifies cacheSize so
     * the shown size is recomputed.
     */
    public void clearCache(View view) {


        new MaterialDialog.Builder(getActivity())
                .title(getActivity().getString(R.string.MY_PROFILE_DELETE_CACHE_TITLE))
                .inputType(InputType.TYPE_CLASS_TEXT)
                .positiveText(getActivity().getString(R.string.MY_PROFILE_CONFIRM))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        dialog.dismiss();
                        // Deletion runs before the notification, so getCacheSize measures what is
                        // left.
                        startClearCache(getActivity().getCacheDir());
                        notifyPropertyChanged(BR.cacheSize);

                    }
                })
                .negativeText(getActivity().getString(R.string.MY_PROFILE_CANCEL))
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        dialog.dismiss();
                    }
                })
                .show();
    }

    //cache clear
    private void startClearCache(File path) {

        if (path == null) {
            return;
        } else {
            File[] files = path.listFiles();
            // A null listFiles result or any exception stops the walk silently, leaving any
            // remaining files in place.
            try {
                for (File file : files) {
                    if (file.isDirectory()) {
                        startClearCache(file);
                    } else {
                        // The boolean result is not checked, so a file that cannot be removed
                        // stays and still counts in the next getCacheSize.
                        file.delete();
                    }
                }
            } catch (Exception e) {
            }
        }
    }


}
