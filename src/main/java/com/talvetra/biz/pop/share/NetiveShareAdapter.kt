package com.talvetra.biz.pop.share

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talvetra.biz.pop.R
import d.a.d.a.share.ShareItem

/**
 * One cell per app that takes the share: its icon over its label.
 */
class NetiveShareAdapter(data: List<ShareItem>?) :
    BaseQuickAdapter<ShareItem, BaseViewHolder>(R.layout.netive_share_item, data) {

    override fun convert(helper: BaseViewHolder, item: ShareItem) {
        helper.setText(R.id.share_title, item.label)
        helper.getView<ImageView>(R.id.share_img).setImageDrawable(item.icon)
    }
}
