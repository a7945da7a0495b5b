/*
 * Base activity that turns keyboard visibility into overridable callbacks. onCreate observes
 * KeyboardStateLiveData for this activity's lifecycle, and on each emission it calls
 * onKeyboardChanged with the current open state, then onKeyboardOpen or onKeyboardClosed. Keyboard
 * state events are bound after the observer is registered, and a failure is logged rather than
 * ending onCreate.
 */
package com.alletia.sbaseobjects.objects

import android.os.Bundle
import android.util.Log

import com.github.guilhe.keyboardevents.KeyboardStateLiveData
import com.github.guilhe.keyboardevents.bindKeyboardStateEvents
import com.github.guilhe.keyboardevents.isKeyboardOpen

open class SKeyboardActivity : SFragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        KeyboardStateLiveData.state.observe(this) {
            this.onKeyboardChanged(this.isKeyboardOpen())
            if (this.isKeyboardOpen()) {
                onKeyboardOpen()
            } else {
                onKeyboardClosed()
            }
        }
        try {
            this.bindKeyboardStateEvents()
        } catch (e: Exception) {
            Log.e(
                javaClass.simpleName,
                "Error binding keyboard state events: ${e.localizedMessage}", e
            )
        }
    }

    protected open fun onKeyboardOpen() {}

    protected open fun onKeyboardClosed() {}

    protected open fun onKeyboardChanged(visible: Boolean) {}
}
