/*
 * Passes 1, 8 and 2 to ShareDialog.shareByType on click; clicks for which AppUtils.isFastClick()
 * returns true are dropped.
 */
package app.share.ui

import android.view.View
import app.util3.AppUtils

/**
 * 统一获取分享链接并分享，渠道 2
 */
class ShareTypeFourClickListener constructor(private val dialog: ShareDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (AppUtils.isFastClick()) return
        ShareDialog.shareByType(dialog, 1, 8, 2)
    }
}
