/*
 * Holds one nullable AcceptFeedShareMessage; data-class equality compares only that value.
 */
package com.talvetra.biz.pop.im.event

import com.talvetra.biz.pop.im.bean.AcceptFeedShareMessage

data class AcceptFeedShareEvent(
        val acceptFeedShareMessage: AcceptFeedShareMessage?
)
