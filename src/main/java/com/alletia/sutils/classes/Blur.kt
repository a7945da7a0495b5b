/*
 * Renders a view into a white-backed ARGB bitmap, blurs it with RenderScript's intrinsic blur,
 * tints the result through a lighting filter and wraps it in a BitmapDrawable. The two blurScreen
 * overloads share that pipeline; they differ in where the context comes from, whether the radius
 * can be chosen, and whether failures are logged. The blurInto extension runs blurScreen in a
 * coroutine and hands the drawable to an ImageView on the main thread; the static blurInto
 * functions adapt it for Java callers.
 */
package com.alletia.sutils.classes

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LightingColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.Log
import android.view.View
import android.widget.ImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object Blur {
    fun blurScreen(activity: Activity, view: View): BitmapDrawable? {
        val dm = activity.resources?.displayMetrics
        val screenWidth = dm?.widthPixels ?: 0
        // 64 px is subtracted from the display height, clamped at 0; for example 1920 becomes
        // 1856. The screen size is used only when the view reports a zero dimension.
        val screenHeight = Math.max((dm?.heightPixels ?: 0) - 64, 0)

        var totalWidth = view.width
        var totalHeight = view.height
        if (totalWidth == 0) totalWidth = screenWidth
        if (totalHeight == 0) totalHeight = screenHeight
        // If both the view and the display report zero, no bitmap can be created, so null is
        // returned.
        if (totalWidth == 0 || totalHeight == 0) return null

        return try {
            val image = drawViewToBitmap(totalWidth, totalHeight, view, Color.WHITE)
            val blurred = fastBlur(activity.baseContext, image, 25f)
            // The source can be recycled because fastBlur returns a separate copy.
            image.recycle()
            BitmapDrawable(activity.resources, blurred)
        } catch (e: OutOfMemoryError) {
            Runtime.getRuntime().gc()
            Log.e("Blur", "Could not blur, out of memory", e)
            null
        } catch (e: IllegalArgumentException) {
            Log.e("Blur", "Could not blur, invalid args for creating bitmap")
            null
        }
    }

    /**
     * Unlike the Activity overload, this one uses the given context as is, accepts a radius and
     * returns null silently on failure.
     */
    fun blurScreen(context: Context, view: View, radius: Float = 25f): BitmapDrawable? {
        val dm = context.resources?.displayMetrics
        val screenWidth = dm?.widthPixels ?: 0
        val screenHeight = Math.max((dm?.heightPixels ?: 0) - 64, 0)

        var totalWidth = view.width
        var totalHeight = view.height
        if (totalWidth == 0) totalWidth = screenWidth
        if (totalHeight == 0) totalHeight = screenHeight
        return if (totalWidth == 0 || totalHeight == 0) null
        else {

            try {
                val image = drawViewToBitmap(totalWidth, totalHeight, view, Color.WHITE)
                val blurred = fastBlur(context, image, radius)
                image.recycle()
                BitmapDrawable(context.resources, blurred)
            } catch (e: OutOfMemoryError) {
                Runtime.getRuntime().gc()
                null
            } catch (e: IllegalArgumentException) {
                null
            }
        }
    }

    fun View.blur(): BitmapDrawable? {
        // Uses the default radius of 25.
        return blurScreen(this.context, this)
    }

    /**
     * The blur runs on a background dispatcher; showing the target, setting the drawable and
     * onDone run on the main thread.
     */
    fun View.blurInto(otherView: ImageView?, makeVisible: Boolean = false, radius: Float = 25f, onDone: () -> Unit): Job = GlobalScope.launch {
        // If otherView is null nothing runs, and onDone is never called.
        otherView?.apply {
            this@blurInto.apply {
                val blurred = blurScreen(context, this, radius)

                // Launched inside the outer coroutine's scope, so the returned Job completes only
                // after this UI step. A null result from blurScreen clears the ImageView's image.
                launch(Dispatchers.Main) {
                    if (makeVisible) {
                        otherView.visibility = View.VISIBLE
                    }
                    otherView.setImageDrawable(blurred)
                    onDone()
                }
            }
        }

    }

    /**
     * Exposes the extension to Java by wrapping the DoneListener in a lambda; the target is never
     * forced visible.
     */
    @JvmStatic
    fun blurInto(parent: View, mBackground: ImageView, onDone: DoneListener) {
        parent.blurInto(mBackground, false) {
            onDone.onDone()
        }
    }

    @JvmStatic
    fun blurInto(parent: View, mBackground: ImageView) {
        // Same as above, with a no-op completion callback.
        parent.blurInto(mBackground, false, onDone = {})
    }

    private fun drawViewToBitmap(width: Int, height: Int, view: View, color: Int): Bitmap {
        val returnedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(returnedBitmap)
        // The white fill gives transparent areas of the view a white backdrop in the blurred
        // result.
        canvas.drawColor(color)


        view.draw(canvas)

        return returnedBitmap
    }

    private fun getSmallerScale(maxByteCount: Int, width: Int, height: Int, current: Float): Float {
        return if (width * (current * 0.5f) * (height * (current * 0.5f)) * 4 < maxByteCount) {
            getBiggerScale(maxByteCount, width, height, current * 0.5f)
        } else {
            getSmallerScale(maxByteCount, width, height, current * 0.5f)
        }
    }

    private fun getBiggerScale(maxByteCount: Int, width: Int, height: Int, current: Float): Float {
        return if (width * (current * 1.1f) * (height * (current * 1.1f)) * 4 < maxByteCount) {
            getBiggerScale(maxByteCount, width, height, current * 1.1f)
        } else {
            current
        }
    }

    private fun resizeBitmap(bitmap: Bitmap, scale: Float): Bitmap {
        val finalWidth = (bitmap.width * scale).toInt()
        val finalHeight = (bitmap.height * scale).toInt()
        val scaleWidth = finalWidth.toFloat() / bitmap.width
        val scaleHeight = finalHeight.toFloat() / bitmap.height


        try {
            val scaledBitmap = Bitmap.createBitmap(finalWidth, finalHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(scaledBitmap)
            val scaleMatrix = Matrix()
            scaleMatrix.setScale(scaleWidth, scaleHeight)
            canvas.drawBitmap(bitmap, scaleMatrix, Paint())
            scaledBitmap
        } catch (e: Exception) {
            null
        }?.apply {

            bitmap.recycle()
            return this
        }

        return bitmap
    }

    private fun fastBlur(context: Context, sentBitmap: Bitmap, radius: Float): Bitmap {
        // The mutable copy receives the blur output; the original is only read through the input
        // allocation.
        val bitmap = sentBitmap.copy(sentBitmap.config!!, true)


        val rs = RenderScript.create(context)
        val input = Allocation.createFromBitmap(rs, sentBitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT)
        // The output allocation has the same type, and so the same size and format, as the input.
        val output = Allocation.createTyped(rs, input.type)
        // Load up an instance of the specific script that we want to use.
        val scriptIntrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
        // The script takes radii above 0 up to 25; others fall back to 25.
        if (radius > 0f && radius <= 25f) {
            scriptIntrinsicBlur.setRadius(radius)
        } else {
            scriptIntrinsicBlur.setRadius(25f)
        }

        scriptIntrinsicBlur.setInput(input)
        // Invoke the kernel and launch asynchronously.
        scriptIntrinsicBlur.forEach(output)
        // The blurred pixels are written into the mutable copy, after which every RenderScript
        // object is destroyed.
        output.copyTo(bitmap)
        input.destroy()
        output.destroy()
        scriptIntrinsicBlur.destroy()
        rs.destroy()


        val paintFilter = Paint()
        // A LightingColorFilter multiplies each color channel by the first value and adds the
        // second. Drawing the bitmap onto its own canvas through this filter tints the blurred
        // pixels in place.
        paintFilter.colorFilter = LightingColorFilter(0xFFCCCCCD.toInt(), 0x00111111)
        val blurCanvas = Canvas(bitmap!!)


        blurCanvas.drawBitmap(bitmap, 0f, 0f, paintFilter)

        return bitmap
    }

    /**
     * A single-method callback so that Java callers of the static blurInto can be notified when it
     * finishes.
     */
    interface DoneListener {
        fun onDone()
    }
}
