/*
 * Closes the avatar recorder activity on click, ignoring taps that AppUtils.isFastClick reports as
 * too quick.
 */
package app.avatar.picker

import android.view.View
import app.util3.AppUtils
import com.talvetra.biz.pop.media.avatar.AvatarRecorderActivity

class CloseClickListener(
    private val activity: AvatarRecorderActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        if(AppUtils.isFastClick()) return
        activity.finish()
    }
}
