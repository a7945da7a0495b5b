/*
 * Draws a filled circular count badge near the top-right corner of its bounds, with white centered
 * text and a color taken from a color resource. setCount stores the count, enables drawing only
 * for a nonzero count and requests a redraw, so draw paints nothing until then. Paints and text
 * size are resolved lazily from the context on first use. A count whose decimal text is longer
 * than two characters is shown as 99+ with slightly larger circles.
 */
package com.alletia.sbaseobjects.objects

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import com.alletia.sbaseobjects.R

import kotlin.math.roundToInt

class NotificationDrawable(private val context: Context, private val colorRes: Int) : Drawable() {

    private val badgeColor by lazy {
        ContextCompat.getColor(context, colorRes)
    }

    private val mBadgePaint: Paint by lazy {
        Paint().apply {
            color = badgeColor
            isAntiAlias = true
            style = Paint.Style.FILL
        }
    }
    private val mOuterBadgePaint: Paint by lazy {
        Paint().apply {
            color = badgeColor
            isAntiAlias = true
            style = Paint.Style.FILL
        }
    }
    private val mTextPaint: Paint by lazy {
        Paint().apply {
            color = Color.WHITE
            typeface = Typeface.DEFAULT
            textSize = mTextSize
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
        }
    }
    private val mTxtRect = Rect()

    private var mCount = 0
    private var mWillDraw = false
    /**
     * Read by mTextPaint when it is first built, so this dimension is resolved on the first draw.
     */
    private val mTextSize by lazy {
        context.resources.getDimension(R.dimen.badge_text_size)
    }

    override fun draw(canvas: Canvas) {
        if (mWillDraw) {
            val count = mCount.toString()

            val bounds = bounds
            var cx = bounds.right - bounds.left.toFloat()
            // The radius is a quarter of the larger side. For 48x48 bounds it is 12, giving cx =
            // 48 - 12 - 1 + 5 = 40 and cy = 12 - 5 = 7.
            val radius = Math.max(
                bounds.right - bounds.left.toFloat(), bounds.bottom - bounds.top.toFloat()
            ).let { diameter ->
                diameter / 2 / 2
            }

            cx = cx - radius - 1 + 5
            val cy = radius - 5

            if (count.length > 2) {
                canvas.drawCircle(
                    cx, cy, (radius + 7.5).roundToInt().toFloat(), mOuterBadgePaint
                )
                canvas.drawCircle(
                    cx, cy, (radius + 5.5).roundToInt().toFloat(), mBadgePaint
                )
            } else {
                // Both circles share a center, and the inner one is drawn over the outer. With
                // radius 12, the radii round to 19 and 17.
                canvas.drawCircle(
                    cx, cy, (radius + 6.5).roundToInt().toFloat(), mOuterBadgePaint
                )
                canvas.drawCircle(
                    cx, cy, (radius + 4.5).roundToInt().toFloat(), mBadgePaint
                )
            }

            mTextPaint.getTextBounds(count, 0, count.length, mTxtRect)

            val textHeight = mTxtRect.bottom - mTxtRect.top.toFloat()
            // Half the measured text height is added to cy so the baseline sits roughly centered
            // on the circle.
            val textY = cy + textHeight / 2f
            if (count.length > 2) {
                canvas.drawText("99+", cx, textY, mTextPaint)
            } else {
                canvas.drawText(count, cx, textY, mTextPaint)
            }
        }
    }

    fun setCount(count: Int) {
        this.mCount = count
        // A zero count hides the badge, but the count is stored either way.
        mWillDraw = count != 0
        invalidateSelf()
    }

    override fun setAlpha(alpha: Int) {
        // do nothing
    }

    override fun setColorFilter(cf: ColorFilter?) {
        // do nothing
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        return PixelFormat.UNKNOWN
    }
}
