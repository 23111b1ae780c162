/*
 * One page of relation entries with index, total count and more-data flag.
 */
package com.talvetra.biz.pop.profile.feed.bean

data class UserRelationPageBean(
    var index: Int,
    var totalDataCount: Int,
    var hasMore: Boolean,
    var data: ArrayList<UserRelationInfoDTO>
)
