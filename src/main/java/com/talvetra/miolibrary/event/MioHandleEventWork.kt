/*
 * WorkManager worker whose `doWork` logs, reads `MioEngine.appContext` and reports success at
 * once. `onStopped` marks the instance stopped.
 */
package com.talvetra.miolibrary.event

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.mio.config.MioConfig
import com.talvetra.miolibrary.engine.MioEngine
import java.util.concurrent.locks.Condition

class MioHandleEventWork(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    companion object {
        /**
         * The three intervals are multiples of `expireMinutes`, computed once when the companion
         * initializes. With `expireMinutes` of 10 they start as 20, 30 and 10, and later config
         * changes do not alter them.
         */
        var DEFAULT_WORK_REPEAT_INTERVAL = MioConfig.Builder().configLazy.value.expireMinutes * 2

        var FREE_WORK_REPEAT_INTERVAL = MioConfig.Builder().configLazy.value.expireMinutes * 3

        var BUSY_WORK_REPEAT_INTERVAL = MioConfig.Builder().configLazy.value.expireMinutes * 1
    }

    //后台上报work是否被销毁
    var isStoped = false

    var workRepeatInterval : Long = 5

    /**
     * The condition is created from the shared engine lock, so it can only be awaited or signalled
     * while `MioEngine.mioEventLock` is held.
     */
    var repeatDelayCondition : Condition = MioEngine.mioEventLock.newCondition()

    override fun doWork(): Result {
        "MioHandleEventWorkHelper doWork start\uff01\uff01\uff01 ".log()
        MioEngine.appContext

        return Result.success()
    }

    override fun onStopped() {
        super.onStopped()
        "MioHandleEventWork is onStopped".log()
        isStoped = true
    }
}
