/*
 * Keeps the text of a TextView in the item_label layout in step with the moreTitle property of a
 * LabelItemVM. setVm registers the view model as an observed field, records a dirty bit and
 * requests a rebind. Property notifications come back through onFieldChange and onChangeVm, which
 * set further bits. executeBindings later copies those bits and writes vm.getMoreTitle() into the
 * TextView. The static inflate and bind methods create the object and check the root view's tag
 * before the constructor maps the two views.
 */
package chat.friendsapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import chat.friendsapp.BR;
import chat.friendsapp.vm.item.LabelItemVM;

public class ItemLabelBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // variables
    @Nullable
    private LabelItemVM mVm;

    // requires override
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVm((LabelItemVM) object, fieldId);
        }
        return false;
    }

    /**
     * Bit 0x1 means the whole view model changed and 0x2 means moreTitle changed; other property
     * ids return false and cause no rebind.
     */
    private boolean onChangeVm(LabelItemVM Vm, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case BR.moreTitle: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
                setVm((LabelItemVM) variable);

        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable LabelItemVM Vm) {
        // Observes Vm under local id 0, replacing any earlier registration, so its property
        // changes reach onFieldChange; passing null stops observing.
        updateRegistration(0, Vm);
        mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells the binding's own observers that its vm variable changed, then schedules
        // executeBindings.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Nullable
    public LabelItemVM getVm() {
        return mVm;
    }

    /**
     * Bit 0x1 is vm, 0x2 is moreTitle and 0x4 is invalidateAll; the start value -1 has all bits
     * set.
     */
    private long mDirtyFlags = -1L;

    // methods
    public ItemLabelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);

        // Two views are mapped: index 0 is the LinearLayout root and index 1 is the TextView.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the full-refresh bit, and it lies inside the 0x7 mask that executeBindings
            // tests.
            mDirtyFlags = 0x4L;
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
        // Stays null when no view model is set, so the TextView is given null rather than keeping
        // its old text.
        java.lang.String vmMoreTitle = null;
        chat.friendsapp.vm.item.LabelItemVM vm = mVm;

        // 0x7 covers all three bits, so any change to the model, to its moreTitle or a full
        // refresh rereads the title. For example, a moreTitle notification leaves 0x2, and 0x2 &
        // 0x7 = 0x2, so the text is read and then written.
        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.moreTitle
                    vmMoreTitle = vm.getMoreTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // Writes on every pass that had a bit set, using null when vm is unset.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmMoreTitle);
        }
    }




    @NonNull
    public static ItemLabelBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return ItemLabelBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLabelBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(chat.friendsapp.R.layout.item_label, null, false), bindingComponent);
    }

    @NonNull
    public static ItemLabelBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return ItemLabelBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLabelBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemLabelBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, chat.friendsapp.R.layout.item_label, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemLabelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLabelBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag must be layout/item_label_0; any other tag throws a RuntimeException that
        // reports the tag found.
        if (!"layout/item_label_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemLabelBinding(bindingComponent, view);
    }


}
