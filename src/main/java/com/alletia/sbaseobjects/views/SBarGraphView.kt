package com.alletia.sbaseobjects.views

import android.animation.TimeInterpolator
import android.content.Context
import android.graphics.Rect
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import java.math.BigDecimal
import java.text.DecimalFormat
import kotlin.math.roundToInt

/**
 * Duration 0 skips animation, so onTransitionDone runs right after the constraints are applied.
 */
fun ConstraintLayout.cloneSet(
    onTransitionDone: () -> Unit = {},
    onReady: (ConstraintSet.() -> Unit)
) = animateSetChanges(0, onTransitionDone = onTransitionDone, onReady = onReady)

fun ConstraintLayout.animateSetChanges(
    animationDuration: Long = 200L,
    interpolator: TimeInterpolator? = null,
    onTransitionDone: (() -> Unit)? = null,
    usingTransition: TransitionSet? = null,
    onReady: (ConstraintSet.() -> Unit) = {}
) {
    val set = ConstraintSet()
    // Cloning first makes onReady edit the layout's current constraints rather than an empty set.
    set.clone(this)
    set.onReady()
    // With a positive duration, the transition must begin before applyTo so the constraint change
    // is captured and animated.
    if (animationDuration> 0) {
        val transition = usingTransition ?: SimultaneousTransition()
        interpolator?.let { transition.interpolator = it }
        onTransitionDone?.let { transition.onEnd(it) }
        transition.duration = animationDuration
        TransitionManager.beginDelayedTransition(this, transition)
    }

    set.applyTo(this)

    // A zero or negative duration applies the set at once and runs onTransitionDone synchronously
    // instead of on transition end.
    if (animationDuration<=0) onTransitionDone?.invoke()
}

fun View.dpToPx(dp: Int): Int = context.dpToPx(dp)

fun Context?.dpToPx(dp: Int): Int {
    // A null context yields 0 px.
    if (this==null) return 0
    // For example, 16 dp at density 2.0 gives 32 px.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics).roundToInt()
}

private fun String.toCurrency(suffix:String = ""):String{
    return try {
        this.toDouble().toCurrency(suffix)
    } catch (e:Exception){
        Log.e("SBarGraphView","Error: ${e.localizedMessage}",e)
        // Text that does not parse as a number is returned unformatted, with the suffix if one is
        // given.
        if(suffix.isEmpty()) this else "$this $suffix"
    }
}

private fun Int.toCurrency(suffix:String = ""): String = toDouble().toCurrency(suffix)

private fun Double.toCurrency(suffix:String = "", places:Int = 2): String{
    val value = this.round(places)
    return if(suffix.isEmpty()) value else "$value $suffix"
}

private fun Float.toCurrency(suffix:String = "", places:Int = 2): String{
    val value = this.toDouble().round(places)
    return if(suffix.isEmpty()) value else "$value $suffix"
}

private fun Double.roundIfNeeded():String{
    return if (this == this.roundToInt().toDouble())
        this.roundToInt().toString()
    else
        toString()
}

// Groups the integer part with thousands separators and joins the decimals with a comma
internal fun Double.round(decimals: Int): String {
    if (decimals<0) return this.toString()
    val isNegative:Boolean = this<0
    var valorReal = ""
    val df = DecimalFormat("###,###.##")
    // For example, 1234.5 with 2 decimals gives "1234.5", split into "1234" and "5". The integer
    // part is grouped with the default locale's separators and the decimals are padded to "50":
    // "1,234,50" in an English locale.
    var separadoLateral = BigDecimal(this.toString()).setScale(decimals, BigDecimal.ROUND_HALF_UP).toDouble().toString().split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
        .toTypedArray()
        .let {
            valorReal = it[1]
            df.format(it[0].toDouble())
        }

    if (valorReal.length<decimals) {
        val maxFillIn = decimals - valorReal.length
        for (i in 0 until maxFillIn) {
            valorReal += 0
        }
        separadoLateral += ",$valorReal"
    } else if (decimals!=0){
        separadoLateral += ",$valorReal"
    }

    // An integer part such as "-0" from -0.5 can format without its minus, so the sign is restored
    // here.
    return if (isNegative && !separadoLateral.contains("-")) "-$separadoLateral" else separadoLateral
}

private fun View.getViewParams(rootView:ViewGroup):IntArray{
    val w = this.getWidth()
    val h = this.getHeight()
    val rect = Rect()
    this.getDrawingRect(rect)
    rootView.offsetDescendantRectToMyCoords(this, rect)
    // Order is width, height, left, top, with the offsets measured in rootView's coordinates.
    return intArrayOf(w, h, rect.left, rect.top)
}

private fun View.getViewParamsObject(rootView:ViewGroup):ViewParams{
    val (w,h,dx,dy) = getViewParams(rootView)
    return ViewParams(w,h,dx,dy)
}

internal fun View.getPosition(rootView:ViewGroup):SizeAndPosition{
    val data = getViewParams(rootView)
    return SizeAndPosition(data[0],data[1],data[2],data[3])
}

private fun View.getStatusbarHeight(): Int{
    val location = IntArray(2)
    this.getLocationInWindow(location)
    // This is the view's y offset within its window.
    return location[1]
}
