/*
 * Lays out a menu pane behind a content card and animates between two poses. In the closed pose
 * the card fills the view; in the open pose the card is shrunk, rounded and shifted right, while
 * the menu scales from menuScale to 1 and fades in from menuAlpha. The constructors read
 * attributes into the fields, then onCreated inflates the menu and content layouts into the
 * binding and sets the closed pose. open and close share one animator and the isOpen flag and
 * animate from whatever the views currently show. Drags on the opener and closer overlays feed
 * setPositionOpening or setPositionClosing, and letGo on release either completes the move or
 * reverts it.
 */
package com.alletia.sbaseobjects.views

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.GestureDetectorCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.alletia.sbaseobjects.R
import com.alletia.sbaseobjects.databinding.SsidemenuLayoutBinding
import com.alletia.sbaseobjects.tools.color
import com.alletia.sbaseobjects.tools.dimen
import com.alletia.sbaseobjects.tools.float
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Scale of the content card in the open pose when smContentScale is absent; 0.7 leaves it at 70%
 * of full size.
 */
private const val DEFAULT_SCALE = 0.7f

class SSideMenu : FrameLayout {

    /**
     * Called with the new state when an open or close animation ends, not while a drag changes the
     * pose.
     */
    interface SSideMenuStateListener {
        fun onStateChanged(isOpen: Boolean)
    }

