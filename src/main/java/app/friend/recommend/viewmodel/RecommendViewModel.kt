/*
 * Backs the friend-recommendation and add-friend screens. Each public method launches a coroutine
 * in viewModelScope that calls RelationRepository (or queryInviteCard) and publishes the result
 * into its own LiveData for the UI to observe. In most methods a failure is handed to
 * AppUtils.toNetError and the LiveData gets no new value. uploadContacts and removeItem still emit
 * after a failure. Callers must fill contactRelations before calling uploadContacts, because that
 * method reads only this list.
 */
package app.friend.recommend.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.storage.KvStore
import app.device.util.Md5Util as Md5Utils
import app.util3.AppUtils
import com.dd.base.bean.QueryInviteCardBean
import com.google.gson.Gson
import com.talvetra.biz.pop.friend.bean.ApplyResultBean
import com.talvetra.biz.pop.friend.bean.ContactRelationBean
import com.talvetra.biz.pop.friend.bean.RecommendAdapterBean
import com.talvetra.biz.pop.friend.bean.QueryAddFriendPageBean
import com.talvetra.biz.pop.friend.bean.QueryPageUserRecommendBean
import com.talvetra.biz.pop.friend.bean.QueryUnregisterByAddressBook
import com.talvetra.biz.pop.login.UserManager
import com.talvetra.biz.pop.profile.feed.bean.UserRelationPageBean
import com.talvetra.mdp.netlib.bean.ApiResponseNonDataWareEntity
import api.feed.v1.RelationRepository
import kotlinx.coroutines.launch

class RecommendViewModel : ViewModel() {
    /**
     * Input for uploadContacts. Nothing in this class fills it, so the caller must assign or
     * populate it first.
     */
    var contactRelations: MutableList<ContactRelationBean> =
        mutableListOf()

    /**
     * Set to true once the upload attempt ends, whether or not addAddressBook threw, so observers
     * learn the attempt is over rather than that it succeeded.
     */
    val addressBookUploaded = MutableLiveData<Boolean>()

    val pageUserRecommendResult = MutableLiveData<QueryPageUserRecommendBean>()

    val unregisteredResult = MutableLiveData<QueryUnregisterByAddressBook>()

    val applyFriendResult = MutableLiveData<ApiResponseNonDataWareEntity>()

    val inviteResult = MutableLiveData<ApiResponseNonDataWareEntity>()

    val inviteCards= MutableLiveData<ArrayList<QueryInviteCardBean>>()

    /**
     * Fed by queryApplyFriendUserList and exposed as the same instance through
     * getUserRelationPage.
     */
    private val userRelationPageLiveData by lazy { MutableLiveData<UserRelationPageBean>() }

    val contactsLiveData by lazy { MutableLiveData<ApplyResultBean>() }

    /**
     * Receives removeItem outcomes; the response inside is null when the request failed.
     */
    val friendLiveData by lazy { MutableLiveData<ApplyResultBean>() }

    var resultText = MutableLiveData<String>()

    var addFriendPageResult = MutableLiveData<QueryAddFriendPageBean>()

    var pageNum:String = "1"


     /**
      * Normalizes every phone, sorts the list, and stores a hash of its JSON under a per-user key.
      * It then uploads the numbers as one comma-joined string.
      */
     fun uploadContacts() {
        val contactList = mutableListOf<String>()
        for (bean in contactRelations) {
            // Spaces are removed before "+86", so "+86 139" becomes "+86139" and then "139". A
            // null contactBean or phone becomes an empty entry.
            contactList.add(
                (bean.contactBean?.phone ?: "").replace(" ", "")
                    .replace("+86", "")
            )
        }
        //排序
        contactList.sort()
        //Gson 转json
        val gson = Gson()
        val json = gson.toJson(contactList)
        val md5 = Md5Utils.md5(json)

        val kvStore = KvStore.getInstance()
        // Prefixing the user id keeps each account's hash separate in the shared KvStore.
        val md5Key = "${UserManager.getInstance().userId}address_book_md5"
        kvStore.getString(md5Key, "")
        // The hash is saved before the network call, so it is stored even if the upload later
        // fails.
        kvStore.putValueSafely(md5Key, md5)

        val payload = StringBuffer()
        // Adds a comma only between items: ["123", "139"] gives "123,139", and an empty list gives
        // "".
        for ((i, item) in contactList.withIndex()) {
            payload.append(item)
            if (i < contactList.size - 1) {
                payload.append(",")
            }
        }
        viewModelScope.launch {

            try {
                RelationRepository.addAddressBook(payload.toString())
            } catch (throwable: Throwable) {
                AppUtils.toNetError(throwable, true)
            }
            // Runs after the catch, so it fires on success and on failure alike.
            addressBookUploaded.value = true
        }
    }

