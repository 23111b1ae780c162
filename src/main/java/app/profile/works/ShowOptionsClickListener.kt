/*
 * Click handler on the profile page that opens a share sheet for the loaded profile.
 */
package app.profile.works

import android.view.View
import app.util3.AppUtils
import com.talvetra.biz.pop.profile.mine.bean.PersonalBean

internal class ShowOptionsClickListener(val fragment: PersonalFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        if (AppUtils.isFastClick()) {
            return
        }
        val bean: PersonalBean? = fragment.personalBean
        // Does nothing while the profile is not yet loaded, so the sheet never opens without data.
        if (bean != null) {
            val dialog = ShareDialog()
            dialog.show2(bean, fragment.childFragmentManager)
        }
    }
}
