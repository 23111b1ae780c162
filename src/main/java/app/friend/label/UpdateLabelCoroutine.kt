/*
 * Launches a coroutine on the given scope that sends the dialog's selectedId and remoteUid to
 * RelationRepository.updateRelationIdentity. On success it shows a toast and posts
 * FriendLabelRefreshEvent on the default EventBus. Any Throwable goes to AppUtils.toNetError.
 */
package app.friend.label

import api.feed.v1.RelationRepository
import app.util3.AppUtils
import com.talvetra.biz.pop.login.event.FriendLabelRefreshEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class UpdateLabelCoroutine(private val scope: CoroutineScope, private val dialog: FriendLabelDialog) {
    fun run() {
        scope.launch {
            ApplyLabelCoroutine(dialog).run()
        }
    }

    class ApplyLabelCoroutine(private val dialog: FriendLabelDialog) {
        suspend fun run() {
            // selectedId is read when the coroutine runs, not when confirm was tapped.
            val id = dialog.selectedId.toString()
            val uid = dialog.remoteUid
            try {
                RelationRepository.updateRelationIdentity(id, uid)
                AppUtils.showToastText("修改身份成功")
                EventBus.getDefault().post(FriendLabelRefreshEvent())
            } catch (e: Throwable) {
                AppUtils.toNetError(e, true)
            }
            // Dismiss comes after the try block, so the dialog closes after success and after a
            // handled failure alike.
            dialog.dismiss()
        }

    }
}
