package im.message.dispatch

import com.dd.base.im.bean.DingBean
import com.google.gson.Gson
import com.talvetra.biz.pop.im.bean.AcceptFeedShareMessage
import com.talvetra.biz.pop.im.bean.AcceptFriendApplyMessage
import com.talvetra.biz.pop.im.bean.FeedCommentMessage
import com.talvetra.biz.pop.im.bean.FeedShareMessage
import com.talvetra.biz.pop.im.bean.FriendApplyMessage
import com.talvetra.biz.pop.im.bean.NormalGotoBean
import com.talvetra.biz.pop.im.bean.SystemMessage
import com.talvetra.biz.pop.im.bean.WebGotoBean

/**
 * Turns the data of an IM system message (InteractiveNotificationMessageType 1001-1009) into its bean.
 */
object MessageDispatcher {
    private val gson = Gson()

    private val beans = mapOf(
        1001 to FriendApplyMessage::class.java,
        1002 to FeedShareMessage::class.java,
        1003 to FeedCommentMessage::class.java,
        1004 to AcceptFriendApplyMessage::class.java,
        1005 to AcceptFeedShareMessage::class.java,
        1006 to SystemMessage::class.java,
        1007 to DingBean::class.java,
        1008 to WebGotoBean::class.java,
        1009 to NormalGotoBean::class.java
    )

    /** The bean for a message of this type, or null for an unknown type. */
    fun dispatch(type: Int, data: String): Any? = beans[type]?.let { gson.fromJson(data, it) }
}
