/*
 * Singleton action whose only effect is logging one analytics event.
 */
package app.media.news.recorder

import app.analytics.LogEventUtils

internal object StatTrackAction : () -> Unit {
    override fun invoke() {
        LogEventUtils.logEvent("3-8")
    }
}
