/*
 * Serializable holder of nullable name, avatar and message plus an integer commonFriend count.
 */
package com.talvetra.biz.pop.friend.bean

import java.io.Serializable

data class FriendApplyBean(
    val name: String?,
    val avatar: String?,
    val message: String?,
    val commonFriend: Int,
):Serializable
