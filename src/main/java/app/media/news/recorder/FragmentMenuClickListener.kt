/*
 * Shows the dialog held in fragment.permissionRationale on click, dropping any click that
 * AppUtils.isFastDoubleClick() flags.
 */
package app.media.news.recorder

import android.view.View
import app.util3.AppUtils

internal class FragmentMenuClickListener(private val fragment: NewsRecorderFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        if (AppUtils.isFastDoubleClick()) return
        fragment.permissionRationale.value.show(fragment.parentFragmentManager)
    }
}
