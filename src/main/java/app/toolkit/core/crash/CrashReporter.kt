package app.toolkit.core.crash

import d.a.n.log.Log2

/**
 * Reports a caught exception that the app keeps running after; it goes to the app log.
 */
class CrashReporter private constructor() {

    fun report(t: Throwable) {
        Log2.warnWithTag("CrashReporter", t)
    }

    companion object {
        private val instance = CrashReporter()

        @JvmStatic
        fun getInstance(): CrashReporter = instance
    }
}
