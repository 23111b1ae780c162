/*
 * Each fixed-arity override forwards to the abstract vararg method of its level. It passes an
 * empty array when there is no throwable and a one-element array when there is one. A subclass
 * therefore implements only the five abstract methods, and every WorkManager call reaches one of
 * them.
 */
package com.talvetra.miolibrary.event

import android.annotation.SuppressLint
import androidx.work.Logger

/**
 * WorkManager's Logger in the form the Mio work helpers override: one method per level with the throwables as
 * varargs. WorkManager 2.8 has a 2- and a 3-argument method per level; both forward here.
 */
@SuppressLint("RestrictedApi")
abstract class MioWorkLogger(loggingLevel: Int) : Logger(loggingLevel) {
    /**
     * The vararg compiles to a Throwable array parameter, so these do not clash on the JVM with
     * the single-Throwable overrides below.
     */
    abstract fun verbose(tag: String?, message: String?, vararg throwables: Throwable)
    abstract fun debug(tag: String?, message: String?, vararg throwables: Throwable)
    abstract fun info(tag: String?, message: String?, vararg throwables: Throwable)
    abstract fun warning(tag: String?, message: String?, vararg throwables: Throwable)
    abstract fun error(tag: String?, message: String?, vararg throwables: Throwable)

    /**
     * Spreading an array matches only the vararg overload, so this forwards instead of calling
     * itself.
     */
    override fun verbose(tag: String, message: String) = verbose(tag, message, *emptyArray())
    override fun verbose(tag: String, message: String, throwable: Throwable) = verbose(tag, message, *arrayOf(throwable))
    override fun debug(tag: String, message: String) = debug(tag, message, *emptyArray())
    override fun debug(tag: String, message: String, throwable: Throwable) = debug(tag, message, *arrayOf(throwable))
    override fun info(tag: String, message: String) = info(tag, message, *emptyArray())
    override fun info(tag: String, message: String, throwable: Throwable) = info(tag, message, *arrayOf(throwable))
    override fun warning(tag: String, message: String) = warning(tag, message, *emptyArray())
    override fun warning(tag: String, message: String, throwable: Throwable) = warning(tag, message, *arrayOf(throwable))
    override fun error(tag: String, message: String) = error(tag, message, *emptyArray())
    override fun error(tag: String, message: String, throwable: Throwable) = error(tag, message, *arrayOf(throwable))
}
