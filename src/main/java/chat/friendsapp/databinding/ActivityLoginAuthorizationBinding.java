/*
 * Holds typed references to the root and the eighteen id-bearing views of the login authorization
 * layout, all found once at construction, and keeps a LoginAuthorizationActivityVM reference.
 * sViewsWithIds maps each view id to a slot in the array that mapBindings fills, and the
 * constructor casts each slot to its field. The dirty-flag methods follow the same scheme as the
 * other bindings. However, executeBindings only clears the flags and setVm only stores the
 * reference, so no view is written from the view model here. Callers obtain instances through the
 * static inflate and bind methods and then use the public view fields directly.
 */
package chat.friendsapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import chat.friendsapp.BR;
import chat.friendsapp.R;
import chat.friendsapp.vm.LoginAuthorizationActivityVM;

public class ActivityLoginAuthorizationBinding extends ViewDataBinding {
    /**
     * Filled once in the static block below; there are no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    public final RelativeLayout authNextStep;
    @NonNull
    public final RelativeLayout authPrevStep;
    @NonNull
    public final LinearLayout authoInputField;
    @NonNull
    public final EditText authorizationCodeInputEditText;
    @NonNull
    public final TextView authorizationTitle;
    @NonNull
    public final TextView fifthInput;
    @NonNull
    public final View fifthLine;
    @NonNull
    public final TextView firstInput;
    @NonNull
    public final View firstLine;
    @NonNull
    public final TextView fourthInput;
    @NonNull
    public final View fourthLine;
    @NonNull
    public final RelativeLayout loginAuthProgressBarContainer;
    @NonNull
    public final TextView secondInput;
    @NonNull
    public final View secondLine;
    @NonNull
    public final TextView sixthInput;
    @NonNull
    public final View sixthLine;
    @NonNull
    public final TextView thirdInput;
    @NonNull
    public final View thirdLine;
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    private LoginAuthorizationActivityVM mVm;


    static {
        sIncludes = null;
        // Slot 0 is reserved for the root, so the ids take slots 1 to 18. Changing a number here
        // requires changing the matching cast in the constructor too.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.authPrevStep, 1);
        sViewsWithIds.put(R.id.authNextStep, 2);
        sViewsWithIds.put(R.id.authorizationTitle, 3);
        sViewsWithIds.put(R.id.authoInputField, 4);
        sViewsWithIds.put(R.id.firstInput, 5);
        sViewsWithIds.put(R.id.firstLine, 6);
        sViewsWithIds.put(R.id.secondInput, 7);
        sViewsWithIds.put(R.id.secondLine, 8);
        sViewsWithIds.put(R.id.thirdInput, 9);
        sViewsWithIds.put(R.id.thirdLine, 10);
        sViewsWithIds.put(R.id.fourthInput, 11);
        sViewsWithIds.put(R.id.fourthLine, 12);
        sViewsWithIds.put(R.id.fifthInput, 13);
        sViewsWithIds.put(R.id.fifthLine, 14);
        sViewsWithIds.put(R.id.sixthInput, 15);
        sViewsWithIds.put(R.id.sixthLine, 16);
        sViewsWithIds.put(R.id.authorizationCodeInputEditText, 17);
        sViewsWithIds.put(R.id.loginAuthProgressBarContainer, 18);
    }

    public ActivityLoginAuthorizationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Every bit stays set until invalidateAll below replaces the value with 2.
        this.mDirtyFlags = -1L;

        // 19 slots: the root at 0 and the 18 mapped ids at 1 to 18.
        Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.authNextStep = (RelativeLayout) bindings[2];
        this.authPrevStep = (RelativeLayout) bindings[1];
        this.authoInputField = (LinearLayout) bindings[4];
        this.authorizationCodeInputEditText = (EditText) bindings[17];
        this.authorizationTitle = (TextView) bindings[3];
        this.fifthInput = (TextView) bindings[13];
        this.fifthLine = (View) bindings[14];
        this.firstInput = (TextView) bindings[5];
        this.firstLine = (View) bindings[6];
        this.fourthInput = (TextView) bindings[11];
        this.fourthLine = (View) bindings[12];
        this.loginAuthProgressBarContainer = (RelativeLayout) bindings[18];
        // Only the root's tag is cleared; the id-mapped views are left as found.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.secondInput = (TextView) bindings[7];
        this.secondLine = (View) bindings[8];
        this.sixthInput = (TextView) bindings[15];
        this.sixthLine = (View) bindings[16];
        this.thirdInput = (TextView) bindings[9];
        this.thirdLine = (View) bindings[10];
        this.setRootTag(root);
        // Sets flag 2 and requests a rebind; executeBindings then clears that flag.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 (value 2) marks a full invalidation; bit 0 (value 1) is set by onChangeVm.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after any
            // invalidateAll or whole-object vm change.
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.vm is accepted; other ids return false and nothing is stored.
        if (BR.vm == variableId) {
            this.setVm((LoginAuthorizationActivityVM) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setVm(@Nullable LoginAuthorizationActivityVM Vm) {
        // Only stores the reference. This call makes no registration, sets no dirty bit and
        // requests no rebind, so it causes no onFieldChange callbacks or view updates.
        this.mVm = Vm;
    }

    @Nullable
    public LoginAuthorizationActivityVM getVm() {
        return this.mVm;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the only observed field, matching the 1 passed to the superclass
        // constructor.
        switch (localFieldId) {
            case 0:
                return this.onChangeVm((LoginAuthorizationActivityVM) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeVm(LoginAuthorizationActivityVM Vm, int fieldId) {
        // Only a whole-object change sets bit 0 and returns true; a single-property notification
        // returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        // Reads and clears the flags under the lock. The value read is not used, and no view is
        // updated.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityLoginAuthorizationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginAuthorizationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Casts what DataBindingUtil.inflate returns for this layout id; a binding of another type
        // for the same layout would fail this cast with a ClassCastException.
        return (ActivityLoginAuthorizationBinding) DataBindingUtil.inflate(inflater, R.layout.activity_login_authorization, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityLoginAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginAuthorizationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then bind checks the root tag before constructing the
        // binding.
        return bind(inflater.inflate(R.layout.activity_login_authorization, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityLoginAuthorizationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginAuthorizationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or different tag fails the equals check and throws, so only a root inflated from
        // this layout produces an instance.
        if (!"layout/activity_login_authorization_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityLoginAuthorizationBinding(bindingComponent, view);
        }
    }
}
