/*
 * Implements a button made of a card with text and a progress indicator that, when clicked,
 * shrinks its width down to its height to show the progress, and grows back on expandButton or
 * cancel. init reads styled attributes for colours, text, size, radius, height, font and
 * animation. A one-shot layout listener records half the card height as the radius used when
 * shrunk. A click runs customClickListener, which checks mCondicions first and then either shrinks
 * the card and fires the client listener when the shrink ends, or, with animated off, calls that
 * listener directly. mIsInProgress tracks the shrunk state, the animations are started from
 * main-looper posts, and the current one is kept in mAnimator.
 */
package com.alletia.sbaseobjects.views

import androidx.transition.Transition
import androidx.transition.TransitionSet
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.alletia.sbaseobjects.R
import com.alletia.sbaseobjects.databinding.SmorphbuttonLayoutBinding
import com.alletia.sbaseobjects.tools.boolean
import com.alletia.sbaseobjects.tools.reference

/**
 * Registers a listener that calls onEnd when the transition ends and ignores the other events. It
 * returns the same set so the call can be chained.
 */
fun TransitionSet.onEnd(onEnd:()->Unit): TransitionSet {
    addListener(object : Transition.TransitionListener{
        override fun onTransitionEnd(transition: Transition) { onEnd() }

        override fun onTransitionResume(transition: Transition) {}
        override fun onTransitionPause(transition: Transition) {}
        override fun onTransitionCancel(transition: Transition) {}
        override fun onTransitionStart(transition: Transition) {}
    })
    return this
}

var SMorphButton.string: String
    get() = getText()
    set(value) { setText(value) }

class SMorphButton(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs){

    companion object{
        const val TAG = "SMorphButton"
    }

    /**
     * Inflated and attached to this layout in a property initializer declared before init, so the
     * views exist when init configures them.
     */
    internal val binding = SmorphbuttonLayoutBinding.inflate(LayoutInflater.from(context),this,true)

    //-------------------------------------------------------------------------

    private var mCancellable: Boolean = false
    /**
     * True from the start of a shrink until expandButton's posted block runs. Clicks act as cancel
     * while it is true.
     */
    private var mIsInProgress: Boolean = false

    /**
     * Checked before every click action; the default always passes.
     */
    private var mCondicions: () -> Boolean = { true }
    private var mOnCondicionsNoComplertes: () -> Unit = {  }

    //--------------------------------------- private
    private var mAnimationDuration: Long = 0
    /**
     * The label to restore on expand. binding.text is cleared during a shrink, so this field keeps
     * the real label.
     */
    internal var mText: String? = null

    /**
     * -1 marks "not set". Without an expanded radius the card always uses shortenedRadius, which
     * is -1 until the first layout.
     */
    private var expandedRadius: Float = -1f
    private var shortenedRadius: Float = -1f
    private var mHeight: Int = -1
    private var font: Int? = null
    /**
     * Turning animation off while the button is shrunk expands it again.
     */
    var animated: Boolean = true
        set(value) {
            field = value
            if (!value && mIsInProgress) {
                expandButton()
            }
        }

    private var mOnCancelListener: Runnable? = null
    private var mOnClickListener: View.OnClickListener? = null

    private val mHandler: Handler by lazy{ Handler(Looper.getMainLooper()) }

    fun tintButton(color: Int)
    {
        try {
            binding.button.setCardBackgroundColor(color)
        }catch (e: Exception) {
            Log.e(this.javaClass.simpleName,"Error: ${e.localizedMessage}",e)
        }
    }

    fun disable()
    {
        binding.button.isEnabled = false
    }

    //-------------------------------------------------------------------------
    init {

        // A no-op default, so a click completes harmlessly before a listener is set.
        mOnClickListener = View.OnClickListener {   }

        val a = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.SMorphButton,
            0, 0)

        var textColor = 0
        var backgroundColor = 0
        var progressColor = 0
        var dimensionPixelSize = 0

        var defaultColor = -1

        val typedValue = TypedValue()

