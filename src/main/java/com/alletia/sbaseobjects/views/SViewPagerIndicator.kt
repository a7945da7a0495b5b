/*
 * Draws one dot per page of a ViewPager in a horizontal LinearLayout and slides a separate
 * current-page marker over them as the pager scrolls. The constructor reads styling from XML
 * attributes and adds the dot row. onAttachedToWindow finds the pager by its configured id and
 * calls attach, which registers this view as adapter listener, page listener and data set
 * observer, then builds the views with initViews. initViews clears and rebuilds the dots and an
 * empty anchor view, and centres the marker ImageView on that anchor through ConstraintSet
 * offsets. onPageScrolled moves only the anchor's start offset, and adapter or page count changes
 * trigger a full rebuild.
 */
package com.alletia.sbaseobjects.views

import android.content.Context
import android.content.res.ColorStateList
import android.database.DataSetObserver
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.alletia.sbaseobjects.R
import com.alletia.sbaseobjects.objects.SFragmentActivity
import com.alletia.sbaseobjects.tools.boolean
import com.alletia.sbaseobjects.tools.color
import com.alletia.sbaseobjects.tools.dimen

import kotlin.math.roundToInt

class SViewPagerIndicator(
    context: Context, attrs: AttributeSet?,
) : ConstraintLayout(context, attrs), ViewPager.OnAdapterChangeListener, ViewPager.OnPageChangeListener {

    companion object {
        private const val TAG = "SViewPagerIndicator"
    }

    /**
     * An empty View with no background that only carries the marker's position; its start offset
     * from the parent is what scrolling changes.
     */
    private var mCurrentPage: View? = null
    private var mCurrentPageIndicator: View? = null
    private var mViewPager: ViewPager? = null
    private var verticalPadding = dpToPx(4)
    private var horizontalPadding = dpToPx(8)
    /**
     * Lazy, so the padding is read when the layout is first used (addView at the end of init),
     * after the attribute values have replaced the defaults above.
     */
    private val mLinear: LinearLayout by lazy {
        LinearLayout(context).apply {
            id = generateViewId()
            orientation = LinearLayout.HORIZONTAL
            setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        }
    }

    /**
     * Mirrors the children of mLinear in page order so onPageScrolled can toggle each dot's
     * visibility by index.
     */
    private val backIndicators: MutableList<View> = arrayListOf()

    /**ke drawable ma být vykreslen na vedlejších indikátorech */
    @DrawableRes
    private var mPageDrawable: Int = 0

    /** ke drawable ma být vykreslen aktuální indikátor */
    @DrawableRes
    private var mCurrentPageDrawable: Int = 0

    /** color to tint the drawable of current page indicator  */
    @ColorInt
    private var mCurrentPageDrawableTint: Int? = null

    /** color to tint the drawable of background indicators */
    @ColorInt
    private var mBackgroundPageDrawableTint: Int? = null

    /** mezera mezi jednotlivými kolečky   */
    @Dimension
    private var mMargin = 0f

    /** velikost kolečka   */
    @Dimension
    private var mSize = 0f

    /** šířka indikátoru = velikost kolečka + mezera mezi něma   */
    @Dimension
    private var mWidth = 0f

    /**
     * Zero means no pager id was configured, and onAttachedToWindow then skips the lookup.
     */
    @IdRes
    private var mViewPagerId: Int = 0

    /**
     * When true, the dot under the marker's page is hidden while scrolling.
     */
    private var mBackgroundBallInvisible: Boolean = false

    /**
     * Null means the marker uses the dot size; these let the marker be larger or smaller than a
     * dot while staying centred on it.
     */
    private var currentPageIndicatorWidth: Int? = null
    private var currentPageIndicatorHeight: Int? = null

    // region Lifecycle
    init {
        val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.SViewPagerIndicator, 0, 0)

        try {
            mPageDrawable =
                attributes.getResourceId(R.styleable.SViewPagerIndicator_pageDrawable, R.drawable.circle_unselected)

            mCurrentPageDrawable =
                attributes.getResourceId(R.styleable.SViewPagerIndicator_currentPageDrawable, R.drawable.circle_selected)

            attributes.color(context, R.styleable.SViewPagerIndicator_currentPageDrawableTint)?.let {
                mCurrentPageDrawableTint = it
            }

            attributes.color(context, R.styleable.SViewPagerIndicator_backgroundPageDrawableTint)?.let {
                mBackgroundPageDrawableTint = it
            }

            // Dimensions come back in pixels; the fallbacks are 3dp of gap and 6dp of dot.
            mMargin = attributes.getDimension(R.styleable.SViewPagerIndicator_margin, SFragmentActivity.dpToPx(context, 3).toFloat())
            mSize = attributes.getDimension(R.styleable.SViewPagerIndicator_indicatorSize, SFragmentActivity.dpToPx(context, 6).toFloat())
            // One page step in pixels; with the defaults that is 3dp + 6dp = 9dp, so page 2 starts
            // 18dp after the padding.
            mWidth = mMargin + mSize

            mViewPagerId = attributes.getResourceId(R.styleable.SViewPagerIndicator_viewPager, 0)
            mBackgroundBallInvisible = attributes.boolean(
                context, R.styleable.SViewPagerIndicator_selectedBackgroundBallInvisible, false
            )
            verticalPadding =
                attributes.dimen(context, R.styleable.SViewPagerIndicator_svpiVerticalPadding)?.roundToInt()
                    ?: dpToPx(4)
            horizontalPadding =
                attributes.dimen(context, R.styleable.SViewPagerIndicator_svpiHorizontalPadding)?.roundToInt()
                    ?: dpToPx(8)
            currentPageIndicatorWidth =
                attributes.dimen(context, R.styleable.SViewPagerIndicator_svpiCurrentPageIndicatorWidth)
                    ?.roundToInt()
            currentPageIndicatorHeight =
                attributes.dimen(context, R.styleable.SViewPagerIndicator_svpiCurrentPageIndicatorHeight)
                    ?.roundToInt()
        } catch (e: Exception) {
            // In edit mode, show the exception in the design preview instead of crashing.
            if (isInEditMode) {
                TextView(context).apply {
                    text = "[DEBUG] Exception: ${e.localizedMessage}\n\n${e.stackTraceToString()}"
                    addView(this)
                }
            }
        } finally {
            attributes.recycle()
        }

        // The dot row gets no constraints, so it sits at the parent's top-left; the anchor offsets
        // add the same paddings to line up with it.
        addView(mLinear)
        if (isInEditMode) {
            initViews()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // get view pager and attach (if possible)
        if (mViewPagerId != 0 && mViewPager == null) {
            try {
                val view: View? = rootView.findViewById(mViewPagerId)
                // A missing view or a view of another type makes this cast throw; the exception is
                // logged rather than crashing.
                attach(view as ViewPager)
            } catch (e: Exception) {
                Log.e(TAG, "Error: ${e.localizedMessage}", e)
            }
        }
    }

    fun attach(pager: ViewPager) {
        mViewPager = pager
        // register observers to get info when adapter changes
        pager.addOnAdapterChangeListener(this)
        pager.addOnPageChangeListener(this)
        // register observer for data set changes
        if (pager.adapter != null) {
            try {
                pager.adapter?.registerDataSetObserver(mObserver)
            } catch (e: Exception) {
                Log.e(TAG, "Error: ${e.localizedMessage}", e)
            }
        }
        // we can start initializing
        initViews()
    }

    // endregion

    fun initViews() {
        // Every rebuild starts by removing the previous marker views and dots, so it can be called
        // repeatedly.
        if (!isInEditMode) {
            SFragmentActivity.anima(this)
        }
        mCurrentPage?.let {
            removeView(it)
            mCurrentPage = null
        }
        mCurrentPageIndicator?.let {
            removeView(it)
            mCurrentPageIndicator = null
        }
        mLinear.removeAllViews()
        // Without an adapter the preview shows three dots; at runtime nothing is drawn.
        val count = mViewPager?.adapter?.count ?: if (isInEditMode) 3 else 0
        if (count <= 1) {
            // making indicator for only a single page does not make sense
            return
        }
        val size = mSize.roundToInt()
        val margin = mMargin.roundToInt()

        // Set up the current page indicator
        val currentPageId = generateViewId()
        mCurrentPage = View(context).apply { this.id = currentPageId }
        val currentIndId = generateViewId()
        mCurrentPageIndicator = ImageView(context).apply {
            this.id = currentIndId
            setImageResource(mCurrentPageDrawable)
            scaleType = ImageView.ScaleType.FIT_XY
            mCurrentPageDrawableTint?.let { this.imageTintList = ColorStateList.valueOf(it) }
        }

        // Create background indicators
        backIndicators.clear()
        // Only dots after the first get a left margin, so dot i starts at horizontalPadding + i *
        // (size + margin), the same spacing as mWidth.
        for (i in 0 until count) {
            val current = View(context).apply {
                id = generateViewId()
                setBackgroundResource(mPageDrawable)
                mBackgroundPageDrawableTint?.let { this.backgroundTintList = ColorStateList.valueOf(it) }
            }
            val params = LinearLayout.LayoutParams(size, size).apply {
                setMargins(
                    if (i == 0) 0 else margin,
                    0, 0, 0
                )
            }
            current.layoutParams = params
            mLinear.addView(current)
            backIndicators.add(current)
        }
        addView(mCurrentPage)
        addView(mCurrentPageIndicator)
        cloneSet {
            constrainWidth(currentPageId, size)
            constrainHeight(currentPageId, size)
            connect(currentPageId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, verticalPadding)
            // Places the anchor on the pager's current item, for example item 2 with mWidth 18px
            // and padding 8px gives a 44px start offset.
            connect(
                currentPageId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START,
                (mWidth * (mViewPager?.currentItem ?: 0)).roundToInt() + horizontalPadding
            )
            constrainWidth(currentIndId, currentPageIndicatorWidth ?: size)
            constrainHeight(currentIndId, currentPageIndicatorHeight ?: size)
            // Tying all four sides to the anchor centres the marker on it, so a marker larger than
            // a dot spreads evenly over both neighbours.
            connect(currentIndId, ConstraintSet.TOP, currentPageId, ConstraintSet.TOP)
            connect(currentIndId, ConstraintSet.BOTTOM, currentPageId, ConstraintSet.BOTTOM)
            connect(currentIndId, ConstraintSet.START, currentPageId, ConstraintSet.START)
            connect(currentIndId, ConstraintSet.END, currentPageId, ConstraintSet.END)
        }
    }

    override fun onAdapterChanged(viewPager: ViewPager, oldAdapter: PagerAdapter?, newAdapter: PagerAdapter?) {
        // Update the observer registration
        oldAdapter?.let {
            try {
                it.unregisterDataSetObserver(mObserver)
            } catch (e: Exception) {
                Log.e(TAG, "Error: ${e.localizedMessage}", e)
            }
        }
        newAdapter?.let {
            try {
                it.registerDataSetObserver(mObserver)
            } catch (e: Exception) {
                Log.e(TAG, "Error: ${e.localizedMessage}", e)
            }
        }
        initViews()
    }

    /**
     * Declared after the init block, so it is only set once init finishes; init can reach
     * initViews, which does not use it.
     */
    private val mObserver = object : DataSetObserver() {
        override fun onChanged() {
            super.onChanged()
            // The dots are rebuilt only when the page count no longer matches the number of dots,
            // e.g. 3 to 4 pages; content changes with an unchanged count leave the views as they
            // are.
            val count = mViewPager?.adapter?.count ?: 0
            if (count != mLinear.childCount) {
                initViews()
            }
        }
    }

    // region OnPageChange
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Does nothing until initViews has created the anchor, which happens only when there are
        // at least two pages.
        mCurrentPage?.let { currentPage ->
            if (mBackgroundBallInvisible) {
                // position is the page on the left of the scroll, so its dot is hidden and every
                // other dot is shown again.
                backIndicators.forEachIndexed { i, indicator ->
                    if (position == i) {
                        indicator.visibility = INVISIBLE
                    } else {
                        indicator.visibility = VISIBLE
                    }
                }
            }
            cloneSet {
                // Interpolates between two dots, e.g. position 1, offset 0.5 and mWidth 18px gives
                // 27px plus the horizontal padding.
                connect(
                    currentPage.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START,
                    ((position * mWidth) + mWidth * positionOffset).roundToInt() + horizontalPadding
                )
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        // not interested
    }

    /**
     * The marker position comes entirely from onPageScrolled and initViews, so selection needs no
     * handling.
     */
    override fun onPageSelected(position: Int) {
        // not interested
    }
    // endregion
}
