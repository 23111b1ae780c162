/*
 * Holds the outcomes of friend search, friend request and invite actions. Each public method
 * launches one continuation object in viewModelScope. That continuation calls RelationRepository
 * and writes into the matching LiveData here, so callers observe searchResult, applyResult or
 * inviteResult instead of getting return values. Calls are not serialised, so overlapping calls
 * may post in either order.
 */
package app.friend.recommend.viewmodel

import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talvetra.biz.pop.friend.bean.ContactRelationBean
import com.talvetra.mdp.netlib.bean.ApiResponseNonDataWareEntity

class DiscoverFriendSearchViewModel : ViewModel() {
    val searchResult by lazy {  MutableLiveData<List<ContactRelationBean?>?>() }
    val applyResult by lazy {  MutableLiveData<ApiResponseNonDataWareEntity?>() }
    val inviteResult by lazy {  MutableLiveData<ApiResponseNonDataWareEntity?>() }

    fun search(keyword: String, contacts: List<ContactRelationBean>?) {
        viewModelScope.launch { SearchContinuation(keyword, contacts, this@DiscoverFriendSearchViewModel).execute() }
    }

    /**
     * Arguments are passed by position, so remarkName becomes sourceId and friendLabel becomes
     * extra in ApplyFriendContinuation.
     */
    fun applyFriend(userId: String, applyText: String, source: String, remarkName: String, friendLabel: String) {
        viewModelScope.launch {
            ApplyFriendContinuation(userId, applyText, source, remarkName, friendLabel, this@DiscoverFriendSearchViewModel).execute()
        }
    }

    fun inviteUser(phone: String) {
        viewModelScope.launch { InviteUserContinuation(phone, this@DiscoverFriendSearchViewModel).execute() }
    }
}
