package app.analytics

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Sends one analytics event; callers launch it after logging the event line themselves.
 */
class LogEventJob(
    private val eid: String,
    private val eventInfo: HashMap<String, String>
) : suspend (CoroutineScope) -> Unit {

    /** The first commit's inlined callers' form: entries typed nullable, and the coroutine's completion slot (null). */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    constructor(eid: String, eventInfo: Map<String?, String?>, completion: Continuation<Unit>?) :
        this(eid, HashMap(eventInfo) as HashMap<String, String>)

    override suspend fun invoke(scope: CoroutineScope) {
        LogEventUtils.logEvent(eid, eventInfo)
    }
}
