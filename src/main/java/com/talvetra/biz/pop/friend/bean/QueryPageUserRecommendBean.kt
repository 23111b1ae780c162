/*
 * One page of recommended users, with its page index, total count and a flag for whether more
 * pages follow.
 */
package com.talvetra.biz.pop.friend.bean

import java.util.ArrayList

data class QueryPageUserRecommendBean(
    var index: Int,
    var totalDataCount: Int,
    var hasMore: Boolean,
    var data: ArrayList<QueryPageUserRecommendItem>
)
