/*
 * Connects the notification screen layout to a NotificationActivityVM. The static factories
 * inflate or adopt the root view, the constructor caches its child views, and setVm registers the
 * view model so that its property changes reach onFieldChange. Each change ORs a bit into
 * mDirtyFlags and requests a rebind: 1 means the view model itself changed, 2 its empty flag, 4
 * its completed-loading flag, and 8 a full invalidation. executeBindings later snapshots and
 * clears those bits and pushes only the affected values into the views. Every read and write of
 * mDirtyFlags happens under the instance lock.
 */
package chat.friendsapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import chat.friendsapp.BR;
import chat.friendsapp.R;
import chat.friendsapp.adapter.CommonViewAdapter;
import chat.friendsapp.vm.NotificationActivityVM;

/**
 * DataBinding of notification activity layout
 */
public class ActivityNotificationBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots for views that have ids but are not tagged. The static block
     * fills it with the toolbar at slot 7 and the swipe layout at slot 8.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final SwipeRefreshLayout notificationSwipeLayout;
    public final RecyclerView notificationRecycler;
    public final RelativeLayout notificationToolbar;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final AppCompatImageView mboundView1;
    @NonNull
    private final RelativeLayout mboundView2;
    /**
     * Created lazily in executeBindings and reused across rebinds; later passes only retarget it
     * at the current view model.
     */
    private OnClickListenerImpl mVmFinishAndroidViewViewOnClickListener;
    @NonNull
    private final RelativeLayout mboundView4;
    @NonNull
    private final RelativeLayout mboundView5;
    private OnClickListenerImpl1 mVmReadAllNotificationsAndroidViewViewOnClickListener;
    @NonNull
    private final ProgressBar mboundView6;
    @Nullable
    private NotificationActivityVM mVm;
    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces it with 8
     * before any binding runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityNotificationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 passed to super is the number of observable local fields; slot 0 is the view model
        // registered by setVm.
        super(bindingComponent, root, 1);
        // Collects the layout's 9 views into one array: the tagged views at indices 0 to 6, and
        // the toolbar and swipe layout at 7 and 8 through sViewsWithIds.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tag was only needed by mapBindings to locate this view, so it is cleared once the
        // view is captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (ProgressBar) bindings[6];
        this.mboundView6.setTag(null);
        this.notificationRecycler = (RecyclerView) bindings[3];
        this.notificationRecycler.setTag(null);
        this.notificationSwipeLayout = (SwipeRefreshLayout) bindings[8];
        this.notificationToolbar = (RelativeLayout) bindings[7];
        this.setRootTag(root);
        // Queues a first full pass so that every bound view gets its initial value, even before a
        // view model is set.
        this.invalidateAll();
    }

    @NonNull
    public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return ActivityNotificationBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind so the root tag check still applies.
        return ActivityNotificationBinding.bind(inflater.inflate(R.layout.activity_notification, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return ActivityNotificationBinding.inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityNotificationBinding) DataBindingUtil.inflate(inflater, R.layout.activity_notification, parent, attachToParent, bindingComponent);
    }

    @NonNull
    public static ActivityNotificationBinding bind(@NonNull View view) {
        return ActivityNotificationBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNotificationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other view is rejected with a
        // RuntimeException instead of being cast and mapped.
        if (!"layout/activity_notification_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityNotificationBinding(bindingComponent, view);
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 8 is included in every mask that
            // executeBindings tests (9, 0xb, 0xd), so any earlier bits are already covered.
            this.mDirtyFlags = 8L;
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
     * Returns false for any id other than BR.vm, which tells the caller that this layout has no
     * such variable.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.vm: {
                this.setVm((NotificationActivityVM) variable);
                break;
            }
            default: {
                variableSet = false;
            }
        }
        return variableSet;
    }

    public void setVm(@Nullable NotificationActivityVM Vm) {
        // Moves the observer to the new view model under local field 0, so its property
        // notifications are routed through onFieldChange.
        this.updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized (this) {
            // Bit 1 refreshes every view bound to the view model, since all three masks in
            // executeBindings include it.
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Nullable
    public NotificationActivityVM getVm() {
        return this.mVm;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean handled;
        // Local field 0, the view model, is the only observable registered; any other id is
        // reported as unhandled.
        switch (localFieldId) {
            case 0:
                handled = this.onChangeVm((NotificationActivityVM) object, fieldId);
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

    private boolean onChangeVm(NotificationActivityVM Vm, int fieldId) {
        boolean refreshFlag = true;
        // A change to all properties is treated the same as replacing the view model (bit 1).
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
        } else if (fieldId == BR.empty) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
        } else if (fieldId == BR.completedLoading) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
        } else {
            // Properties this layout does not read return false, so they trigger no rebind.
            refreshFlag = false;
        }
        return refreshFlag;
    }

    protected void executeBindings() {
        int vmIsEmptyViewVISIBLEViewGONE = 0;
        long dirtyFlags;
        // The bits are snapshotted and cleared under the lock, so a change that arrives while
        // binding sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        boolean vmNothing = false;
        boolean vmIsCompletedLoading = false;
        android.support.v7.widget.RecyclerView.Adapter vmAdapter = null;
        android.support.v7.widget.RecyclerView.LayoutManager vmLayoutManager = null;
        boolean vmIsEmpty = false;
        NotificationActivityVM Vm = this.mVm;
        OnClickListenerImpl vmFinishAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 vmReadAllNotificationsAndroidViewViewOnClickListener = null;
        // 0xf covers all four bits. With a null view model, the locals keep their defaults: no
        // adapter or layout manager, both listeners null, loading false, and the empty view GONE.
        if ((0xfL & dirtyFlags) != 0L) {
            // 0xd is bits 1, 4 and 8, so the loading flag is re-read only when it changes, the
            // view model changes, or all views are invalidated.
            if ((dirtyFlags & 0xdL) != 0L && Vm != null) {
                vmIsCompletedLoading = Vm.isCompletedLoading();
            }
            // Mask 9 (bits 1 and 8) covers the values that are read once per view model: the
            // adapter, the layout manager, the nothing flag and both click listeners.
            if ((dirtyFlags & 9L) != 0L && Vm != null) {
                vmAdapter = Vm.getAdapter();
                vmNothing = Vm.getNothing();
                vmLayoutManager = Vm.getLayoutManager();
                if (this.mVmFinishAndroidViewViewOnClickListener == null) {
                    this.mVmFinishAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                vmFinishAndroidViewViewOnClickListener = this.mVmFinishAndroidViewViewOnClickListener.setValue(Vm);
                if (this.mVmReadAllNotificationsAndroidViewViewOnClickListener == null) {
                    this.mVmReadAllNotificationsAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                }
                vmReadAllNotificationsAndroidViewViewOnClickListener = this.mVmReadAllNotificationsAndroidViewViewOnClickListener.setValue(Vm);
            }
            // 0xb is bits 1, 2 and 8. Example: the view model reports BR.empty, so dirtyFlags is
            // 2. Then 2 & 0xd and 2 & 9 are 0 while 2 & 0xb is 2, so only this branch runs and
            // only mboundView4's visibility changes.
            if ((dirtyFlags & 0xbL) != 0L) {
                if (Vm != null) {
                    vmIsEmpty = Vm.isEmpty();
                }
                if ((dirtyFlags & 0xbL) != 0L) {
                    if (vmIsEmpty) {
                        // Bits 32 and 16 record which branch was taken. They exist only in this
                        // local copy, and no mask below tests them.
                        dirtyFlags |= 32L;
                    } else {
                        dirtyFlags |= 16L;
                    }
                }
                vmIsEmptyViewVISIBLEViewGONE = vmIsEmpty ? View.VISIBLE : View.GONE;
            }
        }
        if ((9L & dirtyFlags) != 0L) {
            // The listeners are reassigned together with the adapter. When the view model is null
            // they are null here, which removes click handling from both views.
            this.mboundView1.setOnClickListener(vmFinishAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(vmReadAllNotificationsAndroidViewViewOnClickListener);
            this.notificationRecycler.setAdapter(vmAdapter);
            this.notificationRecycler.setLayoutManager(vmLayoutManager);
            CommonViewAdapter.initRecyclerView(this.notificationRecycler, vmNothing);
        }
        if ((0xbL & dirtyFlags) != 0L) {
            this.mboundView4.setVisibility(vmIsEmptyViewVISIBLEViewGONE);
        }
        if ((0xdL & dirtyFlags) != 0L) {
            // The views at indices 5 and 6 both follow the completed-loading flag through
            // CommonViewAdapter.fadeout.
            CommonViewAdapter.fadeout(this.mboundView5, vmIsCompletedLoading);
            CommonViewAdapter.fadeout(this.mboundView6, vmIsCompletedLoading);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.notificationToolbar, 7);
        sViewsWithIds.put(R.id.notificationSwipeLayout, 8);
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private NotificationActivityVM value;

        public OnClickListenerImpl setValue(NotificationActivityVM value) {
            this.value = value;
            // Returns null for a null view model, so the view receives no listener at all.
            return value == null ? null : this;
        }

        public void onClick(View view) {
            // Forwards the click, with the clicked view, to the view model's finish method.
            this.value.finish(view);
        }
    }

    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private NotificationActivityVM value;

        public OnClickListenerImpl1 setValue(NotificationActivityVM value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View view) {
            // Forwards the click, with the clicked view, to the view model's readAllNotifications
            // method.
            this.value.readAllNotifications(view);
        }
    }
}
