/*
 * Holds one nullable AcceptFriendApplyMessage; equality and copy go by that value.
 */
package com.talvetra.biz.pop.im.event

import com.talvetra.biz.pop.im.bean.AcceptFriendApplyMessage

data class AcceptFriendApplyEvent(
        val acceptFriendApplyMessage: AcceptFriendApplyMessage?
)
