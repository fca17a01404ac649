/*
 * Connects the network-error screen to a NetworkExceptionActivityVM, so that a tap on the retry
 * area calls the VM's retryRequest. setVm and invalidateAll set bits in mDirtyFlags (0x1 for the
 * VM, 0x2 for a full refresh), and when either bit is set executeBindings reattaches the click
 * listener. The VM is observed only as a whole, so changes to its individual properties never
 * trigger a rebind.
 */
package chat.friendsapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import chat.friendsapp.BR;
import chat.friendsapp.R;
import chat.friendsapp.vm.NetworkExceptionActivityVM;

/**
 * Keeps the three views found at construction, the bound VM and one cached listener holder for a
 * single inflated layout.
 */
public class ActivityNetworkExceptionBinding extends ViewDataBinding {

    @Nullable


    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // emptyTeamTitle has an id but no expression, so it takes slot 2, after the root (0) and
        // the retry area (1).
        sViewsWithIds.put(R.id.emptyTeamTitle, 2);
    }

    // views
    @NonNull

    public final TextView emptyTeamTitle;
    @NonNull

    private final RelativeLayout contentContainer;
    @NonNull

    private final RelativeLayout retryView;
    // variables
    @Nullable

    private NetworkExceptionActivityVM mVm;
    // listeners
    private OnClickListenerImpl mVmRetryRequestAndroidViewViewOnClickListener;


    /**
     * All bits are set until the constructor's invalidateAll narrows the flags to 0x2, so
     * hasPendingBindings is true from the start.
     */
    private long mDirtyFlags = -1L;

    /**
     * Finds the 3 views in one walk, clears the tags on the root and the retry area, reserves one
     * observed-object slot for the VM, and schedules the first binding.
     */
    public ActivityNetworkExceptionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.emptyTeamTitle = (TextView) bindings[2];
        this.contentContainer = (RelativeLayout) bindings[0];
        this.contentContainer.setTag(null);
        this.retryView = (RelativeLayout) bindings[1];
        this.retryView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x2 lies inside the 0x3 mask, so the next pass reattaches the listener even when
                // no VM is set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((NetworkExceptionActivityVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Moves the observer to the new VM under field id 0 and sets 0x1, so the listener is rebuilt
     * for the new VM, or removed when it is null.
     */
    public void setVm(@Nullable NetworkExceptionActivityVM Vm) {
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Nullable
    public NetworkExceptionActivityVM getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVm((NetworkExceptionActivityVM) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all marks the binding dirty, because the bound listener depends on the VM's
     * identity and not on any of its properties.
     */
    private boolean onChangeVm(NetworkExceptionActivityVM Vm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshots and clears the flags under the lock. With a null VM the listener stays null, and
     * retryView loses any earlier click handler.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl vmRetryRequestAndroidViewView = null;
        chat.friendsapp.vm.NetworkExceptionActivityVM vm = mVm;

           if ((dirtyFlags & 0x3L) != 0) {
                    if (vm != null) {
                        // read vm::retryRequest
                        vmRetryRequestAndroidViewView = (((mVmRetryRequestAndroidViewViewOnClickListener == null) ? (mVmRetryRequestAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVmRetryRequestAndroidViewViewOnClickListener).setValue(vm));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            this.retryView.setOnClickListener(vmRetryRequestAndroidViewView);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private NetworkExceptionActivityVM value;
        /**
         * Returns null for a null VM, so no listener is attached that would dereference null on a
         * click.
         */
        public OnClickListenerImpl setValue(NetworkExceptionActivityVM value) {
            this.value = value;
            return value == null ? null: this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.retryRequest(arg0); 
        }
    }
    
    // static methods
    @NonNull

    public static ActivityNetworkExceptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull

    public static ActivityNetworkExceptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityNetworkExceptionBinding>inflate(inflater, chat.friendsapp.R.layout.activity_network_exception, root, attachToRoot, bindingComponent);
    }
    @NonNull

    public static ActivityNetworkExceptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull

    public static ActivityNetworkExceptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(chat.friendsapp.R.layout.activity_network_exception, null, false), bindingComponent);
    }
    @NonNull

    public static ActivityNetworkExceptionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull

    public static ActivityNetworkExceptionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the root carries this layout's tag, so a view from another layout is never
        // cast into these fields.
        if (!"layout/activity_network_exception_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityNetworkExceptionBinding(bindingComponent, view);
    }
}
