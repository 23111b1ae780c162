/*
 * Runs startup steps keyed 0 to 6 one at a time in ascending order. addFlow registers a step,
 * registering key 0 starts the sequence, and each step hands on by calling finishFlow. When the
 * next key has no step yet, the manager waits 500 ms on its Handler for addFlow to supply it, then
 * skips it. pauseFlow holds the sequence at the current step until resumeFlow, and onDestroy
 * resets all state. Every caller shares one instance through the companion accessors.
 */
package app.pop.flow

import android.os.Handler
import d.a.n.log.Log2

private const val TAG = "StartPopFlowManager"

/**
 * 启动时的流程控制什么时候进行下一步
 */
class StartPopFlowManager private constructor() {
    var isFlowOn = false
    /**
     * Key of the step currently running or awaited; it only increases until onDestroy resets it.
     */
    private var flowFlag = 0
    private var flowPaused = false
    var flowBlocked = false
    val flowActions = HashMap<Int, (() -> Boolean)?>()
    /**
     * -1 means no step is being awaited; otherwise it holds the key whose late addFlow should
     * cancel the timeout.
     */
    private var waitFlowFlag = -1
    /**
     * Built with the no-argument constructor, so it binds to the Looper of the thread that creates
     * the shared instance.
     */
    private val handler = Handler()

    /**
     * 添加启动流程
     * @param flag 0~6
     * 任意添加
     */
    fun addFlow(flag: Int, action: () -> Boolean) {
        Log2.debug(TAG, "addFlow=>$flag")
        flowActions[flag] = action
        if (flag == 0) {
            Log2.debug(TAG, "[flow is start]")
            isFlowOn = true
            action.invoke()
        }
        // A step that arrives while it is being awaited runs at once instead of being skipped by
        // the timer.
        if (flag == waitFlowFlag) {
            waitFlowFlag = -1
            handler.removeCallbacksAndMessages(null)
            dispatchFlow(flowActions[flowFlag], false)
        }
    }

    private fun dispatchFlow(action: (() -> Boolean)?, isEmpty: Boolean) {
        // Example with only steps 0 and 2 registered: finishing 0 finds 1 missing and waits; after
        // 500 ms runWaitingFlow retries with isEmpty false, which skips 1 and runs 2.
        if (action == null && flowFlag < 6) {
            if (isEmpty) {
                Log2.debug(TAG, "set waitFlowFlag[$flowFlag]")
                // the flow for this flag has not been added yet, give it some time
                waitFlowFlag = flowFlag
                handler.postDelayed({ runWaitingFlow() }, 500)
            } else {
                finishFlow()
            }
        } else {
            if (action != null) {
                // A step that returns true marks the flow blocked, and only onDestroy clears that
                // flag.
                if (action.invoke()) {
                    flowBlocked = true
                }
            } else {
                // This branch is reached with no step at key 6 or above, so a missing final step
                // ends the flow without the 500 ms wait.
                isFlowOn = false
                Log2.debug(TAG, "[flow is finish]")
            }
        }
    }

    private fun runWaitingFlow() {
        waitFlowFlag = -1
        dispatchFlow(flowActions[flowFlag], false)
    }

    fun finishFlow() {
        Log2.debug(TAG, "finishFlow flowFlag=>$flowFlag isFlowOn=>$isFlowOn pause->$flowPaused")
        if (!isFlowOn) return
        if (flowPaused) return
        flowActions.remove(flowFlag)
        flowFlag++
        val nextAction = flowActions[flowFlag]
        dispatchFlow(nextAction, true)
    }

    fun pauseFlow() {
        Log2.debug(TAG, "pauseFlow isFlowOn=>$isFlowOn")
        if (isFlowOn) {
            flowPaused = true
        }
    }

    /**
     * Ends a pause: a step that finished while paused now hands on to the next one.
     */
    fun resumeFlow() {
        Log2.debug(TAG, "resumeFlow isFlowOn=>$isFlowOn pause->$flowPaused")
        // Resuming always advances one step, even when no step called finishFlow during the pause.
        if (!flowPaused) return
        flowPaused = false
        finishFlow()
    }

    /**
     * The screen that ran the flow is gone: drop its steps so the next one starts from flag 0.
     */
    fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        flowActions.clear()
        flowFlag = 0
        waitFlowFlag = -1
        isFlowOn = false
        flowPaused = false
        flowBlocked = false
    }

    object Instances {
        val DEFAULT = StartPopFlowManager()
    }

    /** The one manager, under each name its callers use. */
    companion object {
        @JvmField
        val DEFAULT = Instances.DEFAULT

        val instance get() = Instances.DEFAULT

        val flow get() = Instances.DEFAULT

        val NONE get() = Instances.DEFAULT

        @JvmStatic
        fun get() = Instances.DEFAULT

        @JvmStatic
        fun getCurrentInstance() = Instances.DEFAULT

        @JvmStatic
        fun getDEFAULT() = Instances.DEFAULT
    }
}
