/*
 * Checks the indicators library view against a bare three-page ViewPager. It makes one indicator
 * child per page, with exactly one selected, and follows the pager's current item. A tap changes
 * the page only after click paging is turned on.
 */
package chat.friendsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import net.alexandroid.utils.indicators.IndicatorsView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IndicatorsViewTest {

    @Test
    public void marksThePagersCurrentPageAndChangesItOnTap() {
        Context context = RuntimeEnvironment.getApplication();
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        IndicatorsView indicators = new IndicatorsView(context);
        indicators.setViewPager(pager);
        assertEquals(3, indicators.getChildCount());
        assertEquals(0, selected(indicators));

        pager.setCurrentItem(2);
        assertEquals(2, selected(indicators));

        // Before setIndicatorsClickChangePage(true), a tap leaves the pager on page 2.
        indicators.getChildAt(1).performClick();
        assertEquals(2, pager.getCurrentItem());
        indicators.setIndicatorsClickChangePage(true);
        indicators.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, selected(indicators));
    }

    private static int selected(IndicatorsView indicators) {
        // Returns the index of the single selected child, or -1 when none is selected, and fails
        // if a second one is selected.
        int selected = -1;
        for (int i = 0; i < indicators.getChildCount(); i++) {
            if (indicators.getChildAt(i).isSelected()) {
                assertTrue(selected < 0);
                selected = i;
            }
        }
        return selected;
    }
}
