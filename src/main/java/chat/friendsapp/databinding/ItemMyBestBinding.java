/*
 * Keeps the views of the item_my_best row layout in step with a MyBestItemVM view model through
 * Android data binding. The constructor finds each view once and stores it in a field. setVm and
 * the view model's property-change callbacks record which values are stale as bits in mDirtyFlags
 * and ask for a rebind. executeBindings later reads and clears those bits and pushes only the
 * affected values into their views. The static inflate and bind methods are the ways to create an
 * instance, and two small listener classes send clicks to the view model's openLink and archive
 * methods.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import chat.friendsapp.BR;
import chat.friendsapp.R;
import chat.friendsapp.adapter.CommonViewAdapter;
import chat.friendsapp.model.api.Message;
import chat.friendsapp.view.KappViewPager;
import chat.friendsapp.vm.item.MyBestItemVM;

import com.makeramen.roundedimageview.RoundedImageView;

import net.alexandroid.utils.indicators.IndicatorsView;

/**
 * Bit layout of mDirtyFlags: bit 0 (value 1) means the whole view model changed, bits 1 to 17 (2
 * up to 131072) each stand for one view-model property, and bit 18 (262144) means a full refresh
 * from invalidateAll. Every update mask in executeBindings is 262144 plus 1 plus one or two
 * property bits.
 */
