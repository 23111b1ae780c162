/*
 * A lifecycle observer whose only reaction, to ON_DESTROY, is throwing a NullPointerException
 * inside the dispatching lifecycle call.
 */
package com.talvetra.svgaplayer.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class ObserveWrapper : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroyEvent(){
        throw NullPointerException()
    }
}
