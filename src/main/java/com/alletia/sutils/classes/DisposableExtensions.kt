/*
 * Registers a Disposer, built from this disposable and the given event, as an observer on the
 * owner's lifecycle.
 */
package com.alletia.sutils.classes

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import io.reactivex.disposables.Disposable

fun Disposable.disposeOn(owner: LifecycleOwner, filter: Lifecycle.Event) =
    owner.lifecycle.addObserver(
        Disposer(this, filter)
    )
