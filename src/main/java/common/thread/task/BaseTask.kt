package common.thread.task

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future

/**
 * A background job run by PoolManager: onPreExecute on the caller's thread, doInBackground with the constructor's
 * params on a pool thread, then onSuccess, onError or (once stopped) onCancelled on the main thread.
 */
abstract class BaseTask<Params, Progress, Result>(private vararg val params: Params) {

    @Volatile
    var stopped = false

    private var future: Future<*>? = null

    open fun onPreExecute() {}

    abstract fun doInBackground(vararg params: Params): Result?

    open fun onSuccess(v: Result) {}

    open fun onError(e: Exception) {}

    open fun onCancelled() {}

    fun cancel(mayInterruptIfRunning: Boolean) {
        stopped = true
        future?.cancel(mayInterruptIfRunning)
    }

    internal fun start(executor: ExecutorService, priority: Int, done: () -> Unit) {
        onPreExecute()
        future = executor.submit {
            Thread.currentThread().priority = priority
            var result: Result? = null
            var error: Exception? = null
            try {
                result = doInBackground(*params)
            } catch (e: Exception) {
                error = e
            }
            Handler(Looper.getMainLooper()).post {
                done()
                @Suppress("UNCHECKED_CAST")
                if (stopped) onCancelled() else if (error != null) onError(error) else onSuccess(result as Result)
            }
        }
    }
}
