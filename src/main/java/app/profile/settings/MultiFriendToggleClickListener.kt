/*
 * Toggles one friend in the multi-friend screen without calling the server. Pending changes are
 * collected in the view model for the batch apply. selectedUids collects user ids to grant,
 * selectedNames collects user ids to revoke, and a second tap cancels the first. For example,
 * tapping an unchecked friend adds its id to selectedUids. Tapping it again removes the id,
 * leaving both collections as they were.
 */
package app.profile.settings

import android.view.View
import app.util3.AppUtils
import com.talvetra.biz.pop.profile.feed.bean.UserRelationInfoDTO
import com.talvetra.biz.pop.profile.settings.SettingMultiFriendActivity

class MultiFriendToggleClickListener(
    private val holder: SettingMultiFriendActivity.FriendViewHolder,
    private val activity: SettingMultiFriendActivity,
    private val user: UserRelationInfoDTO,
    private val adapter: SettingMultiFriendActivity.MultiFriendAdapter
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (AppUtils.isFastDoubleClick()) {
            return
        }

        if (holder.binding.checkBox.isChecked) {
            // 取消授权
            activity.viewModelOf().apply {
                val relationType = activity.relationType.toString()

                // A user missing from friendList changes neither collection, yet loadingLive is
                // still set and the list redrawn.
                friendList.firstOrNull { it.userId == user.userId }
                    ?.let {

                        // Only relation type "10" updates a local flag, auditFeed. The collections
                        // change for every type.
                        if (relationType == "10") {
                            it.userRelationDTO.auditFeed = false
                        }
                        if (selectedUids.contains(it.userId)) {
                            selectedUids.remove(it.userId)
                        } else {
                            selectedNames.add(it.userId)
                        }
                    }
                // loadingLive is set to true after every toggle, whichever direction was taken.
                loadingLive.value = true
                adapter.notifyDataSetChanged()
            }
        } else {
            // 授权
            activity.viewModelOf().apply {

                val relationType = activity.relationType.toString()

                friendList.firstOrNull { it.userId == user.userId }?.let {
                    if (relationType == "10") {
                        it.userRelationDTO.auditFeed = true
                    }
                    if (selectedNames.contains(it.userId)) {
                        selectedNames.remove(it.userId)
                    } else {
                        selectedUids.add(it.userId)
                    }
                }
                loadingLive.value = true
                adapter.notifyDataSetChanged()
            }
        }
    }
}
