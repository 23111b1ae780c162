/*
 * Carries one friend request's sender details and acceptance status as an immutable,
 * Java-serializable value.
 */
package com.talvetra.biz.pop.im.bean

import java.io.Serializable

/**
 * All fields are read-only, so a new acceptStatus needs copy().
 */
data class FriendApplyMessage(
    //加朋友的ID
    val uid: String?,
    //加朋友的时间
    val ts: Long?,
    //加朋友的头像
    val avatar: String?,
    //加朋友的昵称
    val nickname: String?,
    //加朋友的备注昵称
    val remarkName: String?,
    //加朋友的状态
    val acceptStatus: Int
) : Serializable
