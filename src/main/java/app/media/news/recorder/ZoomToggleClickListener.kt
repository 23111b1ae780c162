package app.media.news.recorder

import android.view.View
import com.talvetra.biz.pop.media.news.NewsRecorderActivity

/** Zoom text: switches the preview between no zoom and the closest zoom the slide reaches. */
internal class ZoomToggleClickListener(private val activity: NewsRecorderActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val recorder = activity.viewModel.recorder
        if (recorder.zoomLevel > 0) recorder.setZoom(0) else activity.viewModel.applyZoom(0F)
    }
}
