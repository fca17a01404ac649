/*
 * Supplies the title of a label row, falling back to an empty string when the row has no
 * LabelItem.
 */
package chat.friendsapp.vm.item;

import android.databinding.Bindable;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import chat.friendsapp.model.item.LabelItem;
import chat.friendsapp.vm.FragmentVM;

public class LabelItemVM extends FragmentVM {
    private LabelItem labelItem;

    public LabelItemVM(Fragment fragment, Bundle savedInstanceState, LabelItem labelItem) {
        super(fragment, savedInstanceState);
        this.labelItem = labelItem;
    }

    /**
     * Returns an empty string rather than null, so bound text views never receive null.
     */
    @Bindable
    public String getMoreTitle() {
        if (labelItem == null)
            return "";
        return labelItem.getTitle();
    }
}
