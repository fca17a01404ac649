/*
 * Connects the message screen's views to a MessageActivityVM. The constructor finds every view
 * once, then setVm or a property notice from the VM sets bits in mDirtyFlags, and executeBindings
 * reads only the VM values whose bits are set and pushes them into the views. Bits 0x1 to 0x400
 * stand for the VM itself and each observed property, and 0x800 stands for a full refresh; a view
 * is rewritten when its mask overlaps the snapshot of those bits. Clicks reach the VM through
 * three reusable listener holders. The archive, private-channel and best-message flags together
 * decide which input areas are shown.
 */
package chat.friendsapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import chat.friendsapp.BR;
import chat.friendsapp.R;
import chat.friendsapp.adapter.CommonViewAdapter;
import chat.friendsapp.adapter.ReplyViewAdapter;
import chat.friendsapp.chatkit.chatkit.messages.MessagesList;
import chat.friendsapp.listener.OnTextChangeListener;
import chat.friendsapp.vm.MessageActivityVM;

/**
 * Holds the view references, the bound VM and the listener holders for one inflated layout;
 * mDirtyFlags is read and written only inside synchronized(this).
 */
public class ActivityMessageBinding extends ViewDataBinding {

    /**
     * The layout has no included sub-layouts, so mapBindings receives null here.
     */
    @Nullable


    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Views that have an id but no binding expression, each mapped to its slot in the bindings
     * array; they take slots 12 to 18, after the expression-bound views in slots 0 to 11.
     */
    @Nullable

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.messageToolbarContainer, 12);
        sViewsWithIds.put(R.id.messageToolbar, 13);
        sViewsWithIds.put(R.id.bestDetailBtn, 14);
        sViewsWithIds.put(R.id.messageList, 15);
        sViewsWithIds.put(R.id.detailReservationBottomContainer, 16);
        sViewsWithIds.put(R.id.detailReservationChatBoxDivider, 17);
        sViewsWithIds.put(R.id.customerDrawerContainer, 18);
    }

    // views
    @NonNull

    public final RelativeLayout actionActivityBest;
    @NonNull

    public final RelativeLayout bestDetailBtn;
    @NonNull

    public final RelativeLayout customerDrawerContainer;
    @NonNull

    public final RelativeLayout detailReservationBottomContainer;
    @NonNull

    public final View detailReservationChatBoxDivider;
    @NonNull

    public final RelativeLayout detailReservationCommentSendBtn;
    @NonNull

    public final RelativeLayout detailReservationFileUploadBtn;

    /**
     * Private: only executeBindings writes to these views.
     */
    @NonNull
    private final ImageView likeView;

    @NonNull
    private final TextView bestTitleView;
    @NonNull
    private final LinearLayout inputContainer;
    @NonNull
    private final RelativeLayout draftContainer;
    @NonNull
    private final RelativeLayout attachmentContainer;

    @NonNull
    public final EditText mentionEditText;
    @NonNull
    public final AppCompatImageView messageActivitySendButton;
    @NonNull
    public final MessagesList messageList;
    @NonNull
    public final Toolbar messageToolbar;
    @NonNull
    public final RelativeLayout messageToolbarContainer;
    @NonNull
    public final DrawerLayout rootView;
    @NonNull
    public final TextView toolbarTitle;
    // variables
    @Nullable

    private MessageActivityVM mVm;
    // listeners
    private OnClickListenerImpl mVmSendCommentAndroidViewViewOnClickListener;
    /**
     * Each holder is created on first use in executeBindings and kept, and setValue repoints it at
     * the current VM, so a rebind allocates no new listener.
     */
    private OnClickListenerImpl1 mVmDetailBestAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mVmPickImageAndroidViewViewOnClickListener;


    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first pass; the
     * constructor's invalidateAll then narrows it to 0x800.
     */
    private long mDirtyFlags = -1L;

    /**
     * Finds all 19 views in one walk of the hierarchy and casts each slot to its view type,
     * clearing the tag on the expression-bound ones. The 1 passed to super is the number of
     * observed objects, which matches the single local field id 0 used for the VM. Ends by
     * scheduling a full first binding.
     */
    public ActivityMessageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.actionActivityBest = (RelativeLayout) bindings[2];
        this.actionActivityBest.setTag(null);
        this.bestDetailBtn = (RelativeLayout) bindings[14];
        this.customerDrawerContainer = (RelativeLayout) bindings[18];
        this.detailReservationBottomContainer = (RelativeLayout) bindings[16];
        this.detailReservationChatBoxDivider = (View) bindings[17];
        this.detailReservationCommentSendBtn = (RelativeLayout) bindings[9];
        this.detailReservationCommentSendBtn.setTag(null);
        this.detailReservationFileUploadBtn = (RelativeLayout) bindings[8];
        this.detailReservationFileUploadBtn.setTag(null);
        this.likeView = (ImageView) bindings[11];
        this.likeView.setTag(null);
        this.bestTitleView = (TextView) bindings[3];
        this.bestTitleView.setTag(null);
        this.inputContainer = (LinearLayout) bindings[4];
        this.inputContainer.setTag(null);
        this.draftContainer = (RelativeLayout) bindings[6];
        this.draftContainer.setTag(null);
        this.attachmentContainer = (RelativeLayout) bindings[7];
        this.attachmentContainer.setTag(null);
        this.mentionEditText = (EditText) bindings[5];
        this.mentionEditText.setTag(null);
        this.messageActivitySendButton = (AppCompatImageView) bindings[10];
        this.messageActivitySendButton.setTag(null);
        this.messageList = (MessagesList) bindings[15];
        this.messageToolbar = (Toolbar) bindings[13];
        this.messageToolbarContainer = (RelativeLayout) bindings[12];
        this.rootView = (DrawerLayout) bindings[0];
        this.rootView.setTag(null);
        this.toolbarTitle = (TextView) bindings[1];
        this.toolbarTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    
    /**
     * Replaces the flags with 0x800, a bit contained in every mask tested in executeBindings, so
     * the next pass rewrites every bound view even when no VM is set.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    
    /**
     * Only this binding's own flags are checked, since the layout has no included child bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    
    /**
     * Returns false for any id other than BR.vm, so the caller can tell that the variable is not
     * part of this layout; an object of the wrong type for BR.vm fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((MessageActivityVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Moves the property observer from the old VM to the new one under local field id 0, then sets
     * 0x1, which every mask includes. Replacing the VM, or clearing it with null, therefore
     * refreshes all views and listeners. The change is announced to observers of the binding
     * before the rebind is requested.
     */
    public void setVm(@Nullable MessageActivityVM Vm) {
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Nullable
    public MessageActivityVM getVm() {
        return mVm;
    }

    /**
     * Called when an observed object reports a change; id 0, the VM, is the only id registered, so
     * any other id is ignored. Returning true asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVm((MessageActivityVM) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a VM property id to its dirty bit: BR._all marks the whole VM (0x1), and each listed
     * property has its own bit, from 0x2 up to 0x400 in the order shown. Any other property, such
     * as the text change listener, returns false and triggers nothing; it is only picked up when
     * the VM is replaced or the binding is invalidated.
     */
    private boolean onChangeVm(MessageActivityVM Vm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // vm.initFlag
        if (fieldId == BR.initFlag) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // vm.channelName
        if (fieldId == BR.channelName) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // vm.isExistedBestMessage
        if (fieldId == BR.existedBestMessage) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // vm.archiveFlag
        if (fieldId == BR.archiveFlag) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // vm.bestTitle
        if (fieldId == BR.bestTitle) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // vm.isPrivateChannel
        if (fieldId == BR.privateChannel) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // vm.currentText
        if (fieldId == BR.currentText) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // vm.textLength
        if (fieldId == BR.textLength) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // vm.isActiveSendBtn
        if (fieldId == BR.activeSendBtn) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // vm.isLike
        if (fieldId == BR.like) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshots the flags and resets them under the lock, so notices that arrive during the pass
     * set fresh bits for the next pass. Each VM getter runs only if its own bit, 0x1 or 0x800 is
     * set. With a null VM the locals keep their defaults (false, 0, null): the best-message button
     * and the draft area are hidden, the input and attachment areas are shown, and the click
     * listeners are removed. Bits from 0x1000 up exist only in this local copy and record which
     * side of each condition was taken.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int vmIsExistedBestMessageActionActivityBestViewVISIBLEActionActivityBestViewGONE = 0;
        int vmArchiveFlagVmPrivateChannelViewGONEViewVISIBLE = 0;
        int notVmArchiveFlagVmPrivateChannelViewVISIBLEViewGONE = 0;
        OnClickListenerImpl vmSendCommentAndroidViewView = null;
        boolean vmIsLike = false;
        int vmTextLength = 0;
        java.lang.String vmBestTitle = null;
        boolean vmIsActiveSendBtn = false;
        OnClickListenerImpl1 vmDetailBestAndroidViewView = null;
        OnTextChangeListener vmTextChangeListener = null;
        boolean vmInitFlag = false;
        java.lang.String vmCurrentText = null;
        java.lang.String vmChannelName = null;
        boolean vmPrivateChannel = false;
        OnClickListenerImpl2 vmPickImageAndroidViewView = null;
        boolean vmArchiveFlag = false;
        boolean notVmArchiveFlag = false;
        boolean vmIsExistedBestMessage = false;
        chat.friendsapp.vm.MessageActivityVM vm = mVm;

           // 0xfff covers every bit from 0x1 through 0x800, so this block is skipped only when
           // nothing in the VM is pending.
           if ((dirtyFlags & 0xfffL) != 0) {
                // 0x901 is invalidate (0x800) plus textLength (0x100) plus VM (0x1); the masks
                // below follow the same pattern, e.g. 0x881 for currentText and 0xc01 for isLike.
                if ((dirtyFlags & 0x901L) != 0) {
                    if (vm != null) {
                        vmTextLength = vm.getTextLength();
                    }
                }
                if ((dirtyFlags & 0x881L) != 0) {
                    if (vm != null) {
                        vmCurrentText = vm.getCurrentText();
                    }
                }
                // The three click targets and the text change listener depend only on which VM is
                // bound, so they refresh only on a new VM or a full invalidate (0x801).
                if ((dirtyFlags & 0x801L) != 0) {
                    // Because vm is non-null here, each setValue returns its holder rather than
                    // null.
                    if (vm != null) {
                        // read vm::sendComment
                        vmSendCommentAndroidViewView = (((mVmSendCommentAndroidViewViewOnClickListener == null) ? (mVmSendCommentAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVmSendCommentAndroidViewViewOnClickListener).setValue(vm));
                        // read vm::getTextChangeListener
                        vmTextChangeListener = vm.getTextChangeListener();
                        // read vm::detailBest
                        vmDetailBestAndroidViewView = (((mVmDetailBestAndroidViewViewOnClickListener == null) ? (mVmDetailBestAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mVmDetailBestAndroidViewViewOnClickListener).setValue(vm));
                        // read vm::pickImage
                        vmPickImageAndroidViewView = (((mVmPickImageAndroidViewViewOnClickListener == null) ? (mVmPickImageAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mVmPickImageAndroidViewViewOnClickListener).setValue(vm));
                    }
                }
                if ((dirtyFlags & 0xc01L) != 0) {
                    if (vm != null) {
                        // read vm.isLike
                        vmIsLike = vm.isLike();
                    }
                }
                if ((dirtyFlags & 0x803L) != 0) {
                    if (vm != null) {
                        // read vm.initFlag
                        vmInitFlag = vm.getInitFlag();
                    }
                }
                if ((dirtyFlags & 0x805L) != 0) {
                    if (vm != null) {
                        // read vm.channelName
                        vmChannelName = vm.getChannelName();
                    }
                }
                // 0x819 combines existedBestMessage (0x8) and archiveFlag (0x10), because the
                // best-message button's visibility depends on both.
                if ((dirtyFlags & 0x819L) != 0) {
                    if (vm != null) {
                        vmIsExistedBestMessage = vm.isExistedBestMessage();
                    }
                    if ((dirtyFlags & 0x819L) != 0) {
                        if (vmIsExistedBestMessage) {
                                // 0x2000 marks that the archive flag is still needed; when no best
                                // message exists, the button is GONE whatever the flag is.
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }
                }
                if ((dirtyFlags & 0x821L) != 0) {
                    if (vm != null) {
                        // read vm.bestTitle
                        vmBestTitle = vm.getBestTitle();
                    }
                }
                if ((dirtyFlags & 0xa01L) != 0) {
                    if (vm != null) {
                        // read vm.isActiveSendBtn
                        vmIsActiveSendBtn = vm.isActiveSendBtn();
                    }
                }
                // 0x851 combines archiveFlag (0x10) and isPrivateChannel (0x40), the inputs to the
                // visibility of the input, draft and attachment areas.
                if ((dirtyFlags & 0x851L) != 0) {
                    if (vm != null) {
                        vmArchiveFlag = vm.getArchiveFlag();
                    }
                    if ((dirtyFlags & 0x851L) != 0) {
                        // 0x100000 here and 0x20000 below both mean "not archived", the only case
                        // in which isPrivateChannel is read.
                        if (vmArchiveFlag) {
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L;
                        }
                    }
                    notVmArchiveFlag = !vmArchiveFlag;
                    if ((dirtyFlags & 0x851L) != 0) {
                        if (notVmArchiveFlag) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }
                }
        }
        // the best message button also needs the archive flag when a best message exists
        if ((dirtyFlags & 0x2000L) != 0) {
                // Covers the case where only existedBestMessage changed, which skips the 0x851
                // block. For example, with flags 0x8 and a best message present, 0x2000 is set,
                // the archive flag is read here, and the inner 0x851 tests stay false.
                if (vm != null) {
                    vmArchiveFlag = vm.getArchiveFlag();
                }
                if ((dirtyFlags & 0x851L) != 0) {
                    if (vmArchiveFlag) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                notVmArchiveFlag = !vmArchiveFlag;
                if ((dirtyFlags & 0x851L) != 0) {
                    if (notVmArchiveFlag) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
        }
        if ((dirtyFlags & 0x819L) != 0) {
                // Visible only when a best message exists and the channel is not archived:
                // best=true with archived=false gives VISIBLE, while best=true with archived=true,
                // or best=false, gives GONE.
                boolean vmIsExistedBestMessageNotVmArchiveFlagBooleanFalse = ((vmIsExistedBestMessage) ? (notVmArchiveFlag) : (false));
                if ((dirtyFlags & 0x819L) != 0) {
                    if (vmIsExistedBestMessageNotVmArchiveFlagBooleanFalse) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                vmIsExistedBestMessageActionActivityBestViewVISIBLEActionActivityBestViewGONE = ((vmIsExistedBestMessageNotVmArchiveFlagBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // the private channel flag is only read while the channel is not archived
        if ((dirtyFlags & 0x120000L) != 0) {
                if (vm != null) {
                    // read vm.isPrivateChannel
                    vmPrivateChannel = vm.isPrivateChannel();
                }
        }
        // When the channel is archived, both results are fixed (draft GONE; input and attachment
        // GONE), so the unread private flag does not matter. When it is not archived, private=true
        // gives draft VISIBLE with input and attachment GONE, and private=false gives the reverse.
        if ((dirtyFlags & 0x851L) != 0) {
                boolean notVmArchiveFlagVmPrivateChannelBooleanFalse = ((notVmArchiveFlag) ? (vmPrivateChannel) : (false));
                boolean vmArchiveFlagBooleanTrueVmPrivateChannel = ((vmArchiveFlag) ? (true) : (vmPrivateChannel));
                if ((dirtyFlags & 0x851L) != 0) {
                    if (notVmArchiveFlagVmPrivateChannelBooleanFalse) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if ((dirtyFlags & 0x851L) != 0) {
                    if (vmArchiveFlagBooleanTrueVmPrivateChannel) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                notVmArchiveFlagVmPrivateChannelViewVISIBLEViewGONE = ((notVmArchiveFlagVmPrivateChannelBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                vmArchiveFlagVmPrivateChannelViewGONEViewVISIBLE = ((vmArchiveFlagBooleanTrueVmPrivateChannel) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x801L) != 0) {
            // With a null VM these listeners are null, which clears any earlier click handler.
            this.actionActivityBest.setOnClickListener(vmDetailBestAndroidViewView);
            this.detailReservationCommentSendBtn.setOnClickListener(vmSendCommentAndroidViewView);
            this.detailReservationFileUploadBtn.setOnClickListener(vmPickImageAndroidViewView);
            // Hands the VM's text change listener to ReplyViewAdapter for the mention field; a
            // null VM passes null.
            ReplyViewAdapter.onTextChange(this.mentionEditText, vmTextChangeListener);
        }
        if ((dirtyFlags & 0x819L) != 0) {
            this.actionActivityBest.setVisibility(vmIsExistedBestMessageActionActivityBestViewVISIBLEActionActivityBestViewGONE);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            chat.friendsapp.adapter.CommonViewAdapter.likeAnimation(this.likeView, vmIsLike);
        }
        if ((dirtyFlags & 0x821L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.bestTitleView, vmBestTitle);
        }
        if ((dirtyFlags & 0x851L) != 0) {
            this.inputContainer.setVisibility(vmArchiveFlagVmPrivateChannelViewGONEViewVISIBLE);
            this.draftContainer.setVisibility(notVmArchiveFlagVmPrivateChannelViewVISIBLEViewGONE);
            this.attachmentContainer.setVisibility(vmArchiveFlagVmPrivateChannelViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x881L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mentionEditText, vmCurrentText);
        }
        if ((dirtyFlags & 0x901L) != 0) {
            // Runs after the text is set in the same pass, so when both bits are dirty the
            // selection call sees the new text.
            CommonViewAdapter.selection(this.mentionEditText, vmTextLength);
        }
        if ((dirtyFlags & 0xa01L) != 0) {
            chat.friendsapp.adapter.MessageViewAdapter.sendButtonTint(this.messageActivitySendButton, vmIsActiveSendBtn);
        }
        if ((dirtyFlags & 0x803L) != 0) {
            // Re-run on the root drawer whenever initFlag changes, the VM is replaced or the
            // binding is invalidated.
            chat.friendsapp.adapter.CommonViewAdapter.initDrawerLayout(this.rootView, vmInitFlag);
        }
        if ((dirtyFlags & 0x805L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.toolbarTitle, vmChannelName);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private MessageActivityVM value;
        /**
         * Returns null for a null VM, so the view gets no listener rather than one whose onClick
         * would dereference null.
         */
        public OnClickListenerImpl setValue(MessageActivityVM value) {
            this.value = value;
            return value == null ? null: this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the VM passed in the last setValue call.
            this.value.sendComment(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private MessageActivityVM value;
        public OnClickListenerImpl1 setValue(MessageActivityVM value) {
            this.value = value;
            return value == null ? null: this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.detailBest(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private MessageActivityVM value;
        public OnClickListenerImpl2 setValue(MessageActivityVM value) {
            this.value = value;
            return value == null ? null: this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.pickImage(arg0); 
        }
    }
    
    // static methods
    @NonNull

    public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component; DataBindingUtil resolves the binding class from the
        // layout id.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull

    public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityMessageBinding>inflate(inflater, chat.friendsapp.R.layout.activity_message, root, attachToRoot, bindingComponent);
    }
    @NonNull

    public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull

    public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds directly, so the tag check in bind applies.
        return bind(inflater.inflate(chat.friendsapp.R.layout.activity_message, null, false), bindingComponent);
    }
    @NonNull

    public static ActivityMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull

    public static ActivityMessageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view whose root tag is not this layout's marker, such as a view from another
        // layout, by throwing before any child is cast.
        if (!"layout/activity_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMessageBinding(bindingComponent, view);
    }
}
