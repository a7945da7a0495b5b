package com.alletia.sbaseobjects.views

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.alletia.sbaseobjects.R
import com.alletia.sbaseobjects.tools.TypefaceSpan

/**
 * Text view drawn with the font [getDefaultFont] names, an asset path; none when it is empty.
 */
open class STextView : AppCompatTextView {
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

/**
 * Sets the font of an asset path on a text view or button; none when it is empty.
 */
internal fun TextView.applyFont(context: Context, font: String?) {
    if (!font.isNullOrEmpty()) {
        typeface = TypefaceSpan.getTypeface(context, font)
    }
}
