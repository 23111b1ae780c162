package app.toolkit.core.crash

import d.a.n.log.Log2

/** Reports errors the app caught and carried on from, through the app log. */
class CrashReporter private constructor() {

    fun report(t: Throwable) {
        Log2.warnThrowable(t)
    }

    companion object {
        private val instance = CrashReporter()

        @JvmStatic
        fun getInstance() = instance
    }
}
