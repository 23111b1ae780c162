/*
 * Holds the latest cover feed stored by FetchFeedCoroutine; it is null after a failed or
 * logged-out fetch.
 */
package app.widget

import com.talvetra.biz.pop.friend.bean.QueryWidgetsCoverFeedBean

object WidgetFeedCache {
    var feed:QueryWidgetsCoverFeedBean?=null
}
