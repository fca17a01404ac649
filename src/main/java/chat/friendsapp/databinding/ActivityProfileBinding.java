/*
 * Connects the profile screen's inflated layout to a ProfileActivityVM and keeps its views in step
 * with it. The constructor captures seventeen view slots, setVm registers the view model as the
 * single observed object, and onChangeVm records each property notification as one bit in
 * mDirtyFlags. executeBindings swaps the flags out under the lock, reads only the properties whose
 * bits are set, then pushes them into the matching views: five click handlers, the name, phone and
 * cache texts, the profile image, two views driven by completedLoading, and the swipe-refresh
 * layout. The static inflate and bind methods create the binding and check the root's layout tag.
 */
package chat.friendsapp.databinding;

import android.view.View;

import chat.friendsapp.BR;
import chat.friendsapp.R;

public class ActivityProfileBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts the toolbar and the two chevron views, located by resource id, into slots 14 to 16
     * after the tagged views in slots 0 to 13.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.profileToolbar, 14);
        sViewsWithIds.put(R.id.profileNameChevron, 15);
        sViewsWithIds.put(R.id.cacheChevron, 16);
    }
    // views
    @android.support.annotation.NonNull
    public final android.support.v7.widget.AppCompatImageView cacheChevron;
    @android.support.annotation.NonNull
    private final android.widget.RelativeLayout mboundView0;
    @android.support.annotation.NonNull
    private final android.widget.RelativeLayout mboundView1;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView10;
    @android.support.annotation.NonNull
    private final android.widget.RelativeLayout mboundView11;
    @android.support.annotation.NonNull
    private final android.widget.RelativeLayout mboundView12;
    @android.support.annotation.NonNull
    private final android.widget.ProgressBar mboundView13;
    @android.support.annotation.NonNull
    private final android.widget.RelativeLayout mboundView3;
    @android.support.annotation.NonNull
    private final com.makeramen.roundedimageview.RoundedImageView mboundView4;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView5;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView6;
    @android.support.annotation.NonNull
    private final android.widget.RelativeLayout mboundView7;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView8;
    @android.support.annotation.NonNull
    private final android.widget.RelativeLayout mboundView9;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.AppCompatImageView profileNameChevron;
    @android.support.annotation.NonNull
    public final android.support.v4.widget.SwipeRefreshLayout profileSwipeRefresh;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout profileToolbar;
    // variables
    @android.support.annotation.Nullable
    private chat.friendsapp.vm.ProfileActivityVM mVm;
    /**
     * One cached listener per view-model action; executeBindings creates each on first use and
     * afterwards only points it at the current view model.
     */
    private OnClickListenerImpl mVmProfileCloseAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mVmEditProfileNameAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mVmEditProfileImageAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mVmClearCacheAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mVmProfileLogoutAndroidViewViewOnClickListener;

    public ActivityProfileBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // One observed object: the view model in local slot 0.
        super(bindingComponent, root, 1);
        // 17 slots: tagged views 0 to 13 plus the id-mapped toolbar and chevrons at 14 to 16.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        // The chevrons and the toolbar are located by id, so unlike the tagged views their tags
        // are not cleared.
        this.cacheChevron = (android.support.v7.widget.AppCompatImageView) bindings[16];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.RelativeLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.RelativeLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.ProgressBar) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.makeramen.roundedimageview.RoundedImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.RelativeLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.RelativeLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.profileNameChevron = (android.support.v7.widget.AppCompatImageView) bindings[15];
        // Slot 2 is the swipe-refresh layout, a tagged view, so its tag is cleared like the
        // others.
        this.profileSwipeRefresh = (android.support.v4.widget.SwipeRefreshLayout) bindings[2];
        this.profileSwipeRefresh.setTag(null);
        this.profileToolbar = (android.widget.RelativeLayout) bindings[14];
        setRootTag(root);
        // Starts with a full refresh so the first pass fills every view; without a view model the
        // texts and image URL are null and both booleans false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-refresh bit; it sits in every mask below, so the next pass
                // rewrites all views.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any change is recorded but not yet applied by executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        // Accepts only the vm variable id; any other id leaves state untouched and returns false.
        boolean variableSet = true;
        // variable id of vm
        if (BR.vm == variableId) {
            setVm((chat.friendsapp.vm.ProfileActivityVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@android.support.annotation.Nullable chat.friendsapp.vm.ProfileActivityVM Vm) {
        // Registers the new view model as observed field 0 so its property notifications reach
        // onFieldChange.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            // 0x1 is in every mask, so a new view model refreshes every binding.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public chat.friendsapp.vm.ProfileActivityVM getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0 is observed; anything else reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVm((chat.friendsapp.vm.ProfileActivityVM) object, fieldId);
        }
        return false;
    }
    /**
     * Bit layout: 0x1 whole view model, 0x2 swipeFlag, 0x4 imageUrl, 0x8 profileName, 0x10
     * profilePhoneNumber, 0x20 cacheSize, 0x40 completedLoading, and 0x80 from invalidateAll. Each
     * match sets its bit and returns true so a rebind follows; other properties return false.
     */
    private boolean onChangeVm(chat.friendsapp.vm.ProfileActivityVM Vm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.swipeFlag) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.imageUrl) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.profileName) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.profilePhoneNumber) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.cacheSize) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.completedLoading) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags inside the lock means notifications arriving during this
        // pass set new bits for a later pass instead of being cleared unseen.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmPhoneNumber = null;
        android.view.View.OnClickListener vmEditProfileNameAndroidViewViewOnClickListener = null;
        java.lang.String vmCacheSize = null;
        java.lang.String vmProfileName = null;
        boolean vmCompletedLoading = false;
        android.view.View.OnClickListener vmEditProfileImageAndroidViewViewOnClickListener = null;
        // Read once so all steps of this pass use the same view model.
        chat.friendsapp.vm.ProfileActivityVM vm = mVm;
        boolean vmSwipeFlag = false;
        java.lang.String vmImageUrl = null;
        android.view.View.OnClickListener vmClearCacheAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener vmProfileCloseAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener vmProfileLogoutAndroidViewViewOnClickListener = null;

        // 0xff covers every bit, so the read phase is skipped only when nothing is dirty.
        if ((dirtyFlags & 0xffL) != 0) {



            // 0xc1 is completedLoading (0x40) plus the view-model and full-refresh bits; a null
            // view model leaves the value false.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (vm != null) {
                        // read vm.completedLoading
                        vmCompletedLoading = vm.isCompletedLoading();
                    }
            }
            // 0x81: the five handlers depend only on which view model is set, so property
            // notifications never rebuild them.
            if ((dirtyFlags & 0x81L) != 0) {

                    // With a null view model all five handlers stay null; otherwise each cached
                    // stub is created once and pointed at this view model.
                    if (vm != null) {

                            // read (vm)::profileClose
                            vmProfileCloseAndroidViewViewOnClickListener = (((mVmProfileCloseAndroidViewViewOnClickListener == null) ? (mVmProfileCloseAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVmProfileCloseAndroidViewViewOnClickListener).setValue(vm));
                            // read (vm)::editProfileName
                            vmEditProfileNameAndroidViewViewOnClickListener = (((mVmEditProfileNameAndroidViewViewOnClickListener == null) ? (mVmEditProfileNameAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mVmEditProfileNameAndroidViewViewOnClickListener).setValue(vm));
                            // read (vm)::editProfileImage
                            vmEditProfileImageAndroidViewViewOnClickListener = (((mVmEditProfileImageAndroidViewViewOnClickListener == null) ? (mVmEditProfileImageAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mVmEditProfileImageAndroidViewViewOnClickListener).setValue(vm));
                            // read (vm)::clearCache
                            vmClearCacheAndroidViewViewOnClickListener = (((mVmClearCacheAndroidViewViewOnClickListener == null) ? (mVmClearCacheAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mVmClearCacheAndroidViewViewOnClickListener).setValue(vm));
                            // read (vm)::profileLogout
                            vmProfileLogoutAndroidViewViewOnClickListener = (((mVmProfileLogoutAndroidViewViewOnClickListener == null) ? (mVmProfileLogoutAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mVmProfileLogoutAndroidViewViewOnClickListener).setValue(vm));
                    }
            }
            // 0x83 adds swipeFlag (0x2) to the view-model and full-refresh bits.
            if ((dirtyFlags & 0x83L) != 0) {



                    if (vm != null) {
                        // read vm.swipeFlag
                        vmSwipeFlag = vm.getSwipeFlag();
                    }
            }
            // 0x91 adds profilePhoneNumber (0x10); the value is kept in vmPhoneNumber.
            if ((dirtyFlags & 0x91L) != 0) {



                    if (vm != null) {
                        // read vm.profilePhoneNumber
                        vmPhoneNumber = vm.getProfilePhoneNumber();
                    }
            }
            // 0x89 adds profileName (0x8); the name is read once for two text views.
            if ((dirtyFlags & 0x89L) != 0) {



                    if (vm != null) {
                        // read vm.profileName
                        vmProfileName = vm.getProfileName();
                    }
            }
            // 0xa1 adds cacheSize (0x20).
            if ((dirtyFlags & 0xa1L) != 0) {



                    if (vm != null) {
                        // read vm.cacheSize
                        vmCacheSize = vm.getCacheSize();
                    }
            }
            // 0x85 adds imageUrl (0x4).
            if ((dirtyFlags & 0x85L) != 0) {



                    if (vm != null) {
                        // read vm.imageUrl
                        vmImageUrl = vm.getImageUrl();
                    }
            }
        }
        // Each setter runs under the mask used to read its value. Example: a profileName
        // notification leaves 0x8, which matches 0x89 but not 0x81, 0xa1, 0xc1, 0x85, 0x91 or
        // 0x83, so only the two name texts are rewritten. Null handlers from a missing view model
        // clear the click listeners.
        if ((dirtyFlags & 0x81L) != 0) {

            this.mboundView1.setOnClickListener(vmProfileCloseAndroidViewViewOnClickListener);
            this.mboundView11.setOnClickListener(vmProfileLogoutAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(vmEditProfileImageAndroidViewViewOnClickListener);
            this.mboundView7.setOnClickListener(vmEditProfileNameAndroidViewViewOnClickListener);
            this.mboundView9.setOnClickListener(vmClearCacheAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            // mboundView10 shows the cache size string, which may be null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, vmCacheSize);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // Both views receive the same completedLoading value through
            // CommonViewAdapter.fadeout.
            chat.friendsapp.adapter.CommonViewAdapter.fadeout(this.mboundView12, vmCompletedLoading);
            chat.friendsapp.adapter.CommonViewAdapter.fadeout(this.mboundView13, vmCompletedLoading);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            // The image URL, null when no view model is set, goes to CommonViewAdapter.glide with
            // the rounded image view.
            chat.friendsapp.adapter.CommonViewAdapter.glide(this.mboundView4, vmImageUrl);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            // The same name is written to two text views, so both update from one notification.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, vmProfileName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, vmProfileName);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, vmPhoneNumber);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            // swipeFlag goes to CommonViewAdapter.setEnabled for the swipe-refresh layout; it is
            // false when no view model is set.
            chat.friendsapp.adapter.CommonViewAdapter.setEnabled(this.profileSwipeRefresh, vmSwipeFlag);
        }
    }

    @android.support.annotation.NonNull
    public static ActivityProfileBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityProfileBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates activity_profile through DataBindingUtil and casts the result to this binding.
        return (ActivityProfileBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_profile, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityProfileBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityProfileBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then validates and binds the root through bind.
        return bind(inflater.inflate(R.layout.activity_profile, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityProfileBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityProfileBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/activity_profile_0; any other tag, null included,
        // throws a RuntimeException.
        if (!"layout/activity_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityProfileBinding(bindingComponent, view);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * View model this stub forwards to; setValue returns null for a null view model so the
         * bound view gets no listener.
         */
        private chat.friendsapp.vm.ProfileActivityVM value;
        public OnClickListenerImpl setValue(chat.friendsapp.vm.ProfileActivityVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to profileClose; this stub is set on mboundView1.
            this.value.profileClose(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        /**
         * Same pattern forwarding to editProfileName; set on mboundView7.
         */
        private chat.friendsapp.vm.ProfileActivityVM value;
        public OnClickListenerImpl1 setValue(chat.friendsapp.vm.ProfileActivityVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.editProfileName(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        /**
         * Same pattern forwarding to editProfileImage; set on mboundView3.
         */
        private chat.friendsapp.vm.ProfileActivityVM value;
        public OnClickListenerImpl2 setValue(chat.friendsapp.vm.ProfileActivityVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.editProfileImage(arg0); 
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        /**
         * Same pattern forwarding to clearCache; set on mboundView9.
         */
        private chat.friendsapp.vm.ProfileActivityVM value;
        public OnClickListenerImpl3 setValue(chat.friendsapp.vm.ProfileActivityVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clearCache(arg0); 
        }
    }
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        /**
         * Same pattern forwarding to profileLogout; set on mboundView11.
         */
        private chat.friendsapp.vm.ProfileActivityVM value;
        public OnClickListenerImpl4 setValue(chat.friendsapp.vm.ProfileActivityVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.profileLogout(arg0); 
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
