/*
 * Guide-video entry with text and URL, reporting item type 3 to a multi-type list.
 */
package com.talvetra.biz.pop.profile.feed.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class FeedGuideVideoItemBean(
    var videoGuideText: String?,
    var videoUrl: String?
) :MultiItemEntity {
    override fun getItemType(): Int {
        return 3
    }
}
