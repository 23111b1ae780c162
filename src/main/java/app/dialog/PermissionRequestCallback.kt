/*
 * Handles the result of the storage permission request made by AlbumMultiSelectHelper. It
 * dismisses the explanation dialog if one was shown. It then either opens an album picker with
 * request code 101 or shows a toast asking for storage access.
 */
package app.dialog

import android.app.Activity
import android.content.Intent

import com.dd.base.utils.PermissionDialog
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.media.album.PopIxroVanAlbumActivity
import com.talvetra.biz.pop.media.album.PopSingleSelectAlbumActivity

import app.analytics.LogEventUtils
import app.util3.PermissionCallback
import app.util3.showToast

import kotlin.jvm.internal.Ref

 class PermissionRequestCallback  constructor(
    private val dialog: Ref.ObjectRef<PermissionDialog?>,
    private val activity: Activity,
    private val isAlbum: Boolean,
    private val targetUserId: String,
    ) :
    PermissionCallback {

    override fun onGranted(permissions: MutableList<String>, success: Boolean) {
        dialog.element?.dismiss()
        if (success) {
            // When isAlbum is true, PopIxroVanAlbumActivity starts with the targetUser extra;
            // otherwise PopSingleSelectAlbumActivity starts with no extras. Either result comes
            // back under request code 101, which AlbumMultiSelectHelper.onPickResult handles.
            if (isAlbum) {
                Intent(activity, PopIxroVanAlbumActivity::class.java).apply {
                    putExtra("targetUser", targetUserId)
                    activity.startActivityForResult(this, 101)
                }
            } else activity.startActivityForResult(
                Intent(
                    activity,
                    PopSingleSelectAlbumActivity::class.java
                ), 101
            )
            // Event 3-5 is logged only when an album screen was started.
            LogEventUtils.logEvent("3-5")
        } else {
            showToast(R.string.avatar_need_sdcard)
        }
    }

    /**
     * A denial shows the same toast as an unsuccessful grant.
     */
    override fun onDenied(permissions: MutableList<String>, success: Boolean) {
        dialog.element?.dismiss()
        showToast(R.string.avatar_need_sdcard)
    }
}
