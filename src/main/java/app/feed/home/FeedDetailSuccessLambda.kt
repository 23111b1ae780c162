/*
 * Handles a fetched feed detail. If its feedId matches any guide feed in the view model's
 * startConfig, the detail is flagged isGuide. It is then set on feedItemLive on the calling
 * thread, which LiveData requires to be the main thread.
 */
package app.feed.home

import com.talvetra.biz.pop.profile.feed.bean.FeedItemBean
import com.talvetra.biz.pop.profile.feed.bean.GuideDTO
import com.talvetra.biz.pop.profile.feed.bean.StartConfigBean

class FeedDetailSuccessLambda(
    private val viewModel: FeedViewModel
) : Function1<FeedItemBean, Unit> {
    override fun invoke(feedItemBean: FeedItemBean) {
        var item: FeedItemBean? = null
        val startConfig: StartConfigBean? = viewModel.startConfig
        val guideDTO: GuideDTO? = startConfig?.guideDTO
        val feedList: List<FeedItemBean>? = guideDTO?.feedList
        if (feedList != null) {
            for (bean in feedList) {
                if (feedItemBean.feedId == bean.feedId) {
                    item = bean
                    break
                }
            }
            if (item != null) {
                // A detail with no matching guide feed keeps whatever isGuide value it arrived
                // with.
                feedItemBean.isGuide = true
            }
        }
        viewModel.feedItemLive.value = feedItemBean
    }
}
