package app.media.news.recorder

import android.view.View
import app.analytics.LogEventUtils
import app.util3.AppUtils

/** The shutter: takes a photo, at most nine, and restarts the preview once it is saved. */
internal class SpecialEffectClickListener(private val fragment: NewsRecorderFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        LogEventUtils.logEventWithParams(
            "3-33", Pair("class", "2"), Pair("special_id", fragment.viewModel.selectedEffect?.id.toString())
        )
        // The check comes before takePhoto, so a tenth capture never starts.
        if (fragment.viewModel.takenPhotoFiles.size >= 9) {
            AppUtils.showToastText("\u6700\u591a\u62cd\u64449\u5f20\u7167\u7247")
            return
        }
        fragment.viewModel.takePhoto(FragmentStartPreviewAction(fragment))
        // The press animation and hiding the quick album start without waiting for the capture.
        fragment.shutterAnimator.start()
        fragment.hideTopPanel()
    }
}
