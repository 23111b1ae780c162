/*
 * Routes incoming PhotonIM messages to chat handlers. init is called from ImAuthHelper's success
 * branch and installs a receiver. Its normal-message and read-message callbacks both pass the
 * message to dispatchMessage, which picks a handler by chatType. Room messages are only logged.
 * Both handlers are created once with the object and reused for every message.
 */
package app.im

import app.im.handler.ExtraMsgHandler
import app.im.handler.PrivateMsgHandler
import d.a.n.log.Log2
import com.galravan.photon.im.PhotonIMClient
import com.galravan.photon.im.PhotonIMMessage
import com.google.gson.Gson

/**
 * IM 消息收发帮助类
 */
object ImClientHelper {

    /**
     * 私聊消息处理器
     */
    private var privateHandler = PrivateMsgHandler()

    /**
     * 扩展消息处理器
     */
    private var extraHandler = ExtraMsgHandler()

    /**
     * 消息处理类入口
     */
    private fun dispatchMessage(message: PhotonIMMessage?) {
        // Each message is serialized with a new Gson instance only to build this debug line.
        Log2.debug("ImClientHelper", "收到普通IM = " + Gson().toJson(message))
        // With ?. a null message yields null and falls into else, so the handlers only ever
        // receive a non-null message.
        when (message?.chatType) {
            // chatType 1 goes to the private handler and 3 to the extra handler; 2 is dropped
            // without a log.
            1 -> privateHandler.handleMessage(message)

            // 暂不处理
            2 -> {
            }

            3 -> extraHandler.handleMessage(message)

            else -> {
                Log2.debug("ImClientHelper", "未识别消息类型")
            }
        }
    }

    fun init() {
        Log2.debug("ImClientHelper", "init")

        PhotonIMClient.getInstance().setPhotonIMMessageReceiver(object : PhotonIMClient.PhotonIMMessageReceiver() {

            /**
             * 接收普通消息
             */
            override fun onReceiveMessage(
                message: PhotonIMMessage?,
                p1: String?,
                p2: Long
            ) {
                super.onReceiveMessage(message, p1, p2)
                Log2.debug("ImClientHelper", "onReceiveMessage IM=>$message p1=>$p1 p2=>$p2")

                dispatchMessage(message)
            }

            /**
             * 接收已读消息
             */
            override fun onReceiveReadMessage(
                message: PhotonIMMessage?,
                p1: String?,
                p2: Long
            ) {
                super.onReceiveReadMessage(message, p1, p2)
                Log2.debug("ImClientHelper", "onReceiveReadMessage IM=>$message p1=>$p1 p2=>$p2")

                // Read messages take the same path as normal ones, so the handlers tell them apart
                // only by chatType and messageType.
                dispatchMessage(message)
            }

            /**
             * 收到房间消息
             */
            override fun onReceiveRoomMessage(message: PhotonIMMessage?) {
                super.onReceiveRoomMessage(message)
                Log2.debug("ImClientHelper", "onReceiveRoomMessage IM=>$message")
                Log2.debug("ImClientHelper", "收到房间IM = " + Gson().toJson(message))
                when (message?.chatType) {
                    // 房间消息
                    4 -> {
                    }

                    else -> {
                        Log2.debug("ImClientHelper", "未识别消息类型")
                    }
                }
            }
        })

    }
}
