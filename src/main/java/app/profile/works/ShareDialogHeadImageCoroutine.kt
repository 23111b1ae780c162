/*
 * Renders the dialog's share URL as a QR bitmap with the shared avatar drawn into it, then shows
 * it in the dialog's head image view through Coil. The avatar is read once when the QR is built,
 * so a load that finishes later is not shown.
 */
package app.profile.works

import android.graphics.Bitmap
import android.graphics.Color
import android.widget.ImageView
import app.analytics.LogEventUtils
import app.core.ResourceIds
import app.scan.qrcode.BitmapUtils
import app.util3.AppUtils.dp
import coil.imageLoader
import coil.request.ImageRequest
import kotlin.jvm.internal.Ref

/**
 * 文件: ShareDialog.kt / initView 的协程体。
 */
class ShareDialogHeadImageCoroutine(
    private val dialog: ShareDialog,
    private val bitmapRef: Ref.ObjectRef<Bitmap>
) {
    suspend fun invokeSuspend() {
        LogEventUtils.logEventWithParams("100-1", "url" to dialog.url)
        // The QR is 160dp, black on white, and the avatar slot is 60x60dp, offset 30dp from the
        // left and top. The head is whatever the holder contains at this moment.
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
            // requireView throws if the dialog currently has no view.
            val headImage = dialog.requireView().findViewById<ImageView>(ResourceIds.head_iv)
            val context = headImage.context
            val imageLoader = context.imageLoader
            val request = ImageRequest.Builder(context).apply {
                target(headImage)
                data(headBitmap)
            }.build()
            // The request runs asynchronously, and Coil sets the bitmap on the view when it
            // completes.
            imageLoader.enqueue(request)
        }
    }
}
