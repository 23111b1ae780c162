package com.talvetra.biz.pop.profile.mine.bean

/**
 * 用户信息
 */
data class UserAccountDTO(
    val avatar: String,
    /**
     * 昵称
     */
    var nickname: String,
    val userId: String
) {

}
