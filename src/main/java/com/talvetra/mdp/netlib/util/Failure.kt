/*
 * Failed Result wrapping a throwable; building one at once logs the throwable and passes it, with
 * showToast, to toNetError.
 */
package com.talvetra.mdp.netlib.util

import androidx.annotation.Keep
import core.base.log.warnThrowable
import app.util3.toNetError

@Keep
data class Failure<out T : Any>(val t: Throwable, val showToast: Boolean = false) :
    Result<T>() {
    init {
        t.warnThrowable()
        t.toNetError(showToast)
    }
}
