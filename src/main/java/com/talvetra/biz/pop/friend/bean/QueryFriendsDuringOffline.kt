/*
 * Holds two mutable non-null java.util.ArrayList fields: detail items and plain strings.
 */
package com.talvetra.biz.pop.friend.bean

import java.util.ArrayList

data class QueryFriendsDuringOffline (
    var friendDetailList: ArrayList<QueryFriendsDuringOfflineItem>,
    var friendList: ArrayList<String>
)
