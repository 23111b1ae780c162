/*
 * Serializable adapter entry carrying a uid; its fixed item type 1 selects its view.
 */
package com.talvetra.biz.pop.profile.mine.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

import java.io.Serializable

data class WorksCameraBean(
    var uid: String
) : Serializable, MultiItemEntity {
    override fun getItemType(): Int {
        return 1
    }
}
