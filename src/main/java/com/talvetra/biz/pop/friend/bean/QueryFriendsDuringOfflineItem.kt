/*
 * Holds one user's id, nickname and avatar, each a required mutable string.
 */
package com.talvetra.biz.pop.friend.bean

data class QueryFriendsDuringOfflineItem(
    var userId: String,
    var nickname: String,
    var avatar: String
)
