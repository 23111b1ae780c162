/*
 * Finishes the default StartPopFlowManager flow and does nothing else.
 */
package app.media.news.recorder

import app.pop.flow.StartPopFlowManager

internal object ClearCacheAction : () -> Unit {
    override fun invoke() {
        StartPopFlowManager.getDEFAULT().finishFlow()
    }
}
