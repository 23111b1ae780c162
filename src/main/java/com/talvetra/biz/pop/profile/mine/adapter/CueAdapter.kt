/*
 * Binds each CueUserBean row to the dialog_cue_user_item layout, setting the avatar, nickname and
 * count. The avatar is loaded with Coil with hardware bitmaps turned off, and taps on it reach the
 * adapter's child-click listener.
 */
package com.talvetra.biz.pop.profile.mine.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.profile.mine.bean.CueUserBean
import coil.load

class CueAdapter : BaseQuickAdapter<CueUserBean, BaseViewHolder>(R.layout.dialog_cue_user_item) {
    override fun convert(helper: BaseViewHolder, item: CueUserBean) {
        helper.getView<ImageView>(R.id.user_head).load(item.avatar) {
            allowHardware(false)
        }
        helper.setText(R.id.user_name, item.nickname)
        helper.setText(R.id.count_tv, item.count.toString())
        // Only the row at adapter position 0 gets the best-friend badge. Both branches set it, so
        // a recycled row drops a badge left from an earlier bind.
        if (helper.adapterPosition == 0) {
            helper.setVisible(R.id.iv_best_friend, true)
        } else {
            helper.setVisible(R.id.iv_best_friend, false)
        }
        helper.addOnClickListener(R.id.user_head)
    }

}