        try {
            // For each attribute, the raw TypedValue decides the read: a resource reference is
            // resolved through its id, and anything else is read as an inline value with a
            // default.
            a.getValue(R.styleable.SMorphButton_morphTextColor, typedValue)
            if (typedValue.type == TypedValue.TYPE_REFERENCE) {
                val textColorRes = a.getResourceId(
                    R.styleable.SMorphButton_morphTextColor,
                    android.R.color.white)

                textColor = ContextCompat.getColor(context,textColorRes)
            }
            else {
                textColor = a.getColor(
                    R.styleable.SMorphButton_morphTextColor,
                    ContextCompat.getColor(context,android.R.color.white))
            }

            // background color
            a.getValue(R.styleable.SMorphButton_morphBackgroundColor, typedValue)
            // The default background is white in the layout editor and the theme's colorPrimary at
            // runtime.
            if (isInEditMode) {
                defaultColor = Color.WHITE
            }
            else {
                // primary color of the current theme
                val primaryColorAttr = TypedValue()
                context.theme.resolveAttribute(android.R.attr.colorPrimary, primaryColorAttr, true)
                val primaryColorArray = context.obtainStyledAttributes(primaryColorAttr.data, intArrayOf(android.R.attr.colorPrimary))
                defaultColor = primaryColorArray.getColor(0, Color.WHITE)
                primaryColorArray.recycle()
            }

            if (typedValue.type == TypedValue.TYPE_REFERENCE) {
                val backgroundColorRes = a.getResourceId(R.styleable.SMorphButton_morphBackgroundColor,
                    R.color.colorPrimary)
                backgroundColor = ContextCompat.getColor(context, backgroundColorRes)
            } else {
                backgroundColor = a.getColor(R.styleable.SMorphButton_morphBackgroundColor,
                    defaultColor)
            }

            // progress color
            a.getValue(R.styleable.SMorphButton_morphProgressColor, typedValue)

            if (typedValue.type == TypedValue.TYPE_REFERENCE) {
                val progressColorRes = a.getResourceId(R.styleable.SMorphButton_morphProgressColor,
                    R.color.colorAccent)
                progressColor = ContextCompat.getColor(context, progressColorRes)
            }
            else {
                progressColor = a.getColor(R.styleable.SMorphButton_morphProgressColor,
                    ContextCompat.getColor(context, R.color.colorAccent))
            }

            Log.d("MorphButton", "ProgressColor[$progressColor] white[${Color.WHITE}] black[${Color.BLACK}]")
            // animation duration
            a.getValue(R.styleable.SMorphButton_animationDuration, typedValue)

            if (typedValue.type == TypedValue.TYPE_REFERENCE) {
                val durationRes = a.getResourceId(R.styleable.SMorphButton_animationDuration,
                    R.integer.morphbutton_animation_duration)
                mAnimationDuration = context.resources.getInteger(durationRes).toLong()
            }
            else {
                mAnimationDuration = a.getInteger(R.styleable.SMorphButton_animationDuration,
                    context.resources.getInteger(R.integer.morphbutton_animation_duration)).toLong()
            }

            // text
            a.getValue(R.styleable.SMorphButton_morphText, typedValue)
            if (typedValue.type == TypedValue.TYPE_REFERENCE) {
                // A missing string resource id of -1 leaves the text empty.
                val textRes = a.getResourceId(R.styleable.SMorphButton_morphText, -1)
                if (textRes != -1) {
                    mText = context.getString(textRes)
                } else {
                    mText = ""
                }
            }
            else {
                mText = a.getString(R.styleable.SMorphButton_morphText)
                if (TextUtils.isEmpty(mText)) {
                    mText = ""
                }
            }

            // text size
            dimensionPixelSize = a.getDimensionPixelSize(R.styleable.SMorphButton_morphTextSize,
                context.resources.getDimensionPixelSize(R.dimen.morphbutton_textsize))

            // expanded radius
            expandedRadius =  a.getDimensionPixelSize(R.styleable.SMorphButton_morphExpandedRadius, -1).toFloat()

            // morphHeight
            mHeight = a.getDimensionPixelSize(R.styleable.SMorphButton_morphHeight, -1)

            // font
            font = a.reference(context,R.styleable.SMorphButton_morphCustomFont)

            // animated
            animated = a.boolean(context,R.styleable.SMorphButton_morphAnimated,true)

        } finally {
            a.recycle()
        }

        // text
        binding.text.setText(mText)

        // text color
        binding.text.setTextColor(textColor)

