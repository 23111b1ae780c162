/*
 * Sets up one lazily created, app-wide JobExecutor and adds static helpers around it. submit
 * labels each job with its task name and the pool's name before queueing it, so failures can be
 * traced in logs. runOnMainThread runs work on the main looper, and does so synchronously when the
 * caller is already on it.
 */
package app.threadpool

import android.os.Looper
import com.talvetra.module_thread.task.WeakHandler

/**
 * 用于App工程的线程池
 */
class AppThreadPool(corePoolSize: Int, maximumPoolSize: Int, keepAliveTime: Long, capacity: Int) :
    JobExecutor(corePoolSize, maximumPoolSize, keepAliveTime, capacity) {

    companion object {

        private val cpuCount: Int = Runtime.getRuntime().availableProcessors()
        /**
         * The core and maximum sizes are equal, so the pool keeps a fixed number of threads. On 8
         * cores that gives 9 threads.
         */
        private val corePoolSize: Int = cpuCount + 1
        private val maxPoolSize: Int = cpuCount + 1
        val instance: AppThreadPool by lazy {
            AppThreadPool(
                corePoolSize = corePoolSize,
                maximumPoolSize = maxPoolSize,
                keepAliveTime = 60L,
                capacity = 8,
            )
        }

        @JvmStatic
        fun isMainThread(): Boolean = Looper.getMainLooper() === Looper.myLooper()

        private val mainHandler = WeakHandler(Looper.getMainLooper())


        @JvmStatic
        fun runOnMainThread(runnable: Runnable) {
            // On the main thread the runnable finishes before this method returns. From any other
            // thread it is queued and runs later.
            if (Looper.getMainLooper() === Looper.myLooper()) {
                runnable.run()
            } else {
                mainHandler.post(runnable)
            }
        }

        /**
         * 向线程池添加任务
         *
         * @param job      任务
         * @param taskName 任务在执行时出错的名字，在之后的日志输出中可以更方便的判断是否是当前出错任务
         */
        @JvmStatic
        fun submit(job: Job, taskName: String?) {
            job.name = taskName
            // Reading instance here creates the pool on the first submission if nothing else has
            // created it yet.
            job.poolName = instance.poolName()
            instance.addJob(job)
        }
    }

    override fun poolName(): String = "ThreadPool"
}
