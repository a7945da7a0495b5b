package com.alletia.sbaseobjects.views.sswipe

/**
 * Told by SSwipeCoordinatorLayout when the user starts dragging the foreground away from rest.
 */
interface SSwipeListener {
    fun onStartedMoving()
}