    private var menuLayout: Int = 0
    private var contentLayout: Int = 0
    private var contentBackgroundImage: Int = 0
    private var cornerRadius: Float = 0f
    private var animator: ValueAnimator? = null
    private var isOpen: Boolean = false
    private var menuBackground: Int = 0
    private var contentBackground: Int = 0
    /**
     * -1 means unset; onCreated replaces it with defaultMarginEnd, which is 72dp.
     */
    private var menuMarginEnd: Float = -1f
    private val defaultMarginEnd by lazy {
        dpToPx(context, 72)
    }
    /**
     * -1 means unset; onCreated replaces it with the larger of menuMarginEnd and 24dp.
     */
    internal var contentSmallWidth = -1f
    internal var contentScale = DEFAULT_SCALE
    /**
     * Menu scale and alpha in the closed pose; opening moves both toward 1.
     */
    private var menuScale = 1.5f
    private var menuAlpha = .3f
    var menuStateListener: SSideMenuStateListener? = null
    /**
     * Inflated and attached to this view on first access, which happens in onCreated; every child
     * view reference goes through it.
     */
    internal val binding: SsidemenuLayoutBinding by lazy {
        SsidemenuLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun getBackgroundImageContent(): ImageView = binding.contentBackgroundImageView
    fun getMenuParent(): LinearLayout = binding.menuContent

    constructor(context: Context) : super(context) {
        readAttrs(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttrs(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        readAttrs(context, attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        readAttrs(context, attrs)
    }

    /**
     * Every constructor ends here, because onCreated needs these fields already set. When attrs is
     * null or reading fails, the error is logged and the defaults are used.
     */
    private fun readAttrs(context: Context, attrs: AttributeSet?) {
        attrs?.let { atts ->
            try {
                context.theme.obtainStyledAttributes(
                    atts, R.styleable.SSideMenu, 0, 0
                ).run {
                    (0 until indexCount).forEach {
                        val attr = getIndex(it)
                        when (attr) {
                            R.styleable.SSideMenu_smMenuBackground -> {
                                color(context, attr)?.let {
                                    menuBackground = it
                                }
                            }
                            R.styleable.SSideMenu_smContentBackground -> {
                                color(context, attr)?.let {
                                    contentBackground = it
                                }
                            }
                            R.styleable.SSideMenu_smMenuMarginEnd -> {
                                dimen(context, attr)?.let {
                                    menuMarginEnd = it
                                }
                            }
                            R.styleable.SSideMenu_smContentScale -> {
                                // The default scale is passed in case the attribute cannot be read
                                // as a float.
                                contentScale = float(attr, DEFAULT_SCALE)
                            }
                            R.styleable.SSideMenu_smMenuLayout -> {
                                menuLayout = this.getResourceId(attr, 0)
                            }
                            R.styleable.SSideMenu_smContentLayout -> {
                                contentLayout = this.getResourceId(attr, 0)
                            }
                            R.styleable.SSideMenu_smContentBackgroundImage -> {
                                contentBackgroundImage = this.getResourceId(attr, 0)
                            }
                            R.styleable.SSideMenu_smCornerRadius -> {
                                dimen(context, attr)?.let {
                                    cornerRadius = it
                                }
                            }
                            R.styleable.SSideMenu_smContentSmallWidth -> {
                                dimen(context, attr)?.let {
                                    contentSmallWidth = it
                                }
                            }
                            R.styleable.SSideMenu_smMenuAlpha -> {
                                menuAlpha = float(attr, .3f)
                            }
                            R.styleable.SSideMenu_smMenuScale -> {
                                menuScale = float(attr, 1.5f)
                            }
                            else -> {
                            }
                        }
                    }
                    recycle()
                }
            } catch (e: Exception) {
                Log.e("SSideMenu", "Error: ${e.localizedMessage}", e)
            }
        }
        onCreated()
    }

    private fun onCreated() {
        try {
            LayoutInflater.from(context).run {
                // A layout id of 0 means none was given, so that container is left as inflated.
                if (menuLayout != 0) inflate(menuLayout, binding.menuContent, true)
                if (contentLayout != 0) inflate(contentLayout, binding.fragmentContent, true)
            }
            if (menuMarginEnd == -1f) menuMarginEnd = defaultMarginEnd.toFloat()
            // For example, a 40dp margin gives a 40dp small width, and a 10dp margin gives 24dp.
            if (contentSmallWidth == -1f) contentSmallWidth =
                max(menuMarginEnd, dpToPx(context, 24).toFloat())
            Log.d("SSideMenu", "Content small width: $contentSmallWidth")
            binding.menuContent.setBackgroundColor(menuBackground)
            // Outside the preview the menu starts in its closed pose, enlarged and faded; the
            // preview shows it at full size and opacity.
            if (!isInEditMode) {
                binding.menuContent.scaleX = menuScale
                binding.menuContent.scaleY = menuScale
                binding.menuContent.alpha = menuAlpha
            } else {
                binding.menuContent.scaleX = 1f
                binding.menuContent.scaleY = 1f
                binding.menuContent.alpha = 1f
            }
            if (contentBackgroundImage != 0)
                binding.contentBackgroundImageView.setImageResource(contentBackgroundImage)
            binding.fragmentContent.setBackgroundColor(contentBackground)
            // Pins the menu's end to the parent's end with menuMarginEnd as the margin, leaving
            // that much space at the right edge.
            binding.constraint.cloneSet {
                connect(R.id.menuContent, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, menuMarginEnd.roundToInt())
            }
            if (isInEditMode) {
                // In the layout preview, show the content shifted as if the menu were open
                binding.constraint.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // The listener removes itself on its first call, so the preview shift is
                        // computed once, from the first measured size.
                        v?.removeOnLayoutChangeListener(this)
                        binding.constraint.cloneSet {
                            // With contentScale 0.7 and a 1000px view, w is 700, and the card
                            // shifts by the constraint width minus contentSmallWidth minus 175.
                            val w = this@SSideMenu.width * min(1f, 1f + (contentScale - 1f))
                            setTranslationX(R.id.contentCard, binding.constraint.width - contentSmallWidth - w * .25f)
                        }
                    }
                })
            }
            binding.fragmentContentOpener.setOnClickListener {

            }
            binding.fragmentContentCloser.setOnClickListener {
                close()
            }
            // Each overlay gets its own listener and detector, so drag distance on one never
            // carries over to the other.
            GestureListener().let { gestureListener ->
                GestureDetectorCompat(context, gestureListener).let { gestureManager ->
                    binding.fragmentContentOpener.setOnTouchListener { v, event ->
                        gestureManager.onTouchEvent(event)
                        // On ACTION_UP, letGo settles the pose that the drag left behind.
                        if (event.action == MotionEvent.ACTION_UP) gestureListener.letGo()
                        // The value returned is FrameLayout's own onTouchEvent result for the
                        // event.
                        super@SSideMenu.onTouchEvent(event)
                    }
                }
            }
            GestureListener().let { gestureListener ->
                GestureDetectorCompat(context, gestureListener).let { gestureManager ->
                    binding.fragmentContentCloser.setOnTouchListener { v, event ->
                        gestureManager.onTouchEvent(event)
                        if (event.action == MotionEvent.ACTION_UP) gestureListener.letGo()
                        super@SSideMenu.onTouchEvent(event)
                    }
                }
            }
            // The card starts with square corners, matching the closed pose.
            binding.contentCard.radius = 0f
        } catch (e: Exception) {
            Log.e("SSideMenu", "Error: ${e.localizedMessage}", e)
        }
    }

    /**
     * Replaces anything in the menu pane, including a layout inflated from smMenuLayout.
     */
    fun setMenuContent(content: View) {
        binding.menuContent.removeAllViews()
        binding.menuContent.addView(content)
    }

    /**
     * Returns the first child of the menu pane, or null when the pane is empty.
     */
    fun getMenuView(): View? {
        return try {
            binding.menuContent.getChildAt(0)
        } catch (e: Exception) {
            null
        }
    }

    fun getContentView(): View? {
        return try {
            binding.fragmentContent.getChildAt(0)
        } catch (e: Exception) {
            null
        }
    }

    fun setContent(content: View) {
        binding.fragmentContent.removeAllViews()
        binding.fragmentContent.addView(content)
    }

    /**
     * Applies a partly open pose, where 0 is closed and 1 is open. With contentScale 0.7,
     * menuScale 1.5 and menuAlpha 0.3, position 0.5 gives card scale 0.85, menu scale 1.25 and
     * alpha 0.65. The translation target is recomputed from the current card scale, and the clamps
     * keep the card scale at or below 1 and the menu scale at or above 1.
     */
    private fun setPositionOpening(
        position: Float,
    ) {
        if (isInEditMode) return
        val w = width.toFloat()
        val cScale = min(1f, 1f + position * (contentScale - 1f))
        val mScale = max(1f, menuScale + position * (1f - menuScale))
        val contentTranslation = w - contentSmallWidth - w * cScale * .25f
        binding.contentCard.scaleX = cScale
        binding.contentCard.scaleY = cScale
        binding.contentCard.translationX = contentTranslation * position
        binding.contentCard.radius = cornerRadius * position
        binding.menuContent.scaleX = mScale
        binding.menuContent.scaleY = mScale
        binding.menuContent.alpha = menuAlpha + position * (1f - menuAlpha)
    }

    /**
     * Mirrors setPositionOpening for closing, where 0 is the open pose and 1 the closed pose.
     * Position 0.5 therefore gives the same midpoint values, while translation and radius fall
     * linearly to 0.
     */
    private fun setPositionClosing(
        position: Float,
    ) {
        if (isInEditMode) return
        val w = width.toFloat()
        val cScale = min(1f, contentScale + position * (1f - contentScale))
        val mScale = max(1f, 1f + position * (menuScale - 1f))
        val contentTranslation = w - contentSmallWidth - w * cScale * .25f
        binding.contentCard.scaleX = cScale
        binding.contentCard.scaleY = cScale
        binding.contentCard.translationX = contentTranslation + position * (0f - contentTranslation)
        binding.contentCard.radius = cornerRadius + position * (0f - cornerRadius)
        binding.menuContent.scaleX = mScale
        binding.menuContent.scaleY = mScale
        binding.menuContent.alpha = 1f - position * (1f - menuAlpha)
    }

    /**
     * Does nothing if already open. isOpen is set before the animation runs, so a close or toggle
     * during the animation reverses it. Every property animates from its current value, so a card
     * that has been partly dragged continues from where it is.
     */
    fun open(duration: Long = 500L) {
        if (isInEditMode) return
        if (!isOpen) {
            isOpen = true
            val w = width.toFloat()
            val cScale = min(1f, 1f + (contentScale - 1f))
            // Target translation in the open pose. For example, a width of 1000px,
            // contentSmallWidth of 144px and contentScale of 0.7 give 1000 - 144 - 175 = 681px.
            val contentTranslation = w - contentSmallWidth - w * cScale * .25f
            animator?.cancel()
            val initialScale = binding.contentCard.scaleX
            val initialTranslation = binding.contentCard.translationX
            val initialRadius = binding.contentCard.radius
            val initialMenuScale = binding.menuContent.scaleX
            val initialMenuAlpha = binding.menuContent.alpha
            // While open, the closer overlay is visible and the opener is gone; close swaps them
            // back.
            binding.fragmentContentCloser.visibility = View.VISIBLE
            binding.fragmentContentOpener.visibility = View.GONE
            animator = ValueAnimator.ofFloat(0f, 1f).apply {
                // The duration shrinks in proportion to the distance already covered. A card
                // already at 340px of 681px runs for about 500 * 0.5 = 250ms, and a card at 0 runs
                // the full 500ms.
                this.duration = abs(duration * (1f - (initialTranslation / contentTranslation))).toLong()
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener {
                    binding.contentCard.scaleX =
                        initialScale + it.animatedFraction * (contentScale - initialScale)
                    binding.contentCard.scaleY =
                        initialScale + it.animatedFraction * (contentScale - initialScale)
                    binding.contentCard.translationX =
                        initialTranslation + it.animatedFraction * (contentTranslation - initialTranslation)
                    binding.contentCard.radius =
                        initialRadius + it.animatedFraction * (cornerRadius - initialRadius)
                    binding.menuContent.scaleX =
                        initialMenuScale + it.animatedFraction * (1f - initialMenuScale)
                    binding.menuContent.scaleY =
                        initialMenuScale + it.animatedFraction * (1f - initialMenuScale)
                    binding.menuContent.alpha =
                        initialMenuAlpha + it.animatedFraction * (1f - initialMenuAlpha)
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {
                        menuStateListener?.onStateChanged(true)
                    }

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationStart(animation: Animator) {}
                })
                start()
            }
        }
    }

