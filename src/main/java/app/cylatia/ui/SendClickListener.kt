/*
 * Posts a CylaTiaEvent carrying the activity's feedId, toUid, position, emojiId and the last
 * captured file and upload URL, then finishes the activity; fast repeat clicks are ignored.
 */
package app.cylatia.ui

import android.view.View
import app.util3.AppUtils
import com.talvetra.biz.pop.media.cylatia.CylaTiaActivity
import com.talvetra.biz.pop.media.cylatia.event.CylaTiaEvent
import org.greenrobot.eventbus.EventBus

class SendClickListener(val activity: CylaTiaActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (AppUtils.isFastClick()) {
            return
        }
        EventBus.getDefault().post(CylaTiaEvent(activity.feedId, activity.toUid, activity.pendingText, activity.file, activity.position, activity.emojiId))
        activity.finish()
    }
}
