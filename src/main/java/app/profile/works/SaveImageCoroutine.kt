/*
 * Captures the share card inside a ShareDialog as a bitmap, saves it as a JPEG named with the
 * current time, then shows a toast on the main thread.
 */
package app.profile.works

import android.widget.RelativeLayout
import app.core.ResourceIds
import app.profile.cue.image.ImageSaver
import app.util3.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 保存图片到本地
 */
private suspend fun saveImage(dialog: ShareDialog) {
    // coroutineScope suspends until the launched capture-and-save job finishes, so the toast below
    // follows it.
    coroutineScope {
        launch {
            // When the dialog has no view or activity, or capture returns null, the save step is
            // skipped.
            val bitmap = AppUtils.captureView(dialog.view?.findViewById<RelativeLayout>(ResourceIds.share_card))
            dialog.activity?.let {
                bitmap?.let { shareBitmap ->
                    ImageSaver.saveBitmap(shareBitmap, it, "pop_${System.currentTimeMillis()}.jpg")
                }
            }
        }
    }
    withContext(Dispatchers.Main) {
        AppUtils.showToastText("保存成功")
    }
}
