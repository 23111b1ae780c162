/*
 * Holds one nullable FeedShareMessage; readers must handle a null message.
 */
package com.talvetra.biz.pop.im.event

import com.talvetra.biz.pop.im.bean.FeedShareMessage

data class FeedShareEvent(
        val feedShareMessage: FeedShareMessage?
)
