/*
 * Successful Result holding the produced value, where T may be nullable, unlike Failure's T.
 */
package com.talvetra.mdp.netlib.util

import androidx.annotation.Keep

@Keep
data class Success<out T>(val value: T) : Result<T>()
