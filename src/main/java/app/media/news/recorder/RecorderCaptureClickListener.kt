package app.media.news.recorder

import android.view.View

/** Return button shown once photos are taken: drops the newest photo. */
internal class RecorderCaptureClickListener(private val fragment: NewsRecorderFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.viewModel.deleteTakenPhotos()
    }
}
