/*
 * Binds each comment_text_item row from a CommentItemBean, showing the author's avatar, display
 * name and relative send time. The comment text is built as styled spans in one
 * SpannableStringBuilder, and reply comments get an extra prefix naming the target user. Only
 * user_head is registered as a clickable child.
 */
package com.talvetra.biz.pop.profile.comment.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.profile.comment.bean.CommentItemBean
import app.util.TimeFormatter
import coil.load

public class CommentTextAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.comment_text_item) {

    override fun convert(helper: BaseViewHolder?, item: Any) {
        val itemBean = item as CommentItemBean

        // Both helper and the user_head view are forced non-null, so a layout without that id
        // fails here.
        val view: View = helper!!.getView(R.id.user_head)!!
        val url = itemBean.userAccountDTO.avatar
        (view as ImageView).load(url) {
            allowHardware(false)
        }
        val name = itemBean.userAccountDTO.remarkName ?: itemBean.userAccountDTO.nickname
        helper.setText(R.id.user_name, name)
        helper.setText(R.id.send_time, TimeFormatter.formatRelative(itemBean.createTime))
        helper.addOnClickListener(R.id.user_head)

        val contentDesc = itemBean.content


        val spannableStringBuilder = SpannableStringBuilder()
        // A commentType of 2 marks a reply. For example, a null target remarkName, nickname "Bo"
        // and content "hi" give the fixed prefix, then "Bo : ", then "hi ". Any other type yields
        // just "hi ".
        if (itemBean.commentType == 2) {
            spannableStringBuilder.append("回复 ")
            val aliasName: String = if (itemBean.toUserAccountDTO.remarkName != null) {
                itemBean.toUserAccountDTO.remarkName!! + " : "
            } else {
                itemBean.toUserAccountDTO.nickname + " : "
            }
            val spannable = SpannableString(aliasName)
            var mForegroundColorSpan = ForegroundColorSpan(0xff666666.toInt())
            // Colors the whole alias, and the span is carried along when the string is appended to
            // the builder.
            spannable.setSpan(mForegroundColorSpan, 0, spannable.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableStringBuilder.append(spannable)
        }
        val spannable = SpannableString(contentDesc)
        // The content gets its own opaque color span covering its full length, separate from the
        // alias color.
        var mForegroundColorSpan = ForegroundColorSpan(0xffffffff.toInt())
        spannable.setSpan(mForegroundColorSpan, 0, spannable.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.append(spannable)
        // A trailing space is appended after the content in every case.
        spannableStringBuilder.append(" ")



        // Setting the builder itself rather than a plain string keeps both color spans.
        helper.setText(R.id.content, spannableStringBuilder)
    }
}
