/*
 * Groups feed counts with the friend-impression FeedItemBean list; nothing here ties
 * friendImpressionCount to that list's size.
 */
package com.talvetra.biz.pop.profile.mine.bean

import com.talvetra.biz.pop.profile.feed.bean.FeedItemBean

data class FeedDTO(
    val friendImpressionCount: Int,
    val friendImpressionList: List<FeedItemBean>,
    val shareFeedCount: Int,
    val shareUserCount: Int,
    val uploadingCount: Int
) {

}
