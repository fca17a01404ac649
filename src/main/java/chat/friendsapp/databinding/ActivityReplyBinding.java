/*
 * Connects the reply screen's views to a ReplyActivityVM. setVm and property changes from the view
 * model set bits in mDirtyFlags and request a rebind. executeBindings takes and clears those bits
 * and updates only the views they cover: click listeners, the text watcher, the send icon tint,
 * the text, the progress bar and the cursor position. Three listener wrappers, for close, image
 * picking and send, forward clicks to whichever view model was bound last.
 */
package chat.friendsapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import chat.friendsapp.BR;
import chat.friendsapp.R;
import chat.friendsapp.adapter.CommonViewAdapter;
import chat.friendsapp.adapter.MessageViewAdapter;
import chat.friendsapp.adapter.ReplyViewAdapter;
import chat.friendsapp.chatkit.chatkit.messages.MessagesList;
import chat.friendsapp.listener.OnTextChangeListener;
import chat.friendsapp.vm.ReplyActivityVM;

/**
 * Binds activity_reply to a ReplyActivityVM. The reply list is found by id; its adapter is set by
 * the activity. Dirty bits: 0x1 vm replaced or its field 0, 0x2 vm.isActiveSendBtn (1), 0x4
 * vm.currentText (14), 0x8 vm.loadingFlag (39), 0x10 vm.textLength (63), 0x20 a full rebind.
 */
