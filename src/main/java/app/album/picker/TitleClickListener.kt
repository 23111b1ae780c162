/*
 * Forwards a click to the adapter's onTitleClick, read at click time, skipping clicks
 * AppUtils.isFastClick rejects.
 */
package app.album.picker

import android.view.View
import app.util3.AppUtils

internal class TitleClickListener(
    private val adapter: JusticeAlbumAdapter
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (AppUtils.isFastClick()) return
        adapter.onTitleClick()
    }
}
