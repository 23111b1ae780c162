/*
 * Routes row taps from the friend list: selecting a user opens the news screen for that user, and
 * tapping a user id opens their personal page.
 */
package app.friend.recommend

import com.talvetra.biz.pop.profile.feed.bean.UserRelationInfoDTO
import app.friend.adapter.FriendListAdapter
import d.a.d.a.media.MediaRouter
import app.profile.cue.ProfileRouter

internal class UserRelationClickListener: FriendListAdapter.FriendActionListener {

    override fun onFriendSelected(user: UserRelationInfoDTO) {
        MediaRouter.navigateNews(1, 1, targetUser = user.userId, targetUserName = user.getShowName()?:"")
    }

    override fun onUserIdClick(uid: String?) {
        // A null uid returns without navigating.
        ProfileRouter.openPersonalPage(uid ?: return, 2)
    }
}
