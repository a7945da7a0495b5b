package com.alletia.sbaseobjects.skeleton

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

private const val SHIMMER_WIDTH = 0.4f
private const val SHIMMER_DURATION = 1200L
private const val SHIMMER_HIGHLIGHT = 0x99FFFFFF.toInt()

/**
 * Skeleton container: while attached and visible, a light band sweeps from left to right over
 * its children, drawn only where the children drew something.
 */
class ShimmerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val shimmerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
    }
    private var shimmerOffset = 0f
    private var animator: ValueAnimator? = null

    init {
        setWillNotDraw(false)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (visibility == View.VISIBLE) startShimmer()
    }

    override fun onDetachedFromWindow() {
        stopShimmer()
        super.onDetachedFromWindow()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == View.VISIBLE && isAttachedToWindow) startShimmer() else stopShimmer()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        shimmerPaint.shader = LinearGradient(
            0f, 0f, w * SHIMMER_WIDTH, 0f,
            intArrayOf(Color.TRANSPARENT, SHIMMER_HIGHLIGHT, Color.TRANSPARENT), null, Shader.TileMode.CLAMP
        )
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (animator == null || width == 0 || height == 0) {
            super.dispatchDraw(canvas)
            return
        }
        val layer = canvas.saveLayer(RectF(0f, 0f, width.toFloat(), height.toFloat()), null)
        super.dispatchDraw(canvas)
        canvas.translate(shimmerOffset, 0f)
        canvas.drawRect(0f, 0f, width * SHIMMER_WIDTH, height.toFloat(), shimmerPaint)
        canvas.restoreToCount(layer)
    }

    private fun startShimmer() {
        if (animator != null) return
        animator = ValueAnimator.ofFloat(-SHIMMER_WIDTH, 1f).apply {
            duration = SHIMMER_DURATION
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                shimmerOffset = (it.animatedValue as Float) * width
                invalidate()
            }
            start()
        }
    }

    private fun stopShimmer() {
        animator?.cancel()
        animator = null
        invalidate()
    }
}
