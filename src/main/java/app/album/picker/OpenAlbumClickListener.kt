/*
 * Handles the open-album button by re-requesting storage access and, once granted, reloading
 * photos.
 */
package app.album.picker

import android.view.View
import app.album.picker.AlbumFragment.Companion.observeLoadState
import app.util3.AppUtils

class OpenAlbumClickListener(private val fragment: AlbumFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // Clicks that AppUtils.isFastClick reports as too rapid are ignored.
        if(AppUtils.isFastClick()) {
            return
        }
        fragment.observeLoadState()
    }
}
