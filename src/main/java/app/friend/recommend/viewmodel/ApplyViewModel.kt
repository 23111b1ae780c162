/*
 * Holds the friend-application screen state: a paged application list plus accept, refuse and
 * remark results exposed as LiveData. List loading runs directly in viewModelScope behind an
 * AtomicBoolean, while each single action is handed to a separate coroutine class that gets this
 * view model and writes back into its LiveData. Every write uses .value inside viewModelScope,
 * whose main dispatcher keeps it on the UI thread.
 */
package app.friend.recommend.viewmodel

import com.talvetra.biz.pop.profile.feed.bean.UserRelationInfoDTO
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.feed.v1.RelationRepository
import app.util3.AppUtils
import com.talvetra.biz.pop.friend.bean.ApplyHandleResultBean
import com.talvetra.biz.pop.profile.feed.bean.UserRelationPageBean
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 好友申请
 */
class ApplyViewModel : ViewModel() {

    /**
     * Page index sent with each list query; this class reads it but never changes it.
     */
    var pageIndex = 0

    // 申请列表
    val pageData: MutableLiveData<UserRelationPageBean> by lazy { MutableLiveData<UserRelationPageBean>() }

    // 接受结果
    val acceptResult: MutableLiveData<ApplyHandleResultBean> by lazy { MutableLiveData<ApplyHandleResultBean>() }

    // 拒绝结果
    val refuseResult: MutableLiveData<ApplyHandleResultBean> by lazy { MutableLiveData<ApplyHandleResultBean>() }

    // 备注名
    var remarkName = MutableLiveData<String>()

    val loading = AtomicBoolean(false)

    fun loadApplyList() {
        // Only one list request can start at a time; a call made while the flag is true returns
        // without doing anything.
        if (loading.compareAndSet(false, true)) {
            viewModelScope.launch {
                try {
                    val bean = RelationRepository.queryPageUserRelation(pageIndex, 20, 2)
                    pageData.value = bean
                } catch (t: Throwable) {
                    AppUtils.toNetError(t, true)
                    // On failure the flag is cleared so a later call can retry, and null is posted
                    // to mark the failed load.
                    loading.set(false)
                    pageData.value = null
                }
            }
        }
    }

    fun acceptApply(relationInfo: UserRelationInfoDTO) {
        viewModelScope.launch(block = AcceptApplyCoroutine(relationInfo, this))
    }

    fun refuseApply(relationInfo: UserRelationInfoDTO) {
        viewModelScope.launch(block = RefuseApplyCoroutine(relationInfo, this))
    }

    fun addRemarkName(remarkName: String, remoteUid: String) {
        viewModelScope.launch(block = AddRemarkNameCoroutine(remarkName, remoteUid, this))
    }
}
