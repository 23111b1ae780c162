package app.news.edit.upload

import android.view.View
import app.analytics.LogEventUtils
import app.download.cache.TipDialog
import app.feed.home.FeedViewModel
import app.util3.AppUtils
import com.talvetra.biz.pop.media.news.edit.NewsEditActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Runs the same portrait check as the next button but skips the friend check, and on success
 * launches uploadPhotos instead of uploadCoroutine.
 */
class SubmitClickListener(private val activity: NewsEditActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        if (AppUtils.isFastClick()) return

        // A null startConfigCache counts as off, so the check is skipped.
        if (FeedViewModel.startConfigCache?.isFaceRecognition == true) {
            if (!activity.viewModel.repository.hasValidPhoto(activity.viewModel.imageFiles)) {
                TipDialog("请至少拍摄一张带人像的照片", "我知道了")
                    .show(activity.supportFragmentManager, "ProtraitCheckFail")
                LogEventUtils.logEventWithParams(
                    "3-38",
                    "type" to "1",
                    "class" to if (activity.viewModel.shareContent.isNullOrEmpty()) "2" else "1"
                )
                return
            }
        }

        activity.lifecycleScope.launch(Dispatchers.Main) {
            activity.uploadPhotos()
        }

        // type is shareMode minus one as text, e.g. shareMode 2 logs "1"; class is "1" when a
        // target user name is set, else "2".
        LogEventUtils.logEventWithParams(
            "3-11",
            "type" to (activity.viewModel.shareMode - 1).toString(),
            "class" to if (activity.targetUserName.isNotEmpty()) "1" else "2"
        )
    }
}
