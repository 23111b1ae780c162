/*
 * Passes 1, 4 and 6 to ShareDialog.shareByType on click; clicks for which AppUtils.isFastClick()
 * returns true are dropped.
 */
package app.share.ui

import android.view.View
import app.util3.AppUtils

/**
 * 统一获取分享链接并分享，渠道 6
 */
class ShareTypeFiveClickListener constructor(private val dialog: ShareDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (AppUtils.isFastClick()) return
        ShareDialog.shareByType(dialog, 1, 4, 6)
    }
}
