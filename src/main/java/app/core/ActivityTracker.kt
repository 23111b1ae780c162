/*
 * Detects moves between foreground and background by counting started activities on the shared
 * XApplication. At each move it logs an analytics event with the cached A/B list as JSON.
 * onActivityStarted increments activityCount; if isRunInBackground was set, it clears the flag and
 * logs "1-3". onActivityStopped decrements the count; at zero it sets the flag and logs "1-2".
 */
package app.core

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.google.gson.Gson
import com.talvetra.biz.pop.XApplication

import app.analytics.LogEventUtils
import app.feed.home.FeedViewModel
import d.a.n.log.Log2

class ActivityTracker(private val application: XApplication) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        // Android starts the next activity before it stops the previous one, so switching screens
        // keeps the count above zero and logs nothing.
        application.activityCount++
        if (application.isRunInBackground) {
            application.isRunInBackground = false
            Log2.info("xie", "---前后台--back2App-----")
            val exp = Gson().toJson(FeedViewModel.startConfigCache?.abDTOList)
            LogEventUtils.logEventWithParams("1-3", "exp" to exp)
        }
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        application.activityCount--
        if (application.activityCount == 0) {
            application.isRunInBackground = true
            Log2.info("xie", "--前后台--isRunInBackground----")
            val exp = Gson().toJson(FeedViewModel.startConfigCache?.abDTOList)
            LogEventUtils.logEventWithParams("1-2", "exp" to exp)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
