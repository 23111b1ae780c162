/*
 * Holds one user's id, nickname, remark name, avatar and timestamp, choosing the remark name only
 * when it is non-empty.
 */
package com.dd.base.im.bean

data class DingBean(
        var uid: String,
        var nickname: String,
        var remarkName: String,
        var avatar: String,
        var ts: Long
){

        /**
         * 显示昵称：备注名优先 >> 昵称
         */
        fun getShowName(): String {
                return if (remarkName.isEmpty()) nickname else remarkName
        }
}
