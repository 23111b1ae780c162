/*
 * Success handler for queryRelationByFeed. It writes the author id, time and feed id captured when
 * the request was made onto the returned relation list, then posts it to relationLive.
 */
package app.feed.home

import com.talvetra.biz.pop.profile.feed.bean.UserRelationListBean

class RelationSuccessLambda(
    private val authorId: String,
    private val time: Long,
    private val feedId: String,
    private val viewModel: FeedViewModel
) : Function1<UserRelationListBean, Unit> {
    override fun invoke(userRelationListBean: UserRelationListBean) {
        userRelationListBean.authorId = authorId
        userRelationListBean.time = time
        userRelationListBean.feedId = feedId
        viewModel.relationLive.postValue(userRelationListBean)
    }
}
