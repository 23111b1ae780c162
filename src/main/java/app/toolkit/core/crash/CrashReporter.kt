package app.toolkit.core.crash

import com.galravan.mdlog.MDLog

/**
 * Reports an exception that was caught and survived, to the app's log.
 */
class CrashReporter private constructor() {
    fun report(e: Throwable) {
        MDLog.printErrStackTrace("CrashReporter", e)
    }

    companion object {
        private val instance = CrashReporter()

        @JvmStatic
        fun getInstance() = instance
    }
}
