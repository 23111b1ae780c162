/*
 * Finishes the given MKShareActivity on click; a click for which AppUtils.isFastClick() returns
 * true is ignored.
 */
package app.share.ui

import android.view.View
import app.util3.AppUtils
import com.talvetra.biz.pop.profile.weight.MKShareActivity

/**
 * 返回按钮点击监听
 */
class ActivityFinishClickListener constructor(private val activity: MKShareActivity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (AppUtils.isFastClick()) return
        activity.finish()
    }
}
