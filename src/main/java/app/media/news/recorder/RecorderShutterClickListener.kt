package app.media.news.recorder

import android.view.View
import com.talvetra.biz.pop.media.news.NewsRecorderActivity

/** Close button in the top bar: leaves the way back does, asking first once photos are taken. */
internal class RecorderShutterClickListener(private val activity: NewsRecorderActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.onBackPressed()
    }
}
