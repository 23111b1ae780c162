/*
 * Keeps the registered SystemMsgEvent handlers and routes each custom-body message to the first
 * one whose eventId equals the body's arg1. That handler is passed the body data decoded as UTF-8.
 */
package app.im.system

import com.galravan.photon.im.PhotonIMMessage
import com.galravan.photon.im.messagebody.PhotonIMCustomBody
import com.dd.base.im.event.SystemMsgEvent
import java.util.concurrent.CopyOnWriteArrayList

class SystemMsgDispatcher private constructor() {
    private var events = CopyOnWriteArrayList<SystemMsgEvent>()

    fun addSystemMsg(systemMsg: SystemMsgEvent) {
        events.add(systemMsg)

    }

    fun dispatchCustomMessage(msg: PhotonIMMessage) {
        val body = msg.body as PhotonIMCustomBody
        val type = body.arg1  //消息类型
        val content = String(body.data, Charsets.UTF_8)  //消息体

        // With duplicate eventIds only the earliest added handler receives the content; with no
        // match the message is dropped.
        val eventMsg = events.firstOrNull { it.eventId == type }
        eventMsg?.sendEvent(content)
    }

    companion object {
        fun getInstance() = SingletonHolder.instance
    }

    object SingletonHolder {
        val instance: SystemMsgDispatcher = SystemMsgDispatcher()
    }
}
