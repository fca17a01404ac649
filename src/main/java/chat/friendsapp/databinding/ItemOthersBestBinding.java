/*
 * Binds one list item's views to an OthersBestItemVM. It shows the title, author, avatar, like
 * count and link preview, switches several containers between shown and hidden, and routes taps on
 * the item and on its image area to the view model. setVm and the property-change callbacks only
 * record which values went stale, as bits in mDirtyFlags, and then ask for a rebind.
 * executeBindings later takes and clears those bits and pushes only the affected values into the
 * views. The static inflate and bind methods create an instance over the item_others_best layout,
 * and the constructor looks up every view once and keeps it in a field.
 */
package chat.friendsapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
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
import chat.friendsapp.vm.item.OthersBestItemVM;

import com.makeramen.roundedimageview.RoundedImageView;

import net.alexandroid.utils.indicators.IndicatorsView;

public class ItemOthersBestBinding extends ViewDataBinding {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views that carry no bound expression and
     * are found by id alone. They take slots 17 to 24, after the tagged views in slots 0 to 16.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.detailReservationCommentProfileImage, 17);
        sViewsWithIds.put(R.id.bestComment, 18);
        sViewsWithIds.put(R.id.otherBestItemTextContainer, 19);
        sViewsWithIds.put(R.id.likeHeart, 20);
        sViewsWithIds.put(R.id.othersBestPager, 21);
        sViewsWithIds.put(R.id.OtherBestItemRepliesTextContainer, 22);
        sViewsWithIds.put(R.id.messageOthersItemRepliesCount, 23);
        sViewsWithIds.put(R.id.OtherBestItemRepliesContainer, 24);
    }

    // views
    @NonNull
    public final LinearLayout OtherBestItemRepliesContainer;
    @NonNull
    public final RelativeLayout OtherBestItemRepliesTextContainer;
    @NonNull
    public final LinearLayout bestComment;
    @NonNull
    public final RelativeLayout detailReservationCommentProfileImage;
    @NonNull
    public final AppCompatImageView likeHeart;
    /**
     * Root of the item; the archive click listener is set on it.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final RelativeLayout mboundView10;
    @NonNull
    private final LinearLayout mboundView14;
    @NonNull
    private final TextView mboundView15;
    @NonNull
    private final TextView mboundView16;
    @NonNull
    private final RoundedImageView mboundView2;
    @NonNull
    private final RelativeLayout mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final RelativeLayout mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    public final RoundedImageView messageMineItemLinkImage;
    @NonNull
    public final RelativeLayout messageMineItemLinkImageContainer;
    @NonNull
    public final TextView messageOthersItemRepliesCount;
    @NonNull
    public final TextView otherBestItemText;
    @NonNull
    public final RelativeLayout otherBestItemTextContainer;
    @NonNull
    public final RelativeLayout othersBestImageContainer;
    /**
     * Its visibility follows visiblePagerIndicator; it is not otherwise driven by the view model
     * here.
     */
    @NonNull
    public final IndicatorsView othersBestIndicator;
    /**
     * Found by id only; nothing in this binding sets its content.
     */
    @NonNull
    public final chat.friendsapp.view.KappViewPager othersBestPager;
    // variables
    @Nullable
    private OthersBestItemVM mVm;
    // listeners
    private OnClickListenerImpl1 mVmArchiveAndroidViewViewOnClickListener;
    /**
     * Both listener objects are created at most once and reused across rebinds; setValue only
     * points them at the current view model.
     */
    private OnClickListenerImpl mVmOpenLinkAndroidViewViewOnClickListener;
    /**
     * One bit per view model property, 0x1 to 0x20000, plus 0x40000 for a full invalidate. The
     * all-ones start value never survives construction, because the constructor's invalidateAll
     * replaces it with 0x40000.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The 1 passed to super is the number of observed local fields, which is just the view model
     * at local id 0.
     */
    public ItemOthersBestBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Walks the view tree once and fills 25 slots, indices 0 to 24: tagged views by their tag
        // and the rest through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.OtherBestItemRepliesContainer = (LinearLayout) bindings[24];
        this.OtherBestItemRepliesTextContainer = (RelativeLayout) bindings[22];
        this.bestComment = (LinearLayout) bindings[18];
        this.detailReservationCommentProfileImage = (RelativeLayout) bindings[17];
        this.likeHeart = (AppCompatImageView) bindings[20];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clearing the placeholder tag on each view reached by tag leaves those tags free for
        // other use once the views are mapped.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (RelativeLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView14 = (LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView2 = (RoundedImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (RelativeLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.messageMineItemLinkImage = (RoundedImageView) bindings[13];
        this.messageMineItemLinkImage.setTag(null);
        this.messageMineItemLinkImageContainer = (RelativeLayout) bindings[12];
        this.messageMineItemLinkImageContainer.setTag(null);
        // Views found only by id carry no binding tag, so they are not cleared.
        this.messageOthersItemRepliesCount = (TextView) bindings[23];
        this.otherBestItemText = (TextView) bindings[6];
        this.otherBestItemText.setTag(null);
        this.otherBestItemTextContainer = (RelativeLayout) bindings[19];
        this.othersBestImageContainer = (RelativeLayout) bindings[9];
        this.othersBestImageContainer.setTag(null);
        this.othersBestIndicator = (IndicatorsView) bindings[11];
        this.othersBestIndicator.setTag(null);
        this.othersBestPager = (chat.friendsapp.view.KappViewPager) bindings[21];
        // setRootTag stores this binding on the root so DataBindingUtil can find it again from the
        // view. invalidateAll then schedules the first full bind, which runs with vm still null
        // unless setVm is called first.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 18 is set by no single property. Every mask in executeBindings includes it, so a
            // full invalidate refreshes every bound view.
            mDirtyFlags = 0x40000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from the moment any change is recorded until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 73 is the binding id of the "vm" variable
        if (BR.vm == variableId) {
            // Accepts null; a non-null value of another type fails the cast with
            // ClassCastException.
            setVm((OthersBestItemVM) variable);
        } else {
            // Returning false for any other variable id lets the caller see that this layout has
            // no such variable.
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable OthersBestItemVM Vm) {
        // Moves the property-change registration from the previous view model to this one under
        // local id 0, which is why onFieldChange handles only case 0. Passing null just drops the
        // old registration.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized (this) {
            // Bit 0x1 is part of every mask in executeBindings, so a new view model makes every
            // value be read again.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding itself that its vm variable changed; the rebind request
        // follows.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Nullable
    public OthersBestItemVM getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the view model registered in setVm; no other id is registered.
        switch (localFieldId) {
            case 0:
                return onChangeVm((OthersBestItemVM) object, fieldId);
        }
        return false;
    }

    // fieldId is the binding id of the changed property of the view model
    private boolean onChangeVm(OthersBestItemVM Vm, int fieldId) {
        // BR._all means every property may have changed, so it sets 0x1, the same bit as a new
        // view model, and every view is refreshed. Each other branch sets one bit, for example a
        // title change sets 0x2, which only the 0x40003 mask tests, so only mboundView1 is
        // updated. Returning true makes the base class request a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.title) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.avatar) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.starFlag) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.author) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BR.botFlag) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == BR.message) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == BR.intentType) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == BR.likeFlag) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == BR.likeCount) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == BR.visibleImageContainer) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == BR.visiblePagerContainer) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == BR.visiblePagerIndicator) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == BR.visibleOgImage) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        } else if (fieldId == BR.linkImageUrl) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        } else if (fieldId == BR.visibleOgContainer) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        } else if (fieldId == BR.bestTitle) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        } else if (fieldId == BR.bestDescription) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        // Properties this layout does not use return false, and no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock. A change that arrives while binding is in
        // progress then sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay in place when vm is null. Strings remain null, booleans false so
        // visibility becomes GONE (INVISIBLE for the like view), and both listeners stay null,
        // which clears the click handlers below.
        java.lang.String vmLinkImageUrl = null;
        boolean vmVisiblePagerContainer = false;
        int vmVisiblePagerContainerViewVISIBLEViewGONE = 0;
        java.lang.String vmBestDescription = null;
        boolean vmVisiblePagerIndicator = false;
        int vmVisiblePagerIndicatorViewVISIBLEViewGONE = 0;
        java.lang.String vmAuthor = null;
        java.lang.String vmTitle = null;
        boolean vmIsVisibleOgImage = false;
        int vmIsVisibleOgImageViewVISIBLEViewGONE = 0;
        boolean vmLikeFlagBooleanTrue = false;
        int vmLikeFlagViewVISIBLEViewINVISIBLE = 0;
        android.view.View.OnClickListener vmOpenLinkAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener vmArchiveAndroidViewViewOnClickListener = null;
        boolean vmIsVisibleOgContainer = false;
        int vmIsVisibleOgContainerViewVISIBLEViewGONE = 0;
        java.lang.String vmIntentType = null;
        chat.friendsapp.model.api.Message vmMessage = null;
        boolean vmVisibleImageContainer = false;
        int vmVisibleImageContainerViewVISIBLEViewGONE = 0;
        java.lang.String vmBestTitle = null;
        java.lang.String vmLikeCount = null;
        boolean vmBotFlag = false;
        int vmBotFlagViewVISIBLEViewGONE = 0;
        boolean vmStarFlag = false;
        int vmStarFlagViewVISIBLEViewGONE = 0;
        // mVm is read once, so every value in this pass comes from the same view model.
        chat.friendsapp.vm.item.OthersBestItemVM vm = mVm;
        java.lang.String vmAvatar = null;

        // 0x7ffff covers bits 0 to 18, every bit that onChangeVm or invalidateAll can set; nothing
        // is read when no bit is set.
        if ((dirtyFlags & 0x7ffffL) != 0) {


            // Mask 0x40801 is full invalidate, visiblePagerContainer (0x800) or a new view model
            // (0x1). For example, if only visiblePagerContainer changes to true, dirtyFlags is
            // 0x800, the value is read as true and becomes VISIBLE, and mboundView10 is shown
            // further down.
            if ((dirtyFlags & 0x40801L) != 0) {

                    if (vm != null) {
                        // read vm.visiblePagerContainer
                        vmVisiblePagerContainer = vm.isVisiblePagerContainer();
                    }
                if((dirtyFlags & 0x40801L) != 0) {
                    if(vmVisiblePagerContainer) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }
                    vmVisiblePagerContainerViewVISIBLEViewGONE = vmVisiblePagerContainer ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x44001L) != 0) {

                    if (vm != null) {
                        // read vm.linkImageUrl
                        vmLinkImageUrl = vm.getLinkImageUrl();
                    }
            }
            // 0x60001 is bestDescription (0x20000) together with the invalidate and view-model
            // bits.
            if ((dirtyFlags & 0x60001L) != 0) {

                    if (vm != null) {
                        // read vm.bestDescription
                        vmBestDescription = vm.getBestDescription();
                    }
            }
            if ((dirtyFlags & 0x41001L) != 0) {

                    if (vm != null) {
                        // read vm.visiblePagerIndicator
                        vmVisiblePagerIndicator = vm.isVisiblePagerIndicator();
                    }
                if((dirtyFlags & 0x41001L) != 0) {
                    if(vmVisiblePagerIndicator) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }
                    vmVisiblePagerIndicatorViewVISIBLEViewGONE = vmVisiblePagerIndicator ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // 0x40011 is the author bit 0x10.
            if ((dirtyFlags & 0x40011L) != 0) {

                    if (vm != null) {
                        // read vm.author
                        vmAuthor = vm.getAuthor();
                    }
            }
            if ((dirtyFlags & 0x40003L) != 0) {

                    if (vm != null) {
                        // read vm.title
                        vmTitle = vm.getTitle();
                    }
            }
            // 0x42001 is visibleOgImage (0x2000); the result drives the link image container
            // further down.
            if ((dirtyFlags & 0x42001L) != 0) {

                    if (vm != null) {
                        // read vm.isVisibleOgImage()
                        vmIsVisibleOgImage = vm.isVisibleOgImage();
                    }
                if((dirtyFlags & 0x42001L) != 0) {
                    if(vmIsVisibleOgImage) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
                    vmIsVisibleOgImageViewVISIBLEViewGONE = vmIsVisibleOgImage ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // The like flag maps to INVISIBLE rather than GONE, so mboundView7 keeps its space in
            // the layout when hidden.
            if ((dirtyFlags & 0x40101L) != 0) {

                    if (vm != null) {
                        // read vm.likeFlag == true
                        vmLikeFlagBooleanTrue = vm.getLikeFlag();
                    }
                if((dirtyFlags & 0x40101L) != 0) {
                    if(vmLikeFlagBooleanTrue) {
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                    }
                }
                    vmLikeFlagViewVISIBLEViewINVISIBLE = vmLikeFlagBooleanTrue ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
            }
            // The listeners depend only on which view model is bound, so only a new view model or
            // a full invalidate rebuilds them. Both are created on first need and then reused,
            // with setValue pointing them at vm.
            if ((dirtyFlags & 0x40001L) != 0) {

                if (vm != null) {
                    // read vm::openLink
                    vmOpenLinkAndroidViewViewOnClickListener = (((mVmOpenLinkAndroidViewViewOnClickListener == null) ? (mVmOpenLinkAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVmOpenLinkAndroidViewViewOnClickListener).setValue(vm));
                    // read vm::archive
                    vmArchiveAndroidViewViewOnClickListener = (((mVmArchiveAndroidViewViewOnClickListener == null) ? (mVmArchiveAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mVmArchiveAndroidViewViewOnClickListener).setValue(vm));
                }
            }
            // 0x48001 is visibleOgContainer (0x8000); it controls mboundView14, which shows
            // bestTitle and bestDescription.
            if ((dirtyFlags & 0x48001L) != 0) {

                    if (vm != null) {
                        // read vm.isVisibleOgContainer()
                        vmIsVisibleOgContainer = vm.isVisibleOgContainer();
                    }
                if((dirtyFlags & 0x48001L) != 0) {
                    if(vmIsVisibleOgContainer) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                    vmIsVisibleOgContainerViewVISIBLEViewGONE = vmIsVisibleOgContainer ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // 0x400c1 combines message (0x40) and intentType (0x80). setUnderLine takes both, so a
            // change in either re-reads both and applies them together.
            if ((dirtyFlags & 0x400c1L) != 0) {

                    if (vm != null) {
                        // read vm.intentType
                        vmIntentType = vm.getIntentType();
                        // read vm.message
                        vmMessage = vm.getMessage();
                    }
            }
            // likeCount is already a String here and goes straight into mboundView8.
            if ((dirtyFlags & 0x40201L) != 0) {

                    if (vm != null) {
                        // read vm.likeCount
                        vmLikeCount = vm.getLikeCount();
                    }
            }
            if ((dirtyFlags & 0x40021L) != 0) {

                    if (vm != null) {
                        // read vm.botFlag == true
                        vmBotFlag = vm.getBotFlag();
                    }
                if((dirtyFlags & 0x40021L) != 0) {
                    if(vmBotFlag) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                    vmBotFlagViewVISIBLEViewGONE = vmBotFlag ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // 0x50001 is bestTitle (0x10000).
            if ((dirtyFlags & 0x50001L) != 0) {

                    if (vm != null) {
                        // read vm.bestTitle
                        vmBestTitle = vm.getBestTitle();
                    }
            }
            if ((dirtyFlags & 0x40009L) != 0) {

                    if (vm != null) {
                        // read vm.starFlag == true
                        vmStarFlag = vm.getStarFlag();
                    }
                if((dirtyFlags & 0x40009L) != 0) {
                    if(vmStarFlag) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }
                    vmStarFlagViewVISIBLEViewGONE = vmStarFlag ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // 0x40005 is the avatar bit 0x4; the URL feeds the rounded image at mboundView2.
            if ((dirtyFlags & 0x40005L) != 0) {

                    if (vm != null) {
                        // read vm.avatar
                        vmAvatar = vm.getAvatar();
                    }
            }
            if ((dirtyFlags & 0x40401L) != 0) {

                    if (vm != null) {
                        // read vm.visibleImageContainer
                        vmVisibleImageContainer = vm.isVisibleImageContainer();
                    }
                if((dirtyFlags & 0x40401L) != 0) {
                    if(vmVisibleImageContainer) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                    vmVisibleImageContainerViewVISIBLEViewGONE = vmVisibleImageContainer ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        // The archive listener goes on the item root and the open-link listener on the image
        // container. With vm null, both receive null and lose their click handlers.
        if ((dirtyFlags & 0x40001L) != 0) {

            this.mboundView0.setOnClickListener(vmArchiveAndroidViewViewOnClickListener);
            this.othersBestImageContainer.setOnClickListener(vmOpenLinkAndroidViewViewOnClickListener);
        }
        // Each view is written only when its own mask matches, so a single property change touches
        // only its view.
        if ((dirtyFlags & 0x40003L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmTitle);
        }
        if ((dirtyFlags & 0x40801L) != 0) {

            this.mboundView10.setVisibility(vmVisiblePagerContainerViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x48001L) != 0) {

            this.mboundView14.setVisibility(vmIsVisibleOgContainerViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x50001L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, vmBestTitle);
        }
        if ((dirtyFlags & 0x60001L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, vmBestDescription);
        }
        // Passes the avatar string, which is null when vm is null, to CommonViewAdapter.glide
        // together with the target view.
        if ((dirtyFlags & 0x40005L) != 0) {

            chat.friendsapp.adapter.CommonViewAdapter.glide(this.mboundView2, vmAvatar);
        }
        if ((dirtyFlags & 0x40009L) != 0) {

            this.mboundView3.setVisibility(vmStarFlagViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x40011L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, vmAuthor);
        }
        if ((dirtyFlags & 0x40021L) != 0) {

            this.mboundView5.setVisibility(vmBotFlagViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x40101L) != 0) {

            this.mboundView7.setVisibility(vmLikeFlagViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x40201L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, vmLikeCount);
        }
        // The link preview image is loaded from linkImageUrl, while its container's visibility is
        // set separately from visibleOgImage.
        if ((dirtyFlags & 0x44001L) != 0) {

            chat.friendsapp.adapter.CommonViewAdapter.glide(this.messageMineItemLinkImage, vmLinkImageUrl);
        }
        if ((dirtyFlags & 0x42001L) != 0) {

            this.messageMineItemLinkImageContainer.setVisibility(vmIsVisibleOgImageViewVISIBLEViewGONE);
        }
        // Receives the whole Message object and its intent type rather than plain text.
        if ((dirtyFlags & 0x400c1L) != 0) {

            chat.friendsapp.adapter.CommonViewAdapter.setUnderLine(this.otherBestItemText, vmMessage, vmIntentType);
        }
        if ((dirtyFlags & 0x40401L) != 0) {

            // The same container also gets the open-link click listener; the two are driven by
            // different bits, 0x400 here and 0x1 above.
            this.othersBestImageContainer.setVisibility(vmVisibleImageContainerViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x41001L) != 0) {

            this.othersBestIndicator.setVisibility(vmVisiblePagerIndicatorViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        /**
         * View model that this click forwards to; set through setValue on each rebind.
         */
        private OthersBestItemVM value;
        public OnClickListenerImpl1 setValue(OthersBestItemVM value) {
            this.value = value;
            // Returning null for a null view model lets the caller pass null to setOnClickListener
            // and remove the handler, instead of installing one that would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is attached, because setValue returns null
            // otherwise.
            this.value.archive(arg0);
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private OthersBestItemVM value;
        public OnClickListenerImpl setValue(OthersBestItemVM value) {
            this.value = value;
            // Same null rule as the archive listener: a null view model yields no listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tap and the tapped view to the view model's openLink.
            this.value.openLink(arg0);
        }
    }

    /**
     * The parent supplies layout parameters, and attachToRoot decides whether the inflated view is
     * added to it.
     */
    @NonNull
    public static ItemOthersBestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemOthersBestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and constructs this class over its root, using the
        // given component for custom adapters.
        return DataBindingUtil.<ItemOthersBestBinding>inflate(inflater, chat.friendsapp.R.layout.item_others_best, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemOthersBestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent, so the root gets no layout parameters from a container, then
     * binds it.
     */
    @NonNull
    public static ItemOthersBestBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(chat.friendsapp.R.layout.item_others_best, null, false), bindingComponent);
    }
    @NonNull
    public static ItemOthersBestBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemOthersBestBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of item_others_best carries this tag. Any other view, including the root of
        // another layout, fails with a RuntimeException that reports the tag it found.
        if (!"layout/item_others_best_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
        // The constructor maps the views and schedules the first full bind.
        return new ItemOthersBestBinding(bindingComponent, view);
    }
}
