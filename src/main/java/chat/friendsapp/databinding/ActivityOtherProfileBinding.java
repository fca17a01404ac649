/*
 * Connects the other-profile layout to an OtherProfileActivityVM. The factories inflate or adopt
 * the root view, the constructor caches six tagged views, and setVm registers the view model so
 * that its property changes reach onChangeVm. Each watched property sets one bit of mDirtyFlags (1
 * view model, 2 avatar, 4 name, 8 star flag, 16 user name, 32 full invalidation) and requests a
 * rebind. executeBindings then snapshots the bits and updates only the views whose mask includes a
 * set bit: a finish click listener at index 1, the avatar at 2, the name at 3, star-driven
 * visibility at 4, and the user name at 5.
 */
package chat.friendsapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import chat.friendsapp.BR;
import chat.friendsapp.R;
import chat.friendsapp.adapter.CommonViewAdapter;
import chat.friendsapp.vm.OtherProfileActivityVM;

/**
 * Data binding of other profile layout
 */
public class ActivityOtherProfileBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final AppCompatImageView mboundView1;
    @NonNull
    private final AppCompatImageView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final RelativeLayout mboundView4;
    /**
     * Reused across rebinds; executeBindings only retargets it at the current view model.
     */
    private OnClickListenerImpl mVmFinishAndroidViewViewOnClickListener;
    @NonNull
    private final TextView mboundView5;
    @Nullable
    private OtherProfileActivityVM mVm;
    /**
     * Every bit is set until the constructor's invalidateAll overwrites the value with 32.
     */
    private long mDirtyFlags = -1L;

    public ActivityOtherProfileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Maps six views, at indices 0 to 5, by their tags alone, since sViewsWithIds is null.
        Object[]bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.setRootTag(root);
        // Queues the first full pass so the views are initialised even before setVm is called.
        this.invalidateAll();
    }

    @NonNull
    public static ActivityOtherProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return ActivityOtherProfileBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOtherProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, then checked by bind like any other root.
        return ActivityOtherProfileBinding.bind(inflater.inflate(R.layout.activity_other_profile, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityOtherProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return ActivityOtherProfileBinding.inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOtherProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityOtherProfileBinding) DataBindingUtil.inflate(inflater, R.layout.activity_other_profile, parent, attachToParent, bindingComponent);
    }

    @NonNull
    public static ActivityOtherProfileBinding bind(@NonNull View view) {
        return ActivityOtherProfileBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOtherProfileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root whose tag does not name this layout, instead of casting its children
        // blindly.
        if (!"layout/activity_other_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOtherProfileBinding(bindingComponent, view);
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 is part of every mask in executeBindings (0x21, 0x23, 0x25, 0x29, 0x31), so
            // this one bit refreshes every view.
            this.mDirtyFlags = 32L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unknown variable ids report false and change nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.vm: {
                this.setVm((OtherProfileActivityVM) variable);
                break;
            }
            default: {
                variableSet = false;
            }
        }
        return variableSet;
    }

    public void setVm(@Nullable OtherProfileActivityVM Vm) {
        // Observes the new view model as local field 0, so its notifications come back through
        // onFieldChange.
        this.updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized (this) {
            // Bit 1 also appears in every mask, so setting a new view model redraws the whole
            // screen.
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Nullable
    public OtherProfileActivityVM getVm() {
        return this.mVm;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean handled;
        switch (localFieldId) {
            case 0:
                handled = this.onChangeVm((OtherProfileActivityVM) object, fieldId);
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

    /**
     * Maps each watched property id to its own bit, so a single property change refreshes only its
     * own view.
     */
    private boolean onChangeVm(OtherProfileActivityVM Vm, int fieldId) {
        boolean refreshFlag = true;
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
        } else if (fieldId == BR.avatar) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
        } else if (fieldId == BR.name) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
        } else if (fieldId == BR.starFlag) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
        } else if (fieldId == BR.userName) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
        } else {
            // Properties this layout does not read return false and cause no rebind.
            refreshFlag = false;
        }
        return refreshFlag;
    }

    protected void executeBindings() {
        String vmGetUserName = null;
        long dirtyFlags;
        synchronized (this) {
            // Taken and cleared under the lock, so changes that arrive mid-bind are kept for the
            // next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        int vmStarFlagViewVISIBLEViewGONE = 0;
        String vmGetName = null;
        boolean starFlag = false;
        String vmGetAvatar = null;
        OtherProfileActivityVM Vm = this.mVm;
        OnClickListenerImpl vmFinishAndroidViewViewOnClickListener = null;
        // With a null view model, every local keeps its default: null texts and avatar, no
        // listener, and the star view GONE.
        if ((0x3fL & dirtyFlags) != 0L) {
            // 0x21 is bits 1 and 32, so the listener changes only with the view model or a full
            // refresh.
            if ((dirtyFlags & 0x21L) != 0L && Vm != null) {
                if (this.mVmFinishAndroidViewViewOnClickListener == null) {
                    this.mVmFinishAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                vmFinishAndroidViewViewOnClickListener = this.mVmFinishAndroidViewViewOnClickListener.setValue(Vm);
            }
            // 0x29 adds bit 8. Example: the view model reports BR.starFlag, so dirtyFlags is 8.
            // Then 8 & 0x29 is 8, while 8 & 0x21, 0x23, 0x25 and 0x31 are all 0, so only the star
            // view's visibility is recomputed and applied.
            if ((dirtyFlags & 0x29L) != 0L) {
                if (Vm != null) {
                    starFlag = Vm.getStarFlag();
                }
                if ((dirtyFlags & 0x29L) != 0L) {
                    if (starFlag) {
                        // Bits 128 and 64 only record which branch was taken; no mask below tests
                        // them.
                        dirtyFlags |= 128L;
                    } else {
                        dirtyFlags |= 64L;
                    }
                }
                vmStarFlagViewVISIBLEViewGONE = starFlag ? View.VISIBLE : View.GONE;
            }
            // Each getter has its own mask: avatar 0x23 (bits 1, 2, 32), user name 0x31 (bits 1,
            // 16, 32), name 0x25 (bits 1, 4, 32).
            if ((dirtyFlags & 0x23L) != 0L && Vm != null) {
                vmGetAvatar = Vm.getAvatar();
            }
            if ((dirtyFlags & 0x31L) != 0L && Vm != null) {
                vmGetUserName = Vm.getUserName();
            }
            if ((dirtyFlags & 0x25L) != 0L && Vm != null) {
                vmGetName = Vm.getName();
            }
        }
        if ((dirtyFlags & 0x21L) != 0L) {
            this.mboundView1.setOnClickListener(vmFinishAndroidViewViewOnClickListener);
        }
        if ((0x23L & dirtyFlags) != 0L) {
            // The avatar string is handed to CommonViewAdapter.glide for the image at index 2; it
            // stays null when no view model is set.
            CommonViewAdapter.glide(this.mboundView2, vmGetAvatar);
        }
        if ((0x25L & dirtyFlags) != 0L) {
            // Sets the name text at index 3; a null view model leaves the value null here.
            TextViewBindingAdapter.setText(this.mboundView3, vmGetName);
        }
        if ((0x29L & dirtyFlags) != 0L) {
            this.mboundView4.setVisibility(vmStarFlagViewVISIBLEViewGONE);
        }
        if ((0x31L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView5, vmGetUserName);
        }
    }

    static {
        sIncludes = null;
        // No views are located by id; every view in this layout is found through its tag.
        sViewsWithIds = null;
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private OtherProfileActivityVM value;

        public OnClickListenerImpl setValue(OtherProfileActivityVM value) {
            this.value = value;
            // A null view model yields a null listener, so the view loses its click handling.
            return value == null ? null : this;
        }

        public void onClick(View view) {
            // Forwards the click, with the clicked view, to the view model's finish method.
            this.value.finish(view);
        }
    }
}
