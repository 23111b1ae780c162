package app.album.picker

import android.view.View
import app.album.picker.AlbumFragment.Companion.getViewModel
import app.util3.AppUtils
import g.n.d.j_2

class PhotoPreviewListener(
    val fragment: AlbumFragment,
    val path: String?
): View.OnClickListener {
    override fun onClick(view: View) {
        if(AppUtils.isFastClick()) {
            return
        }
        fragment.getViewModel().cursorKey = path
        j_2(fragment.parentFragmentManager).run {
            l(fragment.container?.id ?: 0, AlbumDetailFragment())
            p = true
            d(null)
            e()
        }
    }

}
