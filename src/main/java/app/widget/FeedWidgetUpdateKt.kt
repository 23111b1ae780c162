/*
 * Renders a friend's feed item into every placed instance of two home-screen widget providers, one
 * using the small layout and one the big. showFeedWidgets and updateFeedWidgets each walk the
 * small ids and then the big ids. For every widget they push a full RemoteViews, either a fallback
 * icon or the feed card, and start Coil loads for the first picture and the avatar. A second pass
 * then attaches a click PendingIntent carrying the feed type. Both render functions share
 * feedGeneration: each call takes a new number, and image loads from an earlier call drop their
 * result once a newer call has started.
 */
package app.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.RemoteViews
import app.device.util.AppContextHolder
import app.device.StringUtils
import coil.imageLoader
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.talvetra.biz.pop.MainActivity
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.friend.bean.QueryWidgetsCoverFeedBean
import com.talvetra.biz.pop.widget.BigAppWidget
import com.talvetra.biz.pop.widget.SmallAppWidget
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Returns the ids of every placed BigAppWidget instance, or an empty array when none is placed, so
 * loops over the result do nothing. The component is built from the held application context, not
 * from a caller's context.
 */
fun getBigAppWidgetIds(manager: AppWidgetManager): IntArray {
    return manager.getAppWidgetIds(
        ComponentName(
            AppContextHolder.getContext(), BigAppWidget::class.java
        )
    )
}

/**
 * Same lookup as getBigAppWidgetIds, for the SmallAppWidget provider whose instances are drawn
 * with the new_app_widget layout below.
 */
fun getSmallAppWidgetIds(manager: AppWidgetManager): IntArray {
    return manager.getAppWidgetIds(
        ComponentName(
            AppContextHolder.getContext(), SmallAppWidget::class.java
        )
    )
}

/**
 * Counts placed instances across both providers; for example 2 big plus 1 small gives 3, and zero
 * means no widget of either kind is on the home screen.
 */
fun getAppWidgetCount(): Int {
    val appWidgetManager = AppWidgetManager.getInstance(AppContextHolder.getContext())
    val bigIds = getBigAppWidgetIds(appWidgetManager)
    val smallIds = getSmallAppWidgetIds(appWidgetManager)
    val count = bigIds.size + smallIds.size
    return count
}

// Advanced on every feed render. Image loads started by an earlier render skip their push once it
// has moved on.
private val feedGeneration = AtomicInteger()

/**
 * Draws the card variant that shows widget_dongtai and the friend's name in widget_name;
 * updateFeedWidgets draws the new-message variant instead. Everything up to the image loads runs
 * on the caller's thread, and the loads finish later on the main dispatcher.
 */
