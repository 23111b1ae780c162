/*
 * Merges a loaded feed hall page into the view model's item list and posts a FeedHallBean holding
 * the whole list, the append flag and the new page.
 */
package app.feed.viewmodel

import com.talvetra.biz.pop.profile.feed.bean.FeedBean
import com.talvetra.biz.pop.profile.feed.bean.FeedHallBean

class FeedHallLoadedHandler(
    private val owner: FeedViewModel,
    private val append: Boolean
) : Function1<FeedBean, Unit> {
    override fun invoke(feedBean: FeedBean) {
        owner.hasMore = false
        // In append mode new items go to the front and the noMore flag is left unchanged.
        if (append) {
            owner.itemList.addAll(0, feedBean.data)
        } else {
            if (0 == owner.currentPage) {
                owner.itemList.clear()
            }
            owner.pager.noMore = !feedBean.hasMore
            owner.itemList.addAll(feedBean.data)
        }
        owner.currentPage = feedBean.index
        owner.pager.noData = owner.itemList.size <= 0
        owner.pager.isError = false
        owner.feedHallLiveData.postValue(FeedHallBean(owner.itemList, append, feedBean.data))
    }
}
