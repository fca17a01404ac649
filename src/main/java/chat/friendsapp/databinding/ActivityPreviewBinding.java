/*
 * Connects the preview screen's inflated layout to a PreviewActivityVM. The constructor captures
 * seven view slots, setVm registers the view model as the one observed object, and onChangeVm
 * turns its property notifications into bits of mDirtyFlags. executeBindings then takes and clears
 * those bits under the lock and pushes only the affected values into the views: the title text,
 * the indicator's visibility, the pager's adapter and page listener, and the close view's click
 * handler. The static inflate and bind methods create the binding, and bind rejects any root whose
 * tag does not name this layout.
 */
package chat.friendsapp.databinding;

import android.view.View;

import chat.friendsapp.BR;
import chat.friendsapp.R;

public class ActivityPreviewBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts the two views located by resource id into slots 5 and 6, after the tagged views in
     * slots 0 to 4.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.previewToolbar, 5);
        sViewsWithIds.put(R.id.previewDownload, 6);
    }
    // views
    @android.support.annotation.NonNull
    public final net.alexandroid.utils.indicators.IndicatorsView indicator;
    @android.support.annotation.NonNull
    private final android.widget.RelativeLayout mboundView0;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView2;
    @android.support.annotation.NonNull
    public final chat.friendsapp.view.KappViewPager pagers;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout previewClose;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout previewDownload;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout previewToolbar;
    // variables
    @android.support.annotation.Nullable
    private chat.friendsapp.vm.PreviewActivityVM mVm;
    /**
     * Cached listener reused across rebinds; executeBindings creates it once and afterwards only
     * changes the view model it forwards to.
     */
    private OnClickListenerImpl mVmClosePreviewAndroidViewViewOnClickListener;

    public ActivityPreviewBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The 1 is the count of observed objects; slot 0 holds the view model registered in setVm.
        super(bindingComponent, root, 1);
        // Seven slots cover the tagged views 0 to 4 plus the id-mapped toolbar and download views
        // at 5 and 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.indicator = (net.alexandroid.utils.indicators.IndicatorsView) bindings[4];
        // Tagged views have their tags cleared once mapped, while previewDownload and
        // previewToolbar, located by id, are left as they are.
        this.indicator.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.pagers = (chat.friendsapp.view.KappViewPager) bindings[3];
        this.pagers.setTag(null);
        this.previewClose = (android.widget.RelativeLayout) bindings[1];
        this.previewClose.setTag(null);
        this.previewDownload = (android.widget.RelativeLayout) bindings[6];
        this.previewToolbar = (android.widget.RelativeLayout) bindings[5];
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view even before a view model is
        // set; with none, the title is null and the indicator visible.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit; every mask in executeBindings includes it, so the
                // next pass rewrites all views.
                mDirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        // Only the vm id is accepted; any other id leaves state unchanged and returns false, and a
        // value of another type fails the cast.
        boolean variableSet = true;
        // variable id of vm
        if (BR.vm == variableId) {
            setVm((chat.friendsapp.vm.PreviewActivityVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@android.support.annotation.Nullable chat.friendsapp.vm.PreviewActivityVM Vm) {
        // Registers the new view model as observed field 0 so its property notifications reach
        // onFieldChange.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x1 is in every mask, so replacing the view model refreshes every binding.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public chat.friendsapp.vm.PreviewActivityVM getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model, is observed, so any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVm((chat.friendsapp.vm.PreviewActivityVM) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each property notification to one dirty bit and returns true so a rebind follows;
     * BR._all sets 0x1 and so refreshes everything, and unknown properties return false.
     */
    private boolean onChangeVm(chat.friendsapp.vm.PreviewActivityVM Vm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.prevTitle) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.viewPagerAdapter) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.pageChangeListener) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.singleImageFlag) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags inside the lock lets notifications that arrive during this
        // pass set fresh bits for a later pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int vmSingleImageFlagViewGONEViewVISIBLE = 0;
        java.lang.String vmPrevTitle = null;
        // Read once so every step of this pass uses the same view model.
        chat.friendsapp.vm.PreviewActivityVM vm = mVm;
        android.support.v4.view.ViewPager.OnPageChangeListener vmPageChangeListener = null;
        chat.friendsapp.adapter.SlidingImageAdapter vmViewPagerAdapter = null;
        boolean vmSingleImageFlag = false;
        android.view.View.OnClickListener vmClosePreviewAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3fL) != 0) {



            // 0x31 combines the view-model, singleImageFlag (0x10) and full-refresh bits; with a
            // null view model the flag stays false.
            if ((dirtyFlags & 0x31L) != 0) {

                if (vm != null) {
                    // read vm.singleImageFlag
                    vmSingleImageFlag = vm.getSingleImageFlag();
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {
                if(vmSingleImageFlag) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {

                    // read vm.singleImageFlag ? View.GONE : View.VISIBLE
                    vmSingleImageFlagViewGONEViewVISIBLE = ((vmSingleImageFlag) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // 0x23 means the view model, prevTitle (0x2) or a full refresh; a change to only the
        // adapter (0x4) skips this read.
        if ((dirtyFlags & 0x23L) != 0) {



                if (vm != null) {
                    // read vm.prevTitle
                    vmPrevTitle = vm.getPrevTitle();
                }
        }
        // 0x2d groups the adapter bit 0x4 and listener bit 0x8 with 0x1 and 0x20, so a change to
        // either re-reads both and the pair is applied together.
        if ((dirtyFlags & 0x2dL) != 0) {



                if (vm != null) {
                    // read vm.pageChangeListener
                    vmPageChangeListener = vm.getPageChangeListener();
                    // read vm.viewPagerAdapter
                    vmViewPagerAdapter = vm.getViewPagerAdapter();
                }
        }
        if ((dirtyFlags & 0x21L) != 0) {


                // With a null view model the handler stays null; otherwise the one cached
                // OnClickListenerImpl is pointed at this view model.
                if (vm != null) {

                        // read (vm)::closePreview
                        vmClosePreviewAndroidViewViewOnClickListener = (((mVmClosePreviewAndroidViewViewOnClickListener == null) ? (mVmClosePreviewAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVmClosePreviewAndroidViewViewOnClickListener).setValue(vm));
                }
        }
        // Each setter runs under the same mask used to read its value. Example: a prevTitle
        // notification alone leaves 0x2, which matches 0x23 but not 0x31, 0x2d or 0x21, so only
        // the title text is rewritten.
        if ((dirtyFlags & 0x31L) != 0) {

            this.indicator.setVisibility(vmSingleImageFlagViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmPrevTitle);
        }
        if ((dirtyFlags & 0x2dL) != 0) {

            // The adapter and its page listener reach CommonViewAdapter in one call, and both are
            // null when no view model is set.
            chat.friendsapp.adapter.CommonViewAdapter.setViewPagerAdapter(this.pagers, vmViewPagerAdapter, vmPageChangeListener);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // A null listener here clears any handler left by an earlier view model.
            this.previewClose.setOnClickListener(vmClosePreviewAndroidViewViewOnClickListener);
        }
    }

    @android.support.annotation.NonNull
    public static ActivityPreviewBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityPreviewBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates activity_preview through DataBindingUtil and casts the result to this binding.
        return (ActivityPreviewBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_preview, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityPreviewBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityPreviewBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and hands the detached root to bind, which checks its tag.
        return bind(inflater.inflate(R.layout.activity_preview, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityPreviewBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityPreviewBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/activity_preview_0; any other tag, null included,
        // throws a RuntimeException.
        if (!"layout/activity_preview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPreviewBinding(bindingComponent, view);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * View model this stub forwards clicks to through closePreview; setValue returns null for
         * a null view model so the view receives no listener at all.
         */
        private chat.friendsapp.vm.PreviewActivityVM value;
        public OnClickListenerImpl setValue(chat.friendsapp.vm.PreviewActivityVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.closePreview(arg0); 
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
