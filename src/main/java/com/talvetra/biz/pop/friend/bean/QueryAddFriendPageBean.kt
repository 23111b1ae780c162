/*
 * Holds one mutable flag, hasFriend, which has no default value.
 */
package com.talvetra.biz.pop.friend.bean

data class QueryAddFriendPageBean (
    var hasFriend: Boolean,
)
