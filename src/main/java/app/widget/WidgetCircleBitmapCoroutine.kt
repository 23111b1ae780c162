/*
 * Loads an image with Coil and sets it, with no crop or rounding, as the bitmap of one ImageView
 * in a widget. If no drawable comes back, the widget is not updated.
 */
package app.widget

import android.appwidget.AppWidgetManager
import android.widget.RemoteViews
import androidx.core.graphics.drawable.toBitmap
import app.device.util.AppContextHolder
import coil.Coil
import coil.request.ImageRequest

internal class WidgetCircleBitmapCoroutine(private val imageSource: ImageRequest,
                                           private val views: RemoteViews,
                                           private val viewId: Int,
                                           private val manager: AppWidgetManager,
                                           private val widgetId: Int) {

    suspend fun load() {
        Coil.imageLoader(AppContextHolder.getContext()).execute(imageSource).drawable?.let {
            val bp = it.toBitmap()
            bp?.let {
                views.setImageViewBitmap(viewId, it)
                // partiallyUpdateAppWidget merges these views into the widget's current layout
                // instead of replacing it.
                manager.partiallyUpdateAppWidget(widgetId, views)
            }
        }
    }
}
