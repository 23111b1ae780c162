/*
 * Restarts the camera preview on the fragment's surface, flashes the screen and shows a one-time
 * tip.
 */
package app.media.news.recorder

import android.animation.ObjectAnimator
import app.config.AppSettings
import app.storage.KvStore

/** Restarts the camera preview and shows the sticker tip on first use. */
class FragmentStartPreviewAction(
    private val fragment: NewsRecorderFragment,
) : () -> Unit {

    override fun invoke() {
        // Does nothing until the fragment has a surface holder.
        val holder = fragment.surfaceHolder ?: return
        fragment.viewModel.pauseRecorder()
        fragment.viewModel.startPreview(fragment.requireActivity(), holder)
        ObjectAnimator.ofFloat(fragment.binding.flashView, "alpha", 0f, 1f, 0f)
            .setDuration(200).start()
        // The stored flag is set right after the first tip, so later runs clear the tip instead.
        if (!KvStore.getInstance()
                .getBoolean(AppSettings.faceCoverKey, false)
        ) {
            fragment.updateTip("成功贴上咔图后才能成为咔友，贴的咔图越多咔友热度越高", 2)
            KvStore.getInstance().putValueSafely(AppSettings.faceCoverKey, true)
        } else {
            fragment.updateTip(null, 2)
        }
    }
}
