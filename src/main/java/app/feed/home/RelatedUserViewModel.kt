/*
 * Holds the LiveData results of relation actions and starts each action on viewModelScope, where
 * the suspend extensions in this package call RelationRepository and set the matching field.
 * Because viewModelScope runs on the main dispatcher, those extensions can assign LiveData.value
 * directly, and pending calls are cancelled when the ViewModel is cleared.
 */
package app.feed.home

import com.talvetra.biz.pop.friend.bean.QueryFriendsDuringOffline
import com.talvetra.biz.pop.profile.feed.bean.JoinInviteBean
import com.talvetra.mdp.netlib.bean.ApiResponseNonDataWareEntity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.feed.home.dingOthers as postDingOthers
import app.feed.home.applyFriend as postApplyFriend

class RelatedUserViewModel : ViewModel() {
    val applyFriendResult = MutableLiveData<ApiResponseNonDataWareEntity?>()
    val joinInviteResult = MutableLiveData<JoinInviteBean>()
    val offlineFriendsResult = MutableLiveData<QueryFriendsDuringOffline?>()
    val dingResult = MutableLiveData<ApiResponseNonDataWareEntity>()

    /**
     * 加入剪切板中的邀请码；失败时清空剪切板并运行 onFailed
     */
    fun joinByInviteCode(inviteCode: String, uid: String, onFailed: () -> Unit) {
        viewModelScope.launch { joinInvite(inviteCode, uid, onFailed) }
    }

    /**
     * 重新查询离线期间加入的好友，结果到 offlineFriendsResult
     */
    fun refreshInvites() {
        viewModelScope.launch { queryFriendsDuringOffline() }
    }

    fun applyFriend(remoteUid: String, applyText: String, applySource: String, remarkName: String, friendLabel: String) {
        viewModelScope.launch { postApplyFriend(remoteUid, applyText, applySource, remarkName, friendLabel) }
    }

    fun dingOthers(ding: ArrayList<String>) {
        viewModelScope.launch { postDingOthers(ding) }
    }
}
