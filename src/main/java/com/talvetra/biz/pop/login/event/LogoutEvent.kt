/*
 * Carries the logged-out user's id; setUserId returns the event for chaining.
 */
package com.talvetra.biz.pop.login.event

// 退出登录后发出的事件，带上退出的用户 id

class LogoutEvent {
    private var userId: String? = null

    fun setUserId(userId: String?): LogoutEvent {
        this.userId = userId
        return this
    }

    fun getUserId(): String? = userId
}
