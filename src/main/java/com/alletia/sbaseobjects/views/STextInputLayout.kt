package com.alletia.sbaseobjects.views

import android.content.Context
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.core.view.children

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.alletia.sbaseobjects.R

/**
 * hintWithText replaces the hint while the field has text, and hintAlwaysVisible keeps a single
 * space in the field so the hint stays floated.
 */
class STextInputLayout(c: Context, attrs: AttributeSet?) : TextInputLayout(c, attrs) {

    private var hintWithText: String? = null
    private var hintAlwaysVisible = false

    init {
        if (attrs != null) {
            val a = c.theme.obtainStyledAttributes(attrs, R.styleable.STextInputLayout, 0, 0)
            val count = a.indexCount
            for (i in 0 until count) {
                with(a.getIndex(i)) {
                    when (this) {
                        R.styleable.STextInputLayout_hintWithText -> {
                            hintWithText = a.getString(R.styleable.STextInputLayout_hintWithText)
                        }

                        R.styleable.STextInputLayout_hintAlwaysVisible -> {
                            hintAlwaysVisible = a.getBoolean(R.styleable.STextInputLayout_hintAlwaysVisible, false)
                        }
                    }
                }
            }
            a.recycle()
        }
    }

    /**
     * This captures the hint after the superclass has read the XML attributes, so it can be
     * restored when the field is emptied.
     */
    private var originalHint = hint

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Children inflated before this point are also covered; removing the listener first keeps
        // a field from getting it twice.
        children.forEach {
            addListener(it)
        }
    }

    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        addListener(child)
    }

    private fun addListener(child: View?) {
        if (child is TextInputEditText) {
            if (hintWithText != null) {
                child.removeTextChangedListener(textListener)
                child.addTextChangedListener(textListener)
            }
            if (hintAlwaysVisible) {
                child.onFocusChangeListener = focusListener
                // The space keeps the hint in the floated position until the field gains focus;
                // text already in the field (set before attaching) is kept.
                if (child.text.isNullOrEmpty()) child.setText(SpannableStringBuilder(" "))
            }
        } else if (child is ViewGroup) {
            child.children.forEach {
                addListener(it)
            }
        }
    }

    // To keep the hint always visible we always need to have text setted asd set text to a space
    // and hint will be in place, if you then remove the text you must set text as a space again
    private val focusListener = OnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
            // A lone space is the placeholder, so it is cleared on focus; a real single-space
            // entry is cleared too.
            if (editText!!.text.toString() == " ") {
                editText?.text = SpannableStringBuilder("")
            }
        } else {
            editText!!.apply {
                if (this.text.isNullOrEmpty()) {
                    editText?.text = SpannableStringBuilder(" ")
                }
            }
        }
    }

    // While filled with text we show changing hint for this given text,
    // else we use the original hint
    private val textListener = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Any non-empty text, including the placeholder space, shows hintWithText.
            if (s != null && s.isNotEmpty()) {
                hint = hintWithText
            } else {
                hint = originalHint
            }
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }
}
