/*
 * A ProgressBar whose indeterminate drawable and progress layer are tinted from the progressColor
 * attribute. If that attribute is missing or unreadable, it falls back to a colour that subclasses
 * can supply by overriding getDefaultColor. Every constructor except the one-argument one tints
 * first with the default and then with the attribute.
 */
package com.alletia.sbaseobjects.views

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.widget.ProgressBar

import com.alletia.sbaseobjects.R
import com.alletia.sbaseobjects.tools.color

open class SProgressBar : ProgressBar {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttrs(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        readAttrs(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr) {
        readAttrs(context, attrs)
    }

    /**
     * The progress drawable must be a LayerDrawable with at least three layers. Only the layer at
     * index 2 is tinted, so the others keep their colours.
     */
    fun setProgressColor(color: Int) {
        if (indeterminateDrawable != null) {
            indeterminateDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
        if (progressDrawable != null) {
            (progressDrawable as LayerDrawable).getDrawable(2).setColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
    }

    /**
     * Called from the constructors, before a subclass's own properties are initialized, so an
     * override must not depend on them.
     */
    open fun getDefaultColor(c: Context): Int {
        return DEFAULT_COLOR
    }
    private fun readAttrs(c: Context, attrs: AttributeSet?) {
        // Set default color
        setProgressColor(getDefaultColor(c))
        if (attrs != null) {
            val a = c.theme.obtainStyledAttributes(attrs, R.styleable.SProgressBar, 0, 0)
            val count = a.indexCount
            for (i in 0 until count) {
                val attr = a.getIndex(i)
                if (attr == R.styleable.SProgressBar_progressColor) {
                    setProgressColor(a.color(c, attr) ?: getDefaultColor(c))
                }
            }
            a.recycle()
        }
    }
}

private const val DEFAULT_COLOR = Color.BLUE
