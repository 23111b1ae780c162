/*
 * Account type of CommentItemBean's toUserAccountDTO, where only remarkName may be null.
 */
package com.talvetra.biz.pop.profile.comment.bean

data class ToUserAccountDTO(
    val avatar: String,
    val nickname: String,
    val userId: String,
    val remarkName: String?
)
