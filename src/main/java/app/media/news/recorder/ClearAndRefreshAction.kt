/*
 * Finishes the default pop flow, then rebuilds the fragment's views by calling setupViews.
 */
package app.media.news.recorder

import app.pop.flow.StartPopFlowManager

internal class ClearAndRefreshAction(private val fragment: NewsRecorderFragment) : () -> Unit {
    override fun invoke() {
        StartPopFlowManager.getDEFAULT().finishFlow()
        fragment.setupViews()
    }
}
