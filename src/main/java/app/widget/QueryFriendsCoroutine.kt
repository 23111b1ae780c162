/*
 * Starts one feed fetch in the given scope; start returns at once, and the fetch's lifetime
 * follows the scope.
 */
package app.widget

import com.talvetra.biz.pop.widget.WidgetService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 主动查询数据
 */
internal class QueryFriendsCoroutine(private val scope: CoroutineScope, private val service: WidgetService) {

    fun start() {
        scope.launch {
            FetchFeedCoroutine(service).fetch()
        }
    }

}
