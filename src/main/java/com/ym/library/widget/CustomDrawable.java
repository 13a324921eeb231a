/*
 * Wraps another drawable and passes it bounds, alpha and colour filter. draw clips the canvas to
 * the area outside the path, draws the wrapped drawable there and restores the canvas.
 */
package com.ym.library.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

/**
 * Draws the wrapped background everywhere except inside the source path, leaving a hole there.
 */
public class CustomDrawable extends Drawable {
    private final Drawable mInnerDrawable;
    private Path mSrcPath;

    public CustomDrawable(Drawable drawable) {
        mInnerDrawable = drawable;
    }

    public void setSrcPath(Path path) {
        mSrcPath = path;
        // Requests a redraw so the new hole shows; the path uses the canvas coordinates seen by
        // draw.
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (mInnerDrawable == null) return;
        // save and restore bracket the clip, so later drawing on the same canvas is not clipped.
        canvas.save();
        if (mSrcPath != null) canvas.clipPath(mSrcPath, Region.Op.DIFFERENCE);
        mInnerDrawable.draw(canvas);
        canvas.restore();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (mInnerDrawable != null) mInnerDrawable.setBounds(bounds);
    }

    @Override
    public void setAlpha(int alpha) {
        if (mInnerDrawable != null) mInnerDrawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (mInnerDrawable != null) mInnerDrawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent because the hole, and any alpha that is set, can let the content behind show
        // through.
        return PixelFormat.TRANSLUCENT;
    }
}
