/*
 * Keeps the bar's tabs and their item ids in two static lists that grow in step, so the id at
 * index i belongs to the tab at index i. bindTabWithData appends to both lists and wires each
 * tab's click to selectTabInternal, which updates every tab and then tells the single listener.
 * Because all state is static, every bar shares it, and clear must run before tabs are bound
 * again.
 */
package com.ym.library.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.ym.library.R;

import java.util.ArrayList;

public class BottomNavigationHelper {
    private static ArrayList<NavigationBottomTab> mBottomNavigationTabs = new ArrayList<>();
    private static ArrayList<Integer> mBottomNavigationIds = new ArrayList<>();
    /**
     * Read back by getSelectedId. It stays 1 until a selection happens, and clear does not reset
     * it.
     */
    private static int mSelectedId = 1;
    private static NavigationBottomView.OnTabSelectedListener mTabSelectedListener;
    public static void setTabSelectedListener(
            NavigationBottomView.OnTabSelectedListener navigationTabSelectedListener) {
        mTabSelectedListener = navigationTabSelectedListener;
    }

    public static void selectTabInternal(int id) {

        mSelectedId = id;

        // Walks the bound ids, so every bound tab is selected or unselected.
        for (int i : mBottomNavigationIds) {
            if (i == mSelectedId) {
                mBottomNavigationTabs.get(getPosition(mSelectedId)).select();
            } else {
                mBottomNavigationTabs.get(getPosition(i)).unSelect();
            }
        }

        // This runs even when the id matches no bound tab. In that case every tab is unselected
        // and the listener still receives that id.
        if (mTabSelectedListener != null) {
            mTabSelectedListener.onTabSelected(mSelectedId);
        }
    }

    /**
     * An unknown id falls back to position 0. With ids [0,1,2,3], id 7 gives 0, so callers act on
     * the first tab.
     */
    public static int getPosition(int id) {
        return mBottomNavigationIds.indexOf(id) == -1 ? 0 : mBottomNavigationIds.indexOf(id);
    }

    public static void switchMode(String mode) {
        for (NavigationBottomTab tab : mBottomNavigationTabs) {
            if (tab.mId != 13) {
                tab.setNavigationIcon(mode);
            }
        }
    }

    public static int getSelectedId() {
        return mSelectedId;
    }

    static void bindTabWithData(NavigationBottomView layout, BottomNavigationItem data) {
        Context context = layout.getContext();
        NavigationBottomTab tab = new NavigationBottomTab(context, data.getTitle(),
                data.getIcon(context), data.getSelectedIcon(context), data.getTaskIcon(context), R.color.color_70767f,
                R.color.color_ff8f2f, data.getmId(), data.isShowDrop());
        BottomNavigationHelper.mBottomNavigationIds.add(data.getmId());
        layout.addView(tab);
        // The tab's view id is the item id, set in the tab's initView, so the click handler can
        // pass v.getId() straight to selectTabInternal.
        tab.setOnClickListener(v -> {
            BottomNavigationHelper.selectTabInternal(v.getId());
        });
        BottomNavigationHelper.mBottomNavigationTabs.add(tab);
    }

    public static void clear() {
        BottomNavigationHelper.mBottomNavigationTabs.clear();
        BottomNavigationHelper.mBottomNavigationIds.clear();
    }

    public static void setDropShowOrHint(boolean showOrHint) {
        // At least five tabs are needed, and then the third tab is toggled. The four tabs that
        // createItemView binds return here.
        if (mBottomNavigationTabs == null || mBottomNavigationTabs.size() <= 4) {
            return;
        }

        BottomNavigationHelper.mBottomNavigationTabs.get(2).setDropShowOrHint(showOrHint);
    }

    public static void setBottomTaskNum(int id, int num) {
        mBottomNavigationTabs.get(getPosition(id)).setBottomNum(num);
    }

}
