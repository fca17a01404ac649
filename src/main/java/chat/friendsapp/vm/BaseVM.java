/*
 * Root of all view models here: it keeps a context and an optional saved instance state, and by
 * extending BaseObservable it lets subclasses call notifyPropertyChanged to refresh bound views.
 */
package chat.friendsapp.vm;

import android.content.Context;
import android.databinding.BaseObservable;
import android.os.Bundle;

/**
 * Base view model class
 */

public class BaseVM extends BaseObservable {
    private Context context;
    /**
     * Stays null when the one-argument constructor is used.
     */
    private Bundle savedInstanceState = null;

    public BaseVM(Context context) {
        this.context = context;
    }

    public BaseVM(Context context, Bundle savedInstanceState) {
        this.context = context;
        this.savedInstanceState = savedInstanceState;
    }
}
