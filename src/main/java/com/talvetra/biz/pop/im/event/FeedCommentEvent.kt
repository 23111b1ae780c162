/*
 * Holds one nullable FeedCommentMessage; equality and hashing follow that single field.
 */
package com.talvetra.biz.pop.im.event

import com.talvetra.biz.pop.im.bean.FeedCommentMessage

data class FeedCommentEvent(
    val feedCommentMessage: FeedCommentMessage?
)
