/*
 * A swipeable row container that reads ids for a foreground view and optional left and right
 * background views from XML attributes. On the first call to doInitialViewsLocation it finds those
 * views among its parent's children, moves the foreground into the base class's swipe layout, and
 * anchors it from the background views' sizes. Each translation change then shifts the background
 * views by an amount scaled by movementMultiplier. It tells swipeListener when movement leaves
 * rest, unless close() has set closing and onClosed has not yet cleared it.
 */
package com.alletia.sbaseobjects.views.sswipe

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.alletia.sbaseobjects.R

class SSwipeCoordinatorLayout : AbsCoordinatorLayout {

    private var initialized: Boolean = false
    private var leftId: Int? = null
    private var foregroundId: Int? = null
    private var rightId: Int? = null
    private var leftView: View? = null
    private var rightView: View? = null
    private var foregroundView: View? = null
    /**
     * 1.0 is treated as the resting position, so the first change away from it fires
     * onStartedMoving.
     */
    private var movementState = 1.0f
    private var closing = false
    private var movementMultiplier = 0.0f
    var swipeListener: SSwipeListener? = null

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        if (attrs != null) {
            val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.SSwipeCoordinatorLayout, 0, 0)
            try {
                this.foregroundId = typedArray.getResourceId(R.styleable.SSwipeCoordinatorLayout_sswipeForegroundView, 0)
                this.rightId = typedArray.getResourceId(R.styleable.SSwipeCoordinatorLayout_sswipeRightView, 0)
                this.leftId = typedArray.getResourceId(R.styleable.SSwipeCoordinatorLayout_sswipeLeftView, 0)
                // The integer attribute is divided by ten; for example 5 gives 0.5. The default 0
                // leaves the background views unshifted.
                this.movementMultiplier = (typedArray.getInt(R.styleable.SSwipeCoordinatorLayout_sswipeBackgroundEffect, 0)) / 10.0f
            } finally {
                typedArray.recycle()
            }
        }
    }

    fun getSwipeLayout(): SwipeLayout {
        return mForegroundView
    }

    fun getDraggableView(): View? {
        return foregroundView
    }

    override fun doInitialViewsLocation() {
        if (!initialized) {
            if (foregroundId != null) {
                // The ids are looked up in the parent, so these views are siblings of this layout.
                // The foreground is detached from its current parent before being re-added inside
                // the swipe layout, because a view can have only one parent.
                foregroundView = (parent as ViewGroup).findViewById(foregroundId!!)
                (foregroundView?.parent as ViewGroup).removeView(foregroundView)
                mForegroundView.addView(foregroundView)
            }
            if (leftId != null) {
                leftView = (parent as ViewGroup).findViewById(leftId!!)
            }
            if (rightId != null) {
                rightView = (parent as ViewGroup).findViewById(rightId!!)
            }

            // A foreground view is required; the left and right views are optional.
            if (foregroundView == null) {
                throw IllegalStateException("ForegroundView not found")
            }

            if (rightView != null && leftView != null) {
                // With both sides present, the anchors are the negated right width, 0 and the left
                // view's right edge. For example, a right width of 120 and a left right edge of
                // 200 give -120, 0, 200.
                mForegroundView.anchor(
                        -1 * rightView!!.width,
                        0,
                        leftView!!.right
                )
            } else if (leftView != null) {
                mForegroundView.anchor(
                        leftView!!.right,
                        leftView!!.left
                )
            } else if (rightView != null) {
                mForegroundView.anchor(
                        -1 * rightView!!.width,
                        0
                )
            }

            // Set only after the anchors are applied, so later calls neither move the foreground
            // again nor re-anchor.
            initialized = true
        }
    }

    override fun onTranslateChange(globalPercent: Float, index: Int, relativePercent: Float) {
        val previousMovementState = this.movementState

        this.movementState = relativePercent

        // Fires once per departure from rest (1.0), and not while a close() animation is running.
        if (!closing && previousMovementState == 1.0f && movementState != 1.0f) {
            swipeListener?.onStartedMoving()
        }

        // Select the correct view
        if (leftView != null && rightView != null) {

            when (index) {
                0 -> {
                    // Index 0 moves the right view. For example, a width of 300, a relativePercent
                    // of 0.5 and a multiplier of 0.5 give 75 px.
                    rightView!!.translationX = rightView!!.width * relativePercent * this.movementMultiplier
                }
                1 -> {
                    // The left view's offset grows as relativePercent falls toward 0. For example,
                    // a width of 300, a percent of 0.2 and a multiplier of 0.5 give -120 px.
                    leftView!!.translationX = -1.0f * leftView!!.width * (1.0f - relativePercent) * this.movementMultiplier
                }
            }
        } else {
            // At most one background view; its anchors put rest at 1, so either side is shifted at
            // rest and in place when open.
            rightView?.apply { translationX = this.width * relativePercent * movementMultiplier }
            leftView?.apply { translationX = -1.0f * this.width * relativePercent * movementMultiplier }
        }
    }

    override fun onClosed() {
        closing = false
    }

    fun isOpen(): Boolean {
        return getSwipeLayout().isOpen()
    }

    fun close() {
        // Set before the animation starts so the translation callbacks it triggers do not report a
        // new start of movement.
        closing = true
        getSwipeLayout().smoothTranslateTo(0)
    }

    fun reset() {
        // Jumps straight to 0 without setting closing, so onStartedMoving is not suppressed.
        getSwipeLayout().translateTo(0)
    }
}
