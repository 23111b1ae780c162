/*
 * Click handler on the profile page that collapses the app bar and logs an analytics event. The
 * event is tagged with whether the viewer is looking at their own profile.
 */
package app.profile.works

import android.view.View
import app.analytics.LogEventUtils
import app.user.CurrentUser
import app.util3.AppUtils
import com.google.android.material.appbar.AppBarLayout
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.profile.mine.bean.PersonalBean
import com.talvetra.biz.pop.profile.mine.bean.UserAccountDTO

internal class TypeTrackClickListener(val fragment: PersonalFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        if (AppUtils.isFastClick()) {
            return
        }
        val view = fragment.requireView()
        val appBarLayout = view.findViewById<AppBarLayout>(R.id.app_bar_layout)
        // Collapses the header on every accepted click, before the event is logged.
        appBarLayout.setExpanded(false)
        val bean: PersonalBean? = fragment.personalBean
        val accountDTO:UserAccountDTO? = bean?.userAccountDTO
        // When no profile is loaded this is null, so the type is "2" unless the current user id is
        // also null.
        val s2 = accountDTO?.userId
        val s1 = CurrentUser.getUserId2()
        val type: String

        // "1" when the shown profile is the current user's own, "2" otherwise
        if (s2 == s1) {
            type = "1"
        } else {
            type = "2"
        }
        // The event is sent even when the profile bean is missing.
        LogEventUtils.logEventWithParams("5-18",Pair("type", type))
    }
}
