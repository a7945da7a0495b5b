package com.alletia.sbaseobjects.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.alletia.sbaseobjects.R

/**
 * Button drawn with the font [getDefaultFont] names, an asset path; none when it is empty.
 */
open class SButton : AppCompatButton {
    constructor(context: Context) : super(context) {
        applyDefaultFont(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyDefaultFont(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyDefaultFont(context)
    }

    open fun getDefaultFont(context: Context): String? = context.getString(R.string.default_font)

    private fun applyDefaultFont(context: Context) = applyFont(context, getDefaultFont(context))
}
