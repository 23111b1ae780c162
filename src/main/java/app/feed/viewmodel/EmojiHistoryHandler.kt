/*
 * Wraps a list of recent emoji in a HistoryEmojiListBean and posts it, so this callback may run
 * off the main thread.
 */
package app.feed.viewmodel

import com.talvetra.biz.pop.profile.comment.bean.EmojiBean
import com.talvetra.biz.pop.profile.comment.bean.HistoryEmojiListBean

class EmojiHistoryHandler(private val viewModel: FeedViewModel) : Function1<List<EmojiBean>, Unit> {
    override fun invoke(list: List<EmojiBean>) {
        viewModel.historyEmojiLiveData.postValue(HistoryEmojiListBean(list))
    }
}
