/*
 * Loads address-book contacts in blocks of up to 20 from pageOffset, asks the repository which of
 * those phone numbers belong to users, and attaches each matched relation to its contact before
 * publishing the block. selectedContacts is both the working block and the list posted to
 * contactListLiveData, so it is cleared and refilled on each load. Friend requests and invitations
 * go to coroutine classes that write into applyResultLiveData and inviteResultLiveData.
 */
package app.friend.recommend.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.feed.v1.RelationRepository
import app.util3.AppUtils
import com.talvetra.biz.pop.friend.bean.ContactRelationBean
import com.talvetra.biz.pop.profile.feed.bean.UserRelationBean
import com.talvetra.biz.pop.profile.feed.bean.UserRelationInfoDTO
import com.talvetra.mdp.netlib.bean.ApiResponseNonDataWareEntity
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

class ContactViewModel : ViewModel() {

    // 加载起始位置
    var pageOffset = 0

    // 加载中
    val loading = AtomicBoolean(false)

    // 当前加载的通讯录信息
    val selectedContacts = mutableListOf<ContactRelationBean>()


    // 所有通讯录信息
    var contactList: MutableList<ContactRelationBean> = mutableListOf()

    // 更新UI
    val contactListLiveData: MutableLiveData<List<ContactRelationBean>> by lazy { MutableLiveData<List<ContactRelationBean>>() }

    // 申请好友回调
    val applyResultLiveData: MutableLiveData<ApiResponseNonDataWareEntity> by lazy { MutableLiveData<ApiResponseNonDataWareEntity>() }

    // 邀请好友回调
    val inviteResultLiveData: MutableLiveData<ApiResponseNonDataWareEntity> by lazy { MutableLiveData<ApiResponseNonDataWareEntity>() }

    fun loadContactPage(index: Int) {
        // Returns early when index is behind pageOffset, when pageOffset has reached the end of
        // contactList (an empty list included), or when another load holds the flag.
        if (index < pageOffset || pageOffset >= contactList.size || !loading.compareAndSet(false, true)) {
            return
        }
        val phoneList = mutableListOf<String>()
        selectedContacts.clear()
        // With 45 contacts, offset 20 gives indices 20 to 39 and offset 40 gives 40 to 44.
        val maxIndex = if (contactList.size > pageOffset + 20) pageOffset + 20 else contactList.size
        for (i in pageOffset until maxIndex) {
            // Spaces and the +86 prefix are stripped before sending; a contact without a phone
            // still adds an empty string.
            phoneList.add(contactList[i].contactBean?.phone?.replace(" ", "")?.replace("+86", "")
                    ?: "")
            selectedContacts.add(contactList[i])
        }
        viewModelScope.launch {
            try {
                val relationList: UserRelationBean = RelationRepository.queryRelationByAddressBook(phoneList)
                // Entries without a phone are dropped, and a repeated phone keeps the last entry.
                val relationDic = HashMap<String, UserRelationInfoDTO>()
                for (item: UserRelationInfoDTO in relationList.data) {
                    val itemPhone = item.phone
                    if (itemPhone != null) {
                        relationDic[itemPhone] = item
                    }
                }
                selectedContacts.forEach {
                    var phone: String = it.contactBean?.phone ?: ""
                    // Lookup uses the contact's phone as stored; an unmatched contact keeps its
                    // existing relationBean.
                    val relation = relationDic[phone]
                    if (relation != null) {
                        it.relationBean = relation
                    }
                }
                contactListLiveData.value = selectedContacts
            } catch (t: Throwable) {
                AppUtils.toNetError(t, true)
                contactListLiveData.value = null
            }
        }
    }

    fun applyFriend(userId: String, message: String, source: String) {
        viewModelScope.launch(block = ApplyFriendCoroutine(userId, message, source, this))
    }

    fun inviteUser(phone: String) {
        viewModelScope.launch(block = InviteUserCoroutine(phone, this))
    }
}
