/*
 * Connects the channel list layout to a ChannelListActivityVM. The root LinearLayout, a
 * RelativeLayout and a RecyclerView are looked up once; each rebind then copies the view model's
 * adapter, layout manager and close-click handler onto them. setVm and invalidateAll set bits in
 * mDirtyFlags and request a rebind, and executeBindings later takes and clears those bits under
 * the object's lock before pushing values to the views. Whole-object changes reported by the view
 * model reach onFieldChange through the registration made in setVm. The static inflate and bind
 * methods produce an instance from a layout id or from an already inflated view.
 */
package chat.friendsapp.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import chat.friendsapp.BR;
import chat.friendsapp.R;
import chat.friendsapp.vm.ChannelListActivityVM;

public class ActivityChannelListBinding extends ViewDataBinding {

    /**
     * Both are null: nothing is included and no view is looked up by id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Bit 0 (0x1) marks a new or changed vm, and bit 1 (0x2) marks a full invalidation. Starting
     * at -1 sets every bit until the constructor's invalidateAll replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    @NonNull
    private final android.support.v7.widget.RecyclerView mboundView2;

    @Nullable
    private ChannelListActivityVM mVm;
    /**
     * Created on the first bind that has a non-null vm and reused afterwards; each rebind only
     * points it at the current vm.
     */
    private OnClickListenerImpl mVmCloseChannelListAndroidViewViewOnClickListener;

    public ActivityChannelListBinding(
            @NonNull android.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The 1 is the count of observed local fields; vm is the only one, with local id 0 as used
        // by updateRegistration and onFieldChange.
        super(bindingComponent, root, 1);
        // Fills 3 slots: index 0 is the root, 1 the RelativeLayout and 2 the RecyclerView. The
        // casts below depend on that order.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.support.v7.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings run with flag 0x2, so the views are set even before any
        // vm is supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs. 0x2 alone already passes the 0x3 test in
            // executeBindings, so a pending 0x1 bit adds nothing.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.vm is accepted; any other id returns false and leaves the binding unchanged.
        if (BR.vm == variableId) {
            setVm((ChannelListActivityVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable ChannelListActivityVM Vm) {
        // Registers this vm as observed local field 0, so its change events arrive at
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Nullable
    public ChannelListActivityVM getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVm((ChannelListActivityVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(ChannelListActivityVM Vm, int fieldId) {
        // Only a whole-object change (BR._all) marks the vm dirty. A notification for a single
        // property returns false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock, so a setVm arriving while views are
        // updated sets its bit again and is handled by the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.support.v7.widget.RecyclerView.LayoutManager vmLayoutManagerGetLayoutManager = null;
        android.support.v7.widget.RecyclerView.Adapter vmAdapterGetAdapter = null;
        chat.friendsapp.vm.ChannelListActivityVM vm = mVm;
        android.view.View.OnClickListener vmCloseChannelListAndroidViewViewOnClickListener = null;

        // 0x3 covers both bits. After setVm the flags are 0x1, and 0x1 & 0x3 = 1, so the vm is
        // read. After invalidateAll they are 0x2 and the same path runs.
        if ((dirtyFlags & 0x3L) != 0) {



            // With a null vm all three locals stay null, so the views below get no click listener,
            // no adapter and no layout manager.
            if (vm != null) {
                // read vm.layoutManager
                vmLayoutManagerGetLayoutManager = vm.getLayoutManager();
                // read vm.adapter
                vmAdapterGetAdapter = vm.getAdapter();
                // read vm::closeChannelList
                vmCloseChannelListAndroidViewViewOnClickListener = (((mVmCloseChannelListAndroidViewViewOnClickListener == null) ? (mVmCloseChannelListAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVmCloseChannelListAndroidViewViewOnClickListener).setValue(vm));
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setOnClickListener(vmCloseChannelListAndroidViewViewOnClickListener);
            this.mboundView2.setAdapter(vmAdapterGetAdapter);
            this.mboundView2.setLayoutManager(vmLayoutManagerGetLayoutManager);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ChannelListActivityVM value;
        /**
         * Returns null for a null value so the caller installs no listener, which keeps onClick
         * from running with a null value through this path.
         */
        public OnClickListenerImpl setValue(ChannelListActivityVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the clicked view to the vm held since the last rebind.
            this.value.closeChannelList(view); 
        }
    }
    @NonNull
    public static ActivityChannelListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityChannelListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityChannelListBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_channel_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityChannelListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityChannelListBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then hands the view to bind, which checks its root tag.
        return bind(inflater.inflate(R.layout.activity_channel_list, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityChannelListBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityChannelListBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // equals on the literal is also false for a null tag. A view that has no tag, or was not
        // inflated from this layout, therefore throws instead of producing a binding.
        if (!"layout/activity_channel_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChannelListBinding(bindingComponent, view);
    }
        /* flag mapping
            flag 0 (0x1L): vm
            flag 1 (0x2L): null
        flag mapping end*/
}
