/*
 * Draws a bar chart out of ordinary child views inside a ConstraintLayout: y-axis labels,
 * horizontal guide lines, x-axis labels with spacer placeholders, and a nested ConstraintLayout
 * that holds one background view and one bar per label. setData stores a GraphValue and the
 * labels, and processViews then grows or shrinks each view list to match the hint count and the
 * label count, writes the label texts and colours, and lays everything out through ConstraintSet
 * edits applied with cloneSet or animateSetChanges. Tapping a bar's background reports it to the
 * listener, places a floating hint card and arrow above or below that bar, and marks the bar
 * selected shortly afterwards. The top-level helpers convert dp to pixels, format numbers as a
 * grouped integer part with comma decimals, and measure a view's offset inside one of its
 * ancestors.
 */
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
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.widget.TextViewCompat
import com.alletia.sbaseobjects.R
import com.alletia.sbaseobjects.objects.GraphValue
import com.alletia.sbaseobjects.tools.boolean
import com.alletia.sbaseobjects.tools.color
import com.alletia.sbaseobjects.tools.dimen
import com.alletia.sbaseobjects.tools.dimenPixelSize
import com.alletia.sbaseobjects.tools.int

/**
 * Applies constraint edits at once with no transition. Passing 0 as the duration makes
 * animateSetChanges skip TransitionManager and call onTransitionDone synchronously, right after
 * the set is applied.
 */
fun ConstraintLayout.cloneSet(
    onTransitionDone: () -> Unit = {},
    onReady: (ConstraintSet.() -> Unit)
) = animateSetChanges(0, onTransitionDone = onTransitionDone, onReady = onReady)

/**
 * Copies this layout's current constraints into a new set, lets onReady edit that copy, and
 * applies it back. With a positive duration the change runs as a delayed transition, and
 * onTransitionDone fires when that transition ends. Otherwise the change is instant and the
 * callback runs straight away.
 */
fun ConstraintLayout.animateSetChanges(
    animationDuration: Long = 200L,
    interpolator: TimeInterpolator? = null,
    onTransitionDone: (() -> Unit)? = null,
    usingTransition: TransitionSet? = null,
    onReady: (ConstraintSet.() -> Unit) = {}
) {
    val set = ConstraintSet()
    // Cloning before onReady means the edits build on the existing constraints. An empty set would
    // wipe every constraint that onReady does not restate.
    set.clone(this)
    set.onReady()
    if (animationDuration> 0) {
        // A caller-supplied TransitionSet takes precedence over the default
        // SimultaneousTransition. The interpolator and end callback are attached to whichever one
        // is used.
        val transition = usingTransition ?: SimultaneousTransition()
        interpolator?.let { transition.interpolator = it }
        onTransitionDone?.let { transition.onEnd(it) }
        transition.duration = animationDuration
        // Must run before applyTo: the transition records the current layout as its start state
        // and animates toward whatever applyTo produces.
        TransitionManager.beginDelayedTransition(this, transition)
    }

    set.applyTo(this)

    // With a zero or negative duration no transition exists to report its end, so the callback is
    // invoked here, after the constraints are already applied.
    if (animationDuration<=0) onTransitionDone?.invoke()
}

fun View.dpToPx(dp: Int): Int = context.dpToPx(dp)

/**
 * A null context yields 0 pixels. Otherwise the result is the density-scaled value rounded to the
 * nearest int: 7 dp at density 1.5 is 10.5, which becomes 11.
 */
fun Context?.dpToPx(dp: Int): Int {
    if (this==null) return 0
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics).roundToInt()
}

/**
 * Parses the string as a Double and formats it with two decimals through round. For example,
 * "12.5" with suffix "kg" gives "12,50 kg". If parsing fails, the error is logged and the raw
 * string is returned, with the suffix after a space when one is given.
 */
private fun String.toCurrency(suffix:String = ""):String{
    return try {
        this.toDouble().toCurrency(suffix)
    } catch (e:Exception){
        Log.e("SBarGraphView","Error: ${e.localizedMessage}",e)
        if(suffix.isEmpty()) this else "$this $suffix"
    }
}

private fun Int.toCurrency(suffix:String = ""): String = toDouble().toCurrency(suffix)

/**
 * The suffix is joined with a single space and left out entirely when empty, so no trailing space
 * is produced.
 */
private fun Double.toCurrency(suffix:String = "", places:Int = 2): String{
    val value = this.round(places)
    return if(suffix.isEmpty()) value else "$value $suffix"
}

/**
 * Widens the Float to Double before rounding, so the Float's binary value carries through: 0.1f
 * becomes 0.10000000149011612 before being rounded to the requested places.
 */
private fun Float.toCurrency(suffix:String = "", places:Int = 2): String{
    val value = this.toDouble().round(places)
    return if(suffix.isEmpty()) value else "$value $suffix"
}

/**
 * Whole values lose their fraction and others use Double.toString: 4.0 gives "4", while 4.5 gives
 * "4.5" with a dot rather than the comma that round uses.
 */
private fun Double.roundIfNeeded():String{
    return if (this == this.roundToInt().toDouble())
        this.roundToInt().toString()
    else
        toString()
}

// Groups the integer part with thousands separators and joins the decimals with a comma
internal fun Double.round(decimals: Int): String {
    // A negative decimal count bypasses all formatting and returns the plain Double.toString text.
    if (decimals<0) return this.toString()
    // The sign is recorded before formatting so the final return can put a minus back if the
    // assembled string has none.
    val isNegative:Boolean = this<0
    var valorReal = ""
    // Only the integer part is formatted with this pattern, so its fractional "##" never shows.
    // The grouping character comes from the default locale's symbols.
    val df = DecimalFormat("###,###.##")
    // For example, 1234.5 with 2 decimals gives "1234.50" (plain, never in exponent form), split
    // into "1234" and "50". The integer part is grouped with the default locale's separators:
    // "1,234,50" in an English locale. With 0 decimals there is no decimal part.
    var separadoLateral = BigDecimal(this.toString()).setScale(decimals, BigDecimal.ROUND_HALF_UP).toPlainString().split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
        .toTypedArray()
        .let {
            // The digits after the dot go into valorReal, or an empty string when decimals is 0
            // and no dot exists. The lambda's result, the grouped integer part, becomes
            // separadoLateral.
            valorReal = it.getOrElse(1) { "" }
            df.format(it[0].toDouble())
        }

    // Pads the decimal digits with trailing zeros up to the requested count and then appends them
    // after a comma.
    if (valorReal.length<decimals) {
        val maxFillIn = decimals - valorReal.length
        for (i in 0 until maxFillIn) {
            // Adding an Int to a String appends its digit as text, so "5" with two decimals
            // becomes "50".
            valorReal += 0
        }
        separadoLateral += ",$valorReal"
    } else if (decimals!=0){
        separadoLateral += ",$valorReal"
    }

    // The minus is added only when absent, so a result that already reads "-1,234" is not given a
    // second sign.
    return if (isNegative && !separadoLateral.contains("-")) "-$separadoLateral" else separadoLateral
}

