package chat.friendsapp;

/**
 * The app's bindable property ids: the same constants as the data-binding library's
 * baseAdapters BR.
 */
public class BR extends com.android.databinding.library.baseAdapters.BR {
}
