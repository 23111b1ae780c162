/*
 * Marks the shared pager as errored and sets it on pagerLive, leaving feedItems and pageIndex
 * untouched.
 */
package app.feed.home

import com.talvetra.biz.pop.profile.feed.bean.Pager

class HomeFeedErrorLambda(
    private val viewModel: FeedViewModel
) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        val pager: Pager = viewModel.pager
        pager.isError = true
        viewModel.pagerLive.value = pager
    }
}
