/*
 * Base view model for activity screens: it hands the activity's application context and saved
 * state to BaseVM and keeps the activity for subclasses.
 */
package chat.friendsapp.vm;

import android.os.Bundle;

import chat.friendsapp.activity.BaseActivity;

public class ActivityVM extends BaseVM {
    private BaseActivity activity;

    public ActivityVM(BaseActivity activity, Bundle savedInstanceState) {
        super(activity.getApplicationContext(), savedInstanceState);
        this.activity = activity;
    }

    public BaseActivity getActivity() {
        return this.activity;
    }
}
