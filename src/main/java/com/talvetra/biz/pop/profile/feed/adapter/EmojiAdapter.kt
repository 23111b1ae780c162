/*
 * Binds each emoji item into a cell, showing either the old picture alone or the new picture with
 * a small old-picture badge. Every bind first hides the delete icon and loading overlay, so
 * recycled cells start clean. Long-pressing the new picture goes through onEmojiLongClick, which
 * reveals the delete icon and sets isDeleteMode. selectedPosition picks the item whose loading
 * overlay is shown and driven by a ProgressPoller. Clicks on both images and the delete icon reach
 * the adapter's child-click listener.
 */
package com.talvetra.biz.pop.profile.feed.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dd.base.weight.RoundedImageView
import com.talvetra.biz.pop.profile.weight.CircleProgress
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.profile.comment.bean.EmojiBean

import app.util3.AppUtils
import d.a.d.a.o0.setup.feed.EmojiLongClickListener
import d.a.d.a.o0.setup.feed.LoadingProgressCallback
import app.util.ProgressPoller

import coil.load

import kotlin.jvm.internal.Ref

class EmojiAdapter : BaseQuickAdapter<Any?, BaseViewHolder>(R.layout.emoji_item) {
    companion object {
        /** EmojiLongClickListener's body: shows the delete icon and enters delete mode. */
        @JvmStatic
        fun onEmojiLongClick(helper: BaseViewHolder, adapter: EmojiAdapter, view: View) {
            helper.setGone(R.id.delete_emoji,true)
            adapter.isDeleteMode=true
        }
    }

    var isDeleteMode=false
    var selectedPosition = -1

    override fun convert(helper: BaseViewHolder, item: Any?) {
        // Items must be EmojiBean; any other type, or null, throws here.
        val emojiBean = item as EmojiBean
        helper.setGone(R.id.delete_emoji,false)
        helper.setGone(R.id.loading_layout,false)

        // An empty or null newPicture selects the old-only layout.
        if (TextUtils.isEmpty(emojiBean.newPicture)) {
            helper.setGone(R.id.emoji_old, true)
            helper.setGone(R.id.emoji_new, false)
            helper.setGone(R.id.little_emoji, false)

            val emojiOld = helper.getView<ImageView>(R.id.emoji_old)
            emojiOld.load(emojiBean.oldPicture)
            // The item with position 6 gets no padding or background; all others get 7dp padding
            // and the unmade background.
            if (emojiBean.position == 6) {
                emojiOld.setPadding(0, 0, 0, 0)
                emojiOld.background=null
            } else {
                val padding=AppUtils.dpToPx(7f)
                emojiOld.setPadding(padding, padding, padding, padding)
                emojiOld.setBackgroundResource(R.drawable.emoji_unmake_bg)
            }
        } else {
            helper.setGone(R.id.emoji_old, false)
            helper.setGone(R.id.emoji_new, true)
            // Position 6 again differs: it shows no small old-picture badge.
            if (emojiBean.position != 6) {
                helper.setGone(R.id.little_emoji, true)
                helper.getView<ImageView>(R.id.little_emoji).load(emojiBean.oldPicture)
            } else {
                helper.setGone(R.id.little_emoji, false)
            }
            val emojiNew = helper.getView<RoundedImageView>(R.id.emoji_new)
            // The border is reset to dark on every bind and turns bright only when emojiId is set.
            emojiNew.setBorderColor(Color.parseColor("#1B1B1B"))
            emojiNew.load(emojiBean.newPicture){
                allowHardware(false)
            }
            if (emojiBean.emojiId!=null) {
                emojiNew.setBorderColor(Color.parseColor("#D8FF00"))
            }
            emojiNew.setOnLongClickListener(EmojiLongClickListener(helper, this))
            // This compares the bean's own position, not the adapter position. The default of -1
            // matches only a bean whose position is -1. Each matching bind starts a new poller.
            if (selectedPosition == emojiBean.position) {
                val view: Ref.ObjectRef<CircleProgress> = Ref.ObjectRef()
                view.element=helper.getView(R.id.circle_progress)
                helper.setGone(R.id.loading_layout,true)
                val poller=ProgressPoller(
                    10L,
                    callback = LoadingProgressCallback(view,helper)
                    )
                poller.start()
            }
        }
        // These registrations let the click listener tell the two images and the delete icon apart
        // by id.
        helper.addOnClickListener(R.id.emoji_new)
        helper.addOnClickListener(R.id.emoji_old)
        helper.addOnClickListener(R.id.delete_emoji)
    }

}
