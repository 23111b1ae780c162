/*
 * Loads one page of user relations from RelationRepository and publishes it through pageResult,
 * where null means the request threw.
 */
package app.friend.recommend.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.feed.v1.RelationRepository
import app.util3.AppUtils
import com.talvetra.biz.pop.profile.feed.bean.UserRelationPageBean
import kotlinx.coroutines.launch

class FriendViewModel:ViewModel() {

    val pageResult by lazy { MutableLiveData<UserRelationPageBean?>()}
    val nameResult = MutableLiveData<String>()

    fun queryApplyFriendUserList(page: Int, pageSize: Int) {
        viewModelScope.launch {
            try {
                // The 1, the null and the one-element list holding 2 are fixed arguments. Only
                // page and pageSize change between calls.
                val bean =
                    RelationRepository.queryPageUserRelation(
                        page, pageSize, 1, null, ArrayList<Int>().apply { add(2) }
                    )
                pageResult.value = bean
            } catch (e: Throwable) {
                AppUtils.toNetError(e, true)
                // Posting null rather than leaving the old value lets an observer of pageResult
                // see that the load ended in failure.
                pageResult.value = null
            }
        }
    }

}
