/*
 * Mutable data class grouping user profile fields with a URL and timestamp.
 */
package com.talvetra.biz.pop.im.bean

data class NormalGotoBean(
    var uid: String,
    var nickname: String,
    var avatar: String,
    var gotoUrl: String,
    var desc: String,
    var ts: Long,
)
