/*
 * Downloads the bitmap at the dialog's user avatar URL and stores it in the shared holder that the
 * QR rendering reads.
 */
package app.profile.works

import android.graphics.Bitmap
import app.util3.AppUtils
import kotlin.jvm.internal.Ref

/**
 * 文件: ShareDialog.kt / initView 的协程体。
 */
class ShareDialogAvatarLoadCoroutine(
    private val dialog: ShareDialog,
    private val bitmapRef: Ref.ObjectRef<Bitmap>
) {
    suspend fun invokeSuspend() {
        // With no activity, or if loadBitmap gives null, the holder keeps its previous value.
        val activity = dialog.activity ?: return
        AppUtils.loadBitmap(activity, dialog.bean.userAccountDTO.avatar)?.let { bmp ->
            bitmapRef.element = bmp
        }
    }
}
