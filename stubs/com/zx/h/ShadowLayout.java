package com.zx.h;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for ShadowLayout (com.zx.h): a frame that draws a soft rounded shadow of its colour under its child.
 */
public class ShadowLayout extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int mShadowColor = Color.TRANSPARENT;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setmShadowColor(int color) {
        mShadowColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = 8 * getResources().getDisplayMetrics().density;
        paint.setColor(mShadowColor);
        rect.set(0, r / 2, getWidth(), getHeight());
        canvas.drawRoundRect(rect, r, r, paint);
        super.onDraw(canvas);
    }
}
