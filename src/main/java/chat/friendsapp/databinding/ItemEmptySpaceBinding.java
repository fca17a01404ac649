/*
 * Connects the item_empty_space layout, a single LinearLayout root, to an EmptySpaceItemVM
 * variable. Static inflate and bind methods create the object once the root view's tag has been
 * checked. The constructor maps the root, clears its tag and marks everything dirty. The view
 * model is only stored and read back: executeBindings copies nothing from it into the view, so a
 * rebind just clears the dirty bits.
 */
package chat.friendsapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import chat.friendsapp.BR;
import chat.friendsapp.vm.item.EmptySpaceItemVM;

public class ItemEmptySpaceBinding extends ViewDataBinding {
    /**
     * Both are null because the layout has no included layouts and no extra id-only views to map.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private EmptySpaceItemVM mVm;

    // requires override
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the only observed slot, which matches the count 1 passed to the
        // superclass; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVm((EmptySpaceItemVM) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVm(EmptySpaceItemVM Vm, int fieldId) {
        switch (fieldId) {
            // Any change to the whole view model sets bit 0x1 and returns true, so the base class
            // schedules a rebind; other property ids return false.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }


    // requires override
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.vm is accepted, and the cast throws ClassCastException for any other type. Other
        // ids return false so the caller knows this layout has no such variable.
        if (BR.vm == variableId) {
                setVm((EmptySpaceItemVM) variable);

        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the reference without registering a listener or requesting a rebind, since no view
     * reads from it.
     */
    public void setVm(@Nullable EmptySpaceItemVM Vm) {
        mVm = Vm;
    }

    @Nullable
    public EmptySpaceItemVM getVm() {
        return mVm;
    }

    /**
     * Bit flags of pending work: 0x1 means the view model changed and 0x2 means a full
     * invalidation. The start value -1 sets every bit.
     */
    private long mDirtyFlags = -1L;

    // methods
    public ItemEmptySpaceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);

        // The count 1 is the number of views mapped from the tagged layout; index 0 is the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag now that the view is held in a field.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing replaces any earlier bits with the single full-refresh
            // bit 0x2.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // requires override
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1, means a binding pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // requires override
    @SuppressWarnings("unchecked")
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change that arrives during the pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }




    @NonNull
    public static ItemEmptySpaceBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return ItemEmptySpaceBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemEmptySpaceBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then validates and wraps the view through bind.
        return bind(inflater.inflate(chat.friendsapp.R.layout.item_empty_space, null, false), bindingComponent);
    }

    @NonNull
    public static ItemEmptySpaceBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return ItemEmptySpaceBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemEmptySpaceBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemEmptySpaceBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, chat.friendsapp.R.layout.item_empty_space, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemEmptySpaceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemEmptySpaceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag must name this layout. A view from another layout, or one with no tag,
        // throws a RuntimeException that reports the tag found instead of being wrapped.
        if (!"layout/item_empty_space_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemEmptySpaceBinding(bindingComponent, view);
    }


}
