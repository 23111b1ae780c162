/*
 * Loads the friend list for the friend settings page one page at a time and publishes it through
 * friendListLive. resultLive is the flag the toggle listeners set after changing a relation.
 */
package app.profile.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.feed.v1.RelationRepository
import app.util3.AppUtils
import com.talvetra.biz.pop.profile.feed.bean.UserRelationInfoDTO
import kotlinx.coroutines.launch

/**
 * 好友设置页面 View Model
 */
class SettingFriendViewModel : ViewModel() {

    /**
     * Overwritten with the index the server returns. A value of 0 makes the next successful load
     * clear friendList first.
     */
    var pageIndex = 0
    val pageSize = 20
    /**
     * After a page reports no more data, queryFriendList does nothing until this is set back to
     * true.
     */
    var hasMore = true

    val friendListLive = MutableLiveData<ArrayList<UserRelationInfoDTO>>()

    var friendList: ArrayList<UserRelationInfoDTO> = arrayListOf()

    val resultLive = MutableLiveData<Boolean>()

    /**
     * 获取相关人的列表
     */
    fun queryFriendList(list: List<Int>) {
        if (hasMore) {
            viewModelScope.launch {
                try {
                    val page = RelationRepository.queryPageUserRelation(
                        pageIndex,
                        pageSize,
                        1,
                        list
                    )

                    // The clear happens only after the request succeeds, so a failed reload keeps
                    // the old rows.
                    if (pageIndex == 0) {
                        friendList.clear()
                    }
                    pageIndex = page.index
                    hasMore = page.hasMore

                    friendList.addAll(page.data)
                    // 当前值就是 friendList 时不再重复追加
                    friendListLive.value?.takeIf { it.isNotEmpty() && it !== friendList }?.apply {
                        addAll(friendList)
                        friendListLive.value = this
                    } ?: run {
                        friendListLive.value = friendList
                    }
                } catch (e: Throwable) {
                    // On failure, pageIndex, hasMore and the lists are left unchanged.
                    AppUtils.toNetError(e, true)
                }
            }
        }
    }
}
