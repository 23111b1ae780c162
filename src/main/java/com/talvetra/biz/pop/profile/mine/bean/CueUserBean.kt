/*
 * One user entry with uid, nickname, avatar, count and a nullable remark.
 */
package com.talvetra.biz.pop.profile.mine.bean

data class CueUserBean(var uid: String, var nickname: String, var remark: String?, var avatar: String, var count: Int)
