/*
 * Click handler that shows the activity's exit dialog, ignoring any click that
 * AppUtils.isFastDoubleClick() reports as a rapid repeat.
 */
package app.media.news.recorder

import android.view.View
import app.util3.AppUtils
import com.talvetra.biz.pop.media.news.NewsFastUploadActivity

internal class FastUploadMenuClickListener(private val activity: NewsFastUploadActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (AppUtils.isFastDoubleClick()) return
        activity.exitDialog.show(activity.supportFragmentManager)
    }
}
