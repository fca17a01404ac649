/*
 * LinearLayout that carries one flag recording whether its content has been inflated. Callers read
 * and write it through the getter and setter, and the view itself never changes it after
 * construction.
 */
package chat.friendsapp.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Layout that remembers whether its content was already inflated
 */
public class BlurView extends LinearLayout {
    /**
     * Starts false in every constructor: explicitly in the first two, and by Java's default for
     * boolean fields in the other two.
     */
    private boolean isAlreadyInflated;

    /**
     * Constructor
     * @param context Activity context
     */
    public BlurView(Context context) {
        super(context);
        isAlreadyInflated = false;
    }

    /**
     * Constructor
     */
    public BlurView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        isAlreadyInflated = false;
    }

    /**
     * Constructor
     */
    public BlurView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Constructor
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BlurView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public boolean isAlreadyInflated() {
        return isAlreadyInflated;
    }

    /**
     * Nothing in this class inflates anything; the flag only reflects what callers report.
     */
    public void setAlreadyInflated(boolean alreadyInflated) {
        isAlreadyInflated = alreadyInflated;
    }
}
