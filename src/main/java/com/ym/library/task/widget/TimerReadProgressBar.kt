/*
 * Draws a grey full ring, then a blue arc from the top, clockwise, covering progress / max of the
 * circle; both setters redraw at once.
 */
package com.ym.library.task.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Round reading timer: a ring filled by progress / max.
 */
class TimerReadProgressBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var maxProgress = 100
    var progress = 0
        private set
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 6f }
    private val rect = RectF()

    fun setMaxProgress(max: Int) {
        maxProgress = max
        invalidate()
    }

    fun setProgress(progress: Int) {
        this.progress = progress
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Insets by 3, half the 6 px stroke, so the ring is not clipped at the view's edges.
        rect.set(3f, 3f, width - 3f, height - 3f)
        paint.color = Color.parseColor("#c9c9c9")
        canvas.drawArc(rect, 0f, 360f, false, paint)
        paint.color = Color.parseColor("#0090ff")
        // Example: progress 25 of 100 sweeps 90 degrees. A max of 0 or below draws no arc, which
        // avoids dividing by zero.
        if (maxProgress > 0) canvas.drawArc(rect, -90f, 360f * progress / maxProgress, false, paint)
    }
}
