package app.news.edit.upload

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.analytics.LogEventUtils
import app.dialog.NoneFriendDialog
import app.download.cache.TipDialog
import app.feed.home.FeedViewModel
import app.util3.AppUtils
import com.talvetra.biz.pop.media.news.edit.NewsEditActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * With no friend it shows a NoneFriendDialog whose confirm finishes the activity; otherwise it
 * checks for a portrait photo when face recognition is on, then starts uploadCoroutine and logs
 * event 3-11.
 */
class NextClickListener(private val activity: NewsEditActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        if (AppUtils.isFastClick()) return

        if (!activity.hasFriend) {
            // class is "2" when shareContent is null or empty and "1" otherwise; the 3-38 event
            // below uses the same rule.
            NoneFriendDialog(
                type = "1",
                _class = if (activity.viewModel.shareContent.isNullOrEmpty()) "2" else "1",
                onConfirm = FinishAction(activity)
            ).show(activity.supportFragmentManager, "NoneFriend")
        } else {
            // A null startConfigCache counts as off, so the photo check is skipped.
            if (FeedViewModel.startConfigCache?.isFaceRecognition == true) {
                if (!activity.viewModel.repository.hasValidPhoto(activity.viewModel.imageFiles)) {
                    TipDialog("请至少拍摄一张带人像的照片", "我知道了")
                        .show(activity.supportFragmentManager, "ProtraitCheckFail")
                    LogEventUtils.logEventWithParams(
                        "3-38",
                        "type" to "1",
                        "class" to if (activity.viewModel.shareContent.isNullOrEmpty()) "2" else "1"
                    )
                    // Returning here keeps the upload from starting after the tip dialog.
                    return
                }
            }

            activity.lifecycleScope.launch(Dispatchers.Main) {
                activity.uploadCoroutine()
            }

            // Runs right after launch returns, so the event is logged before the upload has
            // finished.
            LogEventUtils.logEventWithParams(
                "3-11",
                "class" to if (activity.targetUserName.isNotEmpty()) "1" else "2"
            )
        }
    }
}
