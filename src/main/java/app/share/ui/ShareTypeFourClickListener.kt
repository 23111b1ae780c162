package app.share.ui

import android.view.View
import app.common.ClickUtils

/**
 * 统一获取分享链接并分享，渠道 2
 */
class ShareTypeFourClickListener constructor(private val dialog: ShareDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Fast repeat taps are ignored, so one tap starts one share.
        if (ClickUtils.isFastClick()) return
        ShareDialog.shareByType(dialog, 1, 8, 2)
    }
}
