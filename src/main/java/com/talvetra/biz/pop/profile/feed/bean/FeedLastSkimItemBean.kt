/*
 * List placeholder of item type 1 holding a scroll position, zero by default.
 */
package com.talvetra.biz.pop.profile.feed.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 上一次浏览到了第几项的 占位元素
 */
class FeedLastSkimItemBean() : MultiItemEntity {
    var scrollPosition: Int = 0
    override fun getItemType(): Int {
        return 1
    }
}
