package com.ym.library.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.ym.library.R;
import com.ym.modulecommon.AppliContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The bottom tab bar: four tabs, a tap selects one and tells the listener its id, badges show counts. */
@RunWith(RobolectricTestRunner.class)
public class NavigationBottomViewTest {

    @Test
    public void tapSelectsTabAndBadgeShowsCount() {
        Application app = RuntimeEnvironment.getApplication();
        AppliContext.mAppContext = app;
        NavigationBottomView nav = new NavigationBottomView(app);
        int[] selected = {-1};
        nav.setTabSelectedListener(id -> selected[0] = id);
        nav.setItemData();
        assertEquals(4, nav.getChildCount());

        nav.getChildAt(2).performClick();
        assertEquals(2, selected[0]);
        assertEquals(2, nav.getSelectId());
        assertEquals(app.getResources().getColor(R.color.color_ff8f2f), label(nav, 2).getCurrentTextColor());
        assertEquals(app.getResources().getColor(R.color.color_70767f), label(nav, 0).getCurrentTextColor());

        TextView badge = nav.getChildAt(1).findViewById(R.id.tv_bottom_number);
        nav.setBottomTvNum(5, 1);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("5", badge.getText().toString());
        nav.setBottomTvNum(0, 1);
        assertEquals(View.GONE, badge.getVisibility());
    }

    private static TextView label(NavigationBottomView nav, int index) {
        return nav.getChildAt(index).findViewById(R.id.id_item_bottom_tab_text);
    }
}
