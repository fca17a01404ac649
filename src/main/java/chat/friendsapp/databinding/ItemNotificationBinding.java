/*
 * Binds one notification row layout to a NotificationItemVM by tracking its observable properties
 * as bits in a dirty-flag mask and copying changed values into the views. Property changes arrive
 * through onFieldChange and onChangeVm, which set one bit each and report that a rebind is needed;
 * setVm and invalidateAll set the broader bits. executeBindings takes and clears the mask under
 * the object's lock, reads from the view model only the values whose masks match, then updates the
 * background, click listener, texts and avatar. Instances come from the static inflate and bind
 * methods, which require the root view's tag for this layout.
 */
package chat.friendsapp.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import chat.friendsapp.BR;
import chat.friendsapp.R;

public class ItemNotificationBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;
  @Nullable
  private static final android.util.SparseIntArray viewsWithIds = null;
  // views
  @NonNull
  private final android.widget.RelativeLayout rootLayout;
  @NonNull
  public final com.makeramen.roundedimageview.RoundedImageView notificationAvatar;
  @NonNull
  private final android.widget.LinearLayout contentLayout;
  @NonNull
  private final android.widget.TextView messageText;
  @NonNull
  private final android.widget.TextView teamNameText;
  // variables
  @Nullable
  private chat.friendsapp.vm.item.NotificationItemVM mVm;
  // listeners
  private DetailClickListener detailClickListener;

  /**
   * Local field id 0 is the slot that setVm registers the view model under with
   * updateRegistration(0, Vm); any other id returns false, so no rebind is scheduled.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeVm((chat.friendsapp.vm.item.NotificationItemVM) object, fieldId);
    }
    return false;
  }

  /**
   * Returns true only for a property this row displays, which marks its bit and makes the caller
   * schedule a rebind. BR._all sets 0x1, and every read mask in executeBindings contains 0x1, so
   * all values are re-read. Unknown field ids return false and leave the mask unchanged.
   */
  private boolean onChangeVm(chat.friendsapp.vm.item.NotificationItemVM Vm, int fieldId) {
    // all properties
    if (fieldId == BR._all) {
      synchronized (this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    // Vm.read
    else if (fieldId == BR.read) {
      synchronized (this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    // Vm.avatar
    else if (fieldId == BR.avatar) {
      synchronized (this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    // Vm.text
    else if (fieldId == BR.text) {
      synchronized (this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    // Vm.teamNameAndLastModified
    else if (fieldId == BR.teamNameAndLastModified) {
      synchronized (this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing the mask under the lock means a change that arrives while binding runs
    // sets a fresh bit and causes another pass instead of being wiped out.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.graphics.drawable.Drawable vmReadViewDrawable0 = null;
    java.lang.String vmText = null;
    java.lang.String vmTeamNameAndLastModified = null;
    boolean vmRead = false;
    java.lang.String vmAvatar = null;
    chat.friendsapp.vm.item.NotificationItemVM Vm = mVm;
    DetailClickListener vmDetailNotificationAndroidViewView = null;
    int vmReadAndroidColorWhiteAndroidColorActiveColorPrimary = 0;

    // 0x3f covers flags 0 to 5, the only bits ever set in the field.
    if ((dirtyFlags & 0x3fL) != 0) {



        // 0x31 is vm (0x1), teamNameAndLastModified (0x10) and invalidate-all (0x20). For example,
        // a text change sets only 0x8, and 0x8 & 0x31 is 0, so the team line is not re-read.
        if ((dirtyFlags & 0x31L) != 0) {

                // With a null view model the locals keep their defaults: null texts and avatar, a
                // null click listener and read false, so the row shows the unread background
                // color.
                if (Vm != null) {
                    // read Vm.teamNameAndLastModified
                    vmTeamNameAndLastModified = Vm.getTeamNameAndLastModified();
                }
        }
        if ((dirtyFlags & 0x25L) != 0) {

                if (Vm != null) {
                    // read Vm.avatar
                    vmAvatar = Vm.getAvatar();
                }
        }
        // One listener object is created on first use and reused; setValue hands back null when Vm
        // is null, which clears the click handler below.
        if ((dirtyFlags & 0x21L) != 0) {

                if (Vm != null) {
                    // read Vm::detailNotification
                    vmDetailNotificationAndroidViewView = (((detailClickListener == null) ? (detailClickListener = new DetailClickListener()) : detailClickListener).setValue(Vm));
                }
        }
        if ((dirtyFlags & 0x29L) != 0) {

                if (Vm != null) {
                    // read Vm.text
                    vmText = Vm.getText();
                }
        }
        // 0x23 is vm, read and invalidate-all. The color is looked up through rootLayout's
        // resources: white when read, activeColorPrimary otherwise.
        if ((dirtyFlags & 0x23L) != 0) {

                if (Vm != null) {
                    // read Vm.read
                    vmRead = Vm.isRead();
                }
            if((dirtyFlags & 0x23L) != 0) {
                if(vmRead) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read Vm.read ? @color/white : @color/activeColorPrimary
                vmReadAndroidColorWhiteAndroidColorActiveColorPrimary = ((vmRead) ? (getColorFromResource(rootLayout, R.color.white)) : (getColorFromResource(rootLayout, R.color.activeColorPrimary)));
        }
    }
    if ((dirtyFlags & 0x23L) != 0) {

        // The chosen color int is wrapped in a drawable before being set as the row background.
        vmReadViewDrawable0 = android.databinding.adapters.Converters.convertColorToDrawable(vmReadAndroidColorWhiteAndroidColorActiveColorPrimary);
        android.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, vmReadViewDrawable0);
    }
    if ((dirtyFlags & 0x21L) != 0) {

        this.contentLayout.setOnClickListener(vmDetailNotificationAndroidViewView);
    }
    if ((dirtyFlags & 0x29L) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, vmText);
    }
    if ((dirtyFlags & 0x31L) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.teamNameText, vmTeamNameAndLastModified);
    }
    if ((dirtyFlags & 0x25L) != 0) {

        // The avatar string is handed to CommonViewAdapter.glide together with the image view; a
        // null Vm passes null here.
        chat.friendsapp.adapter.CommonViewAdapter.glide(this.notificationAvatar, vmAvatar);
    }
  }
  // Listener Stub Implementations
  public static class DetailClickListener implements android.view.View.OnClickListener{
      private chat.friendsapp.vm.item.NotificationItemVM value;
      /**
       * Returning null for a null value lets the caller pass the result straight to
       * setOnClickListener and remove the handler.
       */
      public DetailClickListener setValue(chat.friendsapp.vm.item.NotificationItemVM value) {
          this.value = value;
          return value == null? null : this;
      }

      @Override
      public void onClick(android.view.View arg0) {
          // Forwards the clicked view to the view model; value is non-null whenever this listener
          // is attached, because setValue(null) returns null and detaches it.
          this.value.detailNotification(arg0);
      }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  public ItemNotificationBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      // The 1 is the number of observable slots this binding uses, namely slot 0 for the view
      // model.
      super(bindingComponent, root, 1);
      // Collects the 5 views of the layout by index from the root's tags.
      final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
      this.rootLayout = (android.widget.RelativeLayout) bindings[0];
      // Each view's tag is cleared once it has been looked up.
      this.rootLayout.setTag(null);
      this.contentLayout = (android.widget.LinearLayout) bindings[1];
      this.contentLayout.setTag(null);
      this.messageText = (android.widget.TextView) bindings[3];
      this.messageText.setTag(null);
      this.teamNameText = (android.widget.TextView) bindings[4];
      this.teamNameText.setTag(null);
      this.notificationAvatar = (com.makeramen.roundedimageview.RoundedImageView) bindings[2];
      this.notificationAvatar.setTag(null);
      setRootTag(root);
      // Schedules the first full bind so the views are filled before any view model is set.
      invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          // Assigns rather than ORs: 0x20 alone is included in every mask in executeBindings, so
          // it already forces every value to be re-read.
          mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any bit left set, including the read-true and read-false bits, counts as pending work.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for a variable id this layout does not declare, so callers can tell the value
    // was not taken.
    boolean variableSet = true;
      // 73 is the binding id of the vm variable
      if (BR.vm == variableId) {
            setVm((chat.friendsapp.vm.item.NotificationItemVM) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setVm(@Nullable chat.friendsapp.vm.item.NotificationItemVM Vm) {
    // Moves the property observer from the previous view model to the new one, so later changes in
    // the old model no longer mark this row dirty.
    updateRegistration(0, Vm);
    this.mVm = Vm;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }
  @Nullable
  public chat.friendsapp.vm.item.NotificationItemVM getVm() {
    return mVm;
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemNotificationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return android.databinding.DataBindingUtil.<ItemNotificationBinding>inflate(inflater, chat.friendsapp.R.layout.item_notification, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ItemNotificationBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemNotificationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Inflates without a parent and then goes through the tag check in bind.
    return bind(inflater.inflate(chat.friendsapp.R.layout.item_notification, null, false), bindingComponent);
  }
  @NonNull
  public static ItemNotificationBinding bind(@NonNull android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemNotificationBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // The tag marks a view inflated from item_notification; any other view, or one with no tag,
    // raises a RuntimeException naming the tag it found.
    if (!"layout/item_notification_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemNotificationBinding(bindingComponent, view);
  }
/* flag mapping
  flag 0 (0x1L): Vm
  flag 1 (0x2L): Vm.read
  flag 2 (0x4L): Vm.avatar
  flag 3 (0x8L): Vm.text
  flag 4 (0x10L): Vm.teamNameAndLastModified
  flag 5 (0x20L): invalidate all
  flag 6 (0x40L): Vm.read is false
  flag 7 (0x80L): Vm.read is true
flag mapping end*/
}
