/*
 * Holds a coroutine scope that callers may replace; the default runs on Dispatchers.Default.
 */
package app.login.profile.task

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class CoroutineScopeHolder {

    var scope: CoroutineScope = CoroutineScope(Dispatchers.Default)
}
