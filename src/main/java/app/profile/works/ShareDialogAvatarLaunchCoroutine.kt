/*
 * Launches ShareDialogAvatarLoadCoroutine in the given scope without waiting for it, so the avatar
 * lands in the shared bitmap holder later.
 */
package app.profile.works

import android.graphics.Bitmap
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 文件: ShareDialog.kt / initView 的协程体中启动头像下载的协程。
 */
class ShareDialogAvatarLaunchCoroutine(
    private val dialog: ShareDialog,
    private val bitmapRef: Ref.ObjectRef<Bitmap>
) {
    suspend fun invokeSuspend(scope: CoroutineScope) {
        scope.launch {
            // 下载用户头像
            ShareDialogAvatarLoadCoroutine(dialog, bitmapRef).invokeSuspend()
        }
    }
}
