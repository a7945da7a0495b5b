package com.alletia.sbaseobjects.views

import androidx.transition.Transition
import androidx.transition.TransitionSet

/**
 * Only the end event runs the callback. Returns this so calls can be chained.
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

/**
 * Shorthand property over SMorphButton's getText and setText.
 */
var SMorphButton.string: String
    get() = getText()
    set(value) { setText(value) }
