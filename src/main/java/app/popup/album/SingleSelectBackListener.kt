package app.popup.album

import android.view.View
import com.talvetra.biz.pop.media.album.PopSingleSelectAlbumActivity
import common.util.ClickUtils

class SingleSelectBackListener(private val activity: PopSingleSelectAlbumActivity) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // Rapid repeat taps are ignored, so finish is requested once.
        if (ClickUtils.isFastClick()) {
            return
        }
        activity.finish()
    }
}
