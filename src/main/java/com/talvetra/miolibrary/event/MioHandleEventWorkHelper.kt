/*
 * Debug-time logging hookup for the plain event worker. When `isDebug` is true, it installs a
 * `MioWorkLogger` subclass as WorkManager's Logger, and each of the five levels sends the message
 * to `log` using the given tag. Throwables passed to the logger are dropped. After that,
 * `startHandleWorker` reads `MioEngine.appContext`, and `close` does the same after logging its
 * own call.
 */
package com.talvetra.miolibrary.event

import android.annotation.SuppressLint
import androidx.work.Logger
import app.mio.config.MioConfig
import com.talvetra.miolibrary.engine.MioEngine

object MioHandleEventWorkHelper {
    @SuppressLint("RestrictedApi")
    fun startHandleWorker() {
        //调试模式下把WorkManager日志转给Mio日志
        if (MioConfig.Builder().configLazy.value.isDebug == true) {
            Logger.setLogger(object : MioWorkLogger(1) {
                override fun verbose(tag: String?, message: String?, vararg throwables: Throwable) {
                    // Tag and message are force-unwrapped, so a null from WorkManager raises an
                    // exception here.
                    message!!.log(tag!!)
                }

                override fun debug(tag: String?, message: String?, vararg throwables: Throwable) {
                    message!!.log(tag!!)
                }

                override fun info(tag: String?, message: String?, vararg throwables: Throwable) {
                    message!!.log(tag!!)
                }

                override fun warning(tag: String?, message: String?, vararg throwables: Throwable) {
                    message!!.log(tag!!)
                }

                override fun error(tag: String?, message: String?, vararg throwables: Throwable) {
                    message!!.log(tag!!)
                }
            })
        }
        MioEngine.appContext
    }

    fun close() {
        "MioHandleEventWorkHelper close!!! ".log()
        MioEngine.appContext
    }
}
