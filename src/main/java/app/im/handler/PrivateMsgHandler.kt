/*
 * Turns private-chat messages into app events. Image (3) and text (2) messages each become one
 * MessageChatBean posted on the default EventBus. Pass-through (1) messages go to
 * SystemMsgDispatcher. Any other messageType is ignored.
 */
package app.im.handler

import app.im.system.SystemMsgDispatcher
import app.stub.Placeholder
import com.galravan.photon.im.PhotonIMMessage
import com.galravan.photon.im.messagebody.PhotonIMImageBody
import com.galravan.photon.im.messagebody.PhotonIMTextBody
import com.dd.base.im.event.MessageChatBean
import org.greenrobot.eventbus.EventBus

/**
 * 私聊消息处理
 */
class PrivateMsgHandler {

    /**
     * 处理类
     */
    var handler = Placeholder()

    /**
     * 入口方法
     */
    fun handleMessage(message: PhotonIMMessage) {
        when (message.messageType) {
            // 图片消息
            3 -> {
                val body = message.body as PhotonIMImageBody
                val listData = java.util.ArrayList<MessageChatBean>()

                val bean = MessageChatBean()
                // Image beans carry holderType 5 and the body's url in pic; text beans below use
                // holderType 2 with the content in msg.
                bean.holderType = 5
                bean.pic = body.url
                bean.fromUid = message.from
                bean.toUid = message.to
                bean.messageId = message.id
                listData.add(bean)
                // The list only ever holds this one bean, so exactly one event is posted per
                // message.
                for (item in listData) {
                    EventBus.getDefault().post(item)
                }
            }

            // 文本消息
            2 -> {
                val body = message.body as PhotonIMTextBody
                val listData = java.util.ArrayList<MessageChatBean>()

                val bean = MessageChatBean().apply {
                    holderType = 2
                    msg = body.content
                    fromUid = message.from
                    toUid = message.to
                    messageId = message.id
                    // showMessage is read from the message's extra map under the key
                    // "showMessage".
                    showMessage = message.extra.get("showMessage")
                }
                listData.add(bean)
                for (item in listData) {
                    EventBus.getDefault().post(item)
                }

            }

            // 透传消息
            1 -> {
                // The dispatcher decodes these using the custom body's arg1 as event id and data
                // as UTF-8 text.
                SystemMsgDispatcher.SingletonHolder.instance.dispatchCustomMessage(message)
            }

        }

    }
}
