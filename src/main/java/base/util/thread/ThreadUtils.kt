package base.util.thread

import app.threadpool.AppThreadPool
import app.threadpool.Job

/**
 * Runs a task on the app's shared thread pool.
 */
object ThreadUtils {
    @JvmStatic
    fun execute(task: Runnable) {
        AppThreadPool.submit(object : Job() {
            override fun execute() = task.run()
        }, "ThreadUtils")
    }
}
