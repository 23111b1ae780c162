package com.talvetra.biz.pop.friend.bean

/**
 * All three fields are non-null, so every value must be supplied.
 */
data class UserAccountDTO(
    var userId:String, // 用户的Id
    var nickname:String, // 呢称
    var avatar:String // 头像
)
