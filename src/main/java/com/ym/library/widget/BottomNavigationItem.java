/*
 * Holds one bottom-bar entry: its id, title, drop flag and the icons for the unselected, selected
 * and task states, which bindTabWithData turns into a tab. Icons are kept as resource ids and
 * resolved to drawables only when a context is supplied.
 */
package com.ym.library.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

public class BottomNavigationItem {

    private Drawable mIcon;
    private Drawable mSelectedIcon;
    private int mIconResource;
    private int mSelectedIconResource;
    private int mTaskIconResource;
    private int mId;
    private String mTitle;
    private boolean isShowDrop;

    /**
     * init item
     *
     * @param title                   text
     * @param iconResource            unselected icon resource
     * @param selectedIconResource    selected icon resource
     */
    public BottomNavigationItem(int id, String title, int iconResource, int selectedIconResource,
                                int taskResource, boolean isDrop) {
        mIconResource = iconResource;
        mSelectedIconResource = selectedIconResource;
        mTaskIconResource = taskResource;
        mId = id;
        mTitle = title;
        isShowDrop = isDrop;

    }

    /**
     * A null icon leaves any earlier drawable in place. Returning the item allows setters to be
     * chained.
     */
    public BottomNavigationItem setSelectedIcon(@Nullable Drawable icon) {
        if (icon != null) {
            mSelectedIcon = icon;
        }
        return this;
    }

    public BottomNavigationItem setSelectedIconResource(@DrawableRes int icon) {
        mSelectedIconResource = icon;
        return this;
    }

    public Drawable getIcon(Context context) {
        // A nonzero resource wins over a stored drawable, so the drawable is returned only when
        // the resource is 0.
        if (mIconResource != 0) {
            return ContextCompat.getDrawable(context,mIconResource);
        }
        return mIcon;
    }

    public Drawable getSelectedIcon(Context context) {
        // Same rule as getIcon, so setSelectedIcon only takes effect after
        // setSelectedIconResource(0).
        if (mSelectedIconResource != 0) {
            return ContextCompat.getDrawable(context,mSelectedIconResource);
        }
        return mSelectedIcon;
    }

    public Drawable getTaskIcon(Context context) {
        // Unlike the other icon getters, this one has no drawable fallback; the task resource is
        // always looked up.
        return ContextCompat.getDrawable(context,mTaskIconResource);
    }

    public String getTitle() {
        return mTitle;
    }

    public int getmId() {
        return mId;
    }


    public boolean isShowDrop() {
        return isShowDrop;
    }

    public void setShowDrop(boolean showDrop) {
        isShowDrop = showDrop;
    }

}
