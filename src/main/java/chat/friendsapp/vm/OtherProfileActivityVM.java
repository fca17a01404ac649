/*
 * Exposes one User's profile fields to a layout, substituting localized placeholder strings when
 * the user or a field is missing.
 */
package chat.friendsapp.vm;

import android.databinding.Bindable;
import android.os.Bundle;
import android.view.View;

import chat.friendsapp.R;
import chat.friendsapp.activity.BaseActivity;
import chat.friendsapp.model.User;

public class OtherProfileActivityVM extends ActivityVM {
    private User user;


    public OtherProfileActivityVM(BaseActivity activity, Bundle bundle, User user) {
        super(activity, bundle);
        this.user = user;
    }


    @Bindable
    public String getAvatar() {
        if (user == null) {
            // A null user yields an empty string, while a user with a null avatar returns that
            // null unchanged.
            return "";
        } else {
            return user.getAvatar();
        }
    }


    @Bindable
    public String getName() {
        if (user == null || user.getName() == null || user.getName().equals("")) {
            return  getActivity().getString(R.string.OTHER_PROFILE_EMPTY_NAME);
        } else {
            return user.getName();

        }
    }

    @Bindable
    public String getUserName() {
        // The user-name field shows the user's id, with a placeholder when the id is null or
        // empty.
        if (user == null || user.getId() == null || user.getId().equals("")) {
            return  getActivity().getString(R.string.OTHER_PROFILE_EMPTY_ID);
        } else {
            return user.getId();
        }
    }


    public void finish(View view) {
        getActivity().onBackPressed();
    }


    @Bindable
    public boolean getStarFlag(){
        // True only for a role exactly equal to "celeb"; the comparison is case-sensitive.
        return user != null && user.getRole() != null && user.getRole().equals("celeb");
    }
}
