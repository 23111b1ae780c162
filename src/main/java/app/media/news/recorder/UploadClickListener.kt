/*
 * On click, unless the click is flagged as a fast double click, starts uploadShareList with the
 * input text and the target user, passing FastUploadGuardAction to run after a successful share.
 */
package app.media.news.recorder

import android.view.View
import app.util3.AppUtils
import com.talvetra.biz.pop.media.news.NewsFastUploadActivity

internal class UploadClickListener(private val activity: NewsFastUploadActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (AppUtils.isFastDoubleClick()) return
        NewsFastUploadActivity.viewModelOf(activity).uploadShareList(
            activity.binding.input.text.toString(),
            activity.targetUser,
            FastUploadGuardAction(activity)
        )
    }
}
