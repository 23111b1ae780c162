/*
 * Opens the detail screen for the tapped photo in place of the grid.
 */
package app.album.picker

import android.view.View
import app.album.picker.AlbumFragment.Companion.getViewModel
import app.util3.AppUtils

class PhotoPreviewListener(
    val fragment: AlbumFragment,
    val path: String?
): View.OnClickListener {
    override fun onClick(view: View) {
        if(AppUtils.isFastClick()) {
            return
        }
        // The tapped path is stored on the shared view model before the transaction, so the detail
        // screen can read which photo to show.
        fragment.getViewModel().cursorKey = path
        fragment.parentFragmentManager.beginTransaction().run {
            replace(fragment.container?.id ?: 0, AlbumDetailFragment())
            setReorderingAllowed(true)
            // Adding to the back stack lets the back button return to the grid rather than leaving
            // the activity.
            addToBackStack(null)
            commit()
        }
    }

}
