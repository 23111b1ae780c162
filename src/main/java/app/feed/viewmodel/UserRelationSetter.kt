/*
 * Stamps a UserRelationListBean with the stored authorId and time, then publishes it through the
 * FeedViewModel's relationLiveData.
 */
package app.feed.viewmodel

import com.talvetra.biz.pop.profile.feed.bean.UserRelationListBean

class UserRelationSetter(private val authorId: String, private val time: Long,
                         private val targetHolder: FeedViewModel) : Function1<UserRelationListBean, Unit> {
    override fun invoke(p1: UserRelationListBean) {
        p1.authorId = authorId
        p1.time = time
        targetHolder.relationLiveData.value = p1
    }
}
