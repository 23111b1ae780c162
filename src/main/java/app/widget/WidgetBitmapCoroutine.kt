/*
 * Loads an image with Coil, center-crops it to a square with rounded corners and puts it into one
 * ImageView of a widget through a partial update. The loader is taken from the app context. If the
 * request yields no drawable, the widget is left as it was.
 */
package app.widget

import android.appwidget.AppWidgetManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.widget.RemoteViews
import androidx.core.graphics.drawable.toBitmap
import app.device.util.AppContextHolder
import app.util3.AppUtils
import coil.Coil
import coil.request.ImageRequest

/**
 * 与Widget 绑定的图片加载
 */
internal class WidgetBitmapCoroutine(
    private val imageSource: ImageRequest,
    private val views: RemoteViews,
    private val viewId: Int,
    private val manager: AppWidgetManager,
    private val widgetId: Int
) {
    suspend fun load() {
        Coil.imageLoader(AppContextHolder.getContext()).execute(imageSource).drawable?.let {
            var bitmap: Bitmap? = it.toBitmap()
            if (bitmap != null) {
                val h = bitmap.getHeight()
                val w = bitmap.getWidth()
                // min is the shorter side. For example, 300x200 gives min 200, so the crop starts
                // at (50, 0) and is 200x200.
                val min = if (w < h) {
                    w
                } else {
                    h
                }
                // 居中裁成正方形后绘制圆角
                val bitmap22 = Bitmap.createBitmap(bitmap, (w - min) / 2, (h - min) / 2, min, min)
                // The 20dp corner radius is converted to pixels for the canvas.
                val roundPx = AppUtils.dpToPx(20.0f).toFloat()
                var output: Bitmap? = null
                bitmap22?.let {
                    try {
                        // ARGB_8888 keeps the alpha needed for transparent corners. On
                        // OutOfMemoryError, RGB_565 is tried, which has no alpha. If that also
                        // fails, drawing is skipped.
                        output = Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888)

                    } catch (e: OutOfMemoryError) {
                        try {
                            output = Bitmap.createBitmap(it.width, it.height, Bitmap.Config.RGB_565)
                        } catch (e: OutOfMemoryError) {
                            return@let
                        }
                    }
                    val canvas = Canvas(output!!)
                    val paint = Paint()
                    val rect = Rect(0, 0, it.width, it.height)
                    val rectF = RectF(rect)
                    paint.isAntiAlias = true
                    // The opaque rounded rectangle acts as a mask: with SRC_IN, the cropped bitmap
                    // is kept only where the mask was drawn.
                    canvas.drawRoundRect(rectF, roundPx, roundPx, paint)
                    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                    canvas.drawBitmap(it, rect, rect, paint)
                }
                // output is still null when both allocations failed, so the widget image is then
                // set to null.
                bitmap = output
            }
            views.setImageViewBitmap(viewId, bitmap)
            manager.partiallyUpdateAppWidget(widgetId, views)
        }
    }
}
