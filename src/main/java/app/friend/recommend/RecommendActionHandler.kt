package app.friend.recommend

import android.view.View
import android.widget.TextView
import app.friend.adapter.RecommendAdapter
import app.profile.cue.ProfileRouter
import com.talvetra.biz.pop.friend.bean.RecommendAdapterBean

/**
 * Row actions of the recommended-users list. The adapter hands avatar taps to onAddClick and the row's button to
 * onAvatarClick: the button applies to registered users or SMS-invites contacts, an avatar opens the profile.
 */
class RecommendActionHandler(private val fragment: FriendRecommendFragment) : RecommendAdapter.ItemActionListener {
    override fun onAddClick(data: RecommendAdapterBean) {
        data.userId?.let { ProfileRouter.openPersonalPage(it, 2) }
    }

    override fun onAvatarClick(data: RecommendAdapterBean, view: View) {
        val userId = data.userId
        if (userId.isNullOrEmpty()) {
            fragment.viewModel.inviteUser(data.phone ?: "")
            return
        }
        fragment.viewModel.applyFriend(userId, "", "6", "", "")
        data.friendApply = true
        data.applyButtonText = "已申请"
        (view as? TextView)?.text = "已申请"
        view.isEnabled = false
    }

    override fun onDeleteClick(data: RecommendAdapterBean, position: Int) {
        fragment.viewModel.removeUserRecommend(data.userId ?: "")
        fragment.adapter.items.removeAt(position)
        fragment.adapter.notifyItemRemoved(position)
    }

    override fun onPermissionClick() = fragment.requestContacts()
}
