/*
 * Success handler for the recent-emoji query: wraps the returned list in HistoryEmojiListBean and
 * posts it to emojiListLive.
 */
package app.feed.home

import com.talvetra.biz.pop.profile.comment.bean.EmojiBean
import com.talvetra.biz.pop.profile.comment.bean.HistoryEmojiListBean

class EmojiListSuccessLambda(
    private val index: FeedViewModel
) : Function1<List<EmojiBean>, Unit> {
    override fun invoke(it: List<EmojiBean>) {
        index.emojiListLive.postValue(HistoryEmojiListBean(it))
    }
}
