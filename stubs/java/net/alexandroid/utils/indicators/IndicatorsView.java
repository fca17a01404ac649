package net.alexandroid.utils.indicators;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Replaces IndicatorsView (net.alexandroid.utils:indicators, not to be had here): a row of one dot
 * per page of a ViewPager's adapter. The current page's dot is selected and opaque, the others
 * faded; with smooth transition the dots fade along with a scroll; with click change, tapping a dot
 * opens its page.
 */
public class IndicatorsView extends LinearLayout implements ViewPager.OnPageChangeListener {
    private static final float UNSELECTED_ALPHA = 0.3f;
    private ViewPager viewPager;
    private boolean smoothTransition;
    private boolean indicatorsClickChangePage;

    public IndicatorsView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public IndicatorsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        removeAllViews();
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(0xFF9E9E9E);
            View view = new View(getContext());
            view.setBackground(dot);
            final int page = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (indicatorsClickChangePage) {
                        IndicatorsView.this.viewPager.setCurrentItem(page);
                    }
                }
            });
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(view, params);
        }
        show(viewPager.getCurrentItem(), 0);
    }

    public void setSmoothTransition(boolean smoothTransition) {
        this.smoothTransition = smoothTransition;
    }

    public void setIndicatorsClickChangePage(boolean indicatorsClickChangePage) {
        this.indicatorsClickChangePage = indicatorsClickChangePage;
    }

    /**
     * Page position is current; offset (0..1) is how far it has scrolled towards the next one.
     */
    private void show(int position, float offset) {
        for (int i = 0; i < getChildCount(); i++) {
            float selected = i == position ? 1 - offset : i == position + 1 ? offset : 0;
            getChildAt(i).setAlpha(UNSELECTED_ALPHA + (1 - UNSELECTED_ALPHA) * selected);
            getChildAt(i).setSelected(i == Math.round(position + offset));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (smoothTransition) {
            show(position, positionOffset);
        }
    }

    @Override
    public void onPageSelected(int position) {
        show(position, 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
