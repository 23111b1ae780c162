/*
 * Serializes the experiment list from the cached start config to JSON and logs it as analytics
 * event "1-4" on each invoke.
 */
package app.core

import app.analytics.LogEventUtils
import app.feed.home.FeedViewModel
import com.google.gson.Gson

object AbExpReporter : (Int) -> Unit {
    @JvmStatic
    fun getInstance(): AbExpReporter = this

    override fun invoke(value: Int) {
        val gson = Gson()
        // If the cache or its list is null, Gson writes the text "null", so the event is still
        // logged.
        val abtest =
            gson.toJson(
                FeedViewModel.startConfigCache?. abDTOList
            )

        LogEventUtils.logEventWithParams("1-4", "exp" to abtest)


    }
}
