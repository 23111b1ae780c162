/*
 * On click, unless AppUtils.isFastClick() returns true, calls showWithUrl on
 * activity.lazyModel.value with the activity's fragment manager, its inviteUrl and the tag
 * "MKShareActivity".
 */
package app.share.ui

import android.view.View
import app.util3.AppUtils
import com.talvetra.biz.pop.profile.weight.MKShareActivity

/**
 * 弹起分享dialog
 */
class ShareDialogClickListener constructor(private val activity: MKShareActivity) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        if (AppUtils.isFastClick()) return
        activity.lazyModel.value.showWithUrl(
            activity.supportFragmentManager,
            activity.inviteUrl,
            "MKShareActivity"
        )
    }
}
