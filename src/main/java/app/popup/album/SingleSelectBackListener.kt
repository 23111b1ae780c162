/*
 * Click listener that closes the single-select album screen, ignoring clicks that
 * AppUtils.isFastClick reports as too quick.
 */
package app.popup.album

import android.view.View
import com.talvetra.biz.pop.media.album.PopSingleSelectAlbumActivity
import app.util3.AppUtils

class SingleSelectBackListener(private val activity: PopSingleSelectAlbumActivity) :
    View.OnClickListener {
    override fun onClick(v: View) {
        if (AppUtils.isFastClick()) {
            return
        }
        activity.finish()
    }
}
