/*
 * Reacts to taps on the share view's invite-card buttons. Each of the four channel buttons calls
 * AddFriendActivity.launchPageLoad with its own fixed numbers and the share view's card id, then
 * logs event 6-8. The more button opens the activity's invite dialog instead. All five handlers
 * log type 2, innersource 1 and the card id as content. The channel taps use location 1 with a
 * class value per channel, while more uses location 2 and sends no class.
 */
package app.friend.ui

import app.analytics.LogEventUtils
import com.dd.base.weight.ShareView
import com.talvetra.biz.pop.friend.AddFriendActivity

/**
 * 互相邀请好友卡片点击回调监听
 */
class InviteShareListener(
    private val activity: AddFriendActivity
) : ShareView.ShareClickListener {
    /**
     * Class values by handler: onWechatMomentsClick 1, onWechatClick 2, onQzoneClick 3, onQqClick
     * 4.
     */
    override fun onWechatMomentsClick() {
        // The card id is read at tap time, so it matches whatever card the share view holds at
        // that moment.
        AddFriendActivity.launchPageLoad(
            activity,
            2, 5, 3, activity.binding.shareView.cardId
        )
        val eventId = "6-8"
        val eventInfo = HashMap<String, String>()
        eventInfo["type"] = "2"
        eventInfo["innersource"] = "1"
        eventInfo["location"] = "1"
        eventInfo["content"] = activity.binding.shareView.cardId
        eventInfo["class"] = "1"
        LogEventUtils.logEvent(eventId, eventInfo)
    }

    override fun onWechatClick() {
        AddFriendActivity.launchPageLoad(
            activity,
            1, 1, 3, activity.binding.shareView.cardId
        )
        val eventId = "6-8"
        val eventInfo = HashMap<String, String>()
        eventInfo["type"] = "2"
        eventInfo["innersource"] = "1"
        eventInfo["location"] = "1"
        eventInfo["content"] = activity.binding.shareView.cardId
        eventInfo["class"] = "2"
        LogEventUtils.logEvent(eventId, eventInfo)
    }

    override fun onQqClick() {
        AddFriendActivity.launchPageLoad(
            activity,
            1,
            2,
            1, activity.binding.shareView.cardId
        )
        val eventInfo = HashMap<String, String>()
        eventInfo["type"] = "2"
        eventInfo["innersource"] = "1"
        eventInfo["location"] = "1"
        eventInfo["content"] = activity.binding.shareView.cardId
        eventInfo["class"] = "4"
        LogEventUtils.logEvent("6-8", eventInfo)
    }

    override fun onQzoneClick() {
        AddFriendActivity.launchPageLoad(
            activity,
            2, 6, 1, activity.binding.shareView.cardId
        )
        val eventInfo = HashMap<String, String>()
        eventInfo["type"] = "2"
        eventInfo["innersource"] = "1"
        eventInfo["location"] = "1"
        eventInfo["content"] = activity.binding.shareView.cardId
        eventInfo["class"] = "3"
        LogEventUtils.logEvent("6-8", eventInfo)
    }

    /**
     * Unlike the channel buttons, this one starts no page load. It only shows the dialog and logs.
     */
    override fun onMoreClick() {
        val dialog = AddFriendActivity.getInviteDialogOf(
            activity
        )
        dialog.show(activity.supportFragmentManager)
        val eventInfo = HashMap<String, String>()
        eventInfo["type"] = "2"
        eventInfo["innersource"] = "1"
        eventInfo["location"] = "2"
        eventInfo["content"] = activity.binding.shareView.cardId
        LogEventUtils.logEvent("6-8", eventInfo)
    }
}
