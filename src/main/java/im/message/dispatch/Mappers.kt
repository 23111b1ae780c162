/*
 * Turns the data string of one IM system message type into the event posted for it.
 * MessageDispatcher parses the JSON into that type's bean, and the mapper passes the bean, or
 * null, to the event's constructor. The nine mapper classes differ only in their type code, bean
 * class and event constructor. Each has a private constructor and one instance reached through
 * getInstance.
 */
package im.message.dispatch

import com.dd.base.im.bean.DingBean
import com.talvetra.biz.pop.im.bean.AcceptFeedShareMessage
import com.talvetra.biz.pop.im.bean.AcceptFriendApplyMessage
import com.talvetra.biz.pop.im.bean.FeedCommentMessage
import com.talvetra.biz.pop.im.bean.FeedShareMessage
import com.talvetra.biz.pop.im.bean.FriendApplyMessage
import com.talvetra.biz.pop.im.bean.NormalGotoBean
import com.talvetra.biz.pop.im.bean.SystemMessage
import com.talvetra.biz.pop.im.bean.WebGotoBean
import com.talvetra.biz.pop.im.event.AcceptFeedShareEvent
import com.talvetra.biz.pop.im.event.AcceptFriendApplyEvent
import com.talvetra.biz.pop.im.event.DingEvent
import com.talvetra.biz.pop.im.event.FeedCommentEvent
import com.talvetra.biz.pop.im.event.FeedShareEvent
import com.talvetra.biz.pop.im.event.FriendApplyEvent
import com.talvetra.biz.pop.im.event.NormalGotoEvent
import com.talvetra.biz.pop.im.event.SystemEvent
import com.talvetra.biz.pop.im.event.WebGotoEvent

/**
 * The parse step of a SystemMsgEvent: the message data of one type, as the event posted for it.
 */
abstract class MessageMapper<T>(private val type: Int, private val toEvent: (T?) -> Any) : (String) -> Any {
    /**
     * Nothing checks this cast, so it holds only while the type code here maps to the same bean
     * class in MessageDispatcher. For a type the dispatcher doesn't know, the event is built with
     * null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(data: String): Any = toEvent(MessageDispatcher.dispatch(type, data) as T?)
}

/**
 * 1001 must match FriendApplyMessage's entry in MessageDispatcher, or the cast above gets a bean
 * of the wrong class.
 */
class FriendApplyMapper private constructor() : MessageMapper<FriendApplyMessage>(1001, ::FriendApplyEvent) {
    companion object {
        /**
         * Built when the companion is first loaded, so every getInstance call returns this same
         * object.
         */
        private val instance = FriendApplyMapper()
        @JvmStatic fun getInstance() = instance
    }
}

class FeedShareMapper private constructor() : MessageMapper<FeedShareMessage>(1002, ::FeedShareEvent) {
    companion object {
        private val instance = FeedShareMapper()
        @JvmStatic fun getInstance() = instance
    }
}

class FeedCommentMapper private constructor() : MessageMapper<FeedCommentMessage>(1003, ::FeedCommentEvent) {
    companion object {
        private val instance = FeedCommentMapper()
        @JvmStatic fun getInstance() = instance
    }
}

class AcceptFriendApplyMapper private constructor() : MessageMapper<AcceptFriendApplyMessage>(1004, ::AcceptFriendApplyEvent) {
    companion object {
        private val instance = AcceptFriendApplyMapper()
        @JvmStatic fun getInstance() = instance
    }
}

class AcceptFeedShareMapper private constructor() : MessageMapper<AcceptFeedShareMessage>(1005, ::AcceptFeedShareEvent) {
    companion object {
        private val instance = AcceptFeedShareMapper()
        @JvmStatic fun getInstance() = instance
    }
}

class SystemMapper private constructor() : MessageMapper<SystemMessage>(1006, ::SystemEvent) {
    companion object {
        private val instance = SystemMapper()
        @JvmStatic fun getInstance() = instance
    }
}

/**
 * DingBean comes from a different package than the other beans, but MessageDispatcher also maps
 * 1007 to it.
 */
class DingMapper private constructor() : MessageMapper<DingBean>(1007, ::DingEvent) {
    companion object {
        private val instance = DingMapper()
        @JvmStatic fun getInstance() = instance
    }
}

class WebGotoMapper private constructor() : MessageMapper<WebGotoBean>(1008, ::WebGotoEvent) {
    companion object {
        private val instance = WebGotoMapper()
        @JvmStatic fun getInstance() = instance
    }
}

/**
 * 1009 is the highest type MessageDispatcher maps.
 */
class NormalGotoMapper private constructor() : MessageMapper<NormalGotoBean>(1009, ::NormalGotoEvent) {
    companion object {
        private val instance = NormalGotoMapper()
        @JvmStatic fun getInstance() = instance
    }
}
