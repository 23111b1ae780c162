/*
 * Saves the remark through RelationRepository, then calls onConfirm only if that succeeds. Any
 * error is reported through toNetError, and the dialog is dismissed in every case.
 */
package app.friend.offline.dialog

import api.feed.v1.RelationRepository
import app.util3.toNetError

internal suspend inline fun submitRemark(remark: String, dialog: RemarkChangeInputDialog) {
    try {
        RelationRepository.addUserRemarkName(
            remarkName = remark,
            remoteUid = dialog.remoteUid
        )
        dialog.onConfirm?.invoke(remark)
    } catch (e: Throwable) {
        e.toNetError(true)
    } finally {
        dialog.dismissAllowingStateLoss()
    }
}
