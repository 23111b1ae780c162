package com.talvetra.biz.pop.share

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talvetra.biz.pop.R
import d.a.d.a.share.ShareItem

/**
 * One cell per installed app that takes the share: its icon and label.
 */
class NetiveShareAdapter(data: List<ShareItem>?) :
    BaseQuickAdapter<ShareItem, BaseViewHolder>(R.layout.item_netive_share, data) {

    override fun convert(helper: BaseViewHolder, item: ShareItem) {
        helper.getView<ImageView>(R.id.iv_channel_icon).setImageDrawable(item.icon)
        helper.setText(R.id.name, item.label)
    }
}
