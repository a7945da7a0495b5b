/*
 * Stand-in for the library com.github.guilhe.keyboardevents (keyboard-state-events), which is
 * not served here. It holds only what SKeyboardActivity calls, written from that caller: the
 * keyboard counts as open while the window's visible frame is more than 15% shorter than its
 * root view.
 */
package com.github.guilhe.keyboardevents

import android.app.Activity
import android.graphics.Rect
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * [state] is true while the keyboard is open; it changes only when a bound activity's layout
 * shows the keyboard opening or closing.
 */
object KeyboardStateLiveData {
    internal val mutableState = MutableLiveData<Boolean>()
    val state: LiveData<Boolean> = mutableState
}

fun Activity.isKeyboardOpen(): Boolean {
    val root = window.decorView.rootView
    val visibleFrame = Rect()
    root.getWindowVisibleDisplayFrame(visibleFrame)
    val rootHeight = root.height
    return rootHeight > 0 && rootHeight - visibleFrame.bottom > rootHeight * 0.15
}

/**
 * Checks the keyboard after every layout pass of this activity's window and posts the changes
 * to [KeyboardStateLiveData.state].
 */
fun Activity.bindKeyboardStateEvents() {
    window.decorView.viewTreeObserver.addOnGlobalLayoutListener {
        val open = isKeyboardOpen()
        if (KeyboardStateLiveData.mutableState.value != open) {
            KeyboardStateLiveData.mutableState.value = open
        }
    }
}
