/*
 * Back-arrow handler for the success screen: drops rapid repeat taps, finishes the host activity,
 * then opens the main screen.
 */
package app.contacts.invite

import android.view.View
import app.profile.cue.ProfileRouter
import app.util3.AppUtils

class BackClickListener2(private val fragment: ShareSuccessFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (AppUtils.isFastClick()) return
        fragment.activity?.finish()
        ProfileRouter.openMain()
    }
}
