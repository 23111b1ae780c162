/*
 * Sealed base for operation outcomes; in this package, Success and Failure extend it.
 */
package com.talvetra.mdp.netlib.util

import androidx.annotation.Keep

@Keep
sealed class Result<out T>
