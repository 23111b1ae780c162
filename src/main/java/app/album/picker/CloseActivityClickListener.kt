/*
 * Finishes the fragment's host activity on click, ignoring clicks that AppUtils.isFastClick
 * rejects.
 */
package app.album.picker

import android.view.View
import app.util3.AppUtils

internal class CloseActivityClickListener(private val fragment: JusticeFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (AppUtils.isFastClick()) return
        fragment.activity?.finish()
    }
}
