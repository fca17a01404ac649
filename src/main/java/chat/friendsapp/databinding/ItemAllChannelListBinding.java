/*
 * Binds a channel-list row layout so that its root RelativeLayout runs a click handler on an
 * AllChannelListItemVM. Callers get an instance through inflate or bind, then pass the view model
 * to setVm or setVariable. Each change sets a bit in mDirtyFlags and requests a rebind, and
 * executeBindings later reads and clears those bits and attaches or clears the click listener.
 * Change notices from the view model come back through onFieldChange because of the registration
 * made in setVm. One OnClickListenerImpl is created lazily, kept, and pointed at the current view
 * model on each pass.
 */
package chat.friendsapp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import chat.friendsapp.BR;
import chat.friendsapp.R;

public class ItemAllChannelListBinding extends android.databinding.ViewDataBinding  {

    /**
     * Both tables are null because the layout has no included layouts and no extra identified
     * views, so mapBindings fills only index 0, the root.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    @Nullable
    private chat.friendsapp.vm.item.AllChannelListItemVM mVm;
    // listeners
    private OnClickListenerImpl mVmViewAllChannelAndroidViewViewOnClickListener;

    // Dirty Notifier
    private long mDirtyFlags = -1;



    // getters
    @Nullable
    public chat.friendsapp.vm.item.AllChannelListItemVM getVm() {
        return mVm;
    }

    // Bindable Setters
    public void setVm(@Nullable chat.friendsapp.vm.item.AllChannelListItemVM Vm) {
        // Registers Vm as observed field 0, so its property-change notices are routed to
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        // Bit 0x1 marks the view model as changed; the lock is the same monitor executeBindings
        // uses when it reads and clears the flags.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        // Schedules a binding pass instead of running it here, so several setter calls before the
        // next pass merge into one executeBindings.
        super.requestRebind();
    }

    // Constructor
    public ItemAllChannelListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // The layout has a single bound view, so the array has one slot, the root RelativeLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag that mapBindings used to find the view; setRootTag then stores
        // this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass runs even before setVm; until a view model
        // arrives that pass sets a null click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: 0x2 is the "rebind all" bit, and the 0x3 mask in
                // executeBindings covers it together with the vm bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means a change has not yet been consumed by executeBindings; the
            // constructor's invalidateAll keeps this true until the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the vm variable exists; any other id returns false, and a non-matching object for
        // BR.vm fails the cast.
        if (BR.vm == variableId) {
            setVm((chat.friendsapp.vm.item.AllChannelListItemVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the view model registered in setVm, the only observed field.
        switch (localFieldId) {
            case 0 :
                return onChangeVm((chat.friendsapp.vm.item.AllChannelListItemVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(chat.friendsapp.vm.item.AllChannelListItemVM Vm, int fieldId) {
        switch (fieldId) {
            // Only a whole-object notice is tracked, because the row reads nothing but the click
            // handler; other property ids return false and cause no rebind.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setVm arriving during this pass sets fresh
            // bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        chat.friendsapp.vm.item.AllChannelListItemVM vm = mVm;
        // field variables
        android.view.View.OnClickListener vmViewAllChannelAndroidViewViewOnClickListener = null;

        // null checks
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null vm the local listener stays null, so the root's click listener is
                // cleared.
                if (vm != null) {
                    if (mVmViewAllChannelAndroidViewViewOnClickListener == null) {
                        mVmViewAllChannelAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    vmViewAllChannelAndroidViewViewOnClickListener = mVmViewAllChannelAndroidViewViewOnClickListener.setValue(vm);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView0.setOnClickListener(vmViewAllChannelAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private chat.friendsapp.vm.item.AllChannelListItemVM value;
        public OnClickListenerImpl setValue(chat.friendsapp.vm.item.AllChannelListItemVM value) {
            this.value = value;
            // Returning null for a null model lets the binding remove the listener rather than
            // install one whose onClick would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the view model stored by the last setValue.
            this.value.viewAllChannel(arg0);
        }
    }

    //Inflate
    @NonNull
    public static ItemAllChannelListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAllChannelListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this binding; root only supplies layout
        // params unless attachToRoot is true.
        return android.databinding.DataBindingUtil.<ItemAllChannelListBinding>inflate(inflater, R.layout.item_all_channel_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemAllChannelListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAllChannelListBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout params are not resolved against any
        // container.
        return bind(inflater.inflate(R.layout.item_all_channel_list, null, false), bindingComponent);
    }
    @NonNull
    public static ItemAllChannelListBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAllChannelListBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root inflated from item_all_channel_list carries this tag, so binding any other
        // view throws a RuntimeException that shows the tag it found.
        if (!"layout/item_all_channel_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAllChannelListBinding(bindingComponent, view);
    }
}
/* flag mapping
    flag 0 (0x1L): vm
    flag 1 (0x2L): null
}
 flag mapping end*/