    /**
     * Returns true when a close animation was started and false if the menu was already closed. In
     * the layout preview it always returns true and nothing animates.
     */
    fun close(duration: Long = 400L): Boolean {
        if (isInEditMode) return true
        if (isOpen) {
            isOpen = false
            val w = width.toFloat()
            val cScale = min(1f, contentScale + (1f - contentScale))
            // Reference distance for the duration, computed at scale 1; with the numbers above it
            // is 1000 - 144 - 250 = 606px.
            val contentTranslation = w - contentSmallWidth - w * cScale * .25f
            animator?.cancel()
            val initialScale = binding.contentCard.scaleX
            val initialTranslation = binding.contentCard.translationX
            val initialRadius = binding.contentCard.radius
            val initialMenuScale = binding.menuContent.scaleX
            val initialMenuAlpha = binding.menuContent.alpha
            binding.fragmentContentCloser.visibility = View.GONE
            binding.fragmentContentOpener.visibility = View.VISIBLE
            animator = ValueAnimator.ofFloat(0f, 1f).apply {
                // The duration is proportional to the card's current translation. From 681px it is
                // 400 * 681 / 606, truncated to 449ms; from 0 it is 0.
                this.duration = abs(duration * (initialTranslation / contentTranslation)).toLong()
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener {
                    binding.contentCard.scaleX =
                        initialScale + it.animatedFraction * (1f - initialScale)
                    binding.contentCard.scaleY =
                        initialScale + it.animatedFraction * (1f - initialScale)
                    binding.contentCard.translationX =
                        initialTranslation + it.animatedFraction * (0f - initialTranslation)
                    binding.contentCard.radius =
                        initialRadius + it.animatedFraction * (0f - initialRadius)
                    // The menu moves back to its closed-pose values, menuScale and menuAlpha.
                    binding.menuContent.scaleX =
                        initialMenuScale - it.animatedFraction * (initialMenuScale - menuScale)
                    binding.menuContent.scaleY =
                        initialMenuScale - it.animatedFraction * (initialMenuScale - menuScale)
                    binding.menuContent.alpha =
                        initialMenuAlpha - it.animatedFraction * (initialMenuAlpha - menuAlpha)
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {
                        menuStateListener?.onStateChanged(false)
                    }

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationStart(animation: Animator) {}
                })
                start()
            }
            return true
        }
        return false
    }

    fun toggle() {
        if (isOpen) close()
        else open()
    }

    /**
     * The fragment transaction is committed, and the menu close is posted to the main thread 250ms
     * later.
     */
    fun openFragment(
        manager: FragmentManager,
        fragment: Fragment,
        enterAnim: Int = 0,
        exitAnim: Int = 0,
    ) {
        manager.replaceFragment(
            containerId = R.id.fragmentContent,
            fragment = fragment,
            tag = null,
            animEnter = enterAnim,
            animExit = exitAnim
        )
        Handler(Looper.getMainLooper()).postDelayed({
            close()
        }, 250L)
    }

    fun openView(view: View) {
        binding.fragmentContent.removeAllViews()
        binding.fragmentContent.addView(view)
    }

    /**
     * Applies constraint edits with no transition; onTransitionDone runs right after applyTo.
     */
    private fun ConstraintLayout.cloneSet(
        onTransitionDone: () -> Unit = {},
        onReady: ConstraintSet.() -> Unit
    ) {
        animateSetChanges(0L, onTransitionDone = onTransitionDone, onReady = onReady)
    }

    /**
     * Clones the current constraints, lets onReady edit the copy and applies it. With a positive
     * duration, an AutoTransition is begun before applyTo so the change animates. With zero or
     * less, the change is immediate and onTransitionDone is called directly.
     */
    private fun ConstraintLayout.animateSetChanges(
        animationDuration: Long = 200L,
        interpolator: TimeInterpolator? = null,
        onTransitionDone: (() -> Unit)? = null,
        onReady: ConstraintSet.() -> Unit = {}
    ) {
        val set = ConstraintSet()
        set.clone(this)
        set.onReady()
        if (animationDuration > 0L) {
            val transition = AutoTransition()
            if (interpolator != null) transition.setInterpolator(interpolator)
            if (onTransitionDone != null) transition.onEnd(onTransitionDone)
            transition.setDuration(animationDuration)
            TransitionManager.beginDelayedTransition(this, transition)
        }
        set.applyTo(this)
        if (animationDuration <= 0L && onTransitionDone != null) onTransitionDone()
    }

    /**
     * onEnd runs only when the transition ends; cancel, pause and resume are ignored.
     */
    private fun AutoTransition.onEnd(onEnd: () -> Unit): AutoTransition {
        addListener(object : Transition.TransitionListener {
            override fun onTransitionEnd(transition: Transition) {
                onEnd()
            }

            override fun onTransitionCancel(transition: Transition) {}

            override fun onTransitionPause(transition: Transition) {}

            override fun onTransitionResume(transition: Transition) {}

            override fun onTransitionStart(transition: Transition) {}
        })
        return this
    }

    private fun dpToPx(context: Context, dp: Int): Int =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            context.resources.displayMetrics
        ).roundToInt()

    /**
     * Custom animations are set only if at least one id is nonzero, and the replace is not added
     * to the back stack.
     */
    private fun FragmentManager.replaceFragment(
        containerId: Int,
        fragment: Fragment,
        tag: String? = null,
        animEnter: Int = 0,
        animExit: Int = 0,
        popAnimEnter: Int = 0,
        popAnimExit: Int = 0
    ) {
        val transaction = beginTransaction()
        if (anyValidResource(animEnter, animExit, popAnimEnter, popAnimExit)) {
            transaction.setCustomAnimations(animEnter, animExit, popAnimEnter, popAnimExit)
        }
        transaction.replace(containerId, fragment, tag)
        transaction.commit()
    }

    private fun anyValidResource(vararg ids: Int): Boolean =
        ids.firstOrNull { it != 0 } != null

    /**
     * Tracks one drag from onDown to letGo. travel sums the scroll distances, and perc is its size
     * relative to the menu pane's width.
     */
    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {

        private var travel: Float = 0f
        private var maxTravel: Int = 0

        private val perc: Float
            get() = abs(travel / maxTravel)

        override fun onDown(e: MotionEvent): Boolean {
            // Reset on each new touch; the menu width is read now so it matches the current
            // layout.
            travel = 0f
            maxTravel = binding.menuContent.width
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // GestureDetector reports distanceX as the previous x minus the current x, so travel
            // grows when the finger moves left. Only a leftward drag moves an open menu toward
            // closed, and only a rightward drag opens a closed one. For example, a 200px drag
            // right over an 800px menu gives opening position 0.25.
            travel += distanceX
            if (isOpen) {
                if (travel >= 0) setPositionClosing(min(1f, perc))
            } else {
                if (travel <= 0) setPositionOpening(min(1f, perc))
            }
            return super.onScroll(e1, e2, distanceX, distanceY)
        }

        // Past 15% of the menu width the drag toggles the state, otherwise it snaps back
        fun letGo() {
            // open and close do nothing when the state already matches, so after a short drag
            // isOpen is flipped first to make them animate back. For example, a 10% drag on a
            // closed menu sets isOpen to true, and close() then returns the card to 0.
            if (perc > .15f) if (isOpen) close() else open()
            else if (isOpen) {
                isOpen = false
                open()
            } else {
                isOpen = true
                close()
            }
        }
    }
}
