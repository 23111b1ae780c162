/*
 * Holds the three values shown when offering to add a friend: intro text, top hint and whether
 * adding is allowed.
 */
package com.talvetra.biz.pop.friend.bean

data class UserRelationDTO(
    var desc:String, // 添加好友介绍
    var friendApply:Boolean, // 是否可以添加好友
    var upperDesc:String // 添加好友顶部提示
)
