/*
 * Binds each comment_face_item row from a CommentItemBean: it loads the author's avatar and the
 * emoji image with Coil, shows a display name and the relative time, and registers clickable child
 * ids.
 */
package com.talvetra.biz.pop.profile.comment.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.profile.comment.bean.CommentItemBean
import app.util.TimeFormatter
import coil.load

public class CommentFaceAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.comment_face_item) {

    /**
     * Every item must be a CommentItemBean or the cast throws, and helper is assumed non-null.
     */
    override fun convert(helper: BaseViewHolder?, item: Any) {
        val bean = item as CommentItemBean
        val view: View = helper!!.getView(R.id.user_head)
        (view as ImageView).load(bean.userAccountDTO.avatar) {
            allowHardware(false)
        }
        val viewEmojiView: View = helper.getView(R.id.user_emoji)
        //表情静态图
        (viewEmojiView as ImageView).load(bean.emoji)
        // Prefers the remark name whenever it is non-null and falls back to the nickname.
        val name = bean.userAccountDTO.remarkName ?: bean.userAccountDTO.nickname
        helper.setText(R.id.user_name, name)
        helper.setText(R.id.time, TimeFormatter.formatRelative(bean.createTime))
        // These four ids send taps to the item-child click listener that the owner sets on this
        // adapter.
        helper.addOnClickListener(R.id.user_head)
        helper.addOnClickListener(R.id.user_name)
        helper.addOnClickListener(R.id.time)
        helper.addOnClickListener(R.id.main_layout)
    }
}