/**
 * Returns the width, height, left and top of this view as an array in that order, with the
 * position expressed in rootView's coordinates. getDrawingRect starts in the view's own
 * coordinates and offsetDescendantRectToMyCoords shifts it up the hierarchy, so rootView must be
 * an ancestor of this view; otherwise Android throws IllegalArgumentException.
 */
private fun View.getViewParams(rootView:ViewGroup):IntArray{
    val w = width
    val h = height
    val rect = Rect()
    this.getDrawingRect(rect)
    rootView.offsetDescendantRectToMyCoords(this, rect)
    return intArrayOf(w, h, rect.left, rect.top)
}

private fun View.getViewParamsObject(rootView:ViewGroup):ViewParams{
    val (w,h,dx,dy) = getViewParams(rootView)
    return ViewParams(w,h,dx,dy)
}

/**
 * Wraps the same four numbers as width, height, x and y. showHintForBar adds two of these together
 * to get a bar's position relative to the graph.
 */
internal fun View.getPosition(rootView:ViewGroup):SizeAndPosition{
    val data = getViewParams(rootView)
    return SizeAndPosition(data[0],data[1],data[2],data[3])
}

/**
 * Index 1 of getLocationInWindow's output is the view's top edge in window coordinates.
 */
private fun View.getYInWindow(): Int{
    val location = IntArray(2)
    this.getLocationInWindow(location)
    return location[1]
}

/**
 * Every constructor ends in readAttrs, which calls onCreated. Outside the layout editor no chart
 * views exist until setData supplies data.
 */
class SBarGraphView : ConstraintLayout {

    /*
        Attributes
     */

    var listener: SBarGraphViewListener? = null

    /**
     * Axis colours are plain ARGB ints. The y-axis default of 0 is fully transparent, so the
     * vertical axis line is invisible unless sbgYAxisColor is set.
     */
    private var xAxisColor: Int = Color.argb(50,0,0,0)
    private var yAxisColor: Int = 0
    private var bgColor: Int? = null
    private var editorBarColor: Int? = null
    /**
     * Number of y labels; the guide-line count is one less. Layout needs at least 2, because the
     * first y label is chained to yLabels[1] and the bars container is pinned to
     * xBackgroundLines.first().
     */
    private var yAxisHints = 3
    private var yAxisHintTextColor = Color.BLACK
    /**
     * Null lets the y labels auto-size uniformly between 6 and 12 sp in 1 sp steps; a value is a
     * fixed size in pixels.
     */
    private var yAxisHintTextSize : Int? = null
    private var xAxisHintTextColor = Color.BLACK
    /**
     * Null gives x labels a fixed 12 sp; a value is used as pixels.
     */
    private var xAxisHintTextSize : Int? = null
    /**
     * Rotation in degrees applied to every x label when it is created.
     */
    private var xAxisHintAngle : Int = 0
    /**
     * A dimension read from attributes and rounded into each x label's minimum height.
     */
    private var xAxisHintMinHeight : Float? = null
    private var xAxisHintLineColor : Int = Color.argb(20,0,0, 0)
    private var barBackgroundColor = Color.parseColor("#00ffffff")
    private var barBackgroundRippleColor = Color.parseColor("#dddddd")
    /**
     * When false, taps still notify the listener and mark the bar selected, but showHintForBar
     * draws nothing.
     */
    private var floatingHints = true


    /*
        Data
     */
    var debugMode = false
    set(value) {
        // Re-running processViews rebuilds the layout in the new mode. It returns without work
        // while no data has been set.
        field = value
        if (!isInEditMode) processViews()
    }

    /**
     * Fixed top of the y scale used when GraphValue.customMax is null. Bar heights divide by this
     * value whenever it is set, even if customMax sets the labels.
     */
    var yAxisTopValue : Double? = null
    set(value) {
        field = value
        // The layout-editor preview skips the rebuild here; onCreated renders its sample data
        // itself.
        if (!isInEditMode) processViews()
    }

    /**
     * Assigning the data discards both hint views; their setters detach them from their parent.
     * prepareHint then builds fresh ones, so the hint ball takes the new series colour.
     */
    private var graphData : GraphValue? = null
        set(value) {
            field = value
            hintArrow = null
            hintCard = null
            prepareHint()
        }

    /**
     * One bar, bar background, x label and placeholder exist per entry. Values beyond the label
     * count are not drawn, and labels with no value get a 1 px bar.
     */
    private val labels : MutableList<String> = mutableListOf()

    /**
     * Ids for a 1 px marker aligned with the top y label and for the debug text view. processViews
     * finds either one by id or creates it, so each is added only once.
     */
    private var topLimitId = ConstraintLayout.generateViewId()
    private val debugViewId = ConstraintLayout.generateViewId()
    private lateinit var yAxisView : View
    private lateinit var xAxisView : View

    /**
     * The view lists below are kept in step with yAxisHints and labels by processViews; index i of
     * xLabels, xLabelPlaceholders, bars and barBackgrounds all belong to labels[i].
     */
    private val yLabels : MutableList<TextView> = mutableListOf()
    private val xBackgroundLines : MutableList<View> = mutableListOf()
    private val xLabels : MutableList<AppCompatTextView> = mutableListOf()
    private val xLabelPlaceholders : MutableList<View> = mutableListOf()
    /**
     * Created and added on first access, which happens inside processViews. Bars and their
     * backgrounds live in this nested layout, so their constraints are applied separately from the
     * outer ones.
     */
    private val barsConstraint : ConstraintLayout by lazy {
        ConstraintLayout(context).also {
            it.id = ConstraintLayout.generateViewId()
            addView(it)
        }
    }
    private val bars : MutableList<View> = mutableListOf()
    private val barBackgrounds : MutableList<View> = mutableListOf()

