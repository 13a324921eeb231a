/*
 * Text view that loads founder_thick_round_simplified.ttf from the app's assets and uses it
 * instead of the default typeface.
 */
package com.ym.waimai.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class FontTextView extends AppCompatTextView {
    public FontTextView(Context context) {
        // The shorter constructors chain into the three-argument one, so the font is set on every
        // construction path.
        this(context, null);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public FontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Typeface typeface = Typeface.createFromAsset(context.getAssets(),
                "fonts/founder_thick_round_simplified.ttf");
        setTypeface(typeface);
    }
}
