package app.friend.recommend.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talvetra.biz.pop.friend.bean.ContactRelationBean
import com.talvetra.mdp.netlib.bean.ApiResponseNonDataWareEntity

/**
 * Each LiveData is created on first access; applyResult and inviteResult hold null after a failed
 * request.
 */
class DiscoverFriendSearchViewModel : ViewModel() {
    val searchResult by lazy {  MutableLiveData<List<ContactRelationBean?>?>() }
    val applyResult by lazy {  MutableLiveData<ApiResponseNonDataWareEntity?>() }
    val inviteResult by lazy {  MutableLiveData<ApiResponseNonDataWareEntity?>() }
}
