/*
 * Finishes the notice activity on click, but skips clicks that AppUtils.isFastDoubleClick reports
 * as too quick.
 */
package app.pop.notice

import android.view.View
import app.util3.AppUtils
import com.talvetra.biz.pop.notification.NewPhotoNoticeActivity

class FinishOnClickListener(private val activity: NewPhotoNoticeActivity) :
    View.OnClickListener {
    override fun onClick(v: View) {
        if (!AppUtils.isFastDoubleClick()) {
            activity.finish()
        }
    }
}
