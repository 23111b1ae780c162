/*
 * Empties the search field when tapped, unless the tap follows another too quickly.
 */
package app.contacts.invite

import android.view.View
import app.util3.AppUtils

class ClearTextClickListener(private val fragment: NewsShareSearchFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (AppUtils.isFastClick()) return
        fragment.binding.etSearch.setText("")
    }
}
