/*
 * Forwards a picture click to the adapter's onPathClick with the path captured at bind time,
 * dropping clicks AppUtils.isFastClick rejects.
 */
package app.album.picker

import android.view.View
import app.util3.AppUtils

internal class PicClickListener(
    private val adapter: JusticeAlbumAdapter,
    private val path: String
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (AppUtils.isFastClick()) return
        adapter.onPathClick(path)
    }
}
