/*
 * Pages through the friend list into friendList, publishes it through friendListLive, and keeps
 * the uids and names the user selects for batchRelation.
 */
package app.profile.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.feed.v1.RelationRepository
import app.util3.AppUtils
import com.talvetra.biz.pop.profile.feed.bean.UserRelationInfoDTO
import kotlinx.coroutines.launch

class MultiFriendViewModel:ViewModel() {
    var pageIndex : Int = 0
    val pageSize:Int = 20
    var hasMore : Boolean = true
    val friendListLive = MutableLiveData<ArrayList<UserRelationInfoDTO>>()
    var friendList = ArrayList<UserRelationInfoDTO>()
    val loadingLive = MutableLiveData<Boolean>()

    fun queryFriendList(relationList:List<Int>){
        if (hasMore){
            viewModelScope.launch {
                try {
                    val data = RelationRepository.queryPageUserRelation(pageIndex, pageSize,1,relationList)
                    // A query at page zero starts fresh, so reloading from the first page drops
                    // earlier results.
                    if (pageIndex==0){
                        friendList.clear()
                    }
                    // The next page index comes from the response, and hasMore stops later calls
                    // once it is false.
                    this@MultiFriendViewModel.pageIndex = data.index
                    this@MultiFriendViewModel.hasMore = data.hasMore
                    this@MultiFriendViewModel.friendList.addAll(data.data)
                    // Example: after the first page the live value is friendList itself; on the
                    // second page friendList already holds both pages, nothing is added again, and
                    // reassigning notifies observers.
                    friendListLive.value = if (friendListLive.value!=null && friendListLive.value!!.isNotEmpty()){
                        // the live value is usually friendList itself, which already holds the new page
                        friendListLive.value!!.also { if (it !== friendList) it.addAll(friendList) }
                    }else{
                        friendList
                    }
                }catch (t:Throwable){
                    AppUtils.toNetError(t,true)
                }
            }
        }
    }
    /**
     * Kept index-aligned with selectedNames, since batchRelation sends both lists together.
     */
    val selectedUids = ArrayList<String>()
    val selectedNames = ArrayList<String>()
}
