package common.thread

import common.thread.task.BaseTask
import java.util.concurrent.Executors

/**
 * Runs BaseTasks on a shared pool, each under a tag (so they can be cancelled together) and with the given thread
 * priority.
 */
object PoolManager {
    private val executor = Executors.newCachedThreadPool()
    private val tasks = HashMap<String, MutableSet<BaseTask<*, *, *>>>()

    @JvmStatic
    @Synchronized
    fun execute(priority: Int, tag: String, task: BaseTask<*, *, *>?) {
        task ?: return
        tasks.getOrPut(tag) { HashSet() }.add(task)
        task.start(executor, priority) { synchronized(this) { tasks[tag]?.remove(task) } }
    }

    @JvmStatic
    @Synchronized
    fun cancelByTag(tag: String) {
        tasks.remove(tag)?.forEach { it.cancel(true) }
    }

    /** Cancels every task not yet finished. */
    @JvmStatic
    @Synchronized
    fun clear() {
        tasks.values.forEach { set -> set.forEach { it.cancel(true) } }
        tasks.clear()
    }
}
