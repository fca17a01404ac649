/*
 * Builds a dialog pinned to the bottom of its window at full width and fills its three fixed rows
 * through one helper. The rows are looked up once in the constructor. Callers set the rows they
 * need and use the getters to reach the row views or the first title afterwards.
 */
package chat.friendsapp.dialog;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import chat.friendsapp.R;

/**
 * Dialog at the bottom of the window with up to three rows, each an icon and a title. A row stays
 * hidden until it is set; a row set without an icon shows only its title.
 */
public class KappBottomSheetDialog extends AppCompatDialog {
    private LinearLayout firstItem;
    private LinearLayout secondItem;
    private LinearLayout thirdItem;

    public KappBottomSheetDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_kapp_bottom_sheet);
        // Gravity and size are applied to the dialog's window, so it spans the full width and its
        // height follows the content.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        firstItem = (LinearLayout) findViewById(R.id.bottomSheetFirstItem);
        secondItem = (LinearLayout) findViewById(R.id.bottomSheetSecondItem);
        thirdItem = (LinearLayout) findViewById(R.id.bottomSheetThirdItem);
    }

    /**
     * Expects each row to hold an ImageView at child 0 and a TextView at child 1; any other order
     * throws ClassCastException.
     */
    private void setItem(LinearLayout item, int iconRes, String title) {
        item.setVisibility(View.VISIBLE);
        ImageView icon = (ImageView) item.getChildAt(0);
        // iconRes 0 stands for no icon: the image view is hidden, and setImageResource(0) leaves
        // it empty.
        icon.setVisibility(iconRes == 0 ? View.GONE : View.VISIBLE);
        icon.setImageResource(iconRes);
        ((TextView) item.getChildAt(1)).setText(title);
    }

    public void setFirstItem(int iconRes, String title) {
        setItem(firstItem, iconRes, title);
    }

    public void setFirstItem(String title) {
        setItem(firstItem, 0, title);
    }

    public void setSecondItem(int iconRes, String title) {
        setItem(secondItem, iconRes, title);
    }

    public void setSecondItem(String title) {
        setItem(secondItem, 0, title);
    }

    /**
     * The third row has no title-only overload; passing 0 as iconRes gives the same result.
     */
    public void setThirdItem(int iconRes, String title) {
        setItem(thirdItem, iconRes, title);
    }

    public View getFirstItem() {
        return firstItem;
    }

    public View getSecondItem() {
        return secondItem;
    }

    public View getThirdItem() {
        return thirdItem;
    }

    /**
     * Child 1 is the row's title view, the same one setItem writes to.
     */
    public TextView getFirstTitle() {
        return (TextView) firstItem.getChildAt(1);
    }
}
