/*
 * Collects scan progress and matching photo paths from the task and posts them as EventBus events,
 * at most one process event and one result event per second unless flushed. The finished flag
 * gates everything: reset sets it and zeroes the state, the task clears it when work begins, and
 * while it is set every update and send method returns early.
 */
package ixrovan

import com.talvetra.biz.pop.justice.event.IxroVanFinishEvent
import com.talvetra.biz.pop.justice.event.IxroVanProcessEvent
import com.talvetra.biz.pop.justice.event.IxroVanResultEvent
import d.a.n.log.Log2
import org.greenrobot.eventbus.EventBus

class IxroVanDispatcher private constructor() {

    var lastProcessTime = 0L
    var lastResultTime = 0L
    var totalPic = 0
    var justicePic = 0

    @Volatile
    var finished = false

    private val results = ArrayList<String>()
    /**
     * Holds paths added since the last result event, while results keeps them all.
     */
    private val addResults = ArrayList<String>()

    /**
     * Defaults keep whichever count is not passed, so updateProcess(totalPics = 7) leaves
     * justicePic as is; the first call posts because lastProcessTime starts at 0, and with calls
     * at 0, 400 and 1200 ms only the first and last post.
     */
    fun updateProcess(justicePics: Int = justicePic, totalPics: Int = totalPic) {
        if (!finished) {
            Log2.debug("IxroVanEventDispather", "updateProcess => justicePic:[" + justicePics + "] totalPic:[" + totalPics + "]")
            justicePic = justicePics
            totalPic = totalPics
            if (System.currentTimeMillis() - lastProcessTime > 1000) {
                sendProcessEvent()
            }
        }
    }

    fun finish(isFinish: Boolean) {
        if (finished) {
            return
        }
        // Flushes counts and paths held back by the one-second throttle before the finish event
        // goes out.
        sendProcessEvent()
        sendResultEvent()
        Log2.debug("IxroVanEventDispather", "finish =>")
        EventBus.getDefault().post(IxroVanFinishEvent(isFinish))
    }

    fun reset() {
        finished = true
        lastProcessTime = 0L
        lastResultTime = 0L
        totalPic = 0
        justicePic = 0
        results.clear()
        addResults.clear()
        // Posts directly, since the send methods return early once finished is true.
        EventBus.getDefault().post(IxroVanFinishEvent(false))
        EventBus.getDefault().post(IxroVanProcessEvent(0, 0))
        EventBus.getDefault().post(IxroVanResultEvent(results, addResults))
    }

    fun sendProcessEvent() {
        if (finished) {
            return
        }
        Log2.debug("IxroVanEventDispather", "sendProcessEvent => justicePic:[" + justicePic + "] totalPic:[" + totalPic + "]")
        EventBus.getDefault().post(IxroVanProcessEvent(justicePic, totalPic))
        lastProcessTime = System.currentTimeMillis()
    }

    fun sendResultEvent() {
        if (finished) {
            return
        }
        Log2.debug("IxroVanEventDispather", "sendResultEvent => resultPics:[" + results.size + "] addResultPics:[" + addResults.size + "]")
        EventBus.getDefault().post(IxroVanResultEvent(results, addResults))
        addResults.clear()
        lastResultTime = System.currentTimeMillis()
    }

    fun updateResult(result: String) {
        if (finished) {
            return
        }
        Log2.debug("IxroVanEventDispather", "updateResult => result:[" + result + "]")
        results.add(result)
        addResults.add(result)
        if (System.currentTimeMillis() - lastResultTime > 1000) {
            sendResultEvent()
        }
    }

    object Holder {

        val instance = IxroVanDispatcher()

    }

}
