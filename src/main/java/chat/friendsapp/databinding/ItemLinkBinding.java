/*
 * Binds a LinkItemVM to the item_link layout. The image in menuItemHash comes from the model's
 * imageResource, the TextView shows its title, and clicks on the root RelativeLayout call the
 * model's click method. setVm observes the model and requests a rebind, and property notifications
 * set per-property dirty bits through onChangeVm. executeBindings then reads and applies only the
 * values whose bits are set. One reusable OnClickListenerImpl carries the current model to the
 * root view. Static inflate and bind methods check the root tag before the constructor maps the
 * three views.
 */
package chat.friendsapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import chat.friendsapp.BR;
import chat.friendsapp.vm.item.LinkItemVM;

public class ItemLinkBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.support.v7.widget.AppCompatImageView menuItemHash;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    // variables
    @Nullable
    private LinkItemVM mVm;
    // listeners
    private OnClickListenerImpl mVmClickAndroidViewViewOnClickListener;

    // requires override
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVm((LinkItemVM) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVm(LinkItemVM Vm, int fieldId) {
        // Bit 0x1 is the whole model, 0x2 is imageResource and 0x4 is title; ids not listed return
        // false.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case BR.imageResource: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case BR.title: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
        if (BR.vm == variableId) {
                setVm((LinkItemVM) variable);

        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable LinkItemVM Vm) {
        // Observes Vm under local id 0, replacing any earlier registration; null stops observing.
        updateRegistration(0, Vm);
        mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Nullable
    public LinkItemVM getVm() {
        return mVm;
    }

    /**
     * Bit 0x1 is vm, 0x2 is imageResource, 0x4 is title and 0x8 is invalidateAll; the start value
     * -1 has all bits set.
     */
    private long mDirtyFlags = -1L;

    // methods
    public ItemLinkBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);

        // Three views are mapped: index 0 is the root, 1 is the image and 2 is the title text.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.menuItemHash = (android.support.v7.widget.AppCompatImageView) bindings[1];
        this.menuItemHash.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    // requires override
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmTitle = null;
        // Stays 0 when no model is set, and that 0 is still passed to CommonViewAdapter.drawer.
        int vmImageResource = 0;
        chat.friendsapp.vm.item.LinkItemVM vm = mVm;
        android.view.View.OnClickListener vmClickAndroidViewViewOnClickListener = null;

        // 0xf is the union of all four bits and guards the per-value masks below.
        if ((dirtyFlags & 0xfL) != 0) {

                // 0xb = 0x8|0x2|0x1, so the image is reread on a full refresh, a model swap or an
                // imageResource change. For example, a title-only notification leaves 0x4. Since
                // 0x4 & 0xb = 0, the image is skipped, while 0x4 & 0xd = 0x4 rereads the title.
                if (((dirtyFlags & 0xbL) != 0) && (vm != null)) {
                    // read vm.imageResource
                    vmImageResource = vm.getImageResource();
                }

                if (((dirtyFlags & 0xdL) != 0) && (vm != null)) {
                    // read vm.title
                    vmTitle = vm.getTitle();
                }

                // 0x9 = 0x8|0x1 because the handler depends only on which model is set, not on its
                // properties. setValue returns null for a null model, so in that case the root
                // gets no listener.
                if (((dirtyFlags & 0x9L) != 0) && (vm != null)) {
                    // read vm.click
                    vmClickAndroidViewViewOnClickListener = (((mVmClickAndroidViewViewOnClickListener == null) ? (mVmClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVmClickAndroidViewViewOnClickListener).setValue(vm));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {

            // A null value removes the click listener, which happens when vm is null.
            this.mboundView0.setOnClickListener(vmClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmTitle);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Applied through the app's CommonViewAdapter, which is still called with 0 when no
            // model is set.
            chat.friendsapp.adapter.CommonViewAdapter.drawer(this.menuItemHash, vmImageResource);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model whose click method runs; it is replaced on each pass that has bit 0x1 or 0x8
         * set.
         */
        private LinkItemVM value;
        public OnClickListenerImpl setValue(LinkItemVM value) {
            this.value = value;
            // Returning null for a null model lets executeBindings install no listener rather than
            // one without a model.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to the model's click method.
            this.value.click(arg0) ;
        }
    }


    @NonNull
    public static ItemLinkBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return ItemLinkBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLinkBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(chat.friendsapp.R.layout.item_link, null, false), bindingComponent);
    }

    @NonNull
    public static ItemLinkBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return ItemLinkBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLinkBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemLinkBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, chat.friendsapp.R.layout.item_link, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemLinkBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLinkBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag must be layout/item_link_0; any other tag throws a RuntimeException that
        // reports the tag found.
        if (!"layout/item_link_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemLinkBinding(bindingComponent, view);
    }


}