public class ActivityReplyBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The reply list has no binding expression, so it is found by id and placed at index 7,
        // past the tagged views 0 to 6.
        sViewsWithIds.put(R.id.replyList, 7);
    }

    @NonNull
    public final MessagesList replyList;
    @NonNull
    public final AppCompatImageView replyCloseButton;
    @NonNull
    public final RelativeLayout replyPickImageButton;
    @NonNull
    public final EditText replyEditText;
    @NonNull
    public final RelativeLayout replySendButton;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ProgressBar mboundView2;
    @NonNull
    private final AppCompatImageView mboundView6;
    /**
     * Null until setVm is called. With no view model, the listeners are cleared, the tint and
     * selection get false and 0, and the progress bar is hidden.
     */
    @Nullable
    private ReplyActivityVM mVm;
    private OnClickListenerImpl mVmCloseAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mVmPickImageAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mVmSendMessageAndroidViewViewOnClickListener;
    /**
     * Pending work as bits, listed in the class comment; the constructor's invalidateAll replaces
     * this start value with the full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    public ActivityReplyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed object: the view model in slot 0.
        super(bindingComponent, root, 1);
        // Maps 8 views: 0 to 6 by their layout tags, and the reply list by id.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.replyCloseButton = (AppCompatImageView) bindings[1];
        this.replyCloseButton.setTag(null);
        this.mboundView2 = (ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        this.replyPickImageButton = (RelativeLayout) bindings[3];
        this.replyPickImageButton.setTag(null);
        this.replyEditText = (EditText) bindings[4];
        this.replyEditText.setTag(null);
        this.replySendButton = (RelativeLayout) bindings[5];
        this.replySendButton.setTag(null);
        this.mboundView6 = (AppCompatImageView) bindings[6];
        this.mboundView6.setTag(null);
        // The reply list is found by id and has no binding tag to clear.
        this.replyList = (MessagesList) bindings[7];
        this.setRootTag(root);
        // The first values reach the views on the next executeBindings, not here.
        this.invalidateAll();
    }

    @NonNull
    public static ActivityReplyBinding inflate(@NonNull LayoutInflater inflater) {
        return ActivityReplyBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, then checked and wrapped by bind.
        return ActivityReplyBinding.bind(inflater.inflate(R.layout.activity_reply, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return ActivityReplyBinding.inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityReplyBinding) DataBindingUtil.inflate(inflater, R.layout.activity_reply, parent, attachToParent, bindingComponent);
    }

    @NonNull
    public static ActivityReplyBinding bind(@NonNull View view) {
        return ActivityReplyBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityReplyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other view throws before the
        // constructor casts its children.
        if (!"layout/activity_reply_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityReplyBinding(bindingComponent, view);
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of every mask in executeBindings, so setting it alone refreshes every
            // view.
            this.mDirtyFlags = 0x20L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from a change until executeBindings clears the bits.
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 73: the "vm" binding variable
        if (BR.vm == variableId) {
            this.setVm((ReplyActivityVM) variable);
            return true;
        }
        // Ids other than vm are not variables of this layout and return false.
        return false;
    }

    public void setVm(@Nullable ReplyActivityVM Vm) {
        // Moves the registration in slot 0 to this view model, so its later property changes
        // arrive in onFieldChange.
        this.updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized (this) {
            // 0x1 is part of every mask, so a new view model refreshes every view.
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(BR.vm);
        // Schedules the rebind instead of running it, so several changes in a row are applied
        // together.
        super.requestRebind();
    }

    @Nullable
    public ReplyActivityVM getVm() {
        return this.mVm;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeVm((ReplyActivityVM) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVm(ReplyActivityVM Vm, int fieldId) {
        long bit;
        if (fieldId == BR._all) {
            // A notification for all properties maps to 0x1 and reloads everything.
            bit = 0x1L;
        } else if (fieldId == BR.activeSendBtn) {
            // vm.isActiveSendBtn
            bit = 0x2L;
        } else if (fieldId == BR.currentText) {
            // vm.currentText
            bit = 0x4L;
        } else if (fieldId == BR.loadingFlag) {
            // vm.loadingFlag
            bit = 0x8L;
        } else if (fieldId == BR.textLength) {
            // vm.textLength
            bit = 0x10L;
        } else {
            // Other properties are ignored, and false means no rebind is needed.
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= bit;
        }
        return true;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Read and cleared together, so changes arriving mid-update set new bits for another
            // pass.
            this.mDirtyFlags = 0L;
        }
        OnClickListenerImpl vmCloseAndroidViewView = null;
        OnClickListenerImpl1 vmPickImageAndroidViewView = null;
        OnClickListenerImpl2 vmSendMessageAndroidViewView = null;
        OnTextChangeListener vmTextChangeListener = null;
        boolean vmIsActiveSendBtn = false;
        java.lang.String vmCurrentText = null;
        int vmLoadingFlagViewVISIBLEViewGONE = 0;
        int vmTextLength = 0;
        ReplyActivityVM Vm = this.mVm;

        // 0x3f covers every bit, so this guard only skips the reads when nothing is pending.
        if ((dirtyFlags & 0x3fL) != 0L) {
            if ((dirtyFlags & 0x21L) != 0L && Vm != null) {
                // setValue returns the cached wrapper pointing at the current view model, or null
                // for no view model.
                vmCloseAndroidViewView = (((mVmCloseAndroidViewViewOnClickListener == null) ? (mVmCloseAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVmCloseAndroidViewViewOnClickListener).setValue(Vm));
                vmPickImageAndroidViewView = (((mVmPickImageAndroidViewViewOnClickListener == null) ? (mVmPickImageAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mVmPickImageAndroidViewViewOnClickListener).setValue(Vm));
                vmSendMessageAndroidViewView = (((mVmSendMessageAndroidViewViewOnClickListener == null) ? (mVmSendMessageAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mVmSendMessageAndroidViewViewOnClickListener).setValue(Vm));
                vmTextChangeListener = Vm.getTextChangeListener();
            }
            if ((dirtyFlags & 0x23L) != 0L && Vm != null) {
                vmIsActiveSendBtn = Vm.isActiveSendBtn();
            }
            if ((dirtyFlags & 0x25L) != 0L && Vm != null) {
                vmCurrentText = Vm.getCurrentText();
            }
            if ((dirtyFlags & 0x29L) != 0L) {
                // The null check sits inside the condition, so with no view model the progress bar
                // is set to GONE.
                boolean vmLoadingFlag = Vm != null && Vm.getLoadingFlag();
                vmLoadingFlagViewVISIBLEViewGONE = vmLoadingFlag ? View.VISIBLE : View.GONE;
            }
            // Example: a change to textLength sets 0x10. Only 0x10 & 0x31 is non-zero among the
            // masks, so only the length is read and the cursor moved; the text itself is not set
            // again.
            if ((dirtyFlags & 0x31L) != 0L && Vm != null) {
                vmTextLength = Vm.getTextLength();
            }
        }
        // Listeners and the text watcher change only on a new view model or a full rebind.
        if ((dirtyFlags & 0x21L) != 0L) {
            this.replyCloseButton.setOnClickListener(vmCloseAndroidViewView);
            this.replyPickImageButton.setOnClickListener(vmPickImageAndroidViewView);
            this.replySendButton.setOnClickListener(vmSendMessageAndroidViewView);
            // With no view model this passes a null listener for the edit text.
            ReplyViewAdapter.onTextChange(this.replyEditText, vmTextChangeListener);
        }
        if ((dirtyFlags & 0x23L) != 0L) {
            // The send icon's tint follows isActiveSendBtn through the project helper; with no
            // view model it gets false.
            MessageViewAdapter.sendButtonTint(this.mboundView6, vmIsActiveSendBtn);
        }
        if ((dirtyFlags & 0x25L) != 0L) {
            // TextViewBindingAdapter.setText skips equal text, so text the user typed and the view
            // model echoes back does not reset the field.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.replyEditText, vmCurrentText);
        }
        if ((dirtyFlags & 0x29L) != 0L) {
            this.mboundView2.setVisibility(vmLoadingFlagViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x31L) != 0L) {
            // After the text, so the cursor goes to the end of the new text.
            CommonViewAdapter.selection(this.replyEditText, vmTextLength);
        }
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private ReplyActivityVM value;

        public OnClickListenerImpl setValue(ReplyActivityVM value) {
            this.value = value;
            // Returns null for a null view model, so the close button gets no listener.
            return value == null ? null : this;
        }

        public void onClick(View view) {
            // Calls the view model from the latest setValue, read at click time.
            this.value.close(view);
        }
    }

    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private ReplyActivityVM value;

        public OnClickListenerImpl1 setValue(ReplyActivityVM value) {
            this.value = value;
            // Same null rule as the close wrapper, here for the pick-image button.
            return value == null ? null : this;
        }

        public void onClick(View view) {
            // Forwards to pickImage on the last bound view model.
            this.value.pickImage(view);
        }
    }

    public static class OnClickListenerImpl2 implements View.OnClickListener {
        private ReplyActivityVM value;

        public OnClickListenerImpl2 setValue(ReplyActivityVM value) {
            this.value = value;
            // Same null rule, here for the send button.
            return value == null ? null : this;
        }

        public void onClick(View view) {
            // Forwards to sendMessage on the last bound view model.
            this.value.sendMessage(view);
        }
    }
}
