/*
 * Builds the bottom tab bar and single tabs directly on the Robolectric application, with no
 * activity, and checks selection and badges through their child views. setItemData fills the bar
 * with four tabs. Tapping the third child reports id 2 to the listener, gives that tab the
 * selected text colour and leaves the others in the normal one. A fifth tab added through
 * BottomNavigationHelper takes part in the same selection.
 */
package com.ym.library.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.ym.library.R;
import com.ym.modulecommon.AppliContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The bottom tab bar: four tabs (or more), a tap selects one and tells the listener its id, badges show counts. */
@RunWith(RobolectricTestRunner.class)
public class NavigationBottomViewTest {

    @Test
    public void tapSelectsTabAndBadgeShowsCount() {
        Application app = RuntimeEnvironment.getApplication();
        // Set directly because this class doesn't use ServerTestBase, whose setup would init it.
        AppliContext.mAppContext = app;
        NavigationBottomView nav = new NavigationBottomView(app);
        // A one-element array lets the lambda record the id; -1 means no tap reached the listener.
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
        // The first argument is the count and the second the tab index: 5 on tab 1 shows "5", and
        // 0 hides the badge again.
        nav.setBottomTvNum(5, 1);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("5", badge.getText().toString());
        nav.setBottomTvNum(0, 1);
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void fifthTabIsHighlightedWhenTapped() {
        Application app = RuntimeEnvironment.getApplication();
        AppliContext.mAppContext = app;
        NavigationBottomView nav = new NavigationBottomView(app);
        nav.setItemData();
        // Appended as the fifth child, index 4, with id 4.
        BottomNavigationHelper.bindTabWithData(nav, new BottomNavigationItem(
                4, "更多", R.drawable.icon_tab_0_normal, R.drawable.icon_tab_0_pressed, R.drawable.icon_tab_0_pressed, false));

        nav.getChildAt(4).performClick();
        assertEquals(app.getResources().getColor(R.color.color_ff8f2f), label(nav, 4).getCurrentTextColor());
        assertEquals(app.getResources().getColor(R.color.color_70767f), label(nav, 0).getCurrentTextColor());
    }

    @Test
    public void tabFromLayoutAttributesBuildsUnselected() {
        Application app = RuntimeEnvironment.getApplication();
        AppliContext.mAppContext = app;
        // An empty attribute set builds the tab unselected; select() then switches its label to
        // the selected colour.
        NavigationBottomTab tab = new NavigationBottomTab(app, Robolectric.buildAttributeSet().build());
        TextView text = tab.findViewById(R.id.id_item_bottom_tab_text);
        assertEquals(app.getResources().getColor(R.color.color_70767f), text.getCurrentTextColor());
        tab.select();
        assertEquals(app.getResources().getColor(R.color.color_ff8f2f), text.getCurrentTextColor());
    }

    private static TextView label(NavigationBottomView nav, int index) {
        return nav.getChildAt(index).findViewById(R.id.id_item_bottom_tab_text);
    }
}
