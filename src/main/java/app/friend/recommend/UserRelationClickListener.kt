package app.friend.recommend

import com.talvetra.biz.pop.profile.feed.bean.UserRelationInfoDTO
import app.friend.adapter.FriendListAdapter
import d.a.d.a.media.MediaRouter
import app.profile.cue.ProfileRouter

internal class UserRelationClickListener: FriendListAdapter.FriendActionListener {

    override fun onFriendSelected(user: UserRelationInfoDTO) {
        // A missing showName is passed as an empty title rather than null.
        MediaRouter.navigateNews(1, 1, userId = user.userId, title = user.showName?:"")
    }

    override fun onUserIdClick(uid: String) {
        ProfileRouter.openPersonalPageWithDefaults(uid, 2)
    }
}
