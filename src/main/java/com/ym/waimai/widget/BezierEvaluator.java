package com.ym.waimai.widget;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * A cubic Bezier path from the start point to the end point through two control points; x never
 * passes maxX.
 */
public class BezierEvaluator implements TypeEvaluator<PointF> {

    private final PointF c1;
    private final PointF c2;
    private int maxX = Integer.MAX_VALUE;

    public BezierEvaluator(PointF c1, PointF c2) {
        this.c1 = c1;
        this.c2 = c2;
    }

    public void setMaxX(int maxX) {
        this.maxX = maxX;
    }

    @Override
    public PointF evaluate(float t, PointF start, PointF end) {
        float u = 1 - t;
        PointF point = new PointF();
        // At t=0 this gives start and at t=1 it gives end. At t=0.5 the weights are 1/8, 3/8, 3/8,
        // 1/8.
        point.x = u * u * u * start.x + 3 * u * u * t * c1.x + 3 * u * t * t * c2.x + t * t * t * end.x;
        point.y = u * u * u * start.y + 3 * u * u * t * c1.y + 3 * u * t * t * c2.y + t * t * t * end.y;
        // Only x is capped. Without a setMaxX call the cap is Integer.MAX_VALUE.
        point.x = Math.min(point.x, maxX);
        return point;
    }
}
