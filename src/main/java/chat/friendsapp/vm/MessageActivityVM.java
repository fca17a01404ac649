/*
 * Backs the chat message screen through data binding: it holds the composer text, mention
 * candidates, the best message, the channel and the loading, archive and reconnect flags, and each
 * setter notifies the matching bindable property so the layout reads its getter again. Typing
 * comes in through the text-change listener, which stores the text and cursor index and toggles
 * the send button; sendComment and addMention then work on that stored text. The constructor
 * builds the more sheet and the image sheet, so the show methods depend on it having run. Image
 * picking checks storage permissions and asks through TedPermission when either one is denied.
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

import chat.friendsapp.ApplicationManager;
import chat.friendsapp.BR;
import chat.friendsapp.R;
import chat.friendsapp.activity.AddMessageActivity;
import chat.friendsapp.activity.BaseActivity;
import chat.friendsapp.activity.BestActivity;
import chat.friendsapp.activity.MessageActivity;
import chat.friendsapp.dialog.KappBottomSheetDialog;
import chat.friendsapp.listener.OnTextChangeListener;
import chat.friendsapp.model.Channel;
import chat.friendsapp.model.User;
import chat.friendsapp.model.api.Message;
import chat.friendsapp.util.ChannelUpdateManager;
import chat.friendsapp.util.ViewUtil;
import chat.friendsapp.util.WrapContentLinearLayoutManager;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.util.ArrayList;
import java.util.List;

public class MessageActivityVM extends ActivityVM implements View.OnClickListener {

    private KappBottomSheetDialog kappBottomSheetDialog;
    private boolean loadingFlag = false;
    private boolean archiveFlag = false;
    private Channel channel;
    private boolean isEmptyMentionList;
    private boolean completedLoading;
    private String currentText = "";
    private int currentTextIndex;
    private KappBottomSheetDialog bottomSheetDialog;
    private KappBottomSheetDialog fileUploadBottomSheet;
    private KappBottomSheetDialog imageBottomSheetDialog;

    private OnTextChangeListener onTextChangeListener;
    private boolean reconnect;

    private boolean isExistedBestMessage;


    @Bindable
    public String getBestTitle() {
        // Falls back to the localized MESSAGE_BEST string while no best message is set; otherwise
        // the header shows that message's text.
        return (bestMessage == null) ? getActivity().getString(R.string.MESSAGE_BEST) : bestMessage.getText();
    }

    public void setFirstBest(Message message) {
        this.bestMessage = message;
        // Both properties derive from bestMessage, so both are notified; passing null restores the
        // default title and makes existedBestMessage read false.
        notifyPropertyChanged(BR.existedBestMessage);
        notifyPropertyChanged(BR.bestTitle);
    }

    @Bindable
    public boolean isExistedBestMessage() {
        // The cached flag is recomputed from bestMessage on every read, so it always matches the
        // last message given to setFirstBest.
        if (bestMessage == null) {
            isExistedBestMessage = false;
        }else{
            isExistedBestMessage = true;
        }
        return isExistedBestMessage;
    }

    public MessageActivityVM(BaseActivity activity, Bundle bundle) {
        super(activity, bundle);
        // Passing null marks the mention list empty from the start.
        setAutoCompleteMentionData(null);
        initMoreBottomSheet();
        initPickImageBottomSheet();
    }

    private void initPickImageBottomSheet() {
        imageBottomSheetDialog = new KappBottomSheetDialog(getActivity());
        imageBottomSheetDialog.setFirstItem(R.drawable.ic_line_camera, getActivity().getString(R.string.MESSAGE_SHOOTING_WITH_CAMERA));
        imageBottomSheetDialog.getFirstItem().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageBottomSheetDialog.dismiss();
                // Both options dismiss the sheet and launch AddMessageActivity with request code
                // 4000; only the boolean differs, true here for the camera and false for the
                // gallery, so results from either option arrive under the same code.
                getActivity().startActivityForResult(AddMessageActivity.buildIntent(getActivity(), true), 4000);
            }
        });
        imageBottomSheetDialog.setSecondItem(R.drawable.ic_line_file, getActivity().getString(R.string.MESSAGE_IMPORT_FROM_GALLERY));
        imageBottomSheetDialog.getSecondItem().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageBottomSheetDialog.dismiss();
                getActivity().startActivityForResult(AddMessageActivity.buildIntent(getActivity(), false), 4000);
            }
        });
    }


    private boolean isLike;

    private void initMoreBottomSheet() {
        bottomSheetDialog = new KappBottomSheetDialog(getActivity());
        bottomSheetDialog.setFirstItem(R.drawable.ic_line_field, getActivity().getString(R.string.MESSAGE_TRANSLATION));
        // The translation and cancel items both only dismiss the sheet.
        bottomSheetDialog.getFirstItem().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.setSecondItem(R.drawable.ic_line_close, getActivity().getString(R.string.MESSAGE_CANCEL));
        bottomSheetDialog.getSecondItem().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });
    }

    @Bindable
    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean isLike) {
        this.isLike = isLike;
        notifyPropertyChanged(BR.like);
    }

    private boolean isActiveSendBtn;

    @Bindable
    public boolean isActiveSendBtn() {
        return isActiveSendBtn;
    }

    public void setActiveSendBtn(boolean activeSendBtn) {
        isActiveSendBtn = activeSendBtn;
        notifyPropertyChanged(BR.activeSendBtn);
    }

    public void finish(View view) {
        getActivity().onBackPressed();
        // The transition override is applied right after the back navigation so the screen leaves
        // with a left-in and right-out animation.
        getActivity().overridePendingTransition(R.anim.pull_in_left_activity, R.anim.push_out_right_activity);
    }


    //세로 방향 레이아웃 매니저
    public RecyclerView.LayoutManager getVerticalLayoutManager() {
        // A new manager is built on each call from the application context, because a
        // LayoutManager can be attached to only one RecyclerView at a time.
        return new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.VERTICAL, false);
    }


    //가로 방향 레이아웃 매니저
    public RecyclerView.LayoutManager getHorizontalLayoutManager() {
        return new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
    }


    public void showBottomSheet() {
        bottomSheetDialog.show();
    }

    public void showFileBottomSheet() {
        // Opens the image sheet directly, without the storage permission checks that pickImage
        // performs.
        imageBottomSheetDialog.show();
    }

    @Override
    public void onClick(View view) {
        // The more sheet is dismissed for any clicked view, before the id is examined.
        bottomSheetDialog.dismiss();
        switch (view.getId()) {
            case R.id.bottomSheetFirstItem:


                break;
        }
    }


    public void uploadFile(View view) {
        // Acts only when hosted by MessageActivity; the permission handling itself lives in that
        // activity's checkPermission.
        if (getActivity() instanceof MessageActivity) {
            ((MessageActivity) getActivity()).checkPermission();
        }
    }

    public void sendComment(View view) {
        // Sends only when the host is MessageActivity, the stored text is non-empty and
        // ChannelUpdateManager holds at least one channel; otherwise the tap is ignored. The
        // composer text is not cleared here.
        if (getActivity() instanceof MessageActivity && currentText != null && currentText.length() > 0 && ChannelUpdateManager.getInstance().getChannelList() != null && ChannelUpdateManager.getInstance().getChannelList().size() > 0) {
            ((MessageActivity) getActivity()).sendMessage(currentText);
        }
    }


    private List<User> userList;

    /**
     * 멘션 후보 목록을 저장하고, 목록이 비어 있는지 여부를 갱신한다.
     */
    public void setAutoCompleteMentionData(List<User> authors) {
        this.userList = authors;
        // Null and empty lists both count as empty, e.g. an empty list sets isEmptyMentionList to
        // true.
        if (userList != null && userList.size() > 0) {
            setEmptyMentionList(false);
        } else {
            setEmptyMentionList(true);
        }
    }


    public OnTextChangeListener getTextChangeListener() {
        // Created once and cached, so repeated bindings receive the same listener instance.
        if (onTextChangeListener == null) {
            onTextChangeListener = new OnTextChangeListener() {
                @Override
                public void onChange(EditText editText, CharSequence s, int start, boolean isRemove) {
                    // The whole EditText content is copied rather than the changed slice, so
                    // currentText always mirrors the field.
                    currentText = editText.getText().toString();
                    if (isRemove) {
                        // On a removal the index steps back one, e.g. start 5 with isRemove true
                        // gives currentTextIndex 4; an insertion keeps start unchanged.
                        currentTextIndex = start - 1;
                    } else {
                        currentTextIndex = start;
                    }
                    // Any non-empty text enables sending, including whitespace, e.g. a single
                    // space turns the send button on.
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

    @Bindable
    public boolean isEmptyMentionList() {
        return isEmptyMentionList;
    }

    public void setEmptyMentionList(boolean emptyMentionList) {
        this.isEmptyMentionList = emptyMentionList;
        notifyPropertyChanged(BR.emptyMentionList);
    }

    @Bindable
    public String getCurrentText() {
        return this.currentText;
    }


    public void setCurrentText(String text) {
        this.currentText = text;
        notifyPropertyChanged(BR.currentText);
    }


    public List<User> getUserList() {
        return userList;
    }

    public void setUserList(List<User> userList) {
        // Unlike setAutoCompleteMentionData, this neither updates the empty flag nor notifies the
        // view.
        this.userList = userList;
    }

    public void replaceToMention(User user) {
        // Clears the candidates and separately marks the list empty, because setUserList does not
        // touch the flag.
        setUserList(null);
        setEmptyMentionList(true);
        for (int i = currentTextIndex - 1; i >= 0; i--) {
            if (currentText.charAt(i) == '@') {
                break;
            }
        }

        setSelection();
    }

    public void setSelection() {
        // Notifies textLength so the bound view reads getTextLength again.
        notifyPropertyChanged(BR.textLength);
    }


    public RecyclerView.LayoutManager getLayoutManager() {
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getActivity().getApplicationContext());
        // A new instance per call, with auto-measure turned off on this wrap-content manager.
        linearLayoutManager.setAutoMeasureEnabled(false);
        return linearLayoutManager;
    }

    @Bindable
    public boolean getLoadingFlag() {
        return loadingFlag;
    }

    public void setLoadingFlag(boolean flag) {
        loadingFlag = flag;
        notifyPropertyChanged(BR.loadingFlag);
    }


    @Bindable
    public int getTextLength() {
        return 0;
    }

    public void moveToPosition(String messageId) {

    }


    @Bindable
    public boolean getInitFlag() {
        return false;
    }

    @Bindable
    public boolean isCompletedLoading() {
        return completedLoading;
    }

    public void setCompltedLoading(boolean flag) {
        completedLoading = flag;
        notifyPropertyChanged(BR.completedLoading);
    }


    public void more(View view) {
        // Opens the same sheet as showBottomSheet.
        bottomSheetDialog.show();
    }


    public void detailBest(View view) {
        // Passes the current channel, which is still null if setChannel has not run.
        getActivity().startActivity(BestActivity.buildIntent(getActivity().getApplicationContext(), channel));
    }

    @Bindable
    public String getChannelName() {
        // A null or empty name gives an empty title; otherwise the name gets a "#" prefix and,
        // when archived, a space and the ARCHIVE_TITLE string, e.g. "general" becomes "#general"
        // plus that suffix. setArchiveFlag notifies only archiveFlag, so the title reflects a flag
        // change on the next channelName notification, such as from setChannel.
        if (channel == null || channel.getName() == null || channel.getName().equals("")) {
            return "";
        } else {
            if (getArchiveFlag()) {
                return "#" + channel.getName() + " " + getActivity().getString(R.string.ARCHIVE_TITLE);
            } else {
                return "#" + channel.getName();
            }
        }
    }


    public void setChannel(Channel channel) {
        this.channel = channel;
        // The channel name and the private flag both derive from channel, so both are notified.
        notifyPropertyChanged(BR.channelName);
        notifyPropertyChanged(BR.privateChannel);
    }

    @Bindable
    public boolean isPrivateChannel() {
        if (channel == null) {
            return false;
        } else {
            // Private when the channel's writable role ranks strictly above the current user's
            // role, e.g. ranks 3 against 2 give true while equal ranks give false.
            return ViewUtil.getInstance().getRoleRank(channel.getWritableRole()) > ViewUtil.getInstance().getRoleRank(ApplicationManager.getInstance().getUser().getRole());
        }
    }

    @Bindable
    public boolean getArchiveFlag() {
        return archiveFlag;
    }

    public void setArchiveFlag(boolean archiveFlag) {
        this.archiveFlag = archiveFlag;
        notifyPropertyChanged(BR.archiveFlag);
    }

    private Message bestMessage;

    public void pickImage(View view) {
        // Nothing happens until ChannelUpdateManager holds at least one channel.
        if (ChannelUpdateManager.getInstance().getChannelList() != null && ChannelUpdateManager.getInstance().getChannelList().size() > 0) {
            // The sheet opens directly only when neither check is denied.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED) {
                if (imageBottomSheetDialog != null) {
                    imageBottomSheetDialog.show();
                }
            } else {
                PermissionListener permissionListener = new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        // On grant the image sheet opens; the denial callback does nothing, so the
                        // sheet stays closed and TedPermission shows its denied message.
                        if (imageBottomSheetDialog != null) {
                            imageBottomSheetDialog.show();
                        }
                    }

                    @Override
                    public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                    }
                };
                // Both storage permissions are requested together, with localized rationale and
                // denial texts.
                TedPermission.with(getActivity()).setPermissionListener(permissionListener).setRationaleMessage(getActivity().getString(R.string.MESSAGE_RATIONALE_MESSAGE)).setDeniedMessage(getActivity().getString(R.string.MESSAGE_DENIED_MESSAGE)).setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).check();

            }
        }
    }

    public void addMention(User user) {

        if (user != null&& user.getName() != null) {
            // Appends the name with a space on each side, e.g. "hi" and "Ann" give "hi @Ann ". A
            // null user or null name leaves the text unchanged and shows a toast instead.
            currentText += " @" + user.getName() + " ";
            setCurrentText(currentText);
            // setCurrentText notifies the text first; setSelection then notifies textLength.
            setSelection();
        } else {
            Toast.makeText(getActivity(), getActivity().getString(R.string.MESSAGE_NOT_FOUND_USER_NAME), Toast.LENGTH_SHORT).show();
        }
    }

    @Bindable
    public boolean isReconnect() {
        return reconnect;
    }

    public void setReconnect(boolean reconnect) {
        this.reconnect = reconnect;
        notifyPropertyChanged(BR.reconnect);
    }


    public void refreshCancel(View v) {
        // Only clears the reconnect flag.
        setReconnect(false);
    }
}
