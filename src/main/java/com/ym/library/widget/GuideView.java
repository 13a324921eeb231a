/*
 * Draws a circular hole in its background around a target view. The existing background is wrapped
 * in a CustomDrawable. Every layout pass or radius change rebuilds a circle path and hands it to
 * that drawable through setSrcPath.
 */
package com.ym.library.widget;

import android.content.Context;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class GuideView extends FrameLayout {
    private static final String TAG = "GuideView";
    private CustomDrawable background;
    private View mTargetView;
    private int mRadius = 0;
    private Context mContext;


    public GuideView(Context context) {
        super(context);
        mContext = context;
        initView(context, null, 0);
    }

    public GuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(context, attrs, 0);

    }

    public GuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        background = new CustomDrawable(getBackground());
        setBackground(background);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Layout may have moved the target, so the hole is recomputed at full size after each
        // pass.
        resetBackgroundHoleArea(1f);
    }

    public void resetBackgroundHoleArea(float alpha) {
        Path path = null;
        // Without a target, no path is built and the background keeps its previous path.
        if (mTargetView != null) {
            path = new Path();
            // The centre is computed from the target's left and top, which are relative to the
            // target's own parent. The radius in dp is scaled by alpha before conversion to
            // pixels.
            path.addCircle(mTargetView.getLeft() + mTargetView.getWidth() / 2,
                    mTargetView.getTop() + mTargetView.getHeight() / 2,
                    dp2Px(mContext, mRadius * alpha),
                    Path.Direction.CW);
        }

        if (path != null) {
            background.setSrcPath(path);
            invalidate();
        }

    }

    public void setTargetView(View mTargetView) {
        this.mTargetView = mTargetView;
    }

    public void setRadius(int radius) {
        mRadius = radius;
        resetBackgroundHoleArea(1f);
    }

    /**
     * Rounds to the nearest pixel for positive values: 40 dp at density 2.75 gives 110 + 0.5 =
     * 110.5, which the cast turns into 110.
     */
    public int dp2Px(Context context, float dpValue) {// context上下文,dpValue需要转换的dp值
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
