/*
 * Holds one login session: tokens, uid, profile fields and completion state, with the three
 * trailing flags defaulting to false.
 */
package com.talvetra.biz.pop.login.bean

data class LoginBean(
    var sessionId: String,
    var imToken: String,
    var uid: String,
    var complete: Boolean,
    var avatar: String?,
    var nickname: String?,
    var hasLogin: Boolean = false,
    var invited: Boolean = false,
    var isOnlyPhone:Boolean = false
)
