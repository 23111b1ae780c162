/*
 * Merges a loaded works page into the list, updates pageNumber and pager flags, then publishes
 * both the pager and a WorksBean.
 */
package app.feed.viewmodel

import com.talvetra.biz.pop.profile.feed.bean.FeedBean
import com.talvetra.biz.pop.profile.mine.bean.WorksBean

class WorksFeedSuccessHandler(private val owner: WorksFeedViewModel) : Function1<FeedBean, Unit> {
    override fun invoke(feedBean: FeedBean) {
        // pageNumber 0 means a fresh load, so old works are cleared first.
        if (0 == owner.pageNumber) {
            owner.worksList.clear()
        }
        owner.pager.noMore = !feedBean.hasMore
        owner.worksList.addAll(feedBean.data)
        owner.pageNumber = feedBean.index
        owner.pager.noData = owner.worksList.size <= 0
        owner.pager.isError = false
        owner.pagerLiveData.value = owner.pager
        owner.worksLiveData.postValue(WorksBean(owner.worksList))
    }
}
