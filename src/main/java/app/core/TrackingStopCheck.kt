/*
 * Finishes the default start-pop flow and returns false on every call.
 */
package app.core

import app.pop.flow.StartPopFlowManager

object TrackingStopCheck : () -> Boolean {
    override fun invoke(): Boolean {
        StartPopFlowManager.Instances.DEFAULT.finishFlow()
        return false
    }
}
