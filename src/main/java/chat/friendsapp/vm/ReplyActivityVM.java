/*
 * Backs the reply screen: tracks the composer text from a change listener, enables the send button
 * when that text is non-empty, appends @mentions and hands the text to ReplyActivity to send.
 * Image attachment first checks the storage permissions, then shows a bottom sheet whose camera
 * and gallery items both start AddMessageActivity for request code 4000. Loading and send-button
 * states are exposed as bindable properties.
 */
package chat.friendsapp.vm;

import android.Manifest;
import android.content.pm.PackageManager;
import android.databinding.Bindable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import chat.friendsapp.BR;
import chat.friendsapp.R;
import chat.friendsapp.activity.AddMessageActivity;
import chat.friendsapp.activity.BaseActivity;
import chat.friendsapp.activity.ReplyActivity;
import chat.friendsapp.dialog.KappBottomSheetDialog;
import chat.friendsapp.listener.OnTextChangeListener;
import chat.friendsapp.model.BaseModel;
import chat.friendsapp.model.Reply;
import chat.friendsapp.model.User;
import chat.friendsapp.model.api.Message;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.util.ArrayList;
import java.util.List;

public class ReplyActivityVM extends ActivityVM {



    /**
     * True whenever the composer text has at least one character.
     */
    private boolean isActiveSendBtn;

    /**
     * Mirrors the edit text's full content and starts empty, so appends and length checks never
     * see null.
     */
    private String currentText = "";
    /**
     * Cursor position after the latest edit, set by the text change listener.
     */
    private int currentTextIndex;
    /**
     * Created lazily by getTextChangeListener and reused on later calls.
     */
    private OnTextChangeListener onTextChangeListener;

    //loading more flag
    private boolean loadingFlag = false;



    /**
     * Built once in the constructor and reused each time pickImage shows it.
     */
    private KappBottomSheetDialog imageBottomSheetDialog;

    private List<Reply> datas;


    public ReplyActivityVM(BaseActivity activity, Bundle bundle) {
        super(activity, bundle);


        initPickImageBottomSheet();

    }

