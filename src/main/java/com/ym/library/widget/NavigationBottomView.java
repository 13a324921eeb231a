/*
 * A horizontal bar that fills itself with four fixed tabs through BottomNavigationHelper and
 * forwards selection, badge and listener calls to it. The bar keeps no tab state of its own; the
 * helper's static lists do. setItemData must therefore run before badge calls, and calling it on
 * another bar replaces this bar's lists.
 */
package com.ym.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ym.library.R;

public class NavigationBottomView extends LinearLayout {

    public NavigationBottomView(Context context) {
        super(context);
        initView();
    }

    public NavigationBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NavigationBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The helper's lists follow binding order, so the tabs show in this order.
     */
    private void createItemView() {
        // Ids 0 to 3 serve as view ids and are what the listener receives. The pressed and task
        // states use the same drawable.
        BottomNavigationItem item = new BottomNavigationItem(
                0,"矿洞",R.drawable.icon_tab_0_normal,R.drawable.icon_tab_0_pressed,R.drawable.icon_tab_0_pressed,false);
        BottomNavigationHelper.bindTabWithData(this, item);

        BottomNavigationItem item1 = new BottomNavigationItem(
                1,"冶炼炉",R.drawable.icon_tab_1_normal,R.drawable.icon_tab_1_pressed,R.drawable.icon_tab_1_pressed,false);
        BottomNavigationHelper.bindTabWithData(this, item1);

        BottomNavigationItem item2 = new BottomNavigationItem(
                2,"挖矿小分队",R.drawable.icon_tab_2_normal,R.drawable.icon_tab_2_pressed,R.drawable.icon_tab_2_pressed,false);

        BottomNavigationHelper.bindTabWithData(this, item2);

        BottomNavigationItem item3 = new BottomNavigationItem(
                3,"我的",R.drawable.icon_tab_3_normal,R.drawable.icon_tab_3_pressed,R.drawable.icon_tab_3_pressed,false);

        BottomNavigationHelper.bindTabWithData(this, item3);

    }

    /**
     * The listener is stored statically in the helper, so the last one set on any bar is the one
     * called.
     */
    public NavigationBottomView setTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        BottomNavigationHelper.setTabSelectedListener(onTabSelectedListener);
        return this;
    }

    private void initView() {
    }

    public void setItemData() {
        // Clearing the helper first keeps its lists in step with the freshly added child views.
        BottomNavigationHelper.clear();
        removeAllViews();
        createItemView();
    }

    public int getSelectId() {
        return BottomNavigationHelper.getSelectedId();
    }



    public void selectTabInternal(int id) {
        BottomNavigationHelper.selectTabInternal(id);
    }

    public void setBgMode(String mode){
        BottomNavigationHelper.switchMode(mode);
    }

    /**
     * The arguments reach the helper in swapped order: menu is the tab id and num is the badge
     * count.
     */
    public void setBottomTvNum(int num ,int menu){
        BottomNavigationHelper.setBottomTaskNum(menu,num);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int id);
    }

}