fun showFeedWidgets(
    context: Context,
    queryWidgetsCoverFeedBean: QueryWidgetsCoverFeedBean
) {
    // Claims this render's number before any image load starts. Example: this call takes 4, and
    // updateFeedWidgets runs and takes 5 before the picture arrives; the check inside the
    // coroutines sees 5 != 4 and leaves the newer render in place.
    val generation = feedGeneration.incrementAndGet()
    val appWidgetManager: AppWidgetManager =
        AppWidgetManager.getInstance(AppContextHolder.getContext())
    val smallAppWidgetIds: IntArray = getSmallAppWidgetIds(appWidgetManager)
    val bigAppWidgetIds: IntArray = getBigAppWidgetIds(appWidgetManager)
    for (mAppWidgetId in smallAppWidgetIds) {
        // The fallback is chosen when there is no picture, or when the nickname or the avatar is
        // null. An avatar that is non-null but empty still takes the card branch and only skips
        // its avatar load.
        if (queryWidgetsCoverFeedBean.pictureList == null || queryWidgetsCoverFeedBean.pictureList.size <= 0 || queryWidgetsCoverFeedBean.friendNickname == null || queryWidgetsCoverFeedBean.friendAvatar == null) // Construct the RemoteViews object
        {
            val views = RemoteViews(
                AppContextHolder.getContext().packageName,
                R.layout.new_app_widget
            )
            views.setViewVisibility(R.id.appwidget_text, View.VISIBLE)
            views.setViewVisibility(
                R.id.widget_dongtai_root_root,
                View.GONE
            )
            // In the fallback, appwidget_text carries the static 2x2 icon and is the tap target,
            // while the whole card root is hidden.
            views.setImageViewResource(
                R.id.appwidget_text,
                R.drawable.icon_2_2
            )
            val startIntent = Intent(context, MainActivity::class.java)
            // This file uses request code 0 with the same MainActivity intent everywhere, so all
            // of these calls resolve to one PendingIntent, and FLAG_UPDATE_CURRENT lets the later
            // opentype pass overwrite its extras. Android 12 and later require either
            // FLAG_IMMUTABLE or FLAG_MUTABLE.
            val startPI =
                PendingIntent.getActivity(context, 0, startIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            views.setOnClickPendingIntent(R.id.appwidget_text, startPI)
            // A full update replaces whatever layout the widget showed before, so switching from
            // card back to fallback needs no explicit cleanup.
            appWidgetManager.updateAppWidget(mAppWidgetId, views)
        } else {
            val views = RemoteViews(
                AppContextHolder.getContext().packageName,
                R.layout.new_app_widget
            )

            // Both the fallback view and the card root get an explicit visibility, because
            // updateAppWidget starts again from the layout's defaults and keeps no earlier state.
            views.setViewVisibility(R.id.appwidget_text, View.GONE)
            views.setViewVisibility(
                R.id.widget_dongtai_root_root,
                View.VISIBLE
            )
            // This variant hides the new-message marker and shows widget_dongtai and widget_name,
            // the reverse of updateFeedWidgets.
            views.setViewVisibility(R.id.widget_new_msg, View.GONE)
            views.setViewVisibility(R.id.widget_dongtai, View.VISIBLE)
            views.setViewVisibility(R.id.widget_name, View.VISIBLE)
            var name = ""
            // The remark name wins when it is non-empty; otherwise the nickname is used, which is
            // non-null in this branch. Example: remark "" and nickname "Ann" give "Ann", while
            // remark "Boss" gives "Boss".
            if (StringUtils.isNotEmpty(queryWidgetsCoverFeedBean.friendRemarkName)) name =
                queryWidgetsCoverFeedBean.friendRemarkName else if (queryWidgetsCoverFeedBean.friendNickname != null) name =
                queryWidgetsCoverFeedBean.friendNickname
            views.setTextViewText(R.id.widget_name, name)
            // Text and visibility are pushed now so the card appears at once; the pictures follow
            // through partial updates when their loads finish.
            appWidgetManager.updateAppWidget(mAppWidgetId, views)

//first picture
            if (queryWidgetsCoverFeedBean.pictureList != null && queryWidgetsCoverFeedBean.pictureList.size > 0) {
                // Only the first entry of pictureList is shown.
                val picture = queryWidgetsCoverFeedBean.pictureList[0]
                // allowHardware(false) makes Coil decode into an ordinary software bitmap for
                // setImageViewBitmap rather than a hardware bitmap.
                val request: ImageRequest = ImageRequest.Builder(
                    AppContextHolder.getContext()
                )
                    .data(picture)
                    .allowHardware(false)
                    .build()

                // GlobalScope ties the load to no lifecycle, so it can outlive the caller, and the
                // coroutine keeps views, mAppWidgetId and generation from this iteration. Running
                // on Dispatchers.Main stops the two loads for one widget from changing the shared
                // views at the same time.
                GlobalScope.launch(Dispatchers.Main) {
                    // load the bitmap and push it into the widget
                    val drawable = request.context.imageLoader.execute(request).drawable
                    // A failed load gives no BitmapDrawable and is ignored, so the photo stays as
                    // the full update left it; the generation test drops results from a superseded
                    // render.
                    if (drawable is BitmapDrawable && generation == feedGeneration.get()) {
                        views.setImageViewBitmap(R.id.widget_photo, drawable.bitmap)
                        // The partial update re-sends every action already recorded on this views
                        // object, so texts and visibilities are applied again along with the
                        // bitmap. It merges rather than replaces, so the tap handler set by the
                        // later pass survives.
                        appWidgetManager.partiallyUpdateAppWidget(mAppWidgetId, views)
                    }
                }
            }

//user photo
            if (StringUtils.isNotEmpty(queryWidgetsCoverFeedBean.friendAvatar)) {
                val friendAvatar = queryWidgetsCoverFeedBean.friendAvatar
                // The avatar is cropped to a circle by Coil, so the bitmap handed to widget_avatar
                // is already round.
                val requestAvatar: ImageRequest =
                    ImageRequest.Builder(AppContextHolder.getContext())
                        .data(friendAvatar)
                        .transformations(CircleCropTransformation())
                        .build()

                GlobalScope.launch(Dispatchers.Main) {
                    // load the bitmap and push it into the widget
                    val drawable = requestAvatar.context.imageLoader.execute(requestAvatar).drawable
                    // The avatar lands on the same views object as the picture, so whichever load
                    // finishes second re-sends both bitmaps in its partial update.
                    if (drawable is BitmapDrawable && generation == feedGeneration.get()) {
                        views.setImageViewBitmap(R.id.widget_avatar, drawable.bitmap)
                        appWidgetManager.partiallyUpdateAppWidget(mAppWidgetId, views)
                    }
                }
            }
        }
    }
    // The big-widget pass repeats the small one with big_new_app_widget and the 4x4 icon; it
    // relies on both layouts defining the same view ids.
    for (mAppWidgetId in bigAppWidgetIds) {
        if (queryWidgetsCoverFeedBean.pictureList == null || queryWidgetsCoverFeedBean.pictureList.size <= 0 || queryWidgetsCoverFeedBean.friendNickname == null || queryWidgetsCoverFeedBean.friendAvatar == null) // Construct the RemoteViews object
        {
            val views = RemoteViews(
                AppContextHolder.getContext().packageName,
                R.layout.big_new_app_widget
            )
            views.setViewVisibility(R.id.appwidget_text, View.VISIBLE)
            views.setViewVisibility(
                R.id.widget_dongtai_root_root,
                View.GONE
            )
            views.setImageViewResource(
                R.id.appwidget_text,
                R.drawable.icon_4_4
            )
            val startIntent = Intent(context, MainActivity::class.java)
            val startPI =
                PendingIntent.getActivity(context, 0, startIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            views.setOnClickPendingIntent(R.id.appwidget_text, startPI)
            appWidgetManager.updateAppWidget(mAppWidgetId, views)
        } else {
            val views = RemoteViews(
                AppContextHolder.getContext().packageName,
                R.layout.big_new_app_widget
            )

            views.setViewVisibility(R.id.appwidget_text, View.GONE)
            views.setViewVisibility(
                R.id.widget_dongtai_root_root,
                View.VISIBLE
            )
            views.setViewVisibility(R.id.widget_new_msg, View.GONE)
            views.setViewVisibility(R.id.widget_dongtai, View.VISIBLE)
            views.setViewVisibility(R.id.widget_name, View.VISIBLE)
            var name = ""
            if (StringUtils.isNotEmpty(queryWidgetsCoverFeedBean.friendRemarkName)) name =
                queryWidgetsCoverFeedBean.friendRemarkName else if (queryWidgetsCoverFeedBean.friendNickname != null) name =
                queryWidgetsCoverFeedBean.friendNickname
            views.setTextViewText(R.id.widget_name, name)
            appWidgetManager.updateAppWidget(mAppWidgetId, views)

//first picture
            if (queryWidgetsCoverFeedBean.pictureList != null && queryWidgetsCoverFeedBean.pictureList.size > 0) {
                val picture = queryWidgetsCoverFeedBean.pictureList[0]
                val request: ImageRequest = ImageRequest.Builder(
                    AppContextHolder.getContext()
                )
                    .data(picture)
                    .allowHardware(false)
                    .build()

                GlobalScope.launch(Dispatchers.Main) {
                    // load the bitmap and push it into the widget
                    val drawable = request.context.imageLoader.execute(request).drawable
                    // Same check as for the small widgets; all loads started by one render share
                    // one generation number.
                    if (drawable is BitmapDrawable && generation == feedGeneration.get()) {
                        views.setImageViewBitmap(R.id.widget_photo, drawable.bitmap)
                        appWidgetManager.partiallyUpdateAppWidget(mAppWidgetId, views)
                    }
                }
            }

//user photo
            if (StringUtils.isNotEmpty(queryWidgetsCoverFeedBean.friendAvatar)) {
                val friendAvatar = queryWidgetsCoverFeedBean.friendAvatar
                val requestAvatar: ImageRequest =
                    ImageRequest.Builder(AppContextHolder.getContext())
                        .data(friendAvatar)
                        .transformations(CircleCropTransformation())
                        .build()

                GlobalScope.launch(Dispatchers.Main) {
                    // load the bitmap and push it into the widget
                    val drawable = requestAvatar.context.imageLoader.execute(requestAvatar).drawable
                    if (drawable is BitmapDrawable && generation == feedGeneration.get()) {
                        views.setImageViewBitmap(R.id.widget_avatar, drawable.bitmap)
                        appWidgetManager.partiallyUpdateAppWidget(mAppWidgetId, views)
                    }
                }
            }
        }
    }
    // Second pass, run after every full update, that attaches the tap handler to the card root. A
    // fresh RemoteViews holding only the click intent is merged with partiallyUpdateAppWidget, so
    // the layout and texts pushed above stay as they are.
    for (mAppWidgetId in smallAppWidgetIds) {
        val views = RemoteViews(
            AppContextHolder.getContext().packageName,
            R.layout.new_app_widget
        )
        // feedComponentType is read for each widget, but it is the same value for every widget in
        // this call.
        val type: Int =
            queryWidgetsCoverFeedBean.feedComponentType
        val startIntent = Intent(context, MainActivity::class.java)
        // Because request code 0 makes the PendingIntent shared, the fallback icon's tap intent
        // also carries this extra once this pass has run.
        startIntent.putExtra("opentype", type) // Put the int value to the intent
        val startPI =
            PendingIntent.getActivity(context, 0, startIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        views.setOnClickPendingIntent(R.id.widget_dongtai_root_root, startPI)
        // On fallback widgets the card root is hidden, so this handler takes effect only once a
        // card is shown.
        appWidgetManager.partiallyUpdateAppWidget(mAppWidgetId, views)
    }
    for (mAppWidgetId in bigAppWidgetIds) {
        val views = RemoteViews(
            AppContextHolder.getContext().packageName,
            R.layout.big_new_app_widget
        )
        val type: Int =
            queryWidgetsCoverFeedBean.feedComponentType
        val startIntent = Intent(context, MainActivity::class.java)
        startIntent.putExtra("opentype", type) // Put the int value to the intent
        val startPI =
            PendingIntent.getActivity(context, 0, startIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        views.setOnClickPendingIntent(R.id.widget_dongtai_root_root, startPI)
        appWidgetManager.partiallyUpdateAppWidget(mAppWidgetId, views)
    }
}


/**
 * Draws the new-message variant of the card: the name goes to widget_name1 and the picture
 * description to widget_detial, while widget_dongtai and widget_name are hidden. The fallback, the
 * image loads and the click pass follow showFeedWidgets step for step.
 */
fun updateFeedWidgets(
    context: Context,
    queryWidgetsCoverFeedBean: QueryWidgetsCoverFeedBean
) {
    // Takes a new render number, so any image still loading from an earlier showFeedWidgets or
    // updateFeedWidgets call is discarded when it arrives.
    val generation = feedGeneration.incrementAndGet()
    val appWidgetManager: AppWidgetManager =
        AppWidgetManager.getInstance(AppContextHolder.getContext())
    val smallAppWidgetIds: IntArray = getSmallAppWidgetIds(appWidgetManager)
    val bigAppWidgetIds: IntArray = getBigAppWidgetIds(appWidgetManager)
    for (mAppWidgetId in smallAppWidgetIds) {
        if (queryWidgetsCoverFeedBean.pictureList == null || queryWidgetsCoverFeedBean.pictureList.size <= 0 || queryWidgetsCoverFeedBean.friendNickname == null || queryWidgetsCoverFeedBean.friendAvatar == null) // Construct the RemoteViews object
        {
            val views = RemoteViews(
                AppContextHolder.getContext().packageName,
                R.layout.new_app_widget
            )
            views.setViewVisibility(R.id.appwidget_text, View.VISIBLE)
            views.setViewVisibility(
                R.id.widget_dongtai_root_root,
                View.GONE
            )
            views.setImageViewResource(
                R.id.appwidget_text,
                R.drawable.icon_2_2
            )
            val startIntent = Intent(context, MainActivity::class.java)
            val startPI =
                PendingIntent.getActivity(context, 0, startIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            views.setOnClickPendingIntent(R.id.appwidget_text, startPI)
            appWidgetManager.updateAppWidget(mAppWidgetId, views)
        } else {
            val views = RemoteViews(
                AppContextHolder.getContext().packageName,
                R.layout.new_app_widget
            )

            views.setViewVisibility(R.id.appwidget_text, View.GONE)
            views.setViewVisibility(
                R.id.widget_dongtai_root_root,
                View.VISIBLE
            )
            // Shows the new-message marker and hides the plain name row; the name is written to
            // widget_name1 instead.
            views.setViewVisibility(R.id.widget_new_msg, View.VISIBLE)
            views.setViewVisibility(R.id.widget_dongtai, View.GONE)
            views.setViewVisibility(R.id.widget_name, View.GONE)
            var name = ""
            if (StringUtils.isNotEmpty(queryWidgetsCoverFeedBean.friendRemarkName)) name =
                queryWidgetsCoverFeedBean.friendRemarkName else if (queryWidgetsCoverFeedBean.friendNickname != null) name =
                queryWidgetsCoverFeedBean.friendNickname
            views.setTextViewText(R.id.widget_name1, name)
            // A null pictureDesc becomes an empty string, so widget_detial is cleared rather than
            // showing the layout's default text.
            var detial = ""
            if (queryWidgetsCoverFeedBean.pictureDesc != null) detial =
                queryWidgetsCoverFeedBean.pictureDesc
            views.setTextViewText(R.id.widget_detial, detial)
            // Name and description are set before the full update, so they arrive in the same push
            // as the visibility changes.
            appWidgetManager.updateAppWidget(mAppWidgetId, views)


//first picture
            if (queryWidgetsCoverFeedBean.pictureList != null && queryWidgetsCoverFeedBean.pictureList.size > 0) {
                val picture = queryWidgetsCoverFeedBean.pictureList[0]
                val request: ImageRequest = ImageRequest.Builder(
                    AppContextHolder.getContext()
                )
                    .data(picture)
                    .allowHardware(false)
                    .build()

                GlobalScope.launch(Dispatchers.Main) {
                    // load the bitmap and push it into the widget
                    val drawable = request.context.imageLoader.execute(request).drawable
                    // As for the other loads, a failed load or a result from an older render
                    // number is dropped.
                    if (drawable is BitmapDrawable && generation == feedGeneration.get()) {
                        views.setImageViewBitmap(R.id.widget_photo, drawable.bitmap)
                        appWidgetManager.partiallyUpdateAppWidget(mAppWidgetId, views)
                    }
                }
            }

//user photo
            if (StringUtils.isNotEmpty(queryWidgetsCoverFeedBean.friendAvatar)) {
                val friendAvatar = queryWidgetsCoverFeedBean.friendAvatar
                val requestAvatar: ImageRequest =
                    ImageRequest.Builder(AppContextHolder.getContext())
                        .data(friendAvatar)
                        .transformations(CircleCropTransformation())
                        .build()

                GlobalScope.launch(Dispatchers.Main) {
                    // load the bitmap and push it into the widget
                    val drawable = requestAvatar.context.imageLoader.execute(requestAvatar).drawable
                    if (drawable is BitmapDrawable && generation == feedGeneration.get()) {
                        views.setImageViewBitmap(R.id.widget_avatar, drawable.bitmap)
                        appWidgetManager.partiallyUpdateAppWidget(mAppWidgetId, views)
                    }
                }
            }
        }
    }
    // Big widgets get the same new-message variant, drawn with big_new_app_widget and the 4x4
    // fallback icon.
    for (mAppWidgetId in bigAppWidgetIds) {
        if (queryWidgetsCoverFeedBean.pictureList == null || queryWidgetsCoverFeedBean.pictureList.size <= 0 || queryWidgetsCoverFeedBean.friendNickname == null || queryWidgetsCoverFeedBean.friendAvatar == null) // Construct the RemoteViews object
        {
            val views = RemoteViews(
                AppContextHolder.getContext().packageName,
                R.layout.big_new_app_widget
            )
            views.setViewVisibility(R.id.appwidget_text, View.VISIBLE)
            views.setViewVisibility(
                R.id.widget_dongtai_root_root,
                View.GONE
            )
            views.setImageViewResource(
                R.id.appwidget_text,
                R.drawable.icon_4_4
            )
            val startIntent = Intent(context, MainActivity::class.java)
            val startPI =
                PendingIntent.getActivity(context, 0, startIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            views.setOnClickPendingIntent(R.id.appwidget_text, startPI)
            appWidgetManager.updateAppWidget(mAppWidgetId, views)
        } else {
            val views = RemoteViews(
                AppContextHolder.getContext().packageName,
                R.layout.big_new_app_widget
            )

            views.setViewVisibility(R.id.appwidget_text, View.GONE)
            views.setViewVisibility(
                R.id.widget_dongtai_root_root,
                View.VISIBLE
            )
            views.setViewVisibility(R.id.widget_new_msg, View.VISIBLE)
            views.setViewVisibility(R.id.widget_dongtai, View.GONE)
            views.setViewVisibility(R.id.widget_name, View.GONE)
            var name = ""
            if (StringUtils.isNotEmpty(queryWidgetsCoverFeedBean.friendRemarkName)) name =
                queryWidgetsCoverFeedBean.friendRemarkName else if (queryWidgetsCoverFeedBean.friendNickname != null) name =
                queryWidgetsCoverFeedBean.friendNickname
            views.setTextViewText(R.id.widget_name1, name)
            var detial = ""
            if (queryWidgetsCoverFeedBean.pictureDesc != null) detial =
                queryWidgetsCoverFeedBean.pictureDesc
            views.setTextViewText(R.id.widget_detial, detial)
            appWidgetManager.updateAppWidget(mAppWidgetId, views)


//first picture
            if (queryWidgetsCoverFeedBean.pictureList != null && queryWidgetsCoverFeedBean.pictureList.size > 0) {
                val picture = queryWidgetsCoverFeedBean.pictureList[0]
                val request: ImageRequest = ImageRequest.Builder(
                    AppContextHolder.getContext()
                )
                    .data(picture)
                    .allowHardware(false)
                    .build()

                GlobalScope.launch(Dispatchers.Main) {
                    // load the bitmap and push it into the widget
                    val drawable = request.context.imageLoader.execute(request).drawable
                    if (drawable is BitmapDrawable && generation == feedGeneration.get()) {
                        views.setImageViewBitmap(R.id.widget_photo, drawable.bitmap)
                        appWidgetManager.partiallyUpdateAppWidget(mAppWidgetId, views)
                    }
                }
            }

//user photo
            if (StringUtils.isNotEmpty(queryWidgetsCoverFeedBean.friendAvatar)) {
                val friendAvatar = queryWidgetsCoverFeedBean.friendAvatar
                val requestAvatar: ImageRequest =
                    ImageRequest.Builder(AppContextHolder.getContext())
                        .data(friendAvatar)
                        .transformations(CircleCropTransformation())
                        .build()

                GlobalScope.launch(Dispatchers.Main) {
                    // load the bitmap and push it into the widget
                    val drawable = requestAvatar.context.imageLoader.execute(requestAvatar).drawable
                    // Picture and avatar results accumulate on this one views object, so the later
                    // of the two partial updates carries both bitmaps.
                    if (drawable is BitmapDrawable && generation == feedGeneration.get()) {
                        views.setImageViewBitmap(R.id.widget_avatar, drawable.bitmap)
                        appWidgetManager.partiallyUpdateAppWidget(mAppWidgetId, views)
                    }
                }
            }
        }
    }
    // Same click pass as in showFeedWidgets. It has to stay after the full updates above, because
    // an updateAppWidget run later would replace the layout and drop this handler.
    for (mAppWidgetId in smallAppWidgetIds) {
        val views = RemoteViews(
            AppContextHolder.getContext().packageName,
            R.layout.new_app_widget
        )
        val type: Int =
            queryWidgetsCoverFeedBean.feedComponentType
        val startIntent = Intent(context, MainActivity::class.java)
        startIntent.putExtra("opentype", type) // Put the int value to the intent
        val startPI =
            PendingIntent.getActivity(context, 0, startIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        views.setOnClickPendingIntent(R.id.widget_dongtai_root_root, startPI)
        appWidgetManager.partiallyUpdateAppWidget(mAppWidgetId, views)
    }
    for (mAppWidgetId in bigAppWidgetIds) {
        val views = RemoteViews(
            AppContextHolder.getContext().packageName,
            R.layout.big_new_app_widget
        )
        val type: Int =
            queryWidgetsCoverFeedBean.feedComponentType
        val startIntent = Intent(context, MainActivity::class.java)
        startIntent.putExtra("opentype", type) // Put the int value to the intent
        val startPI =
            PendingIntent.getActivity(context, 0, startIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        views.setOnClickPendingIntent(R.id.widget_dongtai_root_root, startPI)
        // AppWidgetManager ignores a partial update for a widget that has not yet received a full
        // update, which the loops above always send first.
        appWidgetManager.partiallyUpdateAppWidget(mAppWidgetId, views)
    }
}
