/*
 * Builds the share dialog's content. It downloads the user's avatar, fetches an invite code on the
 * IO dispatcher, and rebuilds the share URL from the user id and the invite code. Then, on the
 * main thread, it logs the URL and shows a QR image with the avatar inside. The avatar step and
 * the QR step share bitmapRef, and the steps run strictly in this order.
 */
package app.profile.works

import android.graphics.Bitmap
import android.graphics.Color
import android.widget.ImageView
import app.analytics.LogEventUtils
import app.core.ResourceIds
import app.news.api.NewsRepository
import app.profile.cue.ProfileRouter
import app.scan.qrcode.BitmapUtils
import app.util3.AppUtils.dp
import app.util3.AppUtils
import coil.imageLoader
import coil.request.ImageRequest
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 文件: ShareDialog.kt / initView 的协程体。
 */
class ShareDialogInitViewCoroutine(
    private val dialog: ShareDialog,
    private val bitmapRef: Ref.ObjectRef<Bitmap>
) {
    suspend fun invokeSuspend() {
        // coroutineScope suspends until its launched child finishes, so the avatar is stored (or
        // skipped) before the invite request starts.
        coroutineScope {
            // 协程作用域
            // 下载用户头像
            launch {
                val activity = dialog.activity ?: return@launch
                AppUtils.loadBitmap(activity, dialog.bean.userAccountDTO.avatar)?.let { bmp ->
                    bitmapRef.element = bmp
                }
            }
        }
        val bean = withContext(Dispatchers.IO) { // 在IO线程中执行
            try {
                NewsRepository.feedInvite(1, 10, 6)
            } catch (e: Throwable) {
                // Any thrown error becomes null, which leaves dialog.url as it was.
                null
            } // 获取邀请码
        }
        if (bean != null) {
            // For example, userId 42 and inviteCode AB12 give
            // feedShareCopyUrl?uid=42&inviteCode=AB12#/my, with the fragment after the query.
            dialog.url =
                ProfileRouter.feedShareCopyUrl + "?uid=${dialog.bean.userAccountDTO.userId}&inviteCode=${bean.inviteCode}#/my"
        }
        withContext(Dispatchers.Main) {
            val logParams = mapOf("url" to dialog.url)
            // The map's entries are spread as Pair varargs, the same single url parameter that a
            // direct pair would give.
            LogEventUtils.logEventWithParams("100-1", *logParams.toList().toTypedArray())
            // This is built on Main after the avatar step, so head holds the downloaded avatar
            // whenever that load succeeded.
            val headBitmap = BitmapUtils.createHeadBitmap(
                url = dialog.url,
                qrSize = dp(160f),
                fgColor = Color.BLACK,
                bgColor = Color.WHITE,
                head = bitmapRef.element,
                headW = dp(60f),
                headH = dp(60f),
                leftMargin = dp(30f),
                topMargin = dp(30f)
            )
            if (headBitmap != null) {
                val headImage = dialog.requireView().findViewById<ImageView>(ResourceIds.head_iv)
                val context = headImage.context
                val request = ImageRequest.Builder(context).apply {
                    target(headImage)
                    data(headBitmap)
                }.build()

                // enqueue returns at once, and the image is shown when Coil finishes the request.
                context.imageLoader.enqueue(request)
            }
        }
    }
}
