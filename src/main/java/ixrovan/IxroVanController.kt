/*
 * Owns the single photo scan task: start clears the dispatcher and runs a new IxroVanTask on the
 * pool under the tag "IxroVanController", while stop clears the dispatcher again, flags and
 * cancels the task and drops it.
 */
package ixrovan

import app.device.util.AppContextHolder
import common.thread.PoolManager

class IxroVanController private constructor() {

    private var task: IxroVanTask? = null

    object Holder {

        val instance = IxroVanController()

    }

    /** Callers reach the one instance as getInstance(), instance, or start()/stop() on the class. */
    companion object {
        @JvmStatic
        fun getInstance() = Holder.instance

        @get:JvmName("instance")
        val instance get() = Holder.instance

        fun start() = Holder.instance.start()

        fun stop() = Holder.instance.stop()
    }

    fun start() {
        // Repeated start calls during a running scan do nothing.
        if (task == null || !(task as IxroVanTask).running) {
            task = IxroVanTask(AppContextHolder.context)
            IxroVanDispatcher.Holder.instance.reset()
            PoolManager.execute(2, "IxroVanController", task)
        }
    }

    fun isScanning() = task?.running == true

    /**
     * Still true after a scan completes, because stop clears task only while it runs.
     */
    fun isOpened() = task != null

    fun stop() {
        IxroVanDispatcher.Holder.instance.reset()
        if (task != null && task!!.running) {
            task?.stopped = true
            task?.cancel(true)
            PoolManager.cancelByTag("IxroVanController")
            task = null
        }
    }

}
