/*
 * Batch of comment items with hasMore, index and totalDataCount, where only the list can be
 * reassigned.
 */
package com.talvetra.biz.pop.profile.comment.bean

data class CommentTextListBean(
    var data: List<CommentItemBean>,
    val hasMore: Boolean,
    val index: Int,
    val totalDataCount: Int
)