    /**
     * The first item opens AddMessageActivity in camera mode and the second in gallery mode; both
     * dismiss the sheet first and use request code 4000, so the result returns to the activity's
     * onActivityResult.
     */
    private void initPickImageBottomSheet() {

        imageBottomSheetDialog = new KappBottomSheetDialog(getActivity());
        imageBottomSheetDialog.setFirstItem(R.drawable.ic_line_camera, getActivity().getString(R.string.REPLY_SHOOTING_WITH_CAMERA));
        imageBottomSheetDialog.getFirstItem().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                imageBottomSheetDialog.dismiss();

                getActivity().startActivityForResult(AddMessageActivity.buildIntent(getActivity(), true), 4000);
            }
        });
        imageBottomSheetDialog.setSecondItem(R.drawable.ic_line_file, getActivity().getString(R.string.REPLY_IMPORT_FROM_GALLERY));
        imageBottomSheetDialog.getSecondItem().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                imageBottomSheetDialog.dismiss();

                getActivity().startActivityForResult(AddMessageActivity.buildIntent(getActivity(), false), 4000);

            }
        });

    }

    public void setData(List<BaseModel> datas) {


    }


    public void addData(BaseModel data) {


    }

    public void addData(BaseModel data, int index) {


    }

    public void updateData(Reply reply, int index) {


    }

    public void removeData(BaseModel data, int index) {


    }

    public void addDataList(int pos, List<Reply> list) {


    }


    public void updateReplyHeader(Message headerMessage) {


    }

    public RecyclerView.LayoutManager getLayoutManager() {

        // A new vertical, non-reversed manager is made on each call.
        return new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.VERTICAL, false);
    }

    public void close(View view) {

        getActivity().finish();
    }

    
    @Bindable
    public boolean isActiveSendBtn() {
        return isActiveSendBtn;
    }

    public void setActiveSendBtn(boolean activeSendBtn) {
        isActiveSendBtn = activeSendBtn;
        notifyPropertyChanged(BR.activeSendBtn);
    }

    /**
     * Returns the same listener instance every time, created on first use.
     */
    public OnTextChangeListener getTextChangeListener() {

        if (onTextChangeListener == null) {
            onTextChangeListener = new OnTextChangeListener() {
                @Override
                public void onChange(EditText editText, CharSequence text, int textIndex, boolean isDelete) {


                    // Reads the whole field rather than the delta, so currentText always matches
                    // what is on screen.
                    currentText = editText.getText().toString();

                    if (isDelete) {

                        // A delete moves the cursor one back; an edit reported at index 5 as a
                        // delete gives 4.
                        currentTextIndex = textIndex - 1;

                    } else {

                        currentTextIndex = textIndex;

                    }

                    // Any character, including a space, enables sending; clearing the field
                    // disables it.
                    if (currentText.length() > 0) {
                        setActiveSendBtn(true);
                    } else {
                        setActiveSendBtn(false);
                    }


                }
            };
        }
        return onTextChangeListener;
    }
    
    /**
     * Passes the text to the activity only when hosted by a ReplyActivity and the text is
     * non-empty; the text itself is not cleared here.
     */
    public void sendMessage(View view) {

        if (getActivity() instanceof ReplyActivity) {
            if (currentText != null && currentText.length() > 0) {
                ((ReplyActivity) getActivity()).sendReply(currentText);
            }
        }
    }


    @Bindable
    public String getCurrentText() {
        return currentText;
    }

    /**
     * The notification pushes the new text into the bound edit text.
     */
    public void setCurrentText(String currentText) {
        this.currentText = currentText;
        notifyPropertyChanged(BR.currentText);
    }

    /**
     * Triggers a re-read of textLength by bound views.
     */
    public void setSelection() {
        notifyPropertyChanged(BR.textLength);
    }

    public void addMention(User user) {

        // Shows a toast and leaves the text unchanged when the user or its name is missing.
        if (user == null || user.getName() == null) {

            Toast.makeText(getActivity(), getActivity().getString(R.string.MESSAGE_NOT_FOUND_USER_NAME), Toast.LENGTH_SHORT).show();

        } else {


            // Appends with spaces on both sides: "hi" with a user named "abc" becomes "hi @abc ",
            // and an empty text becomes " @abc ".
            currentText = currentText + " @" + user.getName() + " ";
            setCurrentText(currentText);
            setSelection();
        }
    }

    /**
     * Same permission flow as the sheet shown in the else branch; once both storage permissions
     * are granted, the camera and gallery sheet is displayed.
     */
    public void pickImage(View view) {

        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED ||
                ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {

            // Setting Permission
            PermissionListener permissionListener = new PermissionListener() {
                @Override
                public void onPermissionGranted() {

                    if (imageBottomSheetDialog != null) {

                        imageBottomSheetDialog.show();
                    }
                }

                @Override
                public void onPermissionDenied(ArrayList<String> deniedPermissions) {

                }
            };

            TedPermission.with(getActivity())
                    .setPermissionListener(permissionListener)
                    .setRationaleMessage(getActivity().getString(R.string.REPLY_RATIONALE_MESSAGE))
                    .setDeniedMessage(getActivity().getString(R.string.REPLY_DENIED_MESSAGE))
                    .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .check();

        } else {


            if (imageBottomSheetDialog != null) {
                imageBottomSheetDialog.show();
            }

        }
    }



    public void more(View view) {


    }

    /**
     * Notifies loadingFlag so bound views pick up the new loading state.
     */
    public void setLoadingFlag(boolean loadingFlag) {
        this.loadingFlag = loadingFlag;
        notifyPropertyChanged(BR.loadingFlag);
    }

    @Bindable
    public boolean getLoadingFlag() {
        return this.loadingFlag;
    }

    @Bindable
    public int getTextLength() {
        // The value is the constant 0 whatever the text is.
        return 0;
    }




}
