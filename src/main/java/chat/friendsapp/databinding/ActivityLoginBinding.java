/*
 * Binds the login layout to a LoginActivityVM so that a tap on deleteNumberBtn calls the view
 * model's deletePhoneNumber. The constructor fetches five views, three of them by id through
 * sViewsWithIds, and requests an initial rebind. setVm and invalidateAll set bits in mDirtyFlags.
 * executeBindings clears them under the lock and installs a click listener that is created once
 * and then pointed at the current vm. The other public view fields are exposed for callers and are
 * not written here.
 */
package chat.friendsapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import chat.friendsapp.BR;
import chat.friendsapp.R;
import chat.friendsapp.vm.LoginActivityVM;

public class ActivityLoginBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // These ids take slots 2 to 4. Slot 0 is the root, and slot 1, deleteNumberBtn, has no
        // entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.loginNextStep, 2);
        sViewsWithIds.put(R.id.loginPhoneNumber, 3);
        sViewsWithIds.put(R.id.loginProgressBarContainer, 4);
    }

    @Nullable
    private LoginActivityVM mVm;
    /**
     * Created on the first bind with a non-null vm and reused afterwards; setValue repoints it on
     * each rebind.
     */
    private OnClickListenerImpl mVmDeletePhoneNumberAndroidViewViewOnClickListener;
    /**
     * 0x1 marks a vm change and 0x2 a full invalidation. -1 keeps every bit set until the
     * constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.RelativeLayout deleteNumberBtn;
    @NonNull
    public final android.widget.RelativeLayout loginNextStep;
    @NonNull
    public final android.widget.EditText loginPhoneNumber;
    @NonNull
    public final android.widget.RelativeLayout loginProgressBarContainer;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // 5 slots, whose order matches the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);

        this.deleteNumberBtn = (RelativeLayout) bindings[1];
        // Only slots 0 and 1 have their tags cleared; the three id-mapped views keep theirs.
        this.deleteNumberBtn.setTag(null);

        this.loginNextStep = (RelativeLayout) bindings[2];

        this.loginPhoneNumber = (EditText) bindings[3];

        this.loginProgressBarContainer = (RelativeLayout) bindings[4];

        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);

        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((LoginActivityVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable LoginActivityVM Vm) {
        // Registers the new vm as observed local field 0 so its change events reach onFieldChange.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Marks bit 0 above, tells observers of this binding that vm changed, then asks for a
        // rebind; executeBindings does the view work.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Nullable
    public LoginActivityVM getVm() {
        return mVm;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeVm((LoginActivityVM) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVm(LoginActivityVM Vm, int fieldId) {
        // Only BR._all marks the vm dirty; a single-property notification returns false and causes
        // no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock; a setVm during the pass sets bit 0 again for the next
        // pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        chat.friendsapp.vm.LoginActivityVM vm = mVm;
        android.view.View.OnClickListener vmDeletePhoneNumberAndroidViewViewOnClickListener = null;

        // After invalidateAll the flags are 0x2, and 0x2 & 0x3 = 2, which is nonzero. The listener
        // is therefore rebuilt even without a vm change.
        if ((dirtyFlags & 0x3L) != 0) {


            // With a null vm the listener stays null, and deleteNumberBtn ends up with no click
            // listener.
            if (vm != null) {
                // read vm::deletePhoneNumber
                vmDeletePhoneNumberAndroidViewViewOnClickListener = (((mVmDeletePhoneNumberAndroidViewViewOnClickListener == null) ? (mVmDeletePhoneNumberAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVmDeletePhoneNumberAndroidViewViewOnClickListener).setValue(vm));
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.deleteNumberBtn.setOnClickListener(vmDeletePhoneNumberAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityLoginBinding) android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_login, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null or different tag throws, so only a root inflated from this layout yields a
        // binding.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }

    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private LoginActivityVM value;

        public OnClickListenerImpl setValue(LoginActivityVM value) {
            this.value = value;
            // A null value returns null so that no listener is installed, which keeps onClick from
            // running with a null value through this class.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Passes the tapped view on to the vm held since the last rebind.
            this.value.deletePhoneNumber(view);
        }
    }
        /* flag mapping
            flag 0 (0x1L): vm
            flag 1 (0x2L): null
        flag mapping end*/
}
