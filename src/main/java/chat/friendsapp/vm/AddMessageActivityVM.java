/*
 * Backs the add-message screen, which lists selected image Uris in a horizontal list, offers a
 * camera-or-gallery bottom sheet, tracks the typed text and hands that text to the activity for
 * upload. Rows bind to SelectImageItemVM for Uri items and to AddImageItemVM for anything else.
 * setData refreshes both the list and the bound image-count title.
 */
package chat.friendsapp.vm;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import chat.friendsapp.BR;
import chat.friendsapp.R;
import chat.friendsapp.activity.AddMessageActivity;
import chat.friendsapp.activity.BaseActivity;
import chat.friendsapp.adapter.BindingRecyclerViewAdapter;
import chat.friendsapp.dialog.KappBottomSheetDialog;
import chat.friendsapp.listener.OnTextChangeListener;
import chat.friendsapp.vm.item.AddImageItemVM;
import chat.friendsapp.vm.item.SelectImageItemVM;

import java.util.List;

/**
 * Add message view model
 */

public class AddMessageActivityVM extends ActivityVM {
    /**
     * Holds a mixed list: Uri entries are selected images, and any other object is drawn as the
     * add-image tile.
     */
    private BindingRecyclerViewAdapter<Object> adapter;
    private OnTextChangeListener onTextChangeListener;
    private KappBottomSheetDialog bottomSheetDialog;
    /**
     * Starts as an empty string, so completeAddMessage never passes null unless setCurrentText is
     * given null.
     */
    private String currentText = "";
    /**
     * Written by the text listener as the edit count, minus one after a delete key.
     */
    private int currentTextIndex;
    private boolean loadingFlag = false;

    public AddMessageActivityVM(BaseActivity activity, Bundle savedInstanceState) {
        super(activity, savedInstanceState);

        adapter = new BindingRecyclerViewAdapter<Object>() {
            @Override
            protected int selectViewLayoutType(Object model) {
                // Any non-Uri model, including null, falls through to the add-image layout.
                if (model instanceof Uri)
                    return R.layout.item_select_image;
                return R.layout.item_add_image;
            }

            @Override
            protected void bindVariables(ViewDataBinding binder, Object data) {
                if (data instanceof Uri) {
                    // A new item view model is built on every bind, so rows hold no state across
                    // recycling.
                    binder.setVariable(BR.vm, new SelectImageItemVM(getActivity(), savedInstanceState, (Uri) data));
                } else {
                    binder.setVariable(BR.vm, new AddImageItemVM(getActivity(), savedInstanceState));
                }
            }
        };

        // Built once here, so addImage normally only has to show it.
        initBottomSheet();
    }

    private void initBottomSheet() {
        bottomSheetDialog = new KappBottomSheetDialog(getActivity());
        bottomSheetDialog.setFirstItem(R.drawable.ic_line_camera, getActivity().getString(R.string.PHOTO_INPUT_SHOOTING_WITH_CAMERA));
        // Each option dismisses the sheet first and then casts the activity to AddMessageActivity
        // to start the camera or gallery flow.
        bottomSheetDialog.getFirstItem().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
                ((AddMessageActivity) getActivity()).captureCamera();
            }
        });
        bottomSheetDialog.setSecondItem(R.drawable.ic_line_file, getActivity().getString(R.string.PHOTO_INPUT_IMPORT_FROM_GALLERY));
        bottomSheetDialog.getSecondItem().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
                ((AddMessageActivity) getActivity()).pickFileForFileManager();
            }
        });
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        // A new horizontal manager is returned on each call, so the binding should ask for it once
        // per RecyclerView.
        return new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public void setData(List<Object> data) {
        if (adapter != null) {
            adapter.setData(data);
            // The count title is derived from the adapter, so it must be re-read after every data
            // change.
            notifyPropertyChanged(BR.imageCountTitle);
        }
    }

    public void closeAddMessage(View view) {
        getActivity().onBackPressed();
    }

    public void completeAddMessage(View view) {
        // Only an AddMessageActivity can upload; under any other activity the tap does nothing.
        if(getActivity() instanceof AddMessageActivity) {
            ((AddMessageActivity) getActivity()).uploadImageMessage(currentText);
        }
    }

    @Bindable
    public String getImageCountTitle() {
        if (adapter != null) {
            // Subtracts one for the add-image tile: three Uris plus one tile gives four items and
            // a shown count of 3.
            return String.format(getActivity().getResources().getString(R.string.PHOTO_INPUT_COUNT), adapter.getItemCount() - 1);
        }
        return "";
    }

    public void addImage(View view) {
        // Falls back to building the sheet if it is missing before showing it.
        if (bottomSheetDialog != null) {
            bottomSheetDialog.show();
        } else {
            initBottomSheet();
            bottomSheetDialog.show();
        }
    }

    public OnTextChangeListener getTextChangeListener() {
        // Created lazily once and reused, so every caller shares the same listener.
        if (onTextChangeListener == null) {
            onTextChangeListener = new OnTextChangeListener() {
                @Override
                public void onChange(EditText editText, CharSequence s, int count, boolean deletedKey) {
                    // Copies the whole field text on each change, not just the changed characters.
                    currentText = editText.getText().toString();
                    if (deletedKey) {
                        currentTextIndex = count - 1;
                    } else {
                        currentTextIndex = count;
                    }
                }
            };
        }
        return onTextChangeListener;
    }

    @Bindable
    public String getCurrentText() {
        return currentText;
    }

    public void setCurrentText(String currentText) {
        this.currentText = currentText;
        // Notifies BR.currentText so bound views pick up text set from code.
        notifyPropertyChanged(BR.currentText);
    }

    @Bindable
    public boolean getLoadingFlag() {
        return this.loadingFlag;
    }

    public void setLoadingFlag(boolean loadingFlag) {
        this.loadingFlag = loadingFlag;
        notifyPropertyChanged(BR.loadingFlag);
    }
}
