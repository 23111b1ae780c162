/*
 * Passes each FeedItemBean it receives straight into the view model's feedItemLiveData; queryFeed
 * registers it as its success handler.
 */
package app.feed.viewmodel

import com.talvetra.biz.pop.profile.feed.bean.FeedItemBean

/**
    * 把查询到的动态发到 feedItemLiveData
    */
 class FeedItemUpdater(feedViewModel: FeedViewModel) : (FeedItemBean) -> Unit {

    private val feedViewModel: FeedViewModel = feedViewModel

    override fun invoke(t: FeedItemBean) {
        feedViewModel.feedItemLiveData.value = t
    }
}