    fun applyFriend(
        remoteId: String,
        applyText: String,
        applySource: String,
        remark: String,
        type: String,
    ) {
        viewModelScope.launch {
            try {
                val bean = RelationRepository.applyFriend(
                    remoteId,
                    applyText,
                    applySource,
                    remark,
                    type
                )
                // postValue hands the value to the main thread asynchronously; two quick posts may
                // reach observers as only the last one.
                applyFriendResult.postValue(bean)

            } catch (throwable: Throwable) {
                AppUtils.toNetError(throwable, true)
            }
        }
    }

    fun getUserRelationPage(): MutableLiveData<UserRelationPageBean> = userRelationPageLiveData


    fun inviteUser(phone: String) {
        viewModelScope.launch {
            try {

                val bean = RelationRepository.inviteUser(phone)
                inviteResult.postValue(bean)

            } catch (throwable: Throwable) {
                AppUtils.toNetError(throwable, true)
            }
        }
    }

    fun queryAddFriendPage() {
        viewModelScope.launch {
            try {
                // Assigning value directly works because viewModelScope runs on the main
                // dispatcher.
                addFriendPageResult.value = RelationRepository.queryAddFriendPage()
            } catch (throwable: Throwable) {
                AppUtils.toNetError(throwable, true)
            }
        }
    }

    fun queryPageUserRecommend(
        pageNum: Int, pageSize: Int, isUpLoad: Boolean
    ) {
        viewModelScope.launch {
            try {
                val bean = RelationRepository.queryPageUserRecommend(
                    pageNum, pageSize,isUpLoad
                )
                // Each page replaces the previous value; merging pages is left to the observer.
                pageUserRecommendResult.value = bean
            } catch (throwable: Throwable) {
                AppUtils.toNetError(throwable, true)
            }
        }
    }

    fun queryUnregisteredByAddressBook(pageNum: Int, pageSize: Int) {
        viewModelScope.launch {
            try {
                unregisteredResult.value = RelationRepository.queryUnregisterByAddressBook(
                    pageNum, pageSize
                )
            } catch (throwable: Throwable) {
                AppUtils.toNetError(throwable, true)
            }
        }
    }

    fun removeUserRecommend(uid: String) {
        viewModelScope.launch {
            try {
                // No LiveData is updated here, so the UI must drop the item itself.
                RelationRepository.removeUserRecommend(uid)
            } catch (throwable: Throwable) {
                AppUtils.toNetError(throwable, true)
            }
        }
    }

    /** The invite cards the add-friend screen shows. */
    fun loadInviteCards() {
        viewModelScope.launch {
            try {
                // Replaces the whole list on success; on failure the previous cards stay.
                inviteCards.value = api.feed.v1.queryInviteCard("20")
            } catch (throwable: Throwable) {
                AppUtils.toNetError(throwable, true)
            }
        }
    }

    /** Friend applications (relation type 2), offset [start], [num] rows. */
    fun queryApplyFriendUserList(start: Int, num: Int) {
        viewModelScope.launch {
            try {
                // Replaces the previous page rather than appending to it.
                userRelationPageLiveData.value = RelationRepository.queryPageUserRelation(start, num, 2)
            } catch (throwable: Throwable) {
                AppUtils.toNetError(throwable, true)
            }
        }
    }

    /** Accepts the application of [bean]'s user. */
    fun ignoreRemoveItem(bean: RecommendAdapterBean) {
        // The work runs inside AcceptApplyContinuation, which gets the bean and this ViewModel. It
        // runs in viewModelScope and is cancelled when the ViewModel is cleared.
        viewModelScope.launch { AcceptApplyContinuation(bean, this@RecommendViewModel).execute() }
    }

    /** Refuses the application of [bean]'s user. */
    fun removeItem(bean: RecommendAdapterBean) {
        viewModelScope.launch {
            val res = try {
                RelationRepository.processFriendApply(bean.userId ?: "", 2)
            } catch (e: Throwable) {
                AppUtils.toNetError(e, true)
                null
            }
            // Pairs the original bean with the response so the observer knows which row to update.
            friendLiveData.value = ApplyResultBean(bean, res)
        }
    }

    /** Remark name and label after accepting; resultText gets the user's id. */
    fun addUserRemarkName(remarkName: String, remoteUid: String, friendLabel: String) {
        viewModelScope.launch {
            try {
                RelationRepository.afterAgreeFriend(remarkName, remoteUid, friendLabel)
                // Reached only if afterAgreeFriend returns without throwing.
                resultText.value = remoteUid
            } catch (throwable: Throwable) {
                AppUtils.toNetError(throwable, true)
            }
        }
    }
}
