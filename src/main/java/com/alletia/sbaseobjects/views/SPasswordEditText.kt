/*
 * Wraps an AppCompatEditText and a Lottie icon in a FrameLayout to make a password field whose
 * masking is toggled by tapping the icon. The init block calls readAttrs, which fills the fields
 * from the styled attributes and then calls initializeViews to add both children, size and tint
 * the icon and apply the start state. onLayout keeps the icon over the field's end. Each toggle
 * swaps the text's transformation method and animates the icon between two progress points,
 * cancelling any animation still running.
 */
package com.alletia.sbaseobjects.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatEditText

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.alletia.sbaseobjects.R
import com.alletia.sbaseobjects.tools.boolean
import com.alletia.sbaseobjects.tools.color
import com.alletia.sbaseobjects.tools.float
import com.alletia.sbaseobjects.tools.int
import com.alletia.sbaseobjects.tools.reference
import com.alletia.sbaseobjects.tools.string

class SPasswordEditText(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * The inner field is built with the same AttributeSet, so EditText attributes written on this
     * view also reach it. The generated id replaces any id read from those attributes, so it does
     * not clash with the outer view's id.
     */
    private val et = AppCompatEditText(context, attrs).apply { id = View.generateViewId() }
    private val passwordVisibilityIcon = LottieAnimationView(context).apply {
        id = View.generateViewId()
        // resolveAttribute fills resourceId with the theme's borderless selectable background,
        // which becomes the icon's touch feedback.
        with(TypedValue()) {
            context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, this, true)
            this@apply.setBackgroundResource(resourceId)
        }
    }

    /**
     * True only in the layout preview, so the icon shows there without the attribute; at run time
     * it stays off unless stPasswordVisibilityEnabled is set.
     */
    private var passwordVisibilityEnabled = isInEditMode
    private var passwordVisible = false

    private var passwordLottieAnimation: Int = R.raw.pass_vis
    private var passwordLottieAnimator: ValueAnimator? = null
        set(value) {
            field?.cancel()
            field = value
        }

    /**
     * The icon rests on the makeVisible frame while the text is masked and on the makeInvisible
     * frame while the text is shown.
     */
    private var passwordLottieMakeVisibleProgress = 0f
    private var passwordLottieMakeInvisibleProgress = 0.25f
    private var passwordLottieTint: Int? = null
    private var passwordAnimationDuration = 500L

    private var textColor: Int? = null
    private var textColorHint: Int? = null

    private var customBackground: Int? = null

    var hint: CharSequence?
        get() = et.hint
        set(value) {
            et.hint = value
        }

    /**
     * Runs after every property initializer above it, so readAttrs sees their defaults and its
     * values are kept. A property with an initializer declared below this block would be reset
     * after readAttrs ran.
     */
    init {
        readAttrs(context, attrs)
    }

    /**
     * True for null or zero-length text; text made only of spaces counts as not empty.
     */
    fun isEmpty(): Boolean {
        return TextUtils.isEmpty(et.text)
    }

    /**
     * The icon's start margin is recomputed on every layout so it sits over the last 32dp of the
     * field; for example, a 300dp-wide field puts it at a margin of 268dp. The params are set only
     * when the margin changes, since setting them asks for another layout.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (passwordVisibilityEnabled) {
            val layoutParams = passwordVisibilityIcon.layoutParams as LayoutParams
            if (layoutParams.marginStart != et.width - dpToPx(32)) {
                layoutParams.marginStart = et.width - dpToPx(32)
                passwordVisibilityIcon.layoutParams = layoutParams
            }
        }
    }

    private fun initializeViews() {
        textColor?.let { et.setTextColor(it) }
        textColorHint?.let { et.setHintTextColor(it) }
        customBackground?.let { et.setBackgroundResource(it) }
        // Added in this order so the icon is drawn above the text field.
        this.addView(et)
        this.addView(passwordVisibilityIcon)

        (passwordVisibilityIcon.layoutParams as LayoutParams).apply {
            width = dpToPx(32)
            height = dpToPx(32)
            gravity = Gravity.CENTER_VERTICAL
            passwordVisibilityIcon.layoutParams = this
        }

        et.setPasswordVisible(passwordVisible)
        // The end padding grows by 32dp only when the icon is enabled, so the text stops short of
        // the icon.
        et.setPadding(et.paddingStart, et.paddingTop, et.paddingEnd + if (passwordVisibilityEnabled) context.dpToPx(32) else 0, et.paddingBottom)

        // Errors while loading or tinting the animation are logged and not rethrown, so the text
        // field still works.
        try {
            passwordVisibilityIcon.setAnimation(passwordLottieAnimation)
            passwordVisibilityIcon.progress = if (!passwordVisible) passwordLottieMakeVisibleProgress else passwordLottieMakeInvisibleProgress
            passwordLottieTint?.let { tint ->
                passwordVisibilityIcon.addValueCallback(KeyPath("**"), LottieProperty.COLOR_FILTER) {
                    PorterDuffColorFilter(tint, PorterDuff.Mode.SRC_ATOP)
                }
            }
        } catch (e: Exception) {
            Log.e("SPasswordEditText", "Error: ${e.localizedMessage}", e)
        }
        passwordVisibilityIcon.setOnClickListener {
            togglePasswordVisibility()
        }
        // A GONE icon neither shows nor receives taps.
        passwordVisibilityIcon.visibility = if (passwordVisibilityEnabled) View.VISIBLE else View.GONE
    }

    /**
     * By default this flips the state. An explicit value is applied and animated even when it
     * equals the current state.
     */
    fun togglePasswordVisibility(newPasswordVisibility: Boolean = !passwordVisible) {
        passwordVisible = newPasswordVisibility
        // The selection start is read before the transformation changes and is put back
        // afterwards, so the cursor keeps its offset.
        val selectionStart = et.selectionStart
        et.setPasswordVisible(passwordVisible)
        et.setSelection(selectionStart)
        // Animates from the icon's current progress rather than from a rest frame, so an
        // interrupted toggle reverses smoothly. For example, at progress 0.1, making the text
        // visible with the defaults runs from 0.1 to 0.25.
        passwordLottieAnimator = ValueAnimator.ofFloat(passwordVisibilityIcon.progress, if (passwordVisible) passwordLottieMakeInvisibleProgress else passwordLottieMakeVisibleProgress).apply {
            duration = passwordAnimationDuration
            addUpdateListener {
                passwordVisibilityIcon.progress = it.animatedValue as Float
                Log.d("SPasswordEditText", "Progress: ${it.animatedValue as Float}")
            }
            start()
        }
    }

    // Expose the methods
    fun setText(@StringRes resId: Int) {
        et.setText(resId)
    }

    fun setText(text: CharSequence) {
        et.setText(text)
    }

    fun setOnEditorActionListener(listener: TextView.OnEditorActionListener) {
        et.setOnEditorActionListener(listener)
    }

    /**
     * The lambda's result becomes the listener's handled value; the view, the action id and the
     * key event are not passed on.
     */
    fun setOnEditorAction(action: () -> Boolean) {
        et.setOnEditorActionListener { _, _, _ ->
            action.invoke()
        }
    }

    var string: String
        get() {
            return et.text.toString()
        }
        set(value) {
            et.setText(value)
        }

    /**
     * Only attributes actually set in XML are visited (indexCount/getIndex), so unset ones keep
     * the field defaults.
     */
    private fun readAttrs(c: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            try {
                val a = c.theme.obtainStyledAttributes(attrs, R.styleable.SPasswordEditText, 0, 0)
                val count = a.indexCount
                for (i in 0 until count) {
                    with(a.getIndex(i)) {
                        when (this) {
                            R.styleable.SPasswordEditText_stPasswordVisibilityEnabled -> {
                                passwordVisibilityEnabled = a.boolean(c, this, false)
                            }

                            R.styleable.SPasswordEditText_stPasswordVisibilityLottieAnimation -> {
                                val lottieAnim = a.getResourceId(this, 0)
                                // An id of 0 means no usable resource, so the default animation
                                // stays.
                                if (lottieAnim != 0) {
                                    passwordLottieAnimation = lottieAnim
                                }
                            }

                            R.styleable.SPasswordEditText_stPasswordMakeVisibleProgress -> {
                                passwordLottieMakeVisibleProgress = a.float(this, 0f)
                            }

                            R.styleable.SPasswordEditText_stPasswordMakeInvisibleProgress -> {
                                passwordLottieMakeInvisibleProgress = a.float(this, 0.5f)
                            }

                            R.styleable.SPasswordEditText_stAnimationDuration -> {
                                a.int(c, this)?.let {
                                    passwordAnimationDuration = it.toLong()
                                }
                            }

                            R.styleable.SPasswordEditText_stPasswordAnimationTint -> {
                                a.color(c, this)?.let { passwordLottieTint = it }
                            }

                            R.styleable.SPasswordEditText_stTextColor -> {
                                a.color(c, this)?.let { textColor = it }
                            }

                            R.styleable.SPasswordEditText_stTextColorHint -> {
                                a.color(c, this)?.let { textColorHint = it }
                            }

                            R.styleable.SPasswordEditText_stHint -> {
                                a.string(c, this)?.let { hint = it }
                            }

                            R.styleable.SPasswordEditText_stBackground -> {
                                a.reference(c, this)?.let { customBackground = it }
                            }
                        }
                    }
                }
                a.recycle()
            } catch (e: Exception) {
                Log.e("SSideMenu", "Error: ${e.localizedMessage}", e)
            }
        }
        // Runs whether or not attributes were given or could be read, so the children are always
        // added.
        initializeViews()
    }

}

/**
 * A null transformation shows the raw characters; a PasswordTransformationMethod masks them.
 */
internal fun EditText.setPasswordVisible(isVisible: Boolean) {
    this.transformationMethod = if (isVisible) null else PasswordTransformationMethod()
}
