/*
 * Loads the black list page by page into one live list and deletes single entries through
 * deleteBlackList, which publishes the removed uid.
 */
package app.profile.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.feed.v1.RelationRepository
import app.util3.AppUtils
import com.talvetra.biz.pop.profile.feed.bean.UserRelationInfoDTO
import kotlinx.coroutines.launch

class BlackListViewModel:ViewModel() {
    val blackListLive = MutableLiveData<ArrayList<UserRelationInfoDTO>>()
    val loadingLive = MutableLiveData<Any>()
    var pageIndex: Int = 0
    val pageSize: Int = 20
    /**
     * Cleared from the server's reply; once false, queryBlackList makes no more requests.
     */
    var hasMore: Boolean = true

    fun queryBlackList() {
        if (hasMore) {
            viewModelScope.launch {
                try {
                    // The last argument selects the relation kind; deleteBlackList removes entries
                    // using the same value as a string.
                    val pageDTO = RelationRepository.queryPageUserRelation(pageIndex, pageSize,8)
                    // Taken from the response rather than incremented here, so the server decides
                    // the next page to request.
                    this@BlackListViewModel.pageIndex = pageDTO.index
                    this@BlackListViewModel.hasMore = pageDTO.hasMore
                    blackListLive.value = if (blackListLive.value == null || blackListLive.value!!.isEmpty()) {
                        pageDTO.data
                    } else {
                        // Appends in place and reassigns the same list, so observers are notified
                        // and see every page loaded so far.
                        blackListLive.value!!.also { it.addAll(pageDTO.data) }
                    }
                } catch (t: Throwable) {
                    AppUtils.toNetError(t, true)
                }
            }
        }
    }

    // 移出黑名单
    fun removeBlackList(uid: String) {
        // The list itself is not edited here; observers of removedUid must drop the entry.
        viewModelScope.launch { deleteBlackList(uid, this@BlackListViewModel) }
    }

    val removedUid = MutableLiveData<String>()
}
