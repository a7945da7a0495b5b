/*
 * Lets a Disposable end with a lifecycle; it acts only once the caller has added it as an observer
 * with lifecycle.addObserver.
 */
package com.alletia.sutils.classes

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.disposables.Disposable

/**
 * Disposes [disposable] when the observed lifecycle emits [filter], then stops observing.
 */
class Disposer(private val disposable: Disposable, private val filter: Lifecycle.Event) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == filter) {
            disposable.dispose()
            // Later repeats of the same event no longer reach it.
            source.lifecycle.removeObserver(this)
        }
    }
}
