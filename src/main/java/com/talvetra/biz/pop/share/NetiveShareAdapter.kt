package com.talvetra.biz.pop.share

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talvetra.biz.pop.R
import d.a.d.a.share.ShareItem

/**
 * The grid of apps in the share sheet: each row shows the app's icon and label.
 */
class NetiveShareAdapter(data: List<ShareItem>?) :
    BaseQuickAdapter<ShareItem, BaseViewHolder>(R.layout.item_netive_share, data) {

    override fun convert(helper: BaseViewHolder, item: ShareItem) {
        helper.getView<ImageView>(R.id.share_item_icon).setImageDrawable(item.icon)
        helper.setText(R.id.share_item_label, item.label)
    }
}
