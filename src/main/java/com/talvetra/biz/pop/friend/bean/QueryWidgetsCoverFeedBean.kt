/*
 * Holds one friend's feed entry: pictures, component type and description are read-only, while the
 * feed id, friend identity fields and newFeedFlag can be reassigned.
 */
package com.talvetra.biz.pop.friend.bean

data class QueryWidgetsCoverFeedBean(
    var feedId: String,
    val pictureList: ArrayList<String>,
    val feedComponentType: Int,
    val pictureDesc: String,
    var friendUid: String,
    var friendNickname: String,
    var friendRemarkName: String,
    var friendAvatar: String,
    var newFeedFlag: Boolean
) {
}