    // Floating hint
    var floatingHintParent : ConstraintLayout? = null
    set(value) {
        // The old views are detached first: the hintArrow and hintCard setters remove from
        // floatingHintParent while the field still holds the old parent, and only then is the new
        // parent stored. New hint views are built by the next prepareHint call.
        hintArrow = null
        hintCard = null
        hintImage = null
        hintConstraint = null
        hintLabel = null
        hintBall = null
        hintName = null
        hintColon = null
        hintValue = null
        field = value
    }
    private var hintArrow : LinearLayout? = null
    set(value) {
        // Removes the previous arrow from the current host, either floatingHintParent or this
        // view, and then adds the new one there. Removal failures are logged so the new view is
        // still attached.
        try {
            field?.let { view ->
                (this.floatingHintParent ?: this).removeView(view)
            }
        } catch (e: Exception) {
            Log.e("SBarGraphView", "Error: ${e.localizedMessage}", e)
        }
        field = value
        field?.let { view ->
            (this.floatingHintParent ?: this).addView(view)
        }

    }
    /**
     * Same detach-then-attach handling as hintArrow, for the card that holds the hint text.
     */
    private var hintCard : CardView? = null
    set(value) {
        try {
            field?.let { view ->
                (this.floatingHintParent ?: this).removeView(view)
            }
        } catch (e: Exception) {
            Log.e("SBarGraphView", "Error: ${e.localizedMessage}", e)
        }
        field = value
        field?.let { view ->
            (this.floatingHintParent ?: this).addView(view)
        }
    }
    private var hintImage: ImageView? = null
    private var hintConstraint: ConstraintLayout? = null
    private var hintBall: ImageView? = null
    private var hintLabel: TextView? = null
    private var hintValue: TextView? = null
    private var hintName: TextView? = null
    private var hintColon: TextView? = null
    /**
     * Regenerated each time the y-label set changes, so a barrier is created under a fresh id
     * rather than redefined.
     */
    private var yLabelsBarrierId  : Int = 0
    private var floatingHintTextColor: Int? = null

    private var selectedBarIndex : Int? = null
    set(value) {
        // Repaints every background: the selected index gets a solid ripple colour, while all
        // others get back the idle ripple drawable. Null clears every highlight.
        field = value
        barBackgrounds.forEachIndexed { index, view ->
            if (value == null || index != value) {
                view.background = getRippleDrawable(
                    barBackgroundColor,
                    barBackgroundRippleColor
                )
            } else {
                view.setBackgroundColor(barBackgroundRippleColor)
            }
        }
    }

