/*
 * Loads friend-relation pages, user recommendations and unregistered address-book entries from
 * RelationRepository, each in its own viewModelScope coroutine, and publishes results through
 * LiveData fields that the UI observes. Calls do not depend on each other and may overlap; for any
 * one LiveData, the value that arrives last is the one kept. Every failure is passed to
 * AppUtils.toNetError, but only the relation query also publishes null.
 */
package app.friend.discover.adapter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util3.AppUtils
import api.feed.v1.RelationRepository
import com.talvetra.biz.pop.friend.bean.ContactRelationBean
import com.talvetra.biz.pop.friend.bean.QueryPageUserRecommendBean
import com.talvetra.biz.pop.friend.bean.QueryUnregisterByAddressBook
import com.talvetra.biz.pop.profile.feed.bean.UserRelationPageBean
import com.talvetra.mdp.netlib.bean.ApiResponseNonDataWareEntity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class FriendRecommendViewModel : ViewModel() {

    var contacts: MutableList<ContactRelationBean> = mutableListOf()
    val successLiveData = MutableLiveData<Boolean>()
    val recommendLiveData = MutableLiveData<QueryPageUserRecommendBean>()
    val unregisteredLiveData = MutableLiveData<QueryUnregisterByAddressBook>()

    val applyResultLiveData: MutableLiveData<ApiResponseNonDataWareEntity> = MutableLiveData()
    val removeResultLiveData: MutableLiveData<ApiResponseNonDataWareEntity> = MutableLiveData()

    private val relationPages = MutableLiveData<UserRelationPageBean>()

    /**
     * Returns the same private instance every time, so observers attach to the stream that
     * queryApplyFriendUserList posts to.
     */
    fun getRelationPages(): MutableLiveData<UserRelationPageBean> {
        return relationPages
    }

    //关系查询
    fun queryApplyFriendUserList(page: Int, pageSize: Int) {

        viewModelScope.launch {

            try {
                val relationType = arrayListOf(1, 2)
                val resp =
                    RelationRepository.queryPageUserRelation(
                        page,
                        pageSize,
                        1,
                        null,
                        relationType,
                    )

                // postValue works from any thread but delivers asynchronously, and only the latest
                // pending value is delivered if several posts arrive close together.
                relationPages.postValue(resp)

            } catch (e: CancellationException) {
                // Rethrowing lets clearing the ViewModel cancel the request quietly instead of
                // reporting it as a network error and posting null.
                throw e
            } catch (throwable: Throwable) {
                AppUtils.toNetError(throwable, true)
                // Observers must treat null as a failed load.
                relationPages.postValue(null)
            }

        }

    }

    fun queryPageUserRecommend(page: Int, pageSize: Int, isRegister: Boolean) {
        viewModelScope.launch {
            try {

                val sourceList = arrayListOf("1")

                val data =
                    RelationRepository.queryPageUserRecommend(page, pageSize, isRegister, sourceList)

                // setValue is used directly because viewModelScope runs on the main dispatcher.
                recommendLiveData.value = data

            } catch (throwable: Throwable) {
                // On failure the previous recommendation page stays in place and observers receive
                // no new value.
                AppUtils.toNetError(throwable, true)
            }
        }
    }

    fun queryUnregisterByAddressBook(page: Int, pageSize: Int) {
        viewModelScope.launch {
            try {

                val data =
                    RelationRepository.queryUnregisterByAddressBook(page, pageSize)

                // As with recommendations, a failure leaves the earlier value untouched.
                unregisteredLiveData.value = data

            } catch (throwable: Throwable) {

                AppUtils.toNetError(throwable, true)

            }
        }
    }

    fun removeUserRecommend(uid: String) {
        viewModelScope.launch {
            try {
                // The call's result is discarded, so success publishes nothing.
                RelationRepository.removeUserRecommend(uid)
            } catch (throwable: Throwable) {
                AppUtils.toNetError(throwable, true)
            }
        }
    }

}
