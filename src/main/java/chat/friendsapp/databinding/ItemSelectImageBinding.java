/*
 * Keeps an item_select_image row in step with its SelectImageItemVM. setVm and onChangeVm record
 * what changed as bits in dirtyFlags and ask for a rebind. executeBindings later takes and clears
 * those bits under the lock and updates only the parts they touch: the picture, through
 * CommonViewAdapter.glide, and the long-click listener. A single OnLongClickListenerImpl is
 * created on first need and then reused, pointed at whichever model is current.
 */
package chat.friendsapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import chat.friendsapp.BR;
import chat.friendsapp.R;
import chat.friendsapp.adapter.CommonViewAdapter;
import chat.friendsapp.vm.item.SelectImageItemVM;

/**
 * Binds item_select_image: the ImageView shows vm.imageUri and its long click calls
 * vm.deleteImage. Bit 0x1 marks vm replaced or changed, 0x2 vm.imageUri (29), 0x4 a full rebind.
 */
public class ItemSelectImageBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    private OnLongClickListenerImpl deleteImageLongClickListener;
    @Nullable
    private SelectImageItemVM vm;
    /**
     * -1 sets every bit, so hasPendingBindings is true before the constructor's invalidateAll
     * replaces the value with 0x4.
     */
    private long dirtyFlags = -1;

    public ItemSelectImageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 1 is the number of observable fields; vm is watched under local field id 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls inside both the 0x7 and the 0x5 masks in executeBindings, so a full rebind
            // redoes both the image and the listener.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 73: the "vm" binding variable
        if (BR.vm == variableId) {
            setVm((SelectImageItemVM) variable);
            return true;
        }
        return false;
    }

    public void setVm(@Nullable SelectImageItemVM vm) {
        // Registers vm under local id 0 so its property changes reach onFieldChange; the previous
        // model, if any, stops being watched.
        updateRegistration(0, vm);
        this.vm = vm;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Nullable
    public SelectImageItemVM getVm() {
        return vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeVm((SelectImageItemVM) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVm(SelectImageItemVM Vm, int fieldId) {
        // BR._all means any property may have changed, so 0x1 is set, which redoes both the image
        // and the listener.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        // vm.imageUri
        if (fieldId == BR.imageUri) {
            // 0x2 alone lies outside the 0x5 mask, so a new Uri reloads the picture but keeps the
            // current listener.
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        // Other property ids return false, so they cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so bits set while this pass runs are kept
        // for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OnLongClickListenerImpl vmDeleteImageAndroidViewViewOnLongClickListener = null;
        Uri vmImageUri = null;
        SelectImageItemVM vm = this.vm;

        // Example: after an imageUri change, dirtyFlags is 0x2. 0x2 & 0x7 is nonzero, so the Uri
        // is read; 0x2 & 0x5 is zero, so the listener is left alone.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x7L) != 0 && vm != null) {
                // With a null vm the Uri stays null, and glide is still called with null.
                vmImageUri = vm.getImageUri();
            }
            if ((dirtyFlags & 0x5L) != 0 && vm != null) {
                // The listener is created once and reused; setValue points it at the current vm.
                vmDeleteImageAndroidViewViewOnLongClickListener = (((deleteImageLongClickListener == null) ? (deleteImageLongClickListener = new OnLongClickListenerImpl()) : deleteImageLongClickListener).setValue(vm));
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // When vm is null the listener here is null, which removes long-click handling from
            // the image.
            this.mboundView1.setOnLongClickListener(vmDeleteImageAndroidViewViewOnLongClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            CommonViewAdapter.glide(this.mboundView1, vmImageUri);
        }
    }

    @NonNull
    public static ItemSelectImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSelectImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemSelectImageBinding>inflate(inflater, R.layout.item_select_image, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemSelectImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSelectImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, then passed to bind, which requires the layout's root tag.
        return bind(inflater.inflate(R.layout.item_select_image, null, false), bindingComponent);
    }

    @NonNull
    public static ItemSelectImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSelectImageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_select_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSelectImageBinding(bindingComponent, view);
    }

    public static class OnLongClickListenerImpl implements android.view.View.OnLongClickListener {
        private SelectImageItemVM value;

        /**
         * Returns null for a null model, so the caller sets no listener at all rather than one
         * with nothing to call.
         */
        public OnLongClickListenerImpl setValue(SelectImageItemVM value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public boolean onLongClick(android.view.View arg0) {
            // The model's boolean result decides whether the long click is consumed.
            return this.value.deleteImage(arg0);
        }
    }
}
