/*
 * Connects the best-list screen's views to a BestActivityVM. setVm and property changes from the
 * view model set bits in mDirtyFlags and request a rebind. executeBindings takes and clears the
 * bits, reads the covered values only when a view model exists, and applies them to the close
 * button, title, recycler, progress bar, empty text and swipe layout. Only the bind factory that
 * takes a component is offered.
 */
package chat.friendsapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import chat.friendsapp.BR;
import chat.friendsapp.adapter.CommonViewAdapter;
import chat.friendsapp.vm.BestActivityVM;

/**
 * Data binding of best activity layout
 */
public class ActivityBestBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final SwipeRefreshLayout bestSwipeRefresh;
    public final RecyclerView bestRecycler;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final AppCompatImageView mboundView1;
    /**
     * Created on the first bind with a view model and reused afterwards; only the view model
     * inside it changes.
     */
    private OnClickListenerImpl mVmCloseBestAndroidViewViewOnClickListener;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final ProgressBar mboundView6;
    @Nullable
    private BestActivityVM mVm;
    /**
     * Dirty bits: 1 vm replaced or field 0, 2 field 7 (title), 4 field 12 (loading), 8 field 15
     * (empty), 16 field 60 (swipe), 32 full rebind.
     */
    private long mDirtyFlags = -1L;

    public ActivityBestBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // All 7 views are tagged in the layout, so no id table is needed and sViewsWithIds is
        // null.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.bestSwipeRefresh = (SwipeRefreshLayout) bindings[3];
        this.bestSwipeRefresh.setTag(null);
        this.bestRecycler = (RecyclerView) bindings[4];
        this.bestRecycler.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (ProgressBar) bindings[6];
        this.mboundView6.setTag(null);
        this.setRootTag(root);
        // Requests the first full bind; the views get no values until executeBindings runs.
        this.invalidateAll();
    }

    @NonNull
    public static ActivityBestBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view not tagged for this layout before the constructor casts its children.
        if (!"layout/activity_best_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBestBinding(bindingComponent, view);
    }

    public void invalidateAll() {
        synchronized (this) {
            // 32 is the full-rebind bit (0x20). It is contained in every mask of executeBindings,
            // so it refreshes every view.
            this.mDirtyFlags = 32L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set means changes are waiting for executeBindings.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.vm: {
                // A value of another type under the vm id fails this cast.
                this.setVm((BestActivityVM) variable);
                break;
            }
            default: {
                variableSet = false;
            }
        }
        return variableSet;
    }

    public void setVm(@Nullable BestActivityVM Vm) {
        // Moves the observation in slot 0 to the new view model, so its property changes reach
        // onChangeVm.
        this.updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized (this) {
            // Bit 1 appears in every mask below, so a new view model refreshes every view.
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BR.vm);
        // The rebind is scheduled, not run inline, so several changes are applied together.
        super.requestRebind();
    }

    @Nullable
    public BestActivityVM getVm() {
        return this.mVm;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeVm((BestActivityVM) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVm(BestActivityVM Vm, int fieldId) {
        long flag;
        switch (fieldId) {
            // The property ids are compile-time constants, which is what lets them serve as case
            // labels.
            case BR._all: flag = 1L; break;
            case BR.bestTitle: flag = 2L; break;
            case BR.completedLoading: flag = 4L; break;
            case BR.empty: flag = 8L; break;
            case BR.swipeFlag: flag = 16L; break;
            // Unshown properties return false and cause no rebind.
            default: return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= flag;
        }
        return true;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Read and clear under one lock, so changes made during the update set new bits for a
            // later pass.
            this.mDirtyFlags = 0L;
        }
        BestActivityVM Vm = this.mVm;
        OnClickListenerImpl vmCloseBestAndroidViewViewOnClickListener = null;
        RecyclerView.Adapter vmAdapter = null;
        RecyclerView.LayoutManager vmLayoutManager = null;
        String vmBestTitle = null;
        // These defaults apply when there is no view model: empty text hidden, swipe disabled,
        // fadeout given false, listener, adapter and layout manager null.
        boolean vmIsCompletedLoading = false;
        boolean vmIsEmpty = false;
        boolean vmSwipeFlag = false;
        // Only the reads depend on the view model; the apply steps below still run for every set
        // bit, using the defaults above.
        if (Vm != null) {
            if ((dirtyFlags & 0x21L) != 0L) {
                vmAdapter = Vm.getAdapter();
                vmLayoutManager = Vm.getLayoutManager();
                if (this.mVmCloseBestAndroidViewViewOnClickListener == null) {
                    this.mVmCloseBestAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // With a non-null view model, setValue returns the wrapper itself, now pointing at
                // that view model.
                vmCloseBestAndroidViewViewOnClickListener = this.mVmCloseBestAndroidViewViewOnClickListener.setValue(Vm);
            }
            if ((dirtyFlags & 0x23L) != 0L) {
                vmBestTitle = Vm.getBestTitle();
            }
            if ((dirtyFlags & 0x25L) != 0L) {
                vmIsCompletedLoading = Vm.isCompletedLoading();
            }
            // Example: a change to empty sets 8. 8 & 0x29 is 8, while 8 & 0x21, 8 & 0x23, 8 & 0x25
            // and 8 & 0x31 are all zero, so only the empty text's visibility changes.
            if ((dirtyFlags & 0x29L) != 0L) {
                vmIsEmpty = Vm.isEmpty();
            }
            if ((dirtyFlags & 0x31L) != 0L) {
                vmSwipeFlag = Vm.getSwipeFlag();
            }
        }
        if ((dirtyFlags & 0x21L) != 0L) {
            this.mboundView1.setOnClickListener(vmCloseBestAndroidViewViewOnClickListener);
            this.bestRecycler.setAdapter(vmAdapter);
            this.bestRecycler.setLayoutManager(vmLayoutManager);
            // Runs with false after the adapter and layout manager are in place, on each new view
            // model or full rebind.
            CommonViewAdapter.initRecyclerView(this.bestRecycler, false);
        }
        if ((dirtyFlags & 0x23L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView2, vmBestTitle);
        }
        if ((dirtyFlags & 0x25L) != 0L) {
            // The progress bar goes through a project helper with the loading flag instead of a
            // direct visibility change.
            CommonViewAdapter.fadeout(this.mboundView6, vmIsCompletedLoading);
        }
        if ((dirtyFlags & 0x29L) != 0L) {
            this.mboundView5.setVisibility(vmIsEmpty ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x31L) != 0L) {
            // With no view model this passes false to the swipe layout's helper.
            CommonViewAdapter.setEnabled(this.bestSwipeRefresh, vmSwipeFlag);
        }
    }

    static {
        // Both null: every view is reached through its layout tag.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private BestActivityVM value;

        public OnClickListenerImpl setValue(BestActivityVM value) {
            this.value = value;
            // Returns null for a null view model, so no click listener is installed.
            return value == null ? null : this;
        }

        public void onClick(View view) {
            // Calls whichever view model the latest setValue stored.
            this.value.closeBest(view);
        }
    }
}
