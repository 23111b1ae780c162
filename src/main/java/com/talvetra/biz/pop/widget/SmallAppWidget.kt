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
        context.startService(Intent(context, WidgetService::class.java))
    }
}
