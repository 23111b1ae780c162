/*
 * Immutable record of one comment, holding its user and target accounts, creation time, two
 * integer codes, content, id and emoji string.
 */
package com.talvetra.biz.pop.profile.comment.bean

data class CommentItemBean(
         val userAccountDTO: UserAccountDTO,
         val toUserAccountDTO: ToUserAccountDTO,
         val createTime: Long,
         val commentType: Int,
         val contentType: Int,
         val content: String,
         val commentId: String,
         val emoji: String
)
