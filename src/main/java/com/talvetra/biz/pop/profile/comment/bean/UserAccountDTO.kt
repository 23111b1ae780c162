/*
 * Account type of CommentItemBean's userAccountDTO, with the same fields as ToUserAccountDTO plus
 * an integer state.
 */
package com.talvetra.biz.pop.profile.comment.bean

data class UserAccountDTO(
    val avatar: String,
    val nickname: String,
    val userId: String,
    val remarkName: String?,
    val state: Int
)
