/*
 * Wraps the inflated splash root and carries a SplashActivityVM as its one binding variable. The
 * constructor maps the root, marks the binding dirty and requests a first pass. setVm stores the
 * model without registering it or asking for a rebind, so that first pass and any later
 * invalidateAll are the only triggers, and each of them just resets mDirtyFlags.
 */
package chat.friendsapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import chat.friendsapp.BR;
import chat.friendsapp.vm.SplashActivityVM;

/**
 * Binds the activity_splash layout to a SplashActivityVM. The layout reads no values from the
 * model, so a binding pass only clears the pending flags.
 */
public class ActivitySplashBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @Nullable
    private SplashActivityVM mVm;
    /**
     * Starts as -1, with every bit set, so hasPendingBindings is true from the moment the object
     * exists; invalidateAll in the constructor then narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActivitySplashBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Maps one view; with no includes and no id table, bindings[0] is the root itself.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registers zero observed fields, so no change ever arrives here to be
        // handled.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.vm == variableId) {
            setVm((SplashActivityVM) variable);
            return true;
        }
        return false;
    }

    /**
     * Setting a new model, null included, schedules no binding pass.
     */
    public void setVm(@Nullable SplashActivityVM Vm) {
        mVm = Vm;
    }

    @Nullable
    public SplashActivityVM getVm() {
        return mVm;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from activity_splash carries this tag; any other view, including
        // one with a null tag, throws.
        if (!"layout/activity_splash_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySplashBinding(bindingComponent, view);
    }
}
