package app.feed.home

import com.talvetra.biz.pop.profile.comment.bean.HistoryEmojiListBean

class EmojiListSuccessLambda(
    private val index: FeedViewModel
) : Function1<List<String>, Unit> {
    /**
     * Wraps the list unchanged; postValue allows a call off the main thread.
     */
    override fun invoke(it: List<String>) {
        index.emojiListLive.postValue(HistoryEmojiListBean(it))
    }
}
