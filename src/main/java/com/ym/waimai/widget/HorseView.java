/*
 * View that loads two bitmaps from drawable resources when it is built, keeps an anti-aliased
 * Paint, and records its size each time that size changes.
 */
package com.ym.waimai.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.ym.waimai.R;

/**
 * 走马灯
 */
public class HorseView extends View {

    private Bitmap onwBitmap;
    private Bitmap twoBitmap;

    private Paint paint;
    /**
     * Width and height in pixels from the latest onSizeChanged; both are 0 until the first layout.
     */
    private int mTotalWidth,mTotalHeight;

    /**
     * Every constructor calls init, so the bitmaps and the Paint exist however the view is
     * created.
     */
    public HorseView(Context context) {
        super(context);
        init(context);
    }

    public HorseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HorseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public HorseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        Resources res = context.getResources();

        // The casts require both drawables to be BitmapDrawable; any other drawable type makes the
        // constructor throw ClassCastException.
        onwBitmap = ((BitmapDrawable)res.getDrawable(R.drawable.answer_luck_draw_one)).getBitmap();
        twoBitmap = ((BitmapDrawable)res.getDrawable(R.drawable.answer_luck_draw_two)).getBitmap();

        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mTotalWidth = w;
        mTotalHeight = h;
    }
}
