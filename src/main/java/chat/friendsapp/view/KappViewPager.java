package chat.friendsapp.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import chat.friendsapp.R;
import chat.friendsapp.adapter.SlidingImageAdapter;

import net.alexandroid.utils.indicators.IndicatorsView;

/**
 * Custom view that used for show photos images
 */
public class KappViewPager extends ViewPager {

    /**
     * Constructors
     */
    public KappViewPager(Context context) {
        super(context);
    }

    /**
     * Constructor
     */
    public KappViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This methods used for set adapter
     * @param adapter Adapter instance
     */
    public void setAdapter(SlidingImageAdapter adapter) {
        // Narrows the accepted type to SlidingImageAdapter. The inherited setAdapter(PagerAdapter)
        // can still be called.
        super.setAdapter(adapter);
    }

    /**
     * Initialize indicator
     */
    public void init() {
        IndicatorsView indicatorsView;
        // Call only once this pager sits in a hierarchy that holds an IndicatorsView with id
        // indicator. The lookup starts from the root view.
        indicatorsView = (IndicatorsView) getRootView().findViewById(R.id.indicator);
        indicatorsView.setViewPager(this);
        indicatorsView.setSmoothTransition(true);
        indicatorsView.setIndicatorsClickChangePage(true);
    }
}
