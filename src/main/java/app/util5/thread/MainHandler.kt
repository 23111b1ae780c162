/*
 * Shares one Handler on the main looper; get() returns that instance.
 */
package app.util5.thread

import android.os.Handler
import android.os.Looper

/** The main thread's handler. */
object MainHandler {
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun get(): Handler = handler
}
