/*
 * Click listener that asks the single-select album screen to fetch its photos, ignoring clicks
 * that AppUtils.isFastClick reports as too quick.
 */
package app.popup.album

import android.view.View
import com.talvetra.biz.pop.media.album.PopSingleSelectAlbumActivity
import app.util3.AppUtils

class SingleSelectAlbumListener(private val activity: PopSingleSelectAlbumActivity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (AppUtils.isFastClick()) {
            return
        }
        activity.requestAlbumPhotos()
    }
}
