/*
 * Binds the single-view empty-space item layout, which holds an EmptySpaceItemVM but pushes no
 * values from it into the view. setVariable and setVm store the view model. onFieldChange sets bit
 * 0x1 on a whole-object notification, and invalidateAll sets 0x2 and requests a rebind.
 * executeBindings only clears the pending bits, so hasPendingBindings turns false after each pass.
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

import chat.friendsapp.BR;
import chat.friendsapp.R;
import chat.friendsapp.vm.item.EmptySpaceItemVM;

public class ItemActionEmptyBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    @NonNull
    private final View rootView;
    @Nullable
    private EmptySpaceItemVM vm;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2.
     */
    private long dirtyFlags = -1;

    public ItemActionEmptyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Only the root view is resolved, into slot 0; no ids or included layouts are mapped.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, includes, viewsWithIds);
        this.rootView = (View) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, whether from invalidateAll or a change notification, counts as pending
            // until executeBindings clears it.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any variable id other than vm, so the caller can tell the variable
        // does not belong to this layout.
        boolean variableSet = true;
        // 73: the "vm" binding variable
        if (BR.vm == variableId) {
            setVm((EmptySpaceItemVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable EmptySpaceItemVM vm) {
        this.vm = vm;
    }

    @Nullable
    public EmptySpaceItemVM getVm() {
        return vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeVm((EmptySpaceItemVM) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVm(EmptySpaceItemVM Vm, int fieldId) {
        // Only a whole-object notification marks the binding dirty; single-property notifications
        // return false and request nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the pending bits under the lock. No view reads from the view model, so nothing
        // else is updated.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemActionEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemActionEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemActionEmptyBinding>inflate(inflater, R.layout.item_action_empty, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemActionEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemActionEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_action_empty, null, false), bindingComponent);
    }

    @NonNull
    public static ItemActionEmptyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemActionEmptyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose root tag does not name this layout makes bind throw RuntimeException with
        // the tag that was found.
        if (!"layout/item_action_empty_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemActionEmptyBinding(bindingComponent, view);
    }

}
