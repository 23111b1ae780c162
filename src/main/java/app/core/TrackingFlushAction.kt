/*
 * Finishes the default start-pop flow when invoked, with no other effect.
 */
package app.core

import app.pop.flow.StartPopFlowManager

object TrackingFlushAction : () -> Unit {
    override fun invoke() {
        StartPopFlowManager.Instances.DEFAULT.finishFlow()
    }
}
