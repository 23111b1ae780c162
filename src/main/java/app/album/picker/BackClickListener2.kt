/*
 * Finishes the host activity on the back button, ignoring a click when AppUtils.isFastClick
 * reports true.
 */
package app.album.picker

import android.view.View
import app.util3.AppUtils

class BackClickListener2(val fragment: AlbumFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        if(AppUtils.isFastClick()) {
            return
        }
        fragment.activity?.finish()
    }
}
