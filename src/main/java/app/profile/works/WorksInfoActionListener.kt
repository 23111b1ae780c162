/*
 * Turns WorksInfoAdapter's callbacks into calls on the view model that
 * WorksInfoActivity.viewModelOf returns for the wrapped activity, looked up again on each call.
 */
package app.profile.works

import app.analytics.LogEventUtils
import com.talvetra.biz.pop.login.UserManager
import com.talvetra.biz.pop.profile.comment.bean.EmojiBean
import com.talvetra.biz.pop.profile.feed.bean.FeedItemBean
import com.talvetra.biz.pop.profile.mine.WorksInfoActivity
import com.talvetra.biz.pop.profile.mine.adapter.WorksInfoAdapter

/**
 * 作品内容页的Listener
 *
 */
class WorksInfoActionListener(private val activity: WorksInfoActivity) :
    WorksInfoAdapter.ActionListener {
    override fun onFeedSelected(feedId: String) {
        // Loads the logged-in user's emoji history for the feed that was just selected.
        WorksInfoActivity.viewModelOf(activity)
            .queryUserHistoryEmojiList(UserManager.getInstance().userId, feedId)
    }

    override fun onEmojiSelected(feedBean: FeedItemBean, emojiBean: EmojiBean) {
        // The emoji's numeric position is passed as a string, together with the feed's friendId.
        WorksInfoActivity.viewModelOf(activity).delHistoryEmoji(
            feedBean.feedId,
            emojiBean.position.toString(),
            emojiBean.emojiId,
            feedBean.friendId
        )
    }

    override fun onFeedReported(
        toUid: String, path: String, feedId: String, content: String?, userId: String, position: String, anchorId: String
    ) {

        // Arguments reach addComment in the order they arrive; anchorId is used only as post_uid
        // in the analytics event below.
        WorksInfoActivity.viewModelOf(activity).addComment(toUid, path, feedId, content, userId, position)

        // 点赞、评论 4-9
        LogEventUtils.logEventWithParams("4-9",
            Pair("feed_id", feedId),
            Pair("target_uid", toUid),
            Pair("post_uid",anchorId),
            Pair("type", "1"),
            Pair("is_reply", "false"))
    }
}
