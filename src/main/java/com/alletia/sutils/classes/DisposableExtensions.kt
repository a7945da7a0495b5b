package com.alletia.sutils.classes

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import io.reactivex.disposables.Disposable

/**
 * The Disposer observer is registered on the owner's lifecycle with the given event filter.
 */
fun Disposable.disposeOn(observer: LifecycleOwner, filter: Lifecycle.Event) =
    observer.lifecycle.addObserver(
        Disposer(this, filter)
    )
