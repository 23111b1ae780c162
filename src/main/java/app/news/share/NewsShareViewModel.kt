/*
 * Backs a news share screen: it keeps the selected image files, a paged friend list, a paged
 * contact list and the chosen friends in LiveData, and runs the network calls in viewModelScope.
 * addFriend, uploadNews, feedInvite and inviteFriend each return early while `loading` is true and
 * set it before launching, so only one of them runs at a time. feedInvite and inviteFriend share
 * uploadedUrls, so the selected files are uploaded once and reused. `contacts` must be filled
 * before loadContacts can page through it, and reset clears that paging state.
 */
package app.news.share

import app.albums.upload.uploadImages
import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.feed.v1.RelationRepository
import app.news.api.NewsRepository
import d.a.d.a.share.ShareCallback
import d.a.d.a.share.ShareHelper
import com.talvetra.biz.pop.login.bean.ContactsBean
import com.talvetra.biz.pop.profile.feed.bean.UserRelationInfoDTO
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import d.a.n.log.Log2
import app.util3.AppUtils
import app.news.share.getAllContacts as loadAllContacts

class NewsShareViewModel : ViewModel() {

    /**
     * Sent to queryPageUserRelation and then replaced by the index the server returns, so the next
     * call continues from there.
     */
    var pageIndex = 0
    /**
     * Start of the contact window being loaded; it moves to the window's end once that load
     * finishes.
     */
    var offset = 0
    var shareType = 0
    var contacts: ArrayList<ContactsBean>? = null//原始通讯录数据
    var uploadedUrls: List<String>? = null//上传完成的url

    val pageSize = 20
    /**
     * Taken from each friend-page response; once it is false, queryFriendList returns at once.
     */
    var hasMore = true
    val loadSize = 20
    /**
     * Cleared when a contact window reaches the end of `contacts`; reset sets it back.
     */
    var canLoadMore = true


    val selectedFiles = MutableLiveData<List<File>>()
    val friendList = MutableLiveData<ArrayList<UserRelationInfoDTO>>()
    val selectedFriends = MutableLiveData<ArrayList<UserRelationInfoDTO>>()
    val loading = MutableLiveData<Boolean>()
    val allContacts = MutableLiveData<List<ContactsBean>>()
    val contactList = MutableLiveData<List<ContactsBean>?>()
    val shareListener = ShareResultListener()

    fun addFriend(uid: String, applyText: String, applySource: String, remark: String, type: String) {
        if (loading.value == true) return
        loading.value = true
        viewModelScope.launch {
            runCatching {
                RelationRepository.applyFriend(uid, applyText, applySource, remark, type)
            }.mapCatching {
                loading.value = false
            }.onFailure {
                loading.value = false
                AppUtils.toNetError(it, true)
            }
        }
    }

    /**
     * The top-level function is imported under another name so that this call does not resolve to
     * the method itself.
     */
    fun getAllContacts(activity: Activity, onResult: (Boolean) -> Unit) {
        viewModelScope.launch { loadAllContacts(activity, onResult) }
    }

    fun searchUser(activity: Activity, phoneNum: String) {
        // Inside launch, `this` is the coroutine scope, so the ViewModel is passed explicitly.
        viewModelScope.launch { searchUser(phoneNum, activity, this@NewsShareViewModel) }
    }

    fun uploadNews(onDone: () -> Unit) {
        if (loading.value == true) return
        loading.value = true
        viewModelScope.launch { uploadNews(this@NewsShareViewModel, onDone) }
    }

    /**
     * Adds to the current list in place, skipping a user whose userId is already present, then
     * reassigns it so observers are notified.
     */
    fun selectFriend(user: UserRelationInfoDTO) {
        val list = selectedFriends.value
        if (list.isNullOrEmpty()) {
            selectedFriends.value = arrayListOf(user)
        } else {
            if (list.none { it.userId == user.userId}) {
                list.add(user)
            }
            selectedFriends.value = list
        }
    }

    /**
     * Removes the first entry with the same userId; a null list stays null.
     */
    fun unselectFriend(user: UserRelationInfoDTO) {
        val list = selectedFriends.value
        list?.apply {
            firstOrNull { it.userId ==  user.userId}?.let {
                remove(it)
            }
        }
        selectedFriends.value = list
    }



    fun feedInvite(ctx: Context, type: Int, inviteType: Int, channel: Int) {
        if (loading.value == true) return
        loading.value = true
        viewModelScope.launch {
            runCatching {
                // files are uploaded only once; later calls reuse the urls
                val urls = uploadedUrls ?: withContext(Dispatchers.IO) { uploadImages(selectedFiles.value) }
                // Stored before the request, so if feedInvite fails a retry reuses the uploaded
                // urls instead of uploading again.
                uploadedUrls = urls
                NewsRepository.feedInvite(type, inviteType, 1, shareType, urls)
            }.mapCatching {
                loading.value = false
                // The invite text, picture and link come from the server response; shareListener
                // receives the outcome of the share.
                ShareHelper.getInstance().ShareParams(ctx).apply {
                    this.channel = channel
                    contentType = 100
                    title = it.inviteTitle
                    summary = it.inviteDesc
                    imageUrl = it.invitePicture
                    targetUrl = it.gotoUrl
                    callback = shareListener
                }.share()
            }.onFailure {
                AppUtils.toNetError(it, true)
                loading.value = false
            }
        }
    }