public class ItemMyBestBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids to slots 17 to 24 of the bindings array. Those views are found by id rather
     * than by binding tag, so the constructor does not clear their tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout bestComment;
    @NonNull
    public final RelativeLayout detailReservationCommentProfileImage;
    @NonNull
    public final AppCompatImageView likeHeart;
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
    public final ImageView messageMineItemLinkImage;
    @NonNull
    public final RelativeLayout messageMineItemLinkImageContainer;
    @NonNull
    public final TextView messageOthersItemRepliesCount;
    @NonNull
    public final RelativeLayout myBestImageContainer;
    @NonNull
    public final IndicatorsView myBestIndicator;
    @NonNull
    public final LinearLayout myBestItemRepliesContainer;
    @NonNull
    public final RelativeLayout myBestItemRepliesTextContainer;
    @NonNull
    public final TextView myBestItemText;
    @NonNull
    public final RelativeLayout myBestItemTextContainer;
    @NonNull
    public final KappViewPager myBestPager;
    /**
     * Nullable. When it is null, executeBindings falls back to empty text, hidden views and no
     * click listeners.
     */
    @Nullable
    private MyBestItemVM mVm;
    /**
     * Created lazily on the first bind that has a view model and reused after that. Each bind only
     * swaps the view model they point to.
     */
    private OnClickListenerImpl mVmOpenLinkAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mVmArchiveAndroidViewViewOnClickListener;
    /**
     * Pending-update bits. Every read and write happens under synchronized(this), because property
     * callbacks and the rebind pass can run at different times.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Indices 0 to 16 are not listed here. They are filled from the binding tags in the
        // layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.detailReservationCommentProfileImage, 17);
        sViewsWithIds.put(R.id.bestComment, 18);
        sViewsWithIds.put(R.id.myBestItemTextContainer, 19);
        sViewsWithIds.put(R.id.likeHeart, 20);
        sViewsWithIds.put(R.id.myBestPager, 21);
        sViewsWithIds.put(R.id.myBestItemRepliesTextContainer, 22);
        sViewsWithIds.put(R.id.messageOthersItemRepliesCount, 23);
        sViewsWithIds.put(R.id.myBestItemRepliesContainer, 24);
    }

    public ItemMyBestBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument, 1, reserves one observed-field slot. Slot 0 holds the view model, as
        // used by updateRegistration(0, ...) and onFieldChange.
        super(bindingComponent, root, 1);
        // Setting every bit makes hasPendingBindings report true until invalidateAll replaces the
        // value just below.
        this.mDirtyFlags = -1L;
        // Gives an array of 25 slots, one for each view index used below. Slots 0 to 16 come from
        // binding tags and 17 to 24 from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.bestComment = (LinearLayout) bindings[18];
        this.detailReservationCommentProfileImage = (RelativeLayout) bindings[17];
        this.likeHeart = (AppCompatImageView) bindings[20];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the binding tag once the view has been found, so the tag no longer marks it for
        // lookup.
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
        this.messageMineItemLinkImage = (ImageView) bindings[13];
        this.messageMineItemLinkImage.setTag(null);
        this.messageMineItemLinkImageContainer = (RelativeLayout) bindings[12];
        this.messageMineItemLinkImageContainer.setTag(null);
        // Views found by id, such as this one, keep their tag.
        this.messageOthersItemRepliesCount = (TextView) bindings[23];
        this.myBestImageContainer = (RelativeLayout) bindings[9];
        this.myBestImageContainer.setTag(null);
        this.myBestIndicator = (IndicatorsView) bindings[11];
        this.myBestIndicator.setTag(null);
        this.myBestItemRepliesContainer = (LinearLayout) bindings[24];
        this.myBestItemRepliesTextContainer = (RelativeLayout) bindings[22];
        this.myBestItemText = (TextView) bindings[6];
        this.myBestItemText.setTag(null);
        this.myBestItemTextContainer = (RelativeLayout) bindings[19];
        this.myBestPager = (KappViewPager) bindings[21];
        // Tags the root view so that DataBindingUtil can later find this binding from the view.
        setRootTag(root);
        // Schedules the first full bind. Without this call, the views would show layout defaults
        // until a view model is set.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 18, not all bits. Every mask in executeBindings contains 262144, so
            // each view is still refreshed.
            this.mDirtyFlags = 262144L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, whether from a property or a full refresh, counts as a pending update.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the vm variable is known. Any other id returns false and leaves the binding
        // unchanged.
        if (BR.vm == variableId) {
            this.setVm((MyBestItemVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable MyBestItemVM Vm) {
        // Moves the property-change listener from the old view model to the new one, which may be
        // null. Changes then reach onFieldChange with local id 0.
        this.updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized (this) {
            // Bit 0 is part of every mask, so replacing the view model refreshes every bound view
            // on the next pass.
            this.mDirtyFlags |= 1;
        }
        // Lets anything observing this binding's own vm property know it changed. The rebind
        // request is what actually schedules executeBindings.
        this.notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Nullable
    public MyBestItemVM getVm() {
        return this.mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only slot 0 is registered. Any other slot reports no change.
                return this.onChangeVm((MyBestItemVM) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVm(MyBestItemVM Vm, int fieldId) {
        // BR._all means every property may have changed. It sets bit 0, the same as replacing the
        // view model.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            // Returning true tells the framework a rebind is needed. The unmatched case at the end
            // returns false, so no rebind is scheduled.
            return true;
        }
        if (fieldId == BR.title) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        if (fieldId == BR.avatar) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        if (fieldId == BR.starFlag) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        if (fieldId == BR.author) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
        if (fieldId == BR.botFlag) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        }
        if (fieldId == BR.message) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        }
        if (fieldId == BR.intentType) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        }
        if (fieldId == BR.likeFlag) {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        }
        if (fieldId == BR.likeCount) {
            synchronized (this) {
                this.mDirtyFlags |= 512;
            }
            return true;
        }
        if (fieldId == BR.visibleImageContainer) {
            synchronized (this) {
                this.mDirtyFlags |= 1024;
            }
            return true;
        }
        if (fieldId == BR.visiblePagerContainer) {
            synchronized (this) {
                this.mDirtyFlags |= 2048;
            }
            return true;
        }
        if (fieldId == BR.visiblePagerIndicator) {
            synchronized (this) {
                this.mDirtyFlags |= 4096;
            }
            return true;
        }
        if (fieldId == BR.visibleOgImage) {
            synchronized (this) {
                this.mDirtyFlags |= 8192;
            }
            return true;
        }
        if (fieldId == BR.linkImageUrl) {
            synchronized (this) {
                this.mDirtyFlags |= 16384;
            }
            return true;
        }
        if (fieldId == BR.visibleOgContainer) {
            synchronized (this) {
                this.mDirtyFlags |= 32768;
            }
            return true;
        }
        if (fieldId == BR.bestTitle) {
            synchronized (this) {
                this.mDirtyFlags |= 65536;
            }
            return true;
        }
        if (fieldId == BR.bestDescription) {
            synchronized (this) {
                this.mDirtyFlags |= 131072;
            }
            return true;
        }
        // A property id this layout does not use leaves the flags unchanged and asks for no
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are copied and cleared under the lock. A property change that arrives
            // during this pass sets fresh bits for the next pass and is not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read once into a local so that the whole pass uses one view model, even if setVm runs at
        // the same time.
        MyBestItemVM vm = this.mVm;
        int imageContainerVisibility = 0;
        int ogContainerVisibility = 0;
        int pagerContainerVisibility = 0;
        int starVisibility = 0;
        int botLabelVisibility = 0;
        int likeVisibility = 0;
        int ogImageVisibility = 0;
        int pagerIndicatorVisibility = 0;
        String bestTitle = null;
        String title = null;
        String bestDescription = null;
        String avatar = null;
        String author = null;
        String likeCountString = null;
        String linkImageUrl = null;
        Message message = null;
        String intentType = null;
        OnClickListenerImpl1 vmArchiveAndroidViewViewOnClickListener = null;
        OnClickListenerImpl vmOpenLinkAndroidViewViewOnClickListener = null;
        // 524287 is all 19 bits. The value-reading phase is skipped only when nothing is dirty.
        if ((dirtyFlags & 524287) != 0) {
            // Each block reads a value only when its bit, bit 0 or bit 18 is set. For example,
            // after only a title change the flags are 2. Then 2 & 262147 is non-zero, so the title
            // is read, while 2 & 264193 is zero, so this block is skipped.
            if ((dirtyFlags & 264193) != 0) {
                boolean visiblePagerContainer = false;
                if (vm != null) {
                    visiblePagerContainer = vm.isVisiblePagerContainer();
                }
                // Uses GONE, so a hidden container takes up no space. Its default of 0 is VISIBLE,
                // but that value is never applied because the setter below uses the same mask as
                // this block.
                pagerContainerVisibility = visiblePagerContainer ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 278529) != 0) {
                if (vm != null) {
                    linkImageUrl = vm.getLinkImageUrl();
                }
            }
            if ((dirtyFlags & 393217) != 0) {
                if (vm != null) {
                    bestDescription = vm.getBestDescription();
                }
            }
            if ((dirtyFlags & 266241) != 0) {
                boolean visiblePagerIndicator = false;
                if (vm != null) {
                    visiblePagerIndicator = vm.isVisiblePagerIndicator();
                }
                pagerIndicatorVisibility = visiblePagerIndicator ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 262161) != 0) {
                if (vm != null) {
                    author = vm.getAuthor();
                }
            }
            if ((dirtyFlags & 262147) != 0) {
                if (vm != null) {
                    title = vm.getTitle();
                }
            }
            if ((dirtyFlags & 270337) != 0) {
                boolean visibleOgImage = false;
                if (vm != null) {
                    visibleOgImage = vm.isVisibleOgImage();
                }
                ogImageVisibility = visibleOgImage ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 262401) != 0) {
                boolean likeFlag = false;
                if (vm != null) {
                    likeFlag = vm.getLikeFlag();
                }
                // keeps its space in the layout when not liked
                likeVisibility = likeFlag ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 294913) != 0) {
                boolean visibleOgContainer = false;
                if (vm != null) {
                    visibleOgContainer = vm.isVisibleOgContainer();
                }
                ogContainerVisibility = visibleOgContainer ? View.VISIBLE : View.GONE;
            }
            // The mask 262337 is 262144 + 128 + 64 + 1. A change to either intentType or message
            // reloads both, because setUnderLine below needs the two together.
            if ((dirtyFlags & 262337) != 0) {
                if (vm != null) {
                    intentType = vm.getIntentType();
                    message = vm.getMessage();
                }
            }
            if ((dirtyFlags & 262657) != 0) {
                if (vm != null) {
                    likeCountString = vm.getLikeCount();
                }
            }
            if ((dirtyFlags & 262177) != 0) {
                boolean botFlag = false;
                if (vm != null) {
                    botFlag = vm.getBotFlag();
                }
                botLabelVisibility = botFlag ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 327681) != 0) {
                if (vm != null) {
                    bestTitle = vm.getBestTitle();
                }
            }
            if ((dirtyFlags & 262153) != 0) {
                boolean starFlag = false;
                if (vm != null) {
                    starFlag = vm.getStarFlag();
                }
                starVisibility = starFlag ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 262149) != 0) {
                if (vm != null) {
                    avatar = vm.getAvatar();
                }
            }
            if ((dirtyFlags & 263169) != 0) {
                boolean visibleImageContainer = false;
                if (vm != null) {
                    visibleImageContainer = vm.isVisibleImageContainer();
                }
                imageContainerVisibility = visibleImageContainer ? View.VISIBLE : View.GONE;
            }
            // The listeners are prepared only when a view model exists. With no view model, both
            // locals stay null, and the views below get null listeners, which removes their click
            // handling.
            if ((dirtyFlags & 262145) != 0) {
                if (vm != null) {
                    if (this.mVmOpenLinkAndroidViewViewOnClickListener == null) {
                        this.mVmOpenLinkAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    vmOpenLinkAndroidViewViewOnClickListener = this.mVmOpenLinkAndroidViewViewOnClickListener.setValue(vm);
                    if (this.mVmArchiveAndroidViewViewOnClickListener == null) {
                        this.mVmArchiveAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    vmArchiveAndroidViewViewOnClickListener = this.mVmArchiveAndroidViewViewOnClickListener.setValue(vm);
                }
            }
        }
        // The root row sends clicks to archive, and the image container sends clicks to openLink.
        // Both are re-set whenever the view model is replaced or a full refresh runs.
        if ((dirtyFlags & 262145) != 0) {
            this.mboundView0.setOnClickListener(vmArchiveAndroidViewViewOnClickListener);
            this.myBestImageContainer.setOnClickListener(vmOpenLinkAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 262147) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, title);
        }
        if ((dirtyFlags & 264193) != 0) {
            this.mboundView10.setVisibility(pagerContainerVisibility);
        }
        if ((dirtyFlags & 294913) != 0) {
            this.mboundView14.setVisibility(ogContainerVisibility);
        }
        if ((dirtyFlags & 327681) != 0) {
            TextViewBindingAdapter.setText(this.mboundView15, bestTitle);
        }
        if ((dirtyFlags & 393217) != 0) {
            TextViewBindingAdapter.setText(this.mboundView16, bestDescription);
        }
        if ((dirtyFlags & 262149) != 0) {
            // Loads the avatar string into the rounded image through CommonViewAdapter.glide. When
            // there is no view model, avatar stays null.
            CommonViewAdapter.glide(this.mboundView2, avatar);
        }
        if ((dirtyFlags & 262153) != 0) {
            this.mboundView3.setVisibility(starVisibility);
        }
        if ((dirtyFlags & 262161) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, author);
        }
        if ((dirtyFlags & 262177) != 0) {
            this.mboundView5.setVisibility(botLabelVisibility);
        }
        if ((dirtyFlags & 262401) != 0) {
            this.mboundView7.setVisibility(likeVisibility);
        }
        if ((dirtyFlags & 262657) != 0) {
            TextViewBindingAdapter.setText(this.mboundView8, likeCountString);
        }
        if ((dirtyFlags & 278529) != 0) {
            CommonViewAdapter.glide(this.messageMineItemLinkImage, linkImageUrl);
        }
        if ((dirtyFlags & 270337) != 0) {
            this.messageMineItemLinkImageContainer.setVisibility(ogImageVisibility);
        }
        if ((dirtyFlags & 263169) != 0) {
            this.myBestImageContainer.setVisibility(imageContainerVisibility);
        }
        if ((dirtyFlags & 266241) != 0) {
            this.myBestIndicator.setVisibility(pagerIndicatorVisibility);
        }
        if ((dirtyFlags & 262337) != 0) {
            // The text view gets its content only from CommonViewAdapter.setUnderLine, which uses
            // the message and intentType together. No plain setText call is made here.
            CommonViewAdapter.setUnderLine(this.myBestItemText, message, intentType);
        }
    }

    @NonNull
    public static ItemMyBestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMyBestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.item_my_best with the given parent and attach choice,
        // and returns it as this binding type.
        return DataBindingUtil.inflate(inflater, R.layout.item_my_best, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemMyBestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMyBestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching. The result is then passed through bind,
        // which checks the root tag.
        return bind(inflater.inflate(R.layout.item_my_best, null, false), bindingComponent);
    }

    @NonNull
    public static ItemMyBestBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMyBestBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Makes sure the view really is the root of item_my_best. Any other tag, including none,
        // throws a RuntimeException instead of casting views into the wrong slots.
        if (!"layout/item_my_best_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMyBestBinding(bindingComponent, view);
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private MyBestItemVM value;

        public OnClickListenerImpl setValue(MyBestItemVM value) {
            this.value = value;
            // Returns null for a null view model, so a null listener is installed and clicks do
            // nothing, instead of a listener that would fail.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Sends the clicked view to openLink. value is set before this listener is installed
            // on a view.
            this.value.openLink(arg0);
        }
    }

    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private MyBestItemVM value;

        public OnClickListenerImpl1 setValue(MyBestItemVM value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Sends the clicked row view to archive on the current view model.
            this.value.archive(arg0);
        }
    }
}
