/*
 * Throwable carrying an error type, a code and a message, which is also its Throwable message.
 */
package com.talvetra.mdp.netlib.util

import androidx.annotation.Keep

@Keep
data class NetError(val type: Int, val code: Int, val msg: String) : Throwable(msg)
