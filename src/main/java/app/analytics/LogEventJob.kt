package app.analytics

import kotlinx.coroutines.CoroutineScope

/**
 * Sends one analytics event; callers launch it after logging the event line themselves.
 */
class LogEventJob(
    private val eid: String,
    private val eventInfo: HashMap<String, String>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        LogEventUtils.logEvent(eid, eventInfo)
    }
}
