/*
 * Toggles the single selected photo and keeps the bottom bar and grid marks in step with it.
 */
package app.album.picker

import android.view.View
import app.album.picker.AlbumFragment.Companion.animateBottomBar
import app.album.picker.AlbumFragment.Companion.getViewModel
import app.util3.AppUtils

class PhotoSelectListener(
    val fragment: AlbumFragment,
    val path: String?,
    val adapter: AlbumFragment.PhotoAdapter
): View.OnClickListener {
    override fun onClick(view: View) {
        if(AppUtils.isFastClick()) {
            return
        }
        // Example: with B selected, tapping A stores A and calls animateBottomBar(true), which
        // returns early because the bar is already shown; tapping A again clears the selection and
        // hides the bar.
        if(fragment.getViewModel().extraText != path) {
            fragment.getViewModel().extraText = path
            fragment.animateBottomBar(true)
        }else {
            fragment.getViewModel().extraText = null
            fragment.animateBottomBar(false)
        }
        // A full refresh is needed because the previously selected cell, anywhere in the list,
        // must lose its mark.
        adapter.notifyDataSetChanged()
    }

}
