/*
 * Applies the storage permission result to the single-select album screen. When permission is
 * granted, it hides the empty placeholder, shows the album list and starts loading photos. When
 * permission is refused, it shows the placeholder and hides the list.
 */
package app.popup.album

import android.view.View
import com.talvetra.biz.pop.media.album.PopSingleSelectAlbumActivity

class SingleSelectVisibilityHandler(private val activity: PopSingleSelectAlbumActivity) :
    (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) {
            activity.binding.emptyFrame.visibility = View.GONE
            activity.binding.albumList.visibility = View.VISIBLE
            activity.viewModel.loadPhoto(activity)
        } else {
            activity.binding.emptyFrame.visibility = View.VISIBLE
            activity.binding.albumList.visibility = View.GONE
        }
    }
}
