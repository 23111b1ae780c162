/*
 * Holds a reassignable list of CommentItemBean entries.
 */
package com.talvetra.biz.pop.profile.comment.bean

class CommentFaceBean(
    var commentList: List<CommentItemBean>
)
