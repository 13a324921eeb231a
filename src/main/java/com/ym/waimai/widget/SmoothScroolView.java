package com.ym.waimai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A ticker: moveView() scrolls the content sideways a pixel at a time and starts over at its end.
 */
public class SmoothScroolView extends HorizontalScrollView {
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            int end = getChildCount() == 0 ? 0 : getChildAt(0).getWidth() - getWidth();
            scrollTo(getScrollX() >= end ? 0 : getScrollX() + 1, 0);
            postDelayed(this, 20);
        }
    };

    public SmoothScroolView(Context context) {
        this(context, null);
    }

    public SmoothScroolView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
    }

    public void moveView() {
        removeCallbacks(step);
        post(step);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(step);
        super.onDetachedFromWindow();
    }
}
