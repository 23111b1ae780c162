package app.feed.viewmodel

import com.talvetra.biz.pop.profile.comment.bean.HistoryEmojiListBean

class EmojiHistoryHandler(private val viewModel: FeedViewModel) : Function1<List<Any?>, Unit> {
    override fun invoke(list: List<Any?>) {
        // postValue lets this handler be invoked from any thread.
        viewModel.historyEmojiLiveData.postValue(HistoryEmojiListBean(list as List<Nothing>))
    }
}
