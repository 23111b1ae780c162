/*
 * Holds one nullable FriendApplyMessage; data-class equality compares only that value.
 */
package com.talvetra.biz.pop.im.event

import com.talvetra.biz.pop.im.bean.FriendApplyMessage

data class FriendApplyEvent(
        val friendApplyMessage: FriendApplyMessage?
)
