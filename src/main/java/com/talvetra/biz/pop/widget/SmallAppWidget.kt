package com.talvetra.biz.pop.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent

/**
 * The small friend-photo widget (layout new_app_widget); placing or updating it starts WidgetService, which renders it.
 */
class SmallAppWidget : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // From the background (Android 8 and later) the service may not start; MainActivity starts
        // it, and so refreshes the widget, when the app next opens.
        try {
            context.startService(Intent(context, WidgetService::class.java))
        } catch (e: IllegalStateException) {
        }
    }
}
