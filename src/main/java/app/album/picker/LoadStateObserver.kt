/*
 * Reacts to the outcome of the storage-permission request by toggling the empty view and the photo
 * list.
 */
package app.album.picker

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.album.picker.AlbumFragment.Companion.getViewModel

class LoadStateObserver(
    val fragment: AlbumFragment,
    val activity: FragmentActivity
) : (Any?) -> Unit {
    /**
     * The value arrives untyped and is read as a Boolean: true shows the list and starts the first
     * photo load, false shows the empty view.
     */
    override fun invoke(loading: Any?) {
        if(loading as Boolean) {
            fragment.binding.flEmpty.visibility = View.GONE
            fragment.binding.rvAlbum.visibility = View.VISIBLE
            fragment.getViewModel().loadPhoto(activity)
        }else {
            fragment.binding.flEmpty.visibility = View.VISIBLE
            fragment.binding.rvAlbum.visibility = View.GONE
        }
    }
}
