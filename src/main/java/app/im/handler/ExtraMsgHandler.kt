/*
 * Forwards extended-chat messages whose messageType is 0 to the SystemMsgDispatcher singleton;
 * every other type is dropped.
 */
package app.im.handler

import app.im.system.SystemMsgDispatcher
import com.galravan.photon.im.PhotonIMMessage

/**
 * 扩展消息处理
 */
class ExtraMsgHandler {

    /**
     * 入口方法
     */
    fun handleMessage(message: PhotonIMMessage) {
        when (message.messageType) {
            // 后台推送消息
            0 -> {
                SystemMsgDispatcher.SingletonHolder.instance.dispatchCustomMessage(message)
            }
        }

    }
}
