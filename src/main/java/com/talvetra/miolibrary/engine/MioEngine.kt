package com.talvetra.miolibrary.engine

import android.content.Context
import app.device.util.AppContextHolder
import app.mio.event.MioEventHolder
import com.talvetra.miolibrary.event.AbstractHandleEvent
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock

/**
 * The Mio log pipeline's shared state: the app context its store opens on, and the lock, condition and event handler
 * that MioEventHolder keeps for the store.
 */
object MioEngine {
    val appContext: Context
        get() = AppContextHolder.getAppContext()

    val mioEventLock: ReentrantLock
        get() = MioEventHolder.mioEventLock

    val eventCondition: Condition
        get() = MioEventHolder.eventCondition

    val mioHandleEvent: AbstractHandleEvent
        get() = MioEventHolder.obtainMioHandleEvent()
}
