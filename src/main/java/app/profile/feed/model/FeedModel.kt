/*
 * Holds a replaceable coroutine scope, created by default on the main dispatcher.
 */
package app.profile.feed.model

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class FeedModel(
    /**
     * 协程作用域
     */
    var scope: CoroutineScope = CoroutineScope(
        Dispatchers.Main
    )
)
