/*
 * A flow step that advances the manager at once and returns false, so it never sets flowBlocked.
 */
package app.pop.flow

class FlowStartAction(private val controller: StartPopFlowManager) : () -> Boolean {

    override fun invoke(): Boolean {
        controller.finishFlow()
        return false
    }
}
