/*
 * Opens the full-screen image viewer for a URL; requireActivity throws if the fragment is
 * detached.
 */
package app.profile.works

import android.view.View
import com.talvetra.biz.pop.profile.weight.BigImageActivity

internal class OpenBigImageAction(val fragment: PersonalFragment) : Function2<String, View, Unit> {
    override fun invoke(url: String, view: View) {
        BigImageActivity.launch(fragment.requireActivity(), url, view)
    }
}
