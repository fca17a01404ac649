/*
 * Binds a drawer channel row to a ChannelItemVM: the title text, a hash or lock icon, selected or
 * unselected background and colors, two visibility-switched indicators, and a click handler that
 * calls select. setVm and view-model property notices each set one bit in mDirtyFlags (vm 0x1,
 * clicked 0x2, privateFlag 0x4, title 0x8, existedNewPost 0x10, updated 0x20, with invalidateAll
 * using 0x40), and each one requests a rebind. executeBindings snapshots the bits and reads only
 * the properties whose mask is hit. It then derives drawables, colors and visibilities and writes
 * each one to its view under the same mask. A whole-model change (0x1) or invalidateAll (0x40)
 * falls inside every mask, so either one refreshes every view.
 */
package chat.friendsapp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import chat.friendsapp.BR;
import chat.friendsapp.R;

public class ItemDrawerChannelBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Row body whose background drawable and, on API 21+, background tint follow the clicked
     * state.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    /**
     * The only publicly exposed view; it shows the lock or hash icon, with a tint that follows
     * clicked.
     */
    @NonNull
    public final android.support.v7.widget.AppCompatImageView menuItemHash;
    /**
     * Title text; both its content and its color are bound.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Indicator shown only while existedNewPost is true.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView4;
    /**
     * Indicator shown only while updated is true.
     */
    @NonNull
    private final android.widget.ImageView mboundView5;
    // variables
    @Nullable
    private chat.friendsapp.vm.item.ChannelItemVM mVm;
    // listeners
    private OnClickListenerImpl mVmSelectAndroidViewViewOnClickListener;

    // Dirty Notifier
    private long mDirtyFlags = -1;




    // getters
    @Nullable
    public chat.friendsapp.vm.item.ChannelItemVM getVm() {
        return mVm;
    }

    // Bindable Setters
    public void setVm(@Nullable chat.friendsapp.vm.item.ChannelItemVM Vm) {
        // Registers Vm as observed field 0 so its property notices reach onFieldChange and set the
        // per-property bits.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x1 is part of every mask in executeBindings, so replacing the model re-reads
            // all properties and rewrites every view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        // Schedules a pass rather than binding now, so several changes before the pass are applied
        // together.
        super.requestRebind();
    }

    // Constructor
    public ItemDrawerChannelBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Six views are mapped at indices 0 through 5; index 2 is the icon, which is why
        // menuItemHash is taken from bindings[2].
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.menuItemHash = (android.support.v7.widget.AppCompatImageView) bindings[2];
        this.menuItemHash.setTag(null);
        setRootTag(root);
        // Forces a first full pass; with no view model yet, that pass applies the false/null
        // defaults described in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 lies outside the six property bits but inside every mask below, so one pass
                // after this sets every view.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only vm is accepted; other ids return false, and a non-matching object for BR.vm fails
        // the cast.
        if (BR.vm == variableId) {
            setVm((chat.friendsapp.vm.item.ChannelItemVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVm((chat.friendsapp.vm.item.ChannelItemVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(chat.friendsapp.vm.item.ChannelItemVM Vm, int fieldId) {
        switch (fieldId) {
            // An all-properties notice sets the vm bit, which re-reads everything because it is in
            // every mask.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // clicked
            case BR.clicked: {
                // Each named property gets its own bit so only its views are touched; a title
                // notice sets 0x8, which matches 0x49 but none of 0x41, 0x43, 0x45, 0x51 or 0x61,
                // so only setText runs.
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // privateFlag
            case BR.privateFlag: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // title
            case BR.title: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            // existedNewPost
            case BR.existedNewPost: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            // updated
            case BR.updated: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        // Property ids the row does not read return false and schedule nothing.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a notice arriving mid-pass sets fresh bits and
            // causes another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // With a null vm the booleans stay false and the title stays null, so the row shows the
        // hash icon, the unselected look, hidden indicators and empty text.
        boolean vmClicked = false;
        chat.friendsapp.vm.item.ChannelItemVM vm = mVm;
        java.lang.String vmTitle = null;
        boolean vmExistedNewPost = false;
        boolean vmPrivateFlag = false;
        boolean vmUpdated = false;
        // field variables
        android.view.View.OnClickListener vmSelectAndroidViewViewOnClickListener = null;
        int vmExistedNewPostBooleanTrueViewVISIBLEViewGONE = 0;
        int vmUpdatedViewVISIBLEViewGONE = 0;
        int vmClickedViewGetColorFromResourceMenuItemHash$MenuItemHashAndroidRColorWhiteViewGetColorFromResourceMenuItemHash$MenuItemHashAndroidRColorGrayTintColor = 0;
        android.graphics.drawable.Drawable vmClickedMboundView1AndroidGetDrawableMboundView1AndroidRDrawableItemDrawerSelectedMboundView1AndroidGetDrawableMboundView1AndroidRDrawableItemDrawerUnselected = null;
        int vmClickedMboundView3ViewGetColorFromResourceMboundView3AndroidRColorWhiteMboundView3ViewGetColorFromResourceMboundView3AndroidRColorPrimaryText = 0;
        android.graphics.drawable.Drawable vmPrivateFlagMenuItemHash$MenuItemHashAndroidGetDrawableMenuItemHash$MenuItemHashAndroidRDrawableIcLineLockMenuItemHash$MenuItemHashAndroidGetDrawableMenuItemHash$MenuItemHashAndroidRDrawableIcLineHash = null;
        int vmClickedViewGetColorFromResourceMboundView1AndroidRColorColorPrimaryViewGetColorFromResourceMboundView1AndroidRColorTransparent = 0;

        // null checks
        if ((dirtyFlags & 0x7fL) != 0) {

            // 0x45 means vm, privateFlag or invalidateAll changed.
            if ((dirtyFlags & 0x45L) != 0) {

                // read vm.privateFlag
                if (vm != null) {
                    vmPrivateFlag = vm.getPrivateFlag();
                }
                // A private channel gets ic_line_lock and any other channel gets ic_line_hash,
                // loaded through menuItemHash's context.
                if(vmPrivateFlag) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }

                // read vm.privateFlag ? @drawable/ic_line_lock : @drawable/ic_line_hash
                vmPrivateFlagMenuItemHash$MenuItemHashAndroidGetDrawableMenuItemHash$MenuItemHashAndroidRDrawableIcLineLockMenuItemHash$MenuItemHashAndroidGetDrawableMenuItemHash$MenuItemHashAndroidRDrawableIcLineHash = ((vmPrivateFlag) ? (getDrawableFromResource(menuItemHash, R.drawable.ic_line_lock)) : (getDrawableFromResource(menuItemHash, R.drawable.ic_line_hash)));
            }
            // 0x49 means vm, title or invalidateAll changed; a null vm leaves vmTitle null, which
            // clears the text.
            if ((dirtyFlags & 0x49L) != 0) {

                if (vm != null) {
                    // read vm.title
                    vmTitle = vm.getTitle();
                }
            }
            // 0x41: the listener depends only on the model object itself, not on any of its
            // properties.
            if ((dirtyFlags & 0x41L) != 0) {

                if (vm != null) {
                    if (mVmSelectAndroidViewViewOnClickListener == null) {
                        mVmSelectAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // Reuses one listener instance; setValue returns null for a null model, which
                    // removes the click listener.
                    vmSelectAndroidViewViewOnClickListener = mVmSelectAndroidViewViewOnClickListener.setValue(vm);
                }
            }
            // 0x51: existedNewPost maps to VISIBLE or GONE, so the hidden indicator takes no
            // space.
            if ((dirtyFlags & 0x51L) != 0) {

                // read vm.existedNewPost
                if (vm != null) {
                    vmExistedNewPost = vm.isExistedNewPost();
                }
                if(vmExistedNewPost) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
                // read vm.existedNewPost ? View.VISIBLE : View.GONE
                vmExistedNewPostBooleanTrueViewVISIBLEViewGONE = ((vmExistedNewPost) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x43: one read of clicked drives four values. True gives item_drawer_selected, white
            // title, colorPrimary background tint and white icon tint. False gives
            // item_drawer_unselected, primaryText, transparent and grayTintColor.
            if ((dirtyFlags & 0x43L) != 0) {

                // read vm.clicked
                if (vm != null) {
                    vmClicked = vm.isClicked();
                }
                if(vmClicked) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                }

                // read vm.clicked ? @drawable/item_drawer_selected : @drawable/item_drawer_unselected
                vmClickedMboundView1AndroidGetDrawableMboundView1AndroidRDrawableItemDrawerSelectedMboundView1AndroidGetDrawableMboundView1AndroidRDrawableItemDrawerUnselected = ((vmClicked) ? (getDrawableFromResource(mboundView1, R.drawable.item_drawer_selected)) : (getDrawableFromResource(mboundView1, R.drawable.item_drawer_unselected)));
                // read vm.clicked ? @color/white : @color/primaryText
                vmClickedMboundView3ViewGetColorFromResourceMboundView3AndroidRColorWhiteMboundView3ViewGetColorFromResourceMboundView3AndroidRColorPrimaryText = ((vmClicked) ? (getColorFromResource(mboundView3, R.color.white)) : (getColorFromResource(mboundView3, R.color.primaryText)));
                // read vm.clicked ? @color/colorPrimary : @color/transparent
                vmClickedViewGetColorFromResourceMboundView1AndroidRColorColorPrimaryViewGetColorFromResourceMboundView1AndroidRColorTransparent = ((vmClicked) ? (getColorFromResource(mboundView1, R.color.colorPrimary)) : (getColorFromResource(mboundView1, R.color.transparent)));
                // read vm.clicked ? @color/white : @color/grayTintColor
                vmClickedViewGetColorFromResourceMenuItemHash$MenuItemHashAndroidRColorWhiteViewGetColorFromResourceMenuItemHash$MenuItemHashAndroidRColorGrayTintColor = ((vmClicked) ? (getColorFromResource(menuItemHash, R.color.white)) : (getColorFromResource(menuItemHash, R.color.grayTintColor)));
            }
            // 0x61: updated maps to VISIBLE or GONE for mboundView5.
            if ((dirtyFlags & 0x61L) != 0) {

                // read vm.updated
                if (vm != null) {
                    vmUpdated = vm.isUpdated();
                }
                if(vmUpdated) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
                // read vm.updated ? View.VISIBLE : View.GONE
                vmUpdatedViewVISIBLEViewGONE = ((vmUpdated) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x41L) != 0) {
            // Each write below uses the same mask as its computing block, so a view is written
            // only when its value was recomputed in this pass.
            this.mboundView0.setOnClickListener(vmSelectAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, vmClickedMboundView1AndroidGetDrawableMboundView1AndroidRDrawableItemDrawerSelectedMboundView1AndroidGetDrawableMboundView1AndroidRDrawableItemDrawerUnselected);
            this.mboundView3.setTextColor(vmClickedMboundView3ViewGetColorFromResourceMboundView3AndroidRColorWhiteMboundView3ViewGetColorFromResourceMboundView3AndroidRColorPrimaryText);
            // setBackgroundTintList and setImageTintList exist only from API 21, so older devices
            // still get the background drawable and title color but no tints.
            if(getBuildSdkInt() >= 21) {

                this.mboundView1.setBackgroundTintList(android.databinding.adapters.Converters.convertColorToColorStateList(vmClickedViewGetColorFromResourceMboundView1AndroidRColorColorPrimaryViewGetColorFromResourceMboundView1AndroidRColorTransparent));
                this.menuItemHash.setImageTintList(android.databinding.adapters.Converters.convertColorToColorStateList(vmClickedViewGetColorFromResourceMenuItemHash$MenuItemHashAndroidRColorWhiteViewGetColorFromResourceMenuItemHash$MenuItemHashAndroidRColorGrayTintColor));
            }
        }
        if ((dirtyFlags & 0x49L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vmTitle);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            this.mboundView4.setVisibility(vmExistedNewPostBooleanTrueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.mboundView5.setVisibility(vmUpdatedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            // Applies the lock or hash drawable chosen in the 0x45 block.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.menuItemHash, vmPrivateFlagMenuItemHash$MenuItemHashAndroidGetDrawableMenuItemHash$MenuItemHashAndroidRDrawableIcLineLockMenuItemHash$MenuItemHashAndroidGetDrawableMenuItemHash$MenuItemHashAndroidRDrawableIcLineHash);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private chat.friendsapp.vm.item.ChannelItemVM value;
        public OnClickListenerImpl setValue(chat.friendsapp.vm.item.ChannelItemVM value) {
            this.value = value;
            // Returning null for a null model lets the binding clear the listener instead of
            // installing one that would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the model's select handler.
            this.value.select(arg0);
        }
    }

    //Inflate
    @NonNull
    public static ItemDrawerChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemDrawerChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_drawer_channel and builds the binding; root only supplies
        // layout params unless attachToRoot is true.
        return android.databinding.DataBindingUtil.<ItemDrawerChannelBinding>inflate(inflater, R.layout.item_drawer_channel, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemDrawerChannelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemDrawerChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so layout params are not resolved against a container.
        return bind(inflater.inflate(R.layout.item_drawer_channel, null, false), bindingComponent);
    }
    @NonNull
    public static ItemDrawerChannelBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemDrawerChannelBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root inflated from item_drawer_channel carries this tag; any other view throws a
        // RuntimeException showing the tag found.
        if (!"layout/item_drawer_channel_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDrawerChannelBinding(bindingComponent, view);
    }
}
