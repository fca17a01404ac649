/*
 * Binds the drawer layout's views to a DrawerFragmentVM. The profile icon, name text, notification
 * badge and list take their values and click handlers from the view model, while the background
 * image comes from the ApplicationManager singleton. Setting a view model, or a change
 * notification from it, sets bits in dirtyFlags and requests a rebind. executeBindings later takes
 * a snapshot of those bits and updates only the views whose inputs changed. Bit 0x1 stands for the
 * view model itself, 0x2 for avatar, 0x4 for name, 0x8 for notification count and 0x10 for a full
 * invalidation.
 */
package chat.friendsapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import chat.friendsapp.BR;
import chat.friendsapp.ApplicationManager;
import chat.friendsapp.R;
import chat.friendsapp.adapter.CommonViewAdapter;
import chat.friendsapp.model.api.Images;
import chat.friendsapp.vm.DrawerFragmentVM;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.makeramen.roundedimageview.RoundedImageView;

public class FragmentDrawerBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Maps the header's id to slot 6 so mapBindings finds it by id; the other views are found
        // by their binding tags in slots 0 to 5.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.drawerHeader, 6);
    }

    @NonNull
    public final ImageView drawerBackgroundImage;
    @NonNull
    public final RelativeLayout drawerHeader;
    @NonNull
    public final RoundedImageView drawerProfileIcon;
    @NonNull
    public final BGABadgeImageView mainActivityBadgeImageView;
    /**
     * Both listener objects are created on first bind and then reused across rebinds;
     * executeBindings only points them at the current view model.
     */
    private OnClickListenerImpl1 profileClickListener;
    private OnClickListenerImpl notificationClickListener;
    @Nullable
    private DrawerFragmentVM vm;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final RecyclerView recyclerView;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x10 before
     * any binding runs.
     */
    private long dirtyFlags = -1;

    public FragmentDrawerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument reserves one observable slot, which setVm and onFieldChange use as
        // local field id 0 for the view model.
        super(bindingComponent, root, 1);
        // Resolves seven views in total, so 7 must stay one more than the highest slot index used
        // below.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewsWithIds);
        this.drawerBackgroundImage = (ImageView) bindings[1];
        // Each setTag(null) clears the view's tag once the view is stored in its field.
        this.drawerBackgroundImage.setTag(null);
        this.drawerHeader = (RelativeLayout) bindings[6];
        this.drawerProfileIcon = (RoundedImageView) bindings[2];
        this.drawerProfileIcon.setTag(null);
        this.mainActivityBadgeImageView = (BGABadgeImageView) bindings[4];
        this.mainActivityBadgeImageView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[3];
        this.nameText.setTag(null);
        this.recyclerView = (RecyclerView) bindings[5];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x10 is part of every mask tested in
            // executeBindings. That single bit therefore forces every view to be rebound,
            // including the background image.
            dirtyFlags = 0x10L;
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
            setVm((DrawerFragmentVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable DrawerFragmentVM vm) {
        // Moves the change listener from any previous view model to this one, so that later
        // property notifications reach onFieldChange with local id 0.
        updateRegistration(0, vm);
        this.vm = vm;
        synchronized (this) {
            // Bit 0x1 is in every view-model mask, so a new view model refreshes the listeners,
            // adapter, avatar, name and count. It does not refresh the background image, which
            // only 0x10 triggers.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Nullable
    public DrawerFragmentVM getVm() {
        return vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeVm((DrawerFragmentVM) object, fieldId);
        }
        return false;
    }

    /**
     * Sets one bit per changed property and returns true to tell the caller a rebind is needed;
     * unknown field ids return false and mark nothing.
     */
    private boolean onChangeVm(DrawerFragmentVM Vm, int fieldId) {
        if (fieldId == BR._all) {
            // whole vm changed
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.avatar) {
            // avatar changed
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.name) {
            // name changed
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.notificationCount) {
            // notification count changed
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags under the lock, so notifications that arrive while views
            // are being updated set fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults are what the views receive when vm is null: a zero count, null texts, and
        // a null adapter, layout manager and listeners.
        int notificationCount = 0;
        DrawerFragmentVM vm = this.vm;
        RecyclerView.Adapter vmAdapter = null;
        FragmentDrawerBinding.OnClickListenerImpl1 vmProfileAndroidViewViewOnClickListener = null;
        String vmAvatar = null;
        FragmentDrawerBinding.OnClickListenerImpl vmViewNotificationAndroidViewViewOnClickListener = null;
        String vmName = null;
        RecyclerView.LayoutManager vmLayoutManager = null;
        String imagesDrawerBackground = null;
        ApplicationManager applicationManagerInstance = null;
        Images applicationManagerInstanceImages = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: a name-only change leaves the flags at 0x4. Since 0x4 & 0x15 is 0x4, the
            // name is read and set. Since 0x4 & 0x13, 0x4 & 0x11 and 0x4 & 0x19 are all 0, the
            // avatar, adapter and badge are left untouched.
            if (((dirtyFlags & 0x19L) != 0)) {

                if (vm != null) {
                    // read vm.notificationCount
                    notificationCount = vm.getNotificationCount();
                }
            }
            // The adapter, layout manager and click listeners have no bits of their own. They
            // refresh only when the view model is replaced or fully notified (0x1), or on full
            // invalidation (0x10).
            if (((dirtyFlags & 0x11L) != 0)) {

                if (vm != null) {
                    // read vm.adapter
                    vmAdapter = vm.getAdapter();
                    // read vm.layoutManager
                    vmLayoutManager = vm.getLayoutManager();

                    // Creates the cached listener on first use, otherwise reuses it, and points it
                    // at the current view model; its setValue returns the listener itself here
                    // because vm is non-null.
                    vmViewNotificationAndroidViewViewOnClickListener = (((notificationClickListener == null) ? (notificationClickListener = new OnClickListenerImpl()) : notificationClickListener).setValue(vm));
                    vmProfileAndroidViewViewOnClickListener = (((profileClickListener == null) ? (profileClickListener = new OnClickListenerImpl1()) : profileClickListener).setValue(vm));
                }
            }
            if (((dirtyFlags & 0x13L) != 0)) {

                if (vm != null) {
                    // read vm.avatar
                    vmAvatar = vm.getAvatar();
                }
            }
            if (((dirtyFlags & 0x15L) != 0)) {

                if (vm != null) {
                    // read vm.name
                    vmName = vm.getName();
                }
            }
        }
        // The background URL is read only on full invalidation. If getInstance or getImages
        // returns null, the URL stays null.
        if ((dirtyFlags & 0x10L) != 0) {

            applicationManagerInstance = ApplicationManager.getInstance();
            if (applicationManagerInstance != null) {
                // read ApplicationManager.getInstance().getImages()
                applicationManagerInstanceImages = applicationManagerInstance.getImages();
            }


            if (applicationManagerInstanceImages != null) {
                // read ApplicationManager.getInstance().getImages().getDrawerBackground()
                imagesDrawerBackground = applicationManagerInstanceImages.getDrawerBackground();
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            CommonViewAdapter.noCacheGlide(this.drawerBackgroundImage, imagesDrawerBackground);
        }
        // Clears the listeners and the list's adapter and layout manager whenever vm is null,
        // because the locals keep their null defaults in that case.
        if ((dirtyFlags & 0x11L) != 0) {

            this.drawerProfileIcon.setOnClickListener(vmProfileAndroidViewViewOnClickListener);
            this.mainActivityBadgeImageView.setOnClickListener(vmViewNotificationAndroidViewViewOnClickListener);
            this.recyclerView.setAdapter(vmAdapter);
            this.recyclerView.setLayoutManager(vmLayoutManager);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            CommonViewAdapter.glide(this.drawerProfileIcon, vmAvatar);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            CommonViewAdapter.setNotiCount(this.mainActivityBadgeImageView, notificationCount);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            TextViewBindingAdapter.setText(this.nameText, vmName);
        }
    }

    @NonNull
    public static FragmentDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Without a parent, the layout is inflated detached and handed to bind, which checks its
        // tag.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentDrawerBinding>inflate(inflater, R.layout.fragment_drawer, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentDrawerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_drawer, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentDrawerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentDrawerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose root tag does not name this layout, throwing RuntimeException
        // with the tag that was found.
        if (!"layout/fragment_drawer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDrawerBinding(bindingComponent, view);
    }

    /**
     * Click handler for the profile icon that forwards to the view model's profile method.
     * setValue returns the listener itself, or null when given null, so the result can be assigned
     * straight to the view.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private DrawerFragmentVM value;

        public OnClickListenerImpl1 setValue(DrawerFragmentVM value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // value is never null here, because a null value makes setValue return null and no
            // listener is attached.
            this.value.profile(arg0);
        }
    }

    /**
     * Click handler for the notification badge that forwards to viewNotification on the view
     * model, with the same null-returning setValue rule.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private DrawerFragmentVM value;

        public OnClickListenerImpl setValue(DrawerFragmentVM value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.viewNotification(arg0);
        }
    }

}
