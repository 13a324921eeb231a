/*
 * A FrameLayout that ads are placed in; it adds only a one-argument constructor.
 */
package com.tz.sdk.core.ui;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 广告容器
 */
public class ADContainer extends FrameLayout {
    public ADContainer(Context context) {
        super(context);
    }
}
