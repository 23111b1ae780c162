/*
 * Field-less list entry whose fixed item type 5 distinguishes it from types 0 and 1.
 */
package com.talvetra.biz.pop.profile.feed.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 列表中的 占位元素
 */
class FeedNewMsgtemBean : MultiItemEntity {
    override fun getItemType(): Int {
        return 5
    }
}
