/*
 * A function object that logs one analytics event, under the fixed id 6-16, with the invite card's
 * id as content.
 */
package app.friend.ui

import app.analytics.LogEventUtils
import com.dd.base.bean.QueryInviteCardBean

/**
 * 好友邀请分享好友卡时埋点
 */
object InviteCardLogger : (QueryInviteCardBean) -> Unit {
    override fun invoke(it: QueryInviteCardBean) {
        val eventId = "6-16"
        val eventInfo = HashMap<String, String>()
        eventInfo["content"] = it.id
        LogEventUtils.logEvent(eventId, eventInfo)
    }
}