    fun inviteFriend(phone: String) {
        if (loading.value == true) return
        loading.value = true
        viewModelScope.launch {
            runCatching {
                // files are uploaded only once; later calls reuse the urls
                val urls = uploadedUrls ?: withContext(Dispatchers.IO) { uploadImages(selectedFiles.value) }
                // Stored before the request for the same reason as in feedInvite.
                uploadedUrls = urls
                NewsRepository.uploadFeedToThird(3, phone, "", shareType, urls)
            }.mapCatching {
                loading.value = false
                AppUtils.showToastText("已上传内容和发送邀请，好友注册后即可展示你上传的内容")
            }.onFailure {
                loading.value = false
                AppUtils.toNetError(it, true)
            }
        }
    }


    /**
     * With 45 contacts and loadSize 20: offset 0 gives end 20, offset 20 gives 40, offset 40 gives
     * 45 and clears canLoadMore. With exactly 40 contacts, offset 20 ends at 40 and also clears
     * it.
     */
    fun loadContacts(newOffset: Int) {
        val list = contacts
        if (list.isNullOrEmpty() || !canLoadMore) return
        offset = newOffset
        val end: Int
        if (newOffset + loadSize < list.size) {
            canLoadMore = true
            end = newOffset + loadSize
        } else {
            canLoadMore = false
            end = list.size
        }

        // Copied into a new list, but the ContactsBean objects are shared, so mergeData below also
        // updates the entries in `contacts`.
        val loadList = list.subList(newOffset, end).let { ArrayList(it) }

        viewModelScope.launch {
            try {
                runCatching {
                    loadList.map {
                        it.phone
                    }.let {
                        RelationRepository.queryRelationByAddressBook(it)
                    }
                }.mapCatching {
                    for (contact in loadList) {
                        // A contact matches by plain phone or by its md5; contacts without a match
                        // are kept unchanged.
                        val relation = it.data.firstOrNull { e ->
                            e.phone == contact.phone || e.md5Msg == contact.phoneMd5
                        } ?: continue
                        contact.mergeData(relation)
                    }
                }.onFailure {
                    AppUtils.toNetError(it, true)
                }
            } finally {
                val oldList = contactList.value
                if (oldList.isNullOrEmpty()) {
                    contactList.value = loadList
                } else {
                    (oldList as ArrayList<ContactsBean>).apply {
                        addAll(loadList)
                        contactList.value = this
                    }
                }
                offset = end
            }
        }
    }


    fun queryFriendList() {
        if (!hasMore) return
        viewModelScope.launch {
            runCatching {
                RelationRepository.queryPageUserRelation(pageIndex, pageSize, 1)
            }.mapCatching { result ->
                pageIndex = result.index
                hasMore = result.hasMore
                val list = friendList.value
                if (list.isNullOrEmpty()) {
                    friendList.value = result.data
                } else {
                    // Each page is appended to the existing list rather than replacing it.
                    list.addAll(result.data)
                    friendList.value = list
                }
            }.onFailure {
                AppUtils.toNetError(it, true)
            }
        }
    }

    /**
     * Only the contact paging is cleared; pageIndex, hasMore and friendList are left as they are.
     */
    fun reset() {
        offset = 0
        canLoadMore = true
        contactList.value = arrayListOf()
        contacts = null
    }


    /**
     * Logs every share result under the "ShareManager" tag; errors and successes also show a
     * toast, while a cancel is only logged.
     */
    class ShareResultListener : ShareCallback {
        override fun onError(sharePlatForm: Int, shareType: Int, failedMessage: String?) {
            Log2.error("ShareManager",
                    "onShareFailed sharePlatForm=>$sharePlatForm||shareType=>$shareType||failedMessage=>$failedMessage")
            AppUtils.showToastText(failedMessage)
        }

        override fun onCancel(sharePlatForm: Int, shareType: Int, message: String?) {
            Log2.error("ShareManager",
                    "onCancleShare sharePlatForm=>$sharePlatForm||shareType=>$shareType||message=>$message")
        }

        override fun onSuccess(sharePlatForm: Int, shareType: Int) {
            Log2.info("ShareManager", "onShareSuccess sharePlatForm=>$sharePlatForm||shareType=>$shareType")
            AppUtils.showToastText("分享成功")
        }
    }

}