        // text size
        binding.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimensionPixelSize.toFloat())

        // typeface
        try
        {
            font?.let {
                binding.text.typeface = ResourcesCompat.getFont(context,it)
            }
        }
        catch(e: Exception) {
            Log.e(TAG, "Exception: ${e.localizedMessage}", e)
        }

        // background color
        if (backgroundColor != -1) {
            binding.button.setCardBackgroundColor(backgroundColor)
        }

        // Taps land on the inner card, so they are routed through customClickListener rather than
        // this layout's own click handling.
        binding.button.setOnClickListener { _ -> customClickListener() }

        // progress color
        binding.progress.indeterminateTintList = ColorStateList.valueOf(progressColor)

        // progress alpha
        binding.progress.alpha = 0f

        if (expandedRadius != -1f) {
            binding.button.setRadius(expandedRadius)
        }

        if (mHeight != -1) {
            run {
                val layoutParams = binding.outerConstraint.layoutParams
                layoutParams.height = mHeight
                binding.outerConstraint.layoutParams = layoutParams
            }
        }

        // shortenedRadius
        binding.outerConstraint.addOnLayoutChangeListener(object : OnLayoutChangeListener {
            // Runs once, after the first layout. The shrunk radius is half the card height: a 48
            // px tall card gives 24, so the shrunk card becomes a circle.
            override fun onLayoutChange(view: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
                view.removeOnLayoutChangeListener(this)

                shortenedRadius = 1.0f * binding.button.height / 2

                // With no expanded radius, the card is given the round shape from the start.
                if (expandedRadius == -1f) {
                    binding.button.radius = shortenedRadius
                }
            }
        })

    }

    //-------------------------------------------------------------------------

    fun enable() {
        binding.button.isEnabled = true
    }

    /**
     * Returns what is displayed, which is empty while shrunk; the label itself stays in mText.
     */
    fun getText(): String = binding.text.text.toString()

    interface CondicionsPrevies{
        fun condicionsComplertes(): Boolean
    }

    //-------------------------------------------------------------------------

    fun setCondicionsPrevies(condicionsPrevies: () -> Boolean)
    {
        // This overload also resets the unmet-conditions callback to a no-op.
        mCondicions = condicionsPrevies
        mOnCondicionsNoComplertes = { }
    }

    fun setCondicionsPrevies(condicionsPrevies: () -> Boolean, onCondicionsNoComplertes: () -> Unit)
    {
        mCondicions = condicionsPrevies
        mOnCondicionsNoComplertes = onCondicionsNoComplertes
    }

    fun removeCondicionsPrevies() {
        mCondicions = { true }
    }

    /**
     * Enabled state is read and written on the inner card, which is the view that receives taps.
     */
    override fun setEnabled(enabled: Boolean) {
        binding.button.isEnabled = enabled
    }

    override fun isEnabled(): Boolean {
        return binding.button.isEnabled
    }

    /**
     * A programmatic click follows the same path as a tap on the card and always reports that it
     * was handled.
     */
    override fun performClick(): Boolean {
        super.performClick()

        customClickListener()
        return true
    }

    private fun customClickListener()
    {
        if (animated)
        {
            if (mIsInProgress) // ja esta clickejat
            {
                // While the button is in progress, a click cancels only when cancellable and is
                // otherwise ignored.
                if (mCancellable) {
                    cancel()
                }
            }
            else
            {
                // comprovar condiciones primero
                if (!mCondicions())
                {
                    mOnCondicionsNoComplertes()
                }
                else {
                    // The client's listener is handed to the shrink and runs when the animation
                    // ends.
                    shortenButton(mOnClickListener)
                }

            }
        }
        else
        {
            if (!mCondicions())
            {
                mOnCondicionsNoComplertes()
            }
            else {
                // Without animation the listener runs immediately and mIsInProgress is not
                // touched.
                mOnClickListener?.onClick(binding.button)
            }
        }

    }

    fun setCancellable(cancellable: Boolean)
    {
        mCancellable = cancellable
    }

    fun setCancellable(cancellable: Boolean, onCancelListener: Runnable)
    {
        setCancellable(cancellable)
        setOnCancelListener(onCancelListener)
    }

    fun setCancellable(cancellable: Boolean, onCancelListener: () -> Unit = {})
    {
        setCancellable(cancellable)
        setOnCancelListener(Runnable{
            onCancelListener()
        })
    }

    private fun setOnCancelListener(onCancelListener: Runnable?)
    {
        mOnCancelListener = onCancelListener
    }

    /**
     * Returns true only when the button was in progress. expandButton only posts its work, so the
     * cancel listener runs before the expand animation starts.
     */
    fun cancel() : Boolean
    {
        if (mIsInProgress)
        {
            expandButton()
            mOnCancelListener?.run()

            return true
        }

        return false
    }

    /**
     * Interpolates linearly from the expanded radius at perc 0 to the shrunk one at perc 1:
     * expanded 8 and shrunk 24 give 16 at 0.5.
     */
    private fun getRadius(perc: Float): Float {
        return if (expandedRadius == -1f)
            shortenedRadius
        else
            expandedRadius + perc * (shortenedRadius - expandedRadius)
    }

    //---------------------------------------------------------------------------------------------
    //animacions
    private var mAnimator: ValueAnimator? = null
    /**
     * Captured on the first shrink only, so later shrinks and expansions keep returning to the
     * width seen before any animation.
     */
    private var mOriginalWidth: Int = 0

    /**
     * Does nothing unless the button is in progress. The animation runs from a main-looper post,
     * stops any running animation, and returns the width to mOriginalWidth.
     */
    fun expandButton() {
        if (mIsInProgress)
        {
            mHandler.post {

                stopAnimation()
                mIsInProgress = false

                val animator = ValueAnimator.ofInt(binding.button.width, mOriginalWidth)
                animator.duration = mAnimationDuration
                animator.interpolator = AccelerateDecelerateInterpolator()
                animator.addUpdateListener{ valueAnimator ->

                    binding.button.setRadius(getRadius(1.0f - valueAnimator.animatedFraction))

                    // Every frame applies the outer constraints instantly and then, from their
                    // done callback, the inner ones; the outer set carries the new card width.
                    binding.outerConstraint.cloneSet(
                        {
                            binding.innerConstraint.cloneSet {

                                // The progress fades out over the first half: a fraction of 0.25
                                // gives an alpha of 0.5. Past half, or whenever text is showing,
                                // it is fully hidden.
                                val alpha = 1.0f - 2 * valueAnimator.animatedFraction

                                if ((alpha < 0.0f) ||
                                    !TextUtils.isEmpty(binding.text.text.trim())) {

                                    setAlpha(R.id.progress, 0.0f)
                                } else {
                                    setAlpha(R.id.progress, alpha)
                                }

                                // The label returns from mText once the animation passes halfway,
                                // if the text is still empty.
                                if (valueAnimator.animatedFraction > 0.5f &&
                                    TextUtils.isEmpty(binding.text.text)) {
                                    binding.text.setText(mText)
                                }

                            }
                        },
                        {
                            constrainWidth(R.id.button, valueAnimator.animatedValue as Int)
                        })

                }
                animator.start()

                mAnimator = animator
            }
        }

    }

    fun shortenButton() {
        shortenButton(null)
    }

    /**
     * Posts the shrink to the main looper and returns whether the post was queued. mIsInProgress
     * is set when the posted block runs, not when this is called. The width animates from its
     * current value down to the card height.
     */
    private fun shortenButton(onClick: View.OnClickListener?): Boolean
    {
        return mHandler.post{

            stopAnimation()
            mIsInProgress = true

            // save the original width because the width changes over time
            if (mOriginalWidth == 0) {
                mOriginalWidth = binding.button.width
            }

            val originalHeight = binding.button.height

            val animator = ValueAnimator.ofInt(binding.button.width, originalHeight)
            animator.duration = mAnimationDuration
            animator.interpolator = AccelerateDecelerateInterpolator()

            animator.addUpdateListener{ valueAnimator ->

                binding.button.radius = getRadius(valueAnimator.animatedFraction)
                Log.d("MorphButton", "Radius: ${binding.button.radius}")

                binding.outerConstraint.cloneSet(
                    {

                        binding.innerConstraint.cloneSet{

                            // The progress stays hidden for the first half and then fades in
                            // linearly: a fraction of 0.75 gives an alpha of 0.5.
                            val alphaVal = if (valueAnimator.animatedFraction <= 0.5f) {
                                0.0f
                            } else {
                                (valueAnimator.animatedFraction - 0.5f) / 0.5f
                            }

                            setAlpha(R.id.progress,alphaVal)

                            // The text is cleared from halfway on, so the narrowing card shows
                            // only the progress.
                            if (valueAnimator.animatedFraction >= 0.5f &&
                                !TextUtils.isEmpty(binding.text.text)) {
                                binding.text.setText("")
                            }

                        }

                    },
                    {
                        constrainWidth(R.id.button,valueAnimator.animatedValue as Int)
                    })
            }
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {

                    // The client's click listener fires once the shrink finishes, with the inner
                    // card as the clicked view.
                    onClick?.onClick(binding.button)
                }

                override fun onAnimationCancel(animation: Animator) = Unit
                override fun onAnimationStart(animation: Animator) = Unit
                override fun onAnimationRepeat(animation: Animator) = Unit
            })
            animator.start()

            mAnimator = animator
        }
    }

    /**
     * Cancels the running animation before a new one starts, so two animators do not drive the
     * width at once.
     */
    private fun stopAnimation() {
        try {
            mAnimator?.cancel()
        }
        catch(e: Exception) {}

        mAnimator = null
    }

    //---------------------------------------------------------------------------------------------

    override fun setOnClickListener(l: OnClickListener?) {
        // Stores the listener for customClickListener instead of registering it on this layout, so
        // it runs only after the conditions check and, when animated, after the shrink.
        mOnClickListener = l
    }

    //---------------------------------------------------------------------------------------------
    private fun log(what: String)
    {
        Log.d(TAG,what)
    }

    /**
     * Updates both mText and the shown text, so a later expandButton restores the new label.
     */
    fun setText(text: CharSequence) {
        mText = text.toString()
        binding.text.setText(text)
    }

    fun setText(resourceId: Int) {
        mText = context.getString(resourceId)
        binding.text.setText(resourceId)
    }
}
