/*
 * Holds paging state and LiveData results for the upload recommendation screen. Each query method
 * launches a coroutine in viewModelScope, calls RelationRepository and publishes the result to its
 * own LiveData, so the coroutines are cancelled together with the view model. Errors go to
 * AppUtils.toNetError. Only the relation query also posts null on failure; observers of the other
 * results see no update at all.
 */
package app.upload.recommend

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.feed.v1.RelationRepository
import com.talvetra.biz.pop.friend.bean.ContactRelationBean
import com.talvetra.biz.pop.friend.bean.QueryPageUserRecommendBean
import com.talvetra.biz.pop.friend.bean.QueryUnregisterByAddressBook
import com.talvetra.biz.pop.friend.bean.RecommendAdapterBean
import com.talvetra.biz.pop.profile.feed.bean.UserRelationPageBean
import com.talvetra.mdp.netlib.bean.ApiResponseNonDataWareEntity
import kotlinx.coroutines.launch
import app.util3.AppUtils
import java.io.File

class UpLoadRecommendViewModel:ViewModel() {
    /**
     * The query methods take their own pageIndex and pageSize arguments, which shadow these
     * fields, so none of them reads or updates the fields.
     */
    var pageIndex = 0
    var hasMore = false
    var type: String = "2"
    var pageSize: Int = 2
    var files: List<String>? = null
    var contactList: List<ContactRelationBean> = ArrayList()
    val addressBookResult = MutableLiveData<Boolean>()
    val recommendResult = MutableLiveData<QueryPageUserRecommendBean>()
    val unregisterResult = MutableLiveData<QueryUnregisterByAddressBook>()
    val applyFriendResult = MutableLiveData<ApiResponseNonDataWareEntity>()
    val applyFriendPageResult = MutableLiveData<ApiResponseNonDataWareEntity>()
    /**
     * Created on first access rather than at construction.
     */
    val userRelationLiveData: MutableLiveData<UserRelationPageBean> by lazy {
        MutableLiveData<UserRelationPageBean>()
    }
    val statusResult = MutableLiveData<Boolean>()
    val selectedRecommends = MutableLiveData<ArrayList<RecommendAdapterBean>>()
    var selectedTypes = ArrayList<Int>()
    val uploadFiles = MutableLiveData<List<File>>()
    fun queryApplyFriendUserList(pageIndex: Int, pageSize: Int) {
        viewModelScope.launch {
            try {
                // Types 1 and 2 are always requested. The third argument is fixed at 1 and the
                // fourth at null.
                val types = arrayListOf<Int>(1, 2)
                val result = RelationRepository.queryPageUserRelation(
                    pageIndex,
                    pageSize,
                    1,
                    null,
                    types
                )
                userRelationLiveData.postValue(result)
            } catch (e: Throwable) {
                AppUtils.toNetError(e, true)
                // Observers therefore receive null for a failed page and must handle it.
                userRelationLiveData.postValue(null)
            }
        }
    }
    fun queryPageUserRecommend(pageIndex: Int, pageSize: Int, isContinueGetData: Boolean) {
        viewModelScope.launch {
            try {
                // isContinueGetData is passed through unchanged, and the list filter is always
                // "1".
                var result = RelationRepository.queryPageUserRecommend(
                    pageIndex,
                    pageSize,
                    isContinueGetData,
                    arrayListOf("1")
                )
                // This is set directly rather than posted, because viewModelScope runs on the main
                // thread.
                recommendResult.value = result
            } catch (e: Throwable) {
                AppUtils.toNetError(e, true)
            }
        }
    }
    fun queryUnregisterByAddressBook(currentPage: Int, pageSize: Int) {
        viewModelScope.launch {
            try {
                val result = RelationRepository.queryUnregisterByAddressBook(currentPage, pageSize)
                unregisterResult.value = result
            } catch (e: Throwable) {
                AppUtils.toNetError(e, true)
            }
        }
    }
}
