/*
 * Pairs a non-null uid string with a Long ts, both mutable.
 */
package com.dd.base.bean

data class BeatBean(
    var uid: String,
    var ts: Long
)
