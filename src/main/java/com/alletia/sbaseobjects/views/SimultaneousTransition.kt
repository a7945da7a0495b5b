package com.alletia.sbaseobjects.views

import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionSet

/**
 * Like AutoTransition (fade out, move/resize, fade in), but the three run together instead of one
 * after another.
 */
class SimultaneousTransition : TransitionSet() {
    init {
        ordering = ORDERING_TOGETHER
        addTransition(Fade(Fade.OUT))
        addTransition(ChangeBounds())
        addTransition(Fade(Fade.IN))
    }
}
