package app.media.news.recorder

import android.view.View
import com.talvetra.biz.pop.media.news.NewsRecorderActivity

/** Album button: asks for storage and opens the album; picks come back through the presenter. */
internal class NewsRecorderUploadClickListener(private val activity: NewsRecorderActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.presenter.requestPermissionsAndPick(activity, true, activity.targetUserId)
    }
}
