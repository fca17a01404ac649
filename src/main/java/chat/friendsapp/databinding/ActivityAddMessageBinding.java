/*
 * Connects the add-message screen's views to an AddMessageActivityVM. setVm, or a property change
 * reported by the view model, sets bits in mDirtyFlags and asks for a rebind. executeBindings
 * later takes and clears those bits under the lock, reads only the view model values those bits
 * cover, and pushes them onto the views. Click listeners live in reusable wrapper objects that
 * forward to the current view model. The inflate and bind factories check the root's layout tag
 * before the constructor maps the views.
 */
package chat.friendsapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import chat.friendsapp.BR;
import chat.friendsapp.R;
import chat.friendsapp.adapter.MessageViewAdapter;
import chat.friendsapp.listener.OnTextChangeListener;
import chat.friendsapp.vm.AddMessageActivityVM;

/**
 * Binds activity_add_message to an AddMessageActivityVM. Dirty bits: 0x1 vm replaced or its field
 * 0, 0x2 vm.imageCountTitle (25), 0x4 vm.currentText (14), 0x8 vm.loadingFlag (39), 0x10 a full
 * rebind.
 */
public class ActivityAddMessageBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression; through this table mapBindings places the
     * toolbar at index 7, past the tagged views 0 to 6.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.addMessageToolbar, 7);
    }

    @NonNull
    public final RelativeLayout addMessageToolbar;
    @NonNull
    public final TextView addMessageTitle;
    @NonNull
    public final TextView addMessageComplete;
    @NonNull
    public final RecyclerView addMessageRecycler;
    @NonNull
    public final EditText addMessageEditText;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final AppCompatImageView mboundView1;
    @NonNull
    private final ProgressBar mboundView6;
    /**
     * Null until setVm is called. With no view model, executeBindings leaves listeners, adapter,
     * layout manager and texts null and hides the progress bar.
     */
    @Nullable
    private AddMessageActivityVM mVm;
    /**
     * Listener wrappers are created on the first bind and reused for later view models, so a
     * rebind only swaps the view model they point to.
     */
    private OnClickListenerImpl mVmCloseAddMessageAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mVmCompleteAddMessageAndroidViewViewOnClickListener;
    /**
     * Holds pending work as bits, listed in the class comment; any non-zero value means a rebind
     * is due. The constructor's invalidateAll replaces this start value with the full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    public ActivityAddMessageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed objects. Slot 0 is the view model, registered in setVm
        // and reported back through onFieldChange.
        super(bindingComponent, root, 1);
        // Fills an array of 8 views by binding index: tagged views come from their layout tags,
        // and the toolbar comes from sViewsWithIds.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Each view's binding tag is cleared once the view is mapped, so the tag no longer carries
        // the layout marker.
        this.mboundView0.setTag(null);
        this.mboundView1 = (AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.addMessageTitle = (TextView) bindings[2];
        this.addMessageTitle.setTag(null);
        this.addMessageComplete = (TextView) bindings[3];
        this.addMessageComplete.setTag(null);
        this.addMessageRecycler = (RecyclerView) bindings[4];
        this.addMessageRecycler.setTag(null);
        this.addMessageEditText = (EditText) bindings[5];
        this.addMessageEditText.setTag(null);
        this.mboundView6 = (ProgressBar) bindings[6];
        this.mboundView6.setTag(null);
        // Found by id rather than by tag, so there is no tag to clear.
        this.addMessageToolbar = (RelativeLayout) bindings[7];
        // Links the root view to this binding, so the data binding runtime can find the binding
        // again from that view.
        this.setRootTag(root);
        // Views get no values in the constructor; they are filled on the first executeBindings
        // after this full-rebind request.
        this.invalidateAll();
    }

    @NonNull
    public static ActivityAddMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return ActivityAddMessageBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, then checked and wrapped by bind.
        return ActivityAddMessageBinding.bind(inflater.inflate(R.layout.activity_add_message, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAddMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return ActivityAddMessageBinding.inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityAddMessageBinding) DataBindingUtil.inflate(inflater, R.layout.activity_add_message, parent, attachToParent, bindingComponent);
    }

    @NonNull
    public static ActivityAddMessageBinding bind(@NonNull View view) {
        return ActivityAddMessageBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddMessageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view from any other layout is rejected here,
        // before the constructor casts its children.
        if (!"layout/activity_add_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddMessageBinding(bindingComponent, view);
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR. The full-rebind bit alone passes every mask in
            // executeBindings, so other bits would add nothing.
            this.mDirtyFlags = 0x10L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        // True from a change until the executeBindings that consumes it.
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 73: the "vm" binding variable
        if (BR.vm == variableId) {
            // A value of another type passed under the vm id fails this cast with
            // ClassCastException.
            this.setVm((AddMessageActivityVM) variable);
            return true;
        }
        // Other ids return false, telling the caller this layout has no such variable.
        return false;
    }

    public void setVm(@Nullable AddMessageActivityVM Vm) {
        // Moves the property-change registration in slot 0 from the old view model to this one, so
        // its notifications reach onFieldChange.
        this.updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized (this) {
            // Bit 0x1 is in every mask of executeBindings, so a new view model refreshes every
            // view.
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(BR.vm);
        // Schedules executeBindings instead of running it now, so several changes in a row are
        // applied in one pass.
        super.requestRebind();
    }

    @Nullable
    public AddMessageActivityVM getVm() {
        return this.mVm;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeVm((AddMessageActivityVM) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVm(AddMessageActivityVM Vm, int fieldId) {
        long bit;
        // A notification for all properties maps to 0x1, which reloads everything, the same as
        // setting a new view model.
        if (fieldId == BR._all) {
            bit = 0x1L;
        } else if (fieldId == BR.imageCountTitle) {
            // vm.imageCountTitle
            bit = 0x2L;
        } else if (fieldId == BR.currentText) {
            // vm.currentText
            bit = 0x4L;
        } else if (fieldId == BR.loadingFlag) {
            // vm.loadingFlag
            bit = 0x8L;
        } else {
            // Properties this layout does not show return false, and no rebind is requested for
            // them.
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
            // The bits are read and cleared in one locked step. A change that arrives while the
            // views are being updated sets fresh bits for another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        OnClickListenerImpl vmCloseAddMessageAndroidViewView = null;
        OnClickListenerImpl1 vmCompleteAddMessageAndroidViewView = null;
        RecyclerView.Adapter vmAdapter = null;
        RecyclerView.LayoutManager vmLayoutManager = null;
        OnTextChangeListener vmTextChangeListener = null;
        java.lang.String vmImageCountTitle = null;
        java.lang.String vmCurrentText = null;
        int vmLoadingFlagViewVISIBLEViewGONE = 0;
        AddMessageActivityVM Vm = this.mVm;

        // The mask 0x1f covers every bit, so this only skips the reads when nothing is pending.
        if ((dirtyFlags & 0x1fL) != 0L) {
            if ((dirtyFlags & 0x11L) != 0L && Vm != null) {
                // setValue returns null for a null view model; otherwise it returns the same
                // cached wrapper, now pointing at the current view model.
                vmCloseAddMessageAndroidViewView = (((mVmCloseAddMessageAndroidViewViewOnClickListener == null) ? (mVmCloseAddMessageAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVmCloseAddMessageAndroidViewViewOnClickListener).setValue(Vm));
                vmCompleteAddMessageAndroidViewView = (((mVmCompleteAddMessageAndroidViewViewOnClickListener == null) ? (mVmCompleteAddMessageAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mVmCompleteAddMessageAndroidViewViewOnClickListener).setValue(Vm));
                vmAdapter = Vm.getAdapter();
                vmLayoutManager = Vm.getLayoutManager();
                vmTextChangeListener = Vm.getTextChangeListener();
            }
            // Example: a change to imageCountTitle sets 0x2. 0x2 & 0x13 is non-zero while 0x2 &
            // 0x11 and 0x2 & 0x15 are zero, so only the title is read and set.
            if ((dirtyFlags & 0x13L) != 0L && Vm != null) {
                vmImageCountTitle = Vm.getImageCountTitle();
            }
            if ((dirtyFlags & 0x15L) != 0L && Vm != null) {
                vmCurrentText = Vm.getCurrentText();
            }
            if ((dirtyFlags & 0x19L) != 0L) {
                // The null check sits inside the condition, so with no view model the progress bar
                // is set to GONE rather than left as it was.
                boolean vmLoadingFlag = Vm != null && Vm.getLoadingFlag();
                vmLoadingFlagViewVISIBLEViewGONE = vmLoadingFlag ? View.VISIBLE : View.GONE;
            }
        }
        if ((dirtyFlags & 0x11L) != 0L) {
            this.mboundView1.setOnClickListener(vmCloseAddMessageAndroidViewView);
            this.addMessageComplete.setOnClickListener(vmCompleteAddMessageAndroidViewView);
            // The adapter and layout manager are replaced only on a new view model or a full
            // rebind, never on a property change.
            this.addMessageRecycler.setAdapter(vmAdapter);
            this.addMessageRecycler.setLayoutManager(vmLayoutManager);
            MessageViewAdapter.onTextChange(this.addMessageEditText, vmTextChangeListener);
        }
        if ((dirtyFlags & 0x13L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.addMessageTitle, vmImageCountTitle);
        }
        if ((dirtyFlags & 0x15L) != 0L) {
            // TextViewBindingAdapter.setText skips the call when the text is already equal, so
            // text the user typed and the view model echoes back does not reset the field.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.addMessageEditText, vmCurrentText);
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            this.mboundView6.setVisibility(vmLoadingFlagViewVISIBLEViewGONE);
        }
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private AddMessageActivityVM value;

        public OnClickListenerImpl setValue(AddMessageActivityVM value) {
            this.value = value;
            // Returns null for a null view model, so the view gets no click listener rather than
            // one with nothing to call.
            return value == null ? null : this;
        }

        public void onClick(View view) {
            // Reads the field at click time, so the click goes to the view model from the latest
            // setValue.
            this.value.closeAddMessage(view);
        }
    }

    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private AddMessageActivityVM value;

        public OnClickListenerImpl1 setValue(AddMessageActivityVM value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View view) {
            // Same forwarding as the close listener, here to completeAddMessage.
            this.value.completeAddMessage(view);
        }
    }
}
