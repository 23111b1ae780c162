/*
 * Long-running WorkManager worker that blocks its background thread until it is stopped. It waits
 * on a condition in slices of `workRepeatInterval` seconds, rechecking `isStoped` each time it
 * wakes. `onStopped` sets the flag and signals under the same lock, so the loop wakes at once
 * rather than after the remaining timeout. If the config is disabled, `doWork` returns failure
 * without looping.
 */
package com.talvetra.miolibrary.event

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.mio.config.MioConfig
import java.util.concurrent.locks.Condition
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock

class MioCoreHandleEventWork (context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    //后台上报work是否被销毁
    var isStoped = false

    var context : Context = context

    var workRepeatInterval : Long = 15

    var mioEventLock = ReentrantLock()
    /**
     * The condition belongs to this worker's own lock, so only `onStopped` on the same instance
     * can wake it early.
     */
    var repeatDelayCondition : Condition = mioEventLock.newCondition()

    override fun doWork(): Result {
        "MioCoreHandleEventWork doWork start\uff01\uff01\uff01 ".log()

        if (!MioConfig.Builder().configLazy.value.enabled) return Result.failure()

        while (!isStoped) {
            mioEventLock.lock()
            try {
                // The flag is rechecked after taking the lock. A stop that lands between the loop
                // test and `lock()` then skips the wait, because it has already signalled.
                if (!isStoped) repeatDelayCondition.await(workRepeatInterval, TimeUnit.SECONDS)
            } finally {
                mioEventLock.unlock()
            }
        }
        return Result.success()
    }

    override fun onStopped() {
        super.onStopped()
        "MioCoreHandleEventWork is onStopped".log()
        mioEventLock.lock()
        try {
            // The flag is set and the signal sent while the lock is held, so the waiter sees
            // `isStoped` true when it resumes and leaves the loop.
            isStoped = true
            repeatDelayCondition.signalAll()
        } finally {
            mioEventLock.unlock()
        }
    }
}
