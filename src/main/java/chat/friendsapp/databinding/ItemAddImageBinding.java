/*
 * Binds the add-image item layout so that a long press on its root forwards to
 * AddImageItemVM.addImage. setVm registers the view model for change notifications, sets bit 0x1
 * and requests a rebind; invalidateAll sets bit 0x2. executeBindings tests both bits with mask
 * 0x3. It installs a cached long-click listener pointed at the current view model, or clears the
 * listener when the view model is null.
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

import chat.friendsapp.BR;
import chat.friendsapp.R;
import chat.friendsapp.vm.item.AddImageItemVM;

public class ItemAddImageBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Created on first bind and reused afterwards; later rebinds only swap the view model it
     * calls.
     */
    private OnLongClickListenerImpl addImageLongClickListener;
    @Nullable
    private AddImageItemVM vm;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2.
     */
    private long dirtyFlags = -1;

    public ItemAddImageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves one observable slot, which setVm uses as local field id 0 for the view model.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, includes, viewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is covered by the 0x3 mask, so a full invalidation reinstalls the listener even
            // when the view model is unchanged.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 73: the "vm" binding variable
        if (BR.vm == variableId) {
            setVm((AddImageItemVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable AddImageItemVM vm) {
        // Moves the change listener to the new view model, so its whole-object notifications reach
        // onFieldChange with local id 0.
        updateRegistration(0, vm);
        this.vm = vm;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Nullable
    public AddImageItemVM getVm() {
        return vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeVm((AddImageItemVM) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVm(AddImageItemVM Vm, int fieldId) {
        // Only a whole-object notification sets bit 0x1; any other field id returns false and
        // requests no rebind.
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
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags under the lock, so a notification that arrives during
            // binding sets a fresh bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Stays null when vm is null, which clears the root view's long-click listener.
        OnLongClickListenerImpl vmAddImageAndroidViewViewOnLongClickListener = null;
        AddImageItemVM vm = this.vm;

        if ((dirtyFlags & 0x3L) != 0) {


            if (vm != null) {

                vmAddImageAndroidViewViewOnLongClickListener = (((addImageLongClickListener == null) ? (addImageLongClickListener = new OnLongClickListenerImpl()) : addImageLongClickListener).setValue(vm));
            }
        }
        // Example: after setVm the flags are 0x1, and 0x1 & 0x3 is non-zero. After invalidateAll
        // alone they are 0x2, and 0x2 & 0x3 is also non-zero. Either path therefore reinstalls the
        // listener.
        if ((dirtyFlags & 0x3L) != 0) {

            this.rootLayout.setOnLongClickListener(vmAddImageAndroidViewViewOnLongClickListener);
        }
    }

    @NonNull
    public static ItemAddImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAddImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemAddImageBinding>inflate(inflater, R.layout.item_add_image, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemAddImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAddImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_add_image, null, false), bindingComponent);
    }

    @NonNull
    public static ItemAddImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAddImageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose root tag does not name this layout, throwing RuntimeException
        // with the tag that was found.
        if (!"layout/item_add_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAddImageBinding(bindingComponent, view);
    }

    /**
     * Long-click handler whose setValue returns the listener itself, or null when given null, so
     * that executeBindings can assign the result straight to the root view.
     */
    public static class OnLongClickListenerImpl implements android.view.View.OnLongClickListener {
        private AddImageItemVM value;

        public OnLongClickListenerImpl setValue(AddImageItemVM value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public boolean onLongClick(android.view.View arg0) {
            // value is never null here, since a null value means no listener is attached. The view
            // model's boolean result is handed back to Android as whether the long press was
            // consumed.
            return this.value.addImage(arg0);
        }
    }

}
