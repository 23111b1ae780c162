/*
 * Holds a list of mixed hall items, a load-before flag and an added-items list, which default to
 * false and empty.
 */
package com.talvetra.biz.pop.profile.feed.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class FeedHallBean(
    var hallList:ArrayList<MultiItemEntity>,
    var isLoadBefore:Boolean = false,
    var addHallList:List<MultiItemEntity> = emptyList()
)
