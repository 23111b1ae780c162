/*
 * Pairs an event id with a parser that turns JSON text into an event object.
 */
package com.dd.base.im.event

import org.greenrobot.eventbus.EventBus

/**
 * Description:系统消息事件，处理消息需要转换的情况
 */
class SystemMsgEvent(
        var eventId: Int,
        var parseEvent: (String) -> Any
) {

    /**
     * 解析事件并发送
     */
    fun sendEvent(dataJson: String) {
        val event = parseEvent.invoke(dataJson)

        // Sticky, so subscribers that register later still get the latest event of this class.
        EventBus.getDefault().postSticky(event)
    }
}
