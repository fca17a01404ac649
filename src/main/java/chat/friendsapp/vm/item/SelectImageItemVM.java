/*
 * Backs one selected-image thumbnail. It exposes the image Uri and shows a bottom sheet with
 * delete and cancel entries. Delete dismisses the sheet and asks the host AddMessageActivity to
 * remove the image by its Uri. Cancel only dismisses the sheet.
 */
package chat.friendsapp.vm.item;

import android.databinding.Bindable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import chat.friendsapp.R;
import chat.friendsapp.activity.AddMessageActivity;
import chat.friendsapp.activity.BaseActivity;
import chat.friendsapp.dialog.KappBottomSheetDialog;
import chat.friendsapp.vm.ActivityVM;

public class SelectImageItemVM extends ActivityVM {

    private KappBottomSheetDialog bottomSheetDialog;
    private Uri uri;

    public SelectImageItemVM(BaseActivity activity, Bundle state, Uri uri) {
        super(activity, state);
        this.uri = uri;
        initBottomSheet();
    }

    private void initBottomSheet() {
        bottomSheetDialog = new KappBottomSheetDialog(getActivity());
        bottomSheetDialog.setFirstItem(getActivity().getString(R.string.PHOTO_INPUT_DELETE));
        // The delete entry is tinted with the accent color to set it apart from cancel.
        bottomSheetDialog.getFirstTitle().setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
        bottomSheetDialog.getFirstItem().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
                // The host must be an AddMessageActivity, or the cast throws. A null Uri skips the
                // call but still closes the sheet.
                if(uri != null)
                    ((AddMessageActivity)getActivity()).deleteImage(uri);
            }
        });
        bottomSheetDialog.setSecondItem(getActivity().getString(R.string.PHOTO_INPUT_CANCEL));
        bottomSheetDialog.getSecondItem().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
    }

    @Bindable
    public Uri getImageUri() {
        if(uri != null)
            return uri;
        else
            return null;
    }

    public boolean deleteImage(View view) {
        // The sheet is rebuilt if it is missing, then shown. The method returns false on every
        // path.
        if(bottomSheetDialog != null) {
            bottomSheetDialog.show();
        } else {
            initBottomSheet();
            bottomSheetDialog.show();
        }

        return false;
    }
}
