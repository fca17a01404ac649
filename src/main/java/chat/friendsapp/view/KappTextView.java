package chat.friendsapp.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.ViewGroup;

/**
 * Text view with fixed text size and margins
 */
public class KappTextView extends AppCompatTextView {

    private boolean isHeader;
    /**
     * Constructor
     * @param context Activity context
     * @param header Whether the view is a header
     */
    public KappTextView(Context context, boolean header) {
        super(context);
        isHeader = header;
        init();
    }

    /**
     * This method gets called in constructor and sets the font size
     */
    private void init() {
        // Integer division gives 14. setTextSize without a unit treats the value as sp.
        setTextSize(56 / 4);
    }

    /**
     * Sets layout margins, with a larger top margin for headers
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The parent's layout params must be MarginLayoutParams, or this cast fails. The margin
        // values are raw pixels, not dp. A new layout is asked for only when the bounds changed,
        // so the passes end once the margins are in place.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
        params.leftMargin = 56;
        params.rightMargin = 40;
        if (isHeader) {
            params.topMargin = 40;
        } else {
            params.topMargin = 12;
        }
        params.bottomMargin = 13;
        if (changed) {
            setLayoutParams(params);
        }
    }
}
