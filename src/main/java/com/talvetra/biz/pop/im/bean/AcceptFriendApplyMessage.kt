package com.talvetra.biz.pop.im.bean

import java.io.Serializable

/**
 * 同意好友请求
 * */
data class AcceptFriendApplyMessage(
    val avatar: String?,
    val ts: Long?,
    val uid: String?,
    val nickname: String?,
    val remarkName: String?,
    val procesType: Int
):Serializable
