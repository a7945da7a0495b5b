/*
 * Attaches a touch listener to the view that sends each event to a gesture detector built on the
 * swipe listener. Events the detector does not consume fall back to the view's own handling.
 */
package com.alletia.sbaseobjects.objects

import android.view.View

import androidx.core.view.GestureDetectorCompat

import com.alletia.sbaseobjects.listeners.SwipeGestureListener

class SwipeDetector(private val view: View, private val swipeListener: SwipeGestureListener) {

    private val gestureDetector by lazy {
        GestureDetectorCompat(view.context, swipeListener)
    }

    init {
        view.setOnTouchListener { v, event ->
            if (gestureDetector.onTouchEvent(event))
                true
            else v.onTouchEvent(event)
        }
    }
}
