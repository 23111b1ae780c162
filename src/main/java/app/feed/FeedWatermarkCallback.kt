/*
 * On confirm, writes the friend ID into a watermark view and snapshots it. In the background it
 * then loads each picture URL of the dialog's bean, center-crops the picture to the 360×480 dp
 * ratio and scales it to that size. It draws the watermark in the bottom-right corner and passes
 * the result to AppUtils.saveBitmap under a name ending in .jpg. The watermark bitmap is captured
 * once and shared by every picture job. Each URL runs as its own child coroutine inside
 * coroutineScope, and the toast on the main thread waits until all of them have ended.
 */
package app.feed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.widget.LinearLayout
import android.widget.TextView
import com.talvetra.biz.pop.R
import app.util3.captureView
import app.util3.getBitmap as getImageBitmapByUrl
import app.util3.showToastText
import app.util3.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FeedWatermarkCallback(private val dialog: FeedMoreOptionDialog) : (Boolean) -> Unit {

    override fun invoke(confirm: Boolean) {
        if (confirm) {
            // This must run before captureView below, or the snapshot would not contain the ID.
            dialog.requireView().findViewById<TextView>(R.id.mark_id).text = "ID: ${dialog.mBean.friendId}"
            // Captured once, on the thread that invoked the callback, and reused for every picture
            // below.
            val water = captureView(dialog.requireView().findViewById<LinearLayout>(R.id.water_mark))
            GlobalScope.launch {
                // coroutineScope suspends until every child launch below completes, which is what
                // holds the toast back until all pictures are handled.
                coroutineScope {
                    val pictures = dialog.mBean.pictureList
                    for (url in pictures) {
                        // One child per URL, so the loading and drawing of different pictures can
                        // overlap.
                        launch {
                            // Checked per picture: if the dialog has no activity, that picture is
                            // skipped, as it is when the bitmap comes back null.
                            val context = dialog.activity
                            if (context != null) {
                                val bitmap = getImageBitmapByUrl(context, url)
                                if (bitmap != null) {
                                    val viewWidth = AppUtils.dpToPx(360f)
                                    val viewHeight = AppUtils.dpToPx(480f)
                                    val bitmapWidth = bitmap.width
                                    val bitmapHeight = bitmap.height
                                    // crop the center of the picture to the ratio of the target size
                                    val cropWidth: Int
                                    val cropHeight: Int
                                    // A picture wider than 3:4 keeps its full height and loses its
                                    // sides: taking the dp sizes as 360 and 480, a 1000×1000
                                    // bitmap gives cropWidth 360*1000/480 = 750 and cropHeight
                                    // 1000.
                                    if (bitmapWidth.toDouble() / bitmapHeight > viewWidth.toDouble() / viewHeight) {
                                        cropWidth = viewWidth * bitmapHeight / viewHeight
                                        cropHeight = bitmapHeight
                                    } else {
                                        cropHeight = viewHeight * bitmapWidth / viewWidth
                                        cropWidth = bitmapWidth
                                    }
                                    // The offsets center the crop: for 1000×1000 it starts at x
                                    // (1000-750)/2 = 125, y 0, and for 600×1200 at x 0, y
                                    // (1200-800)/2 = 200.
                                    val resizeImage = Bitmap.createBitmap(
                                        bitmap,
                                        if (bitmapWidth > cropWidth) (bitmapWidth - cropWidth) / 2 else 0,
                                        if (bitmapHeight > cropHeight) (bitmapHeight - cropHeight) / 2 else 0,
                                        cropWidth,
                                        cropHeight,
                                        null,
                                        false
                                    )
                                    // The crop is stretched into a fresh viewWidth×viewHeight
                                    // bitmap, so every saved image has the same pixel size,
                                    // whatever the source size.
                                    val mutable = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888)
                                    Canvas(mutable).apply {
                                        drawBitmap(
                                            resizeImage,
                                            Rect(0, 0, resizeImage.width, resizeImage.height),
                                            RectF(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat()),
                                            null
                                        )
                                        // Drawn after the picture so it lies on top, anchored
                                        // bottom-right with an 8 dp margin from both edges.
                                        drawBitmap(
                                            water,
                                            viewWidth - water.width - AppUtils.dpToPx(8f).toFloat(),
                                            viewHeight - water.height - AppUtils.dpToPx(8f).toFloat(),
                                            null
                                        )
                                    }

                                    //save image
                                    val path = Uri.parse(url).path ?: ""
                                    // The name comes from the URL path: /img/a/b.png loses its
                                    // extension and has its slashes swapped, giving
                                    // cue__img_a_b.jpg.
                                    val saveFileName = "cue_${path.substringBeforeLast('.').replace('/', '_')}.jpg"
                                    AppUtils.saveBitmap(mutable, saveFileName)
                                }
                            }
                        }
                    }
                }
                // The switch to the main thread is needed for the toast, because the outer
                // GlobalScope.launch runs on the default dispatcher.
                withContext(Dispatchers.Main) {
                    showToastText("保存成功")
                }
            }
        }
    }
}