    constructor(context: Context) : super(context) {
        readAttrs(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttrs(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        readAttrs(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes) {
        readAttrs(context, attrs)
    }

    /**
     * Reads only the attributes present in the XML; anything absent keeps its field default.
     * onCreated runs even when attrs is null. The debugMode assignment goes through its setter,
     * whose processViews returns immediately because no data exists yet.
     */
    private fun readAttrs(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            try {
                val array = context.theme.obtainStyledAttributes(attrs, R.styleable.SBarGraphView, 0, 0)
                for (i in 0 until array.indexCount) {
                    val attr = array.getIndex(i)
                    when(attr) {
                        R.styleable.SBarGraphView_sbgXAxisColor -> {
                            array.color(context, attr)?.let { xAxisColor = it }
                        }
                        R.styleable.SBarGraphView_sbgYAxisColor -> {
                            array.color(context, attr)?.let { yAxisColor = it }
                        }
                        R.styleable.SBarGraphView_sbgYAxisHints -> {
                            array.int(context, attr)?.let { yAxisHints = it }
                        }
                        R.styleable.SBarGraphView_sbgYAxisHintTextSize -> {
                            array.dimenPixelSize(context, attr)?.let { yAxisHintTextSize = it }
                        }
                        R.styleable.SBarGraphView_sbgXAxisHintTextSize -> {
                            array.dimenPixelSize(context, attr)?.let { xAxisHintTextSize = it }
                        }
                        R.styleable.SBarGraphView_sbgYAxisWidth -> {
                            array.dimenPixelSize(context, attr)?.let { yAxisHintWidth = it }
                        }
                        R.styleable.SBarGraphView_sbgXAxisHintAngle -> {
                            array.int(context, attr)?.let { xAxisHintAngle = it }
                        }
                        R.styleable.SBarGraphView_sbgFloatingHints -> {
                            floatingHints = array.boolean(context, attr, true)
                        }
                        R.styleable.SBarGraphView_sbgXAxisHintMinHeight -> {
                            array.dimen(context, attr)?.let { xAxisHintMinHeight = it }
                        }
                        R.styleable.SBarGraphView_sbgXAxisHintLineColor -> {
                            array.color(context, attr)?.let { xAxisHintLineColor = it }
                        }
                        R.styleable.SBarGraphView_sbgXAxisHintTextColor -> {
                            array.color(context, attr)?.let { xAxisHintTextColor = it }
                        }
                        R.styleable.SBarGraphView_sbgBarBackgroundColor -> {
                            array.color(context, attr)?.let { barBackgroundColor = it }
                        }
                        R.styleable.SBarGraphView_sbgBarBackgroundRipple -> {
                            array.color(context, attr)?.let { barBackgroundRippleColor = it }
                        }
                        R.styleable.SBarGraphView_sbgDebugMode -> {
                            debugMode = array.boolean(context, attr, false)
                        }
                        R.styleable.SBarGraphView_sbgBackgroundColor -> {
                            array.color(context, attr)?.let { bgColor = it }
                        }
                        R.styleable.SBarGraphView_sbgEditorBarColor -> {
                            array.color(context, attr)?.let { editorBarColor = it }
                        }
                        R.styleable.SBarGraphView_sbgFloatingHintTextColor -> {
                            array.color(context, attr)?.let { floatingHintTextColor = it }
                        }
                    }
                }
                array.recycle()
            } catch (e: Exception) {
                Log.e("SSideMenu", "Error: ${e.localizedMessage}", e)
            }
        }
        onCreated()
    }

    /**
     * Replaces series and labels and clears any selection. The first call lays out instantly;
     * later calls animate bar heights because previousData is true.
     */
    fun setData(graphValue: GraphValue, labels: List<String>) {
        val previousData = this.graphData != null
        this.graphData = graphValue
        this.labels.clear()
        this.labels.addAll(labels)
        selectedBarIndex = null
        processViews(previousData)
    }

    /**
     * Fixed pixel width for each y label; null falls back to 48 dp.
     */
    private var yAxisHintWidth: Int? = null

    private fun onCreated() {
        // Only the layout-editor preview gets sample data and an immediate layout; at runtime the
        // view stays empty until setData.
        if (isInEditMode) {
            this.graphData = GraphValue(
                "Test1",
                Color.parseColor("#303030"),
                Color.parseColor("#a0a0a0"),
                "kg",
                2,
                listOf(10.3, 4.0, 8.9, 15.0, 11.25, 0, 1, 2, 3, 4, 5, 6),
                false,
                20
            )
            this.labels.clear()
            this.labels.addAll(listOf("ene.", "feb.", "mar.", "abr.", "may.", "jun.", "jul.", "ago.", "sep.", "oct.", "nov.", "dic."))
            processViews()
        }
    }

    /**
     * Builds the hint only when the arrow or the card is missing, and returns whether it did. The
     * arrow is a LinearLayout around a 7×4 dp image, and the card wraps a ConstraintLayout with
     * the label, colour ball, series name, colon and value. Both start invisible. Tapping the card
     * hides it, clears the selection and calls onBarUnselected.
     */
    private fun prepareHint() : Boolean {
        if (hintArrow == null || hintCard == null) {
            hintArrow = LinearLayout(context).also {
                it.id = ConstraintLayout.generateViewId()
                it.visibility = View.INVISIBLE
                if (debugMode) {
                    it.setBackgroundColor(Color.parseColor("#88ff0000"))
                }
                it.elevation = 8f
            }
            hintImage = ImageView(context).also {
                it.id = ConstraintLayout.generateViewId()
                hintArrow?.addView(it)
                // The addView into hintArrow just above gave the image default LayoutParams; they
                // are resized in place and reassigned so the new size takes effect.
                it.layoutParams = it.layoutParams.also { lp ->
                    lp.width = it.dpToPx(7)
                    lp.height = it.dpToPx(4)
                }
                it.setImageResource(R.drawable.down)
                it.scaleType = ImageView.ScaleType.FIT_XY
                it.imageTintList = ColorStateList.valueOf(Color.WHITE)
            }
            hintCard = CardView(context).also {
                it.id = ConstraintLayout.generateViewId()
                it.radius = it.dpToPx(4).toFloat()
                it.elevation = 7f
                it.visibility = View.INVISIBLE
                if (debugMode) {
                    it.setBackgroundColor(Color.parseColor("#880000ff"))
                }
            }
            hintConstraint = ConstraintLayout(context).also {
                it.id = ConstraintLayout.generateViewId()
                it.background = getRippleDrawable(
                    Color.WHITE,
                    Color.parseColor("#dddddd")
                )
                it.setOnClickListener {
                    hideHint()
                    selectedBarIndex = null
                    listener?.onBarUnselected()
                }
                hintCard?.addView(it)
            }
            hintLabel = TextView(context).also {
                it.id = ConstraintLayout.generateViewId()
                it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                floatingHintTextColor?.let { color ->
                    it.setTextColor(color)
                }
                if (it.isInEditMode) it.text = "feb."
                hintConstraint?.addView(it)
            }
            hintBall = ImageView(context).also {
                it.id = ConstraintLayout.generateViewId()
                it.setImageResource(R.drawable.graph_hint_ball)
                it.imageTintList = ColorStateList.valueOf(graphData?.color ?: Color.parseColor("#dddddd"))
                hintConstraint?.addView(it)
            }
            hintName = TextView(context).also {
                it.id = ConstraintLayout.generateViewId()
                it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                floatingHintTextColor?.let { color ->
                    it.setTextColor(color)
                }
                if (it.isInEditMode) it.text = "Ventas"
                hintConstraint?.addView(it)
            }
            hintColon = TextView(context).also {
                it.id = ConstraintLayout.generateViewId()
                it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                floatingHintTextColor?.let { color ->
                    it.setTextColor(color)
                }
                it.text = ":"
                hintConstraint?.addView(it)
            }
            hintValue = TextView(context).also {
                it.id = ConstraintLayout.generateViewId()
                it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                floatingHintTextColor?.let { color ->
                    it.setTextColor(color)
                }
                if (it.isInEditMode) it.text = "4 €"
                it.setTypeface(it.typeface, Typeface.BOLD)
                hintConstraint?.addView(it)
            }
            // The label sits at the top left. Below it the ball, name, colon and value form a row
            // aligned on the value's baseline. The value is pinned to the right and bottom edges,
            // so the wrap-content card takes its size from the padding around these texts.
            hintConstraint!!.cloneSet {
                constrainWidth(hintLabel!!.id, ViewGroup.LayoutParams.WRAP_CONTENT)
                constrainHeight(hintLabel!!.id, ViewGroup.LayoutParams.WRAP_CONTENT)
                connect(hintLabel!!.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, this@SBarGraphView.dpToPx(8))
                connect(hintLabel!!.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, this@SBarGraphView.dpToPx(6))

                constrainWidth(hintBall!!.id, this@SBarGraphView.dpToPx(8))
                constrainHeight(hintBall!!.id, this@SBarGraphView.dpToPx(8))
                connect(hintBall!!.id, ConstraintSet.TOP, hintName!!.id, ConstraintSet.TOP, this@SBarGraphView.dpToPx(2))
                connect(hintBall!!.id, ConstraintSet.BOTTOM, hintName!!.id, ConstraintSet.BOTTOM, this@SBarGraphView.dpToPx(2))
                connect(hintBall!!.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, this@SBarGraphView.dpToPx(8))

                constrainWidth(hintName!!.id, ViewGroup.LayoutParams.WRAP_CONTENT)
                constrainHeight(hintName!!.id, ViewGroup.LayoutParams.WRAP_CONTENT)
                connect(hintName!!.id, ConstraintSet.START, hintBall!!.id, ConstraintSet.END, this@SBarGraphView.dpToPx(4))
                connect(hintName!!.id, ConstraintSet.BASELINE, hintValue!!.id, ConstraintSet.BASELINE)

                constrainWidth(hintColon!!.id, ViewGroup.LayoutParams.WRAP_CONTENT)
                constrainHeight(hintColon!!.id, ViewGroup.LayoutParams.WRAP_CONTENT)
                connect(hintColon!!.id, ConstraintSet.BASELINE, hintValue!!.id, ConstraintSet.BASELINE)
                connect(hintColon!!.id, ConstraintSet.START, hintName!!.id, ConstraintSet.END)

                constrainWidth(hintValue!!.id, ViewGroup.LayoutParams.WRAP_CONTENT)
                constrainHeight(hintValue!!.id, ViewGroup.LayoutParams.WRAP_CONTENT)
                connect(hintValue!!.id, ConstraintSet.START, hintColon!!.id, ConstraintSet.END, this@SBarGraphView.dpToPx(6))
                connect(hintValue!!.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, this@SBarGraphView.dpToPx(8))
                connect(hintValue!!.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, this@SBarGraphView.dpToPx(6))
                connect(hintValue!!.id, ConstraintSet.TOP, hintLabel!!.id, ConstraintSet.BOTTOM, this@SBarGraphView.dpToPx(4))
            }
            return true
        }
        return false
    }

    /**
     * Rebuilds the chart from graphData. It picks the top value, resizes the view lists to the
     * hint and label counts, and sets texts and colours. Constraints are then applied in two
     * stages: the outer set for labels, axes, guide lines and the bars container first, then, from
     * its done callback, the bars inside barsConstraint. Without data nothing happens.
     */
    private fun processViews(animated: Boolean = false) {
        val value = this.graphData
        if (value != null) {
            var yLabelsChanged = false
            // Starts at the smallest positive Double, so the maximum scan below only raises it.
            // With no values, or only non-positive ones, the top stays at that tiny value.
            var yTopValue = Double.MIN_VALUE
            val yMarginReference = mutableListOf<Int>()

            var yAxisHintDivision = 0.0

            // Looked up by id first, so repeated calls reuse the same marker and debug views
            // instead of adding duplicates.
            val topLimit = findViewById<View>(topLimitId)
                ?: View(context).also {
                    it.id = topLimitId
                    this@SBarGraphView.addView(it)
                }
            val debugView = findViewById<TextView>(debugViewId)
                ?: TextView(context).also {
                    it.id = debugViewId
                    it.textSize = 10f
                    it.elevation = 12f
                    this@SBarGraphView.addView(it)
                }

            this@SBarGraphView.bgColor?.let {
                this@SBarGraphView.setBackgroundColor(it)
            }

            // Top-value precedence is customMax, then yAxisTopValue, then the largest value.
            // yAxisHintDivision is the step between neighbouring y labels; a top of 20 with 3
            // hints gives a step of 10.
            val customMax = value.customMax
            if (customMax != null) {
                yTopValue = customMax.toDouble()
                yAxisHintDivision = yTopValue / (yAxisHints - 1)
            } else {
                val topValue = this.yAxisTopValue
                if (topValue == null) {
                    try {
                        value.values.forEach {
                            if (it.toDouble() > yTopValue) {
                                yTopValue = it.toDouble()
                            }
                        }
                        yAxisHintDivision = yTopValue / (yAxisHints - 1)
                    } catch (e: Exception) {
                        Log.e("SBarGraphView", "Error ${e.localizedMessage}", e)
                    }
                } else {
                    yTopValue = topValue
                    yAxisHintDivision = yTopValue / (yAxisHints - 1)
                }
            }

            // New y labels are created with their style fixed now; later attribute changes do not
            // restyle existing ones. yLabelsChanged triggers a new barrier below.
            while (this.yLabels.size < yAxisHints) {
                val textView = AppCompatTextView(context)
                textView.id = ConstraintLayout.generateViewId()
                if (yAxisHintTextSize != null) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, yAxisHintTextSize!!.toFloat())
                }
                else {
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                        textView,
                        6,
                        12,
                        1,
                        TypedValue.COMPLEX_UNIT_SP
                    )
                }
                textView.setTextColor(yAxisHintTextColor)
                textView.gravity = Gravity.END or Gravity.CENTER_VERTICAL
                textView.minWidth = textView.dpToPx(32)
                textView.setLines(1)
                textView.maxLines = 1
                this.addView(textView)
                yLabelsChanged = true
                yLabels.add(textView)
            }
            // Removes surplus labels from the end, so the remaining ones keep their ids and
            // positions.
            while (this.yLabels.size > yAxisHints) {
                val textView = yLabels.last()
                this.removeView(textView)
                yLabels.remove(textView)
                yLabelsChanged = true
            }

            // One guide line per y label except the last, whose row carries the x axis instead.
            while (xBackgroundLines.size < yAxisHints - 1) {
                val line = View(context)
                line.id = ConstraintLayout.generateViewId()
                line.setBackgroundColor(xAxisHintLineColor)
                this.addView(line)
                xBackgroundLines.add(line)
            }
            while (xBackgroundLines.size > yAxisHints - 1) {
                val line = xBackgroundLines.last()
                this.removeView(line)
                xBackgroundLines.remove(line)
            }

            // Each x label is created together with a placeholder, so both lists always have the
            // same length and share indices.
            while (this.xLabels.size < this.labels.size) {
                val textView = AppCompatTextView(context)
                textView.id = ConstraintLayout.generateViewId()
                if (xAxisHintTextSize != null) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, xAxisHintTextSize!!.toFloat())
                }
                else{
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                }
                textView.setTextColor(xAxisHintTextColor)
                textView.gravity = Gravity.CENTER
                xAxisHintMinHeight?.let {
                    textView.minHeight = it.roundToInt()
                }
                textView.rotation = xAxisHintAngle.toFloat()
                if (debugMode) textView.setBackgroundColor(Color.parseColor("#5500ff00"))
                this.addView(textView)
                xLabels.add(textView)

