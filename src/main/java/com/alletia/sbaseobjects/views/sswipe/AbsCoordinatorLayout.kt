package com.alletia.sbaseobjects.views.sswipe

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Holds a SwipeLayout (mForegroundView) that the subclass fills and anchors in
 * doInitialViewsLocation, which runs after each layout change, once the views have their sizes.
 * Movements of the foreground are passed on through onTranslateChange and onClosed.
 */
abstract class AbsCoordinatorLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs),
    SwipeLayout.OnTranslateChangeListener {

    protected val mForegroundView: SwipeLayout = SwipeLayout(context).also {
        it.setOnTranslateChangeListener(this)
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    abstract fun doInitialViewsLocation()

    /**
     * Called when the foreground has come back to rest at position 0.
     */
    override fun onClosed() {}

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Posted, so the sibling views are laid out and the subclass may move views around.
        if (changed) post { doInitialViewsLocation() }
    }
}
