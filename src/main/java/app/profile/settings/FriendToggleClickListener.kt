/*
 * Handles a tap on one friend's row by flipping that friend's flag for the current relation type,
 * both locally and on the server. The checkbox state at tap time picks the direction: checked
 * means remove the relation, unchecked means add it. Each branch updates the local friendList
 * entry first. It then launches the server call in the view model's scope, sets resultLive to true
 * and redraws the whole adapter.
 */
package app.profile.settings

import android.view.View
import androidx.lifecycle.viewModelScope
import app.util3.AppUtils
import com.talvetra.biz.pop.profile.feed.bean.UserRelationInfoDTO
import com.talvetra.biz.pop.profile.settings.SettingFriendActivity
import kotlinx.coroutines.launch

class FriendToggleClickListener(
    private val holder: SettingFriendActivity.FriendViewHolder,
    private val activity: SettingFriendActivity,
    private val user: UserRelationInfoDTO,
    private val adapter: SettingFriendActivity.FriendAdapter
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (AppUtils.isFastDoubleClick()) {
            return
        }

        if (holder.binding.checkBox.isChecked) {
            // 取消授权
            activity.viewModelOf().apply {
                val relationType = activity.relationType.toString()

                // If the user is not in friendList, only the server call and the refresh happen.
                friendList.firstOrNull { it.userId == user.userId }
                    ?.let {

                        // Type "4" maps to hideFeed and type "6" to passFeed. Any other type
                        // leaves the local entry unchanged, but the server call still goes out.
                        if (relationType == "4") {
                            it.userRelationDTO.hideFeed = false
                        } else if (relationType == "6") {
                            it.userRelationDTO.passFeed = false
                        }
                    }

                // The request is not awaited, so resultLive and the redraw happen at once. A
                // failure is only passed to the network error handler, and the local flag stays
                // flipped.
                viewModelScope.launch {
                    removeUserRelationCoroutine(relationType, user.userId)
                }
                resultLive.value = true
                adapter.notifyDataSetChanged()
            }
        } else {
            // 授权
            activity.viewModelOf().apply {

                val relationType = activity.relationType.toString()

                friendList.firstOrNull { it.userId == user.userId }?.let {
                    if (relationType == "4") {
                        it.userRelationDTO.hideFeed = true
                    } else if (relationType == "6") {
                        it.userRelationDTO.passFeed = true
                    }
                }
                viewModelScope.launch {
                    addUserRelationCoroutine(relationType, user.userId)
                }
                resultLive.value = true
                adapter.notifyDataSetChanged()
            }
        }
    }
}
