package app.feed.home

import com.talvetra.biz.pop.friend.bean.QueryFriendsDuringOffline
import com.talvetra.biz.pop.profile.feed.bean.JoinInviteBean
import com.talvetra.mdp.netlib.bean.ApiResponseNonDataWareEntity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class RelatedUserViewModel : ViewModel() {
    /**
     * applyFriendResult and offlineFriendsResult receive null on failure; dingResult and
     * joinInviteResult get nothing then.
     */
    val applyFriendResult = MutableLiveData<ApiResponseNonDataWareEntity?>()
    val joinInviteResult = MutableLiveData<JoinInviteBean?>()
    val offlineFriendsResult = MutableLiveData<QueryFriendsDuringOffline?>()
    val dingResult = MutableLiveData<ApiResponseNonDataWareEntity?>()
}
