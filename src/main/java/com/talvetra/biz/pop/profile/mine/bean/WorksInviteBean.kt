/*
 * Serializable adapter entry holding a head image URL; item type 2 separates it from type 1
 * entries.
 */
package com.talvetra.biz.pop.profile.mine.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

import java.io.Serializable

data class WorksInviteBean(
    var headUrl: String
) : Serializable, MultiItemEntity {
    override fun getItemType(): Int {
        return 2
    }
}
