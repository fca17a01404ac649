/*
 * Backs a profile list item. It shows the signed-in user's avatar and the given user's name, and
 * offers a three-entry bottom sheet for editing. The constructor builds the sheet and registers
 * this object as the click listener for all three entries. onClick always dismisses the sheet. For
 * any view other than the first two entries, it also starts a gallery image picker with request
 * code 2000, first asking for storage permissions through TedPermission when either one is denied.
 * The picked image comes back through the fragment's activity result, not through this class.
 */
package chat.friendsapp.vm.item;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.Bindable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;

import chat.friendsapp.ApplicationManager;
import chat.friendsapp.R;
import chat.friendsapp.dialog.KappBottomSheetDialog;
import chat.friendsapp.model.User;
import chat.friendsapp.vm.FragmentVM;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProfileItemVM extends FragmentVM implements View.OnClickListener {

    private User user;
    private Matcher matcher;
    private Pattern usernamePattern;
    private KappBottomSheetDialog kappBottomSheetDialog;

    private String url;

    public ProfileItemVM(Fragment fragment, Bundle state, User user) {
        super(fragment, state);
        this.user = user;
        initBottomSheet();
    }

    private void initBottomSheet() {
        kappBottomSheetDialog = new KappBottomSheetDialog(getFragment().getContext());
        kappBottomSheetDialog.setFirstItem(R.drawable.ic_line_field, "이름 편집");
        kappBottomSheetDialog.getFirstItem().setOnClickListener(this);

        kappBottomSheetDialog.setSecondItem(R.drawable.ic_line_field, "아이디 변경");
        kappBottomSheetDialog.getSecondItem().setOnClickListener(this);

        kappBottomSheetDialog.setThirdItem(R.drawable.ic_line_camera, "프로필 사진 변경");
        kappBottomSheetDialog.getThirdItem().setOnClickListener(this);

        // The pattern must match the whole string with 1 to 15 ASCII letters, digits or
        // underscores. "user_01" matches, while "user-01" or a 16-character name does not.
        usernamePattern = Pattern.compile("^([A-Za-z0-9_]{1,15})$");
    }

    private void refreshFragment() {
    }
    
    @Bindable
    public String getAvatar() {
        // The avatar comes from the signed-in user in ApplicationManager, not from the user field.
        // It can be null if that user has no avatar.
        if(ApplicationManager.getInstance().getUser() == null)
            return "";
        else
            return ApplicationManager.getInstance().getUser().getAvatar();
    }

    @Bindable
    public String getProfileUserName() {
        return "";
    }

    @Bindable
    public String getProfileName() {
        // This reads the user passed to the constructor, which must be non-null. An empty name is
        // returned as it is; only null gets the placeholder.
        if (user.getName() == null)
            return "이름 없음";
        else
            return user.getName();
    }

    public void editProfile(View v) {
        kappBottomSheetDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Entries are told apart by view id. Any id other than the first two falls into the picker
        // branch, which includes the third entry.
        if (v.getId() == R.id.bottomSheetFirstItem) {
            kappBottomSheetDialog.dismiss();
        } else if (v.getId() == R.id.bottomSheetSecondItem) {
            kappBottomSheetDialog.dismiss();
        } else {
            kappBottomSheetDialog.dismiss();
            // The picker opens directly only when neither check is denied; otherwise permissions
            // are requested first.
            if (ContextCompat.checkSelfPermission(getFragment().getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED
                    && ContextCompat.checkSelfPermission(getFragment().getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED) {

                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                photoPickerIntent.setData(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                photoPickerIntent.setType("image/*");
                // Request code 2000 is what the fragment's activity result handling must match to
                // receive the picked image.
                getFragment().startActivityForResult(photoPickerIntent, 2000);

            } else {
                // Once the permissions are granted, the same picker intent is built and started. A
                // denial does nothing further in this class.
                PermissionListener permissionlistener = new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                        photoPickerIntent.setData(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        photoPickerIntent.setType("image/*");

                        getFragment().startActivityForResult(photoPickerIntent, 2000);
                    }

                    @Override
                    public void onPermissionDenied(ArrayList<String> deniedPermissions) {

                    }
                };

                // Both storage permissions are requested together. TedPermission shows the
                // rationale text before asking and the denial text afterwards.
                TedPermission.with(getFragment().getContext())
                        .setPermissionListener(permissionlistener)
                        .setRationaleMessage("프로필 이미지 변경을 정상적으로 사용하기 위해서는 내부저장소 접근권한이 필요합니다.")
                        .setDeniedMessage("접근권한을 거부하셨습니다. \n[설정] > [권한] 에서 권한을 허용할 수 있습니다.")
                        .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .check();
            }
        }

    }

}