                val placeholder = View(context)
                placeholder.id = ConstraintLayout.generateViewId()
                if (debugMode) placeholder.setBackgroundColor(Color.parseColor("#55ff0000"))
                this.addView(placeholder)
                xLabelPlaceholders.add(placeholder)
            }
            while (this.xLabels.size > this.labels.size) {
                val textView = xLabels.last()
                this.removeView(textView)
                xLabels.remove(textView)

                val placeholder = xLabelPlaceholders.last()
                this.removeView(placeholder)
                xLabelPlaceholders.remove(placeholder)
            }

            if (debugMode) {
                barsConstraint.setBackgroundColor(Color.parseColor("#5055ff44"))
            }
            // Backgrounds and bars are added in pairs, background first, so each bar is drawn
            // above its background.
            while (this.bars.size < this.labels.size) {
                val bgView = View(context)
                bgView.id = ConstraintLayout.generateViewId()
                barsConstraint.addView(bgView)
                this.barBackgrounds.add(bgView)
                
                val view = View(context)
                view.id = ConstraintLayout.generateViewId()
                barsConstraint.addView(view)
                this.bars.add(view)
            }
            while (this.bars.size > this.labels.size) {
                val view = bars.last()
                barsConstraint.removeView(view)
                bars.remove(view)
            }
            while (this.barBackgrounds.size > this.labels.size) {
                val view = barBackgrounds.last()
                barsConstraint.removeView(view)
                barBackgrounds.remove(view)
            }
            // editorBarColor, when set by attribute, replaces the series colour for every bar. The
            // ripple colour always comes from the series.
            this.bars.forEach {
                if (editorBarColor != null) {
                    it.background = getRippleDrawable(editorBarColor!!, value.rippleColor)
                } else {
                    it.background = getRippleDrawable(value.color, value.rippleColor)
                }
            }

            this.barBackgrounds.forEachIndexed { index, view ->
                view.background = getRippleDrawable(
                    barBackgroundColor,
                    barBackgroundRippleColor
                )
                // The listener gets the index and its value, or 0 when the values list is shorter.
                // The selection highlight is set 80 ms later on the main looper, after the hint
                // has started showing.
                view.setOnClickListener {
                    listener?.let { listener ->
                        listener.onBarSelected(index, value.values.getOrNull(index) ?: 0)
                    }
                    showHintForBar(index)
                    Handler(Looper.getMainLooper()).postDelayed({
                        selectedBarIndex = index
                    }, 80)
                }
            }

            // Barrier references are collected only when the y labels changed, matching the fresh
            // barrier id created here.
            if (yLabelsChanged) {
                yLabelsBarrierId = ConstraintLayout.generateViewId()
                for (label in this.yLabels) {
                    yMarginReference.add(label.id)
                }
            }

            // With a top of 20, three hints and a yHintDivision of 1, the step is 10, so the
            // labels read 20, 10 and 0 from top to bottom. Only a trailing ",00" is stripped, so
            // "10,50" keeps its decimals and "1,000,00" keeps its thousands.
            this.yLabels.forEachIndexed { index, view ->
                val labelNumber = ((yTopValue - (yAxisHintDivision * index)) / value.yHintDivision)
                    .round(value.rounding)
                    .removeSuffix(",00")
                // The text is the number, the optional value suffix, a space and the unit, trimmed
                // so an empty unit leaves no trailing space.
                view.text = "$labelNumber${value.valueSuffix ?: ""} ${value.unit}".trim()
                if (debugMode) {
                    view.setBackgroundColor(Color.parseColor("#330000ff"))
                } else {
                    view.setBackgroundColor(Color.TRANSPARENT)
                }
            }

            // Both axis lines are created once and reused; their colours are fixed at creation.
            if (!this::xAxisView.isInitialized) {
                xAxisView = View(context)
                xAxisView.id = ConstraintLayout.generateViewId()
                xAxisView.setBackgroundColor(xAxisColor)
                addView(xAxisView)
            }
            if (!this::yAxisView.isInitialized) {
                yAxisView = View(context)
                yAxisView.id = ConstraintLayout.generateViewId()
                yAxisView.setBackgroundColor(yAxisColor)
                addView(yAxisView)
            }

            // Rebuilds the hint if floatingHintParent was changed since the last call and dropped
            // the old views.
            prepareHint()

            // cloneSet applies the outer constraints instantly and then calls the first lambda
            // synchronously, so the bars are laid out only after the outer layout they sit in has
            // been updated. Bar heights animate over 160 ms only at runtime and only when animated
            // is true.
            cloneSet(
                {
                    // Bars
                    barsConstraint.animateSetChanges(if (!isInEditMode && animated) 160L else 0L) {
                        // Each bar fills its background's width less 2 dp on each side and is
                        // sized vertically as a percentage of the container.
                        bars.forEachIndexed { index, view ->
                            connect(view.id, ConstraintSet.START, barBackgrounds[index].id, ConstraintSet.START, this@SBarGraphView.dpToPx(2))
                            connect(view.id, ConstraintSet.END, barBackgrounds[index].id, ConstraintSet.END, this@SBarGraphView.dpToPx(2))
                            connect(view.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                            connect(view.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                            constrainWidth(view.id, ConstraintSet.MATCH_CONSTRAINT)
                            constrainHeight(view.id, ConstraintSet.MATCH_CONSTRAINT)
                            val barValue = value.values.getOrNull(index)
                            if (barValue != null) {
                                debugView.text = "${debugView.text}\nIndex[$index], Value[$barValue]"
                                // The percent is value over top: 15 with a top of 20 gives 0.75 of
                                // the container height. Values at or above the top are capped just
                                // below 1, and zero or missing values get a 1 px bar.
                                val percent = (barValue.toDouble() / (yAxisTopValue ?: yTopValue)).toFloat()
                                if (percent >= 1f) {
                                    constrainPercentHeight(view.id, 0.999999f)
                                } else if (percent == 0f) {
                                    constrainHeight(view.id, 1)
                                } else {
                                    constrainPercentHeight(view.id, percent)
                                }
                            } else {
                                constrainHeight(view.id, 1)
                            }
                            // A vertical bias of 1 pushes the shorter bar to the bottom of its
                            // space, so bars grow upward from the x axis.
                            setVerticalBias(view.id, 1f)
                        }
                        // The backgrounds form a horizontal chain with 1 dp gaps and zero-width
                        // match constraints, so they split the container width equally. A single
                        // background is tied to both parent edges.
                        barBackgrounds.forEachIndexed { index, view ->
                            if (index == 0) {
                                connect(view.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                                if (barBackgrounds.size > 1) {
                                    connect(view.id, ConstraintSet.END, barBackgrounds[index+1].id, ConstraintSet.START, this@SBarGraphView.dpToPx(1))
                                    addToHorizontalChain(view.id, ConstraintSet.PARENT_ID, barBackgrounds[index+1].id)
                                } else {
                                    connect(view.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                                    addToHorizontalChain(view.id, ConstraintSet.PARENT_ID, ConstraintSet.PARENT_ID)
                                }
                            } else if (index == barBackgrounds.size - 1) {
                                connect(view.id, ConstraintSet.START, barBackgrounds[index-1].id, ConstraintSet.END, this@SBarGraphView.dpToPx(1))
                                connect(view.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                                addToHorizontalChain(view.id, barBackgrounds[index-1].id, ConstraintSet.PARENT_ID)
                            } else {
                                connect(view.id, ConstraintSet.START, barBackgrounds[index-1].id, ConstraintSet.END, this@SBarGraphView.dpToPx(1))
                                connect(view.id, ConstraintSet.END, barBackgrounds[index+1].id, ConstraintSet.START, this@SBarGraphView.dpToPx(1))
                                addToHorizontalChain(view.id, barBackgrounds[index-1].id, barBackgrounds[index+1].id)
                            }
                            connect(view.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                            connect(view.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                            constrainWidth(view.id, ConstraintSet.MATCH_CONSTRAINT)
                            constrainHeight(view.id, ConstraintSet.MATCH_CONSTRAINT)
                            // Backgrounds are drawn at half opacity, including the selected
                            // highlight colour.
                            setAlpha(view.id, 0.5f)
                        }
                    }
                }
            ) {
                // Outer constraints. The placeholders define the columns that the x labels, bars
                // container, axes and guide lines all align to.
                setVisibility(debugView.id, if (debugMode) View.VISIBLE else View.GONE)
                xLabelPlaceholders.forEachIndexed { index, view ->
                    if (index == 0) {
                        // The first placeholder starts 4 dp after the first y label's end, so the
                        // plot starts right of the y labels; the last ends 4 dp before the
                        // parent's end.
                        connect(view.id, ConstraintSet.START, yLabels.first().id, ConstraintSet.END, this@SBarGraphView.dpToPx(4))
                        if (xLabelPlaceholders.size > 1) {
                            connect(view.id, ConstraintSet.END, xLabelPlaceholders[1].id, ConstraintSet.START, this@SBarGraphView.dpToPx(1))
                            addToHorizontalChain(view.id, ConstraintSet.PARENT_ID, xLabelPlaceholders[1].id)
                        } else {
                            connect(view.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, this@SBarGraphView.dpToPx(4))
                            addToHorizontalChain(view.id, ConstraintSet.PARENT_ID, ConstraintSet.PARENT_ID)
                        }
                    } else if (index == xLabelPlaceholders.size - 1) {
                        connect(view.id, ConstraintSet.START, xLabelPlaceholders[index-1].id, ConstraintSet.END, this@SBarGraphView.dpToPx(1))
                        connect(view.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, this@SBarGraphView.dpToPx(4))
                        addToHorizontalChain(view.id, xLabelPlaceholders[index-1].id, ConstraintSet.PARENT_ID)
                    } else {
                        connect(view.id, ConstraintSet.START, xLabelPlaceholders[index-1].id, ConstraintSet.END, this@SBarGraphView.dpToPx(1))
                        connect(view.id, ConstraintSet.END, xLabelPlaceholders[index+1].id, ConstraintSet.START, this@SBarGraphView.dpToPx(1))
                        addToHorizontalChain(view.id, xLabelPlaceholders[index-1].id, xLabelPlaceholders[index+1].id)
                    }
                    // Placeholders are 2 dp tall, sit at the bottom, and share the width through a
                    // spread chain.
                    constrainWidth(view.id, ConstraintSet.MATCH_CONSTRAINT)
                    constrainHeight(view.id, this@SBarGraphView.dpToPx(2))
                    setHorizontalChainStyle(view.id, ConstraintSet.CHAIN_SPREAD)
                    connect(view.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                }
                // Each x label is centred on its placeholder column and spans from the x axis down
                // to the parent's bottom, with wrap-content width.
                xLabels.forEachIndexed { index, textView ->
                    textView.text = labels[index]

                    connect(textView.id, ConstraintSet.START, xLabelPlaceholders[index].id, ConstraintSet.START)
                    connect(textView.id, ConstraintSet.END, xLabelPlaceholders[index].id, ConstraintSet.END)

                    connect(textView.id, ConstraintSet.TOP, xAxisView.id, ConstraintSet.TOP)
                    constrainWidth(textView.id, ViewGroup.LayoutParams.WRAP_CONTENT)
                    connect(textView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                }

                // The y labels form a spread-inside vertical chain from 8 dp below the top down to
                // the first x label, so the top and bottom labels touch the chain's ends. Every
                // label is 16 dp tall, and the width set after the branches replaces the one set
                // inside them.
                yLabels.forEachIndexed { index, textView ->
                    if (index == 0) {
                        constrainWidth(textView.id, ViewGroup.LayoutParams.WRAP_CONTENT)
                        connect(textView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, this@SBarGraphView.dpToPx(8))
                        connect(textView.id, ConstraintSet.BOTTOM, yLabels[index+1].id, ConstraintSet.TOP)
                    } else if (index == yLabels.size - 1){
                        constrainWidth(textView.id, ConstraintSet.MATCH_CONSTRAINT)
                        connect(textView.id, ConstraintSet.END, yLabels.first().id, ConstraintSet.END)
                        connect(textView.id, ConstraintSet.TOP, yLabels[index-1].id, ConstraintSet.BOTTOM)
                        connect(textView.id, ConstraintSet.BOTTOM, xLabels.first().id, ConstraintSet.TOP)
                    } else {
                        constrainWidth(textView.id, ConstraintSet.MATCH_CONSTRAINT)
                        connect(textView.id, ConstraintSet.END, yLabels.first().id, ConstraintSet.END)
                        connect(textView.id, ConstraintSet.TOP, yLabels[index-1].id, ConstraintSet.BOTTOM)
                        connect(textView.id, ConstraintSet.BOTTOM, yLabels[index+1].id, ConstraintSet.TOP)
                    }
                    setVerticalChainStyle(textView.id, ConstraintSet.CHAIN_SPREAD_INSIDE)
                    connect(textView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, this@SBarGraphView.dpToPx(6))
                    if (yAxisHintWidth != null) {
                        constrainWidth(textView.id, yAxisHintWidth!!)
                    } else {
                        constrainWidth(textView.id, this@SBarGraphView.dpToPx(48))
                    }
                    constrainHeight(textView.id, this@SBarGraphView.dpToPx(16))
                }

                // The barrier sits at the end edge of all y labels.
                if (yLabelsChanged) {
                    createBarrier(yLabelsBarrierId, ConstraintSet.END, 0, *yMarginReference.toIntArray())
                }

                // The bars container spans vertically from the top guide line to the x axis, and
                // horizontally from the first to the last placeholder.
                connect(barsConstraint.id, ConstraintSet.TOP, xBackgroundLines.first().id, ConstraintSet.TOP)
                connect(barsConstraint.id, ConstraintSet.BOTTOM, xAxisView.id, ConstraintSet.TOP)
                connect(barsConstraint.id, ConstraintSet.START, xLabelPlaceholders.first().id, ConstraintSet.START)
                connect(barsConstraint.id, ConstraintSet.END, xLabelPlaceholders.last().id, ConstraintSet.END)
                constrainWidth(barsConstraint.id, ConstraintSet.MATCH_CONSTRAINT)
                constrainHeight(barsConstraint.id, ConstraintSet.MATCH_CONSTRAINT)

                // A 1 px marker centred vertically on the top y label.
                constrainWidth(topLimit.id, 1)
                constrainHeight(topLimit.id, 1)
                connect(topLimit.id, ConstraintSet.TOP, yLabels.first().id, ConstraintSet.TOP)
                connect(topLimit.id, ConstraintSet.BOTTOM, yLabels.first().id, ConstraintSet.BOTTOM)

                // The x axis is a 1 dp line centred on the last y label's row. The y axis is 1 dp
                // wide and runs from the top label down to the x axis.
                constrainWidth(xAxisView.id, ConstraintSet.MATCH_CONSTRAINT)
                constrainHeight(xAxisView.id, this@SBarGraphView.dpToPx(1))
                constrainWidth(yAxisView.id, this@SBarGraphView.dpToPx(1))
                constrainHeight(yAxisView.id, ConstraintSet.MATCH_CONSTRAINT)
                connect(xAxisView.id, ConstraintSet.START, xLabelPlaceholders.first().id, ConstraintSet.START)
                connect(xAxisView.id, ConstraintSet.END, xLabelPlaceholders.last().id, ConstraintSet.END)
                connect(xAxisView.id, ConstraintSet.TOP, yLabels.last().id, ConstraintSet.TOP)
                connect(xAxisView.id, ConstraintSet.BOTTOM, yLabels.last().id, ConstraintSet.BOTTOM)
                connect(yAxisView.id, ConstraintSet.START, xLabelPlaceholders.first().id, ConstraintSet.START)
                connect(yAxisView.id, ConstraintSet.TOP, yLabels.first().id, ConstraintSet.TOP)
                connect(yAxisView.id, ConstraintSet.BOTTOM, xAxisView.id, ConstraintSet.TOP)
                // Guide line i is centred on y label i and runs from the y axis to the end of the
                // last column.
                xBackgroundLines.forEachIndexed { index, view ->
                    connect(view.id, ConstraintSet.START, yAxisView.id, ConstraintSet.END)
                    connect(view.id, ConstraintSet.END, xLabelPlaceholders.last().id, ConstraintSet.END)
                    connect(view.id, ConstraintSet.TOP, yLabels[index].id, ConstraintSet.TOP)
                    connect(view.id, ConstraintSet.BOTTOM, yLabels[index].id, ConstraintSet.BOTTOM)
                    constrainWidth(view.id, ConstraintSet.MATCH_CONSTRAINT)
                    constrainHeight(view.id, this@SBarGraphView.dpToPx(1))
                }
            }
        }
    }

    /**
     * Places the hint over the tapped bar. The bar's position in this view is its offset inside
     * barsConstraint plus barsConstraint's offset in this view. The texts are filled and both
     * views shown, and positioning waits for the next layout pass of the host so the card's width
     * reflects the new text. The move is animated over 450 ms only when the card was already
     * visible.
     */
    private fun showHintForBar(index: Int) {
        if (floatingHints) {
            val barRect = bars[index].getPosition(barsConstraint)
            val constraintLayoutRect = barsConstraint.getPosition(this)
            val barXStart = barRect.x + constraintLayoutRect.x
            val barXEnd = barRect.x + barRect.width + constraintLayoutRect.x
            val barYTop = barRect.y + constraintLayoutRect.y
            val isAlreadyShowing = hintCard?.visibility == View.VISIBLE

            hintLabel?.text = labels[index]
            hintName?.text = graphData?.name ?: ""
            hintBall?.imageTintList = ColorStateList.valueOf(graphData?.color ?: Color.BLACK)
            hintValue?.let {
                // The value is formatted with the series rounding, for example 11.25 with 2 places
                // gives "11,25". A missing value shows as 0.
                val value = graphData?.values?.getOrNull(index)?.toDouble()?.round(graphData?.rounding ?: 0) ?: 0
                val unit = graphData?.unit ?: ""
                it.text = "$value $unit".trim()
            }

            hintArrow?.visibility = View.VISIBLE
            hintCard?.visibility = View.VISIBLE
            (this.floatingHintParent ?: this).addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(view: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // Runs once per tap: the listener removes itself on the first layout change it
                    // sees.
                    view?.removeOnLayoutChangeListener(this)

                    // The card's start margin is clamped between the bars container's left edge
                    // and its right edge less the card width and 4 dp, so a hint for an edge bar
                    // stays inside the plot.
                    val minCardMargin = constraintLayoutRect.x
                    val maxCardMargin = constraintLayoutRect.x + constraintLayoutRect.width - hintCard!!.width - this@SBarGraphView.dpToPx(4)

                    (this@SBarGraphView.floatingHintParent ?: this@SBarGraphView).animateSetChanges(if (isAlreadyShowing) 450L else 0L) {
                        // The arrow and the unclamped card are centred on the bar: a bar from
                        // x=100 to x=140 has centre 120, so an 80 px card gets a margin of 80.
                        val centeredXForBarMargin = (barXStart + barXEnd) / 2
                        val arrowMargin = centeredXForBarMargin - (hintArrow!!.width / 2)
                        val cardMargin = centeredXForBarMargin - (hintCard!!.width / 2)

                        val cardMarginFinal = when {
                            cardMargin < minCardMargin -> minCardMargin
                            cardMargin > maxCardMargin -> maxCardMargin
                            else -> cardMargin
                        }
                        connect(hintArrow!!.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, arrowMargin)
                        connect(hintCard!!.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, cardMarginFinal)

                        // If the space above the bar's top exceeds the arrow plus card height, the
                        // arrow points down from just above the bar with the card above it.
                        // Otherwise the arrow is turned 180° at the bar's top with the card below.
                        // Clearing the opposite side of the card keeps only one vertical anchor.
                        if (barYTop > hintArrow!!.height + hintCard!!.height) {
                            connect(hintArrow!!.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, barYTop - hintArrow!!.height)
                            setRotation(hintArrow!!.id, 0f)
                            connect(hintCard!!.id, ConstraintSet.BOTTOM, hintArrow!!.id, ConstraintSet.TOP)
                            clear(hintCard!!.id, ConstraintSet.TOP)
                        } else {
                            connect(hintArrow!!.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, barYTop)
                            setRotation(hintArrow!!.id, 180f)
                            connect(hintCard!!.id, ConstraintSet.TOP, hintArrow!!.id, ConstraintSet.BOTTOM)
                            clear(hintCard!!.id, ConstraintSet.BOTTOM)
                        }
                    }
                }
            })

            if (debugMode) {
                findViewById<TextView>(debugViewId)?.let { debugView ->
                    val centeredXForBarMargin = (barXStart + barXEnd) / 2
                    val arrowMargin = centeredXForBarMargin - (hintArrow!!.width / 2)
                    debugView.text = "BarXStart[$barXStart] BarXEnd[$barXEnd] BarYTop[$barYTop], XMargin[$arrowMargin]"
                }
            }
        }
    }

    /**
     * The opaque rectangle mask only bounds the ripple; the visible content is a flat
     * ColorDrawable in normalColor.
     */
    private fun getRippleDrawable(normalColor: Int, rippleColor: Int) : RippleDrawable {
        val mask = GradientDrawable().also {
            it.shape = GradientDrawable.RECTANGLE
            it.setColor(Color.parseColor("#ff000000"))
        }

        return RippleDrawable(
            ColorStateList.valueOf(rippleColor),
            ColorDrawable(normalColor), mask
        )
    }

    /**
     * Hides both views with the default 200 ms transition. The hint views must already exist.
     */
    private fun hideHint() {
        (floatingHintParent ?: this).animateSetChanges {
            setVisibility(hintArrow!!.id, View.INVISIBLE)
            setVisibility(hintCard!!.id, View.INVISIBLE)
        }
    }

    /**
     * onBarSelected receives the tapped index and its value, or 0 when there is no value;
     * onBarUnselected fires when the user taps the hint card.
     */
    interface SBarGraphViewListener {
        fun onBarSelected(index: Int, value: Number)
        fun onBarUnselected()
    }
}
