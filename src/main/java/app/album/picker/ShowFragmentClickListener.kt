/*
 * Replaces the content of the fragment's container with a new PhotoListFragment through the parent
 * fragment manager, then logs event 3-47 with class "1" for a non-empty current title and "2"
 * otherwise; fast repeat clicks are ignored.
 */
package app.album.picker

import android.view.View
import app.analytics.LogEventUtils
import app.util3.AppUtils

internal class ShowFragmentClickListener(private val fragment: JusticeFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (AppUtils.isFastClick()) return
        val fragmentManager = fragment.parentFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(
            fragment.container?.id ?: 0,
            PhotoListFragment()
        )
        transaction.setReorderingAllowed(false)
        // Nothing adds this transaction to the back stack, so back navigation does not restore the
        // replaced fragment; commit applies it asynchronously.
        transaction.commit()
        LogEventUtils.logEventWithParams(
            "3-47",
            "type" to "1", "class" to if (fragment.viewModel.currentTitle?.isNotEmpty() == true) "1" else "2"
        )
    }
}
