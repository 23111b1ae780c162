/*
 * One page of feed items with paging state: more-flag, index and total count.
 */
package com.talvetra.biz.pop.profile.feed.bean

data class FeedBean(
    var data: MutableList<FeedItemBean>,
    var hasMore: Boolean,
    var index: Int,
    var totalDataCount: Int
)
