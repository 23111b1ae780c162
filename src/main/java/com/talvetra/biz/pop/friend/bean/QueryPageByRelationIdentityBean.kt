/*
 * One page of relation-identity items, with its page index, total count and a flag for whether
 * more pages follow.
 */
package com.talvetra.biz.pop.friend.bean

import java.util.ArrayList

data class QueryPageByRelationIdentityBean(
    var index: Int,
    var totalDataCount: Int,
    var hasMore: Boolean,
    var data: ArrayList<QueryPageByRelationIdentityItemBean>
)
