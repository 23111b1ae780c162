/*
 * Copies the profile's user id to the clipboard as plain text and confirms with a toast.
 */
package app.share.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.talvetra.biz.pop.profile.mine.bean.PersonalBean
import com.talvetra.biz.pop.profile.weight.PersonalHeadView
import app.util3.isFastClick
import app.util3.showToast

/**
 * @description 复制id
 */
class CopyIdClickListener(
    private val headView: PersonalHeadView,
    private val personalBean: PersonalBean,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // 防止多次点击
        if (isFastClick()) {
            return
        }
        val context = headView.context
        val text = personalBean.userAccountDTO.userId
        val myClipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip has no label, and setting it replaces whatever the primary clip held before.
        // The toast is shown right after.
        val clip = ClipData.newPlainText(null, text)
        myClipboard.setPrimaryClip(clip)
        showToast(headView.context, "复制成功")
    }
}
