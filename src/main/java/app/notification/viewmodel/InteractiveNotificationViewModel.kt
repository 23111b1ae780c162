/*
 * Holds the state behind an interactive-notification screen and publishes each outcome through its
 * LiveData fields. LoadHistoryNotificationCoroutine fills historyResult and feedShareMessages,
 * which hold the same message objects. loadNextFeedStatus then scans historyResult in windows of
 * 20 starting at offset, batch-queries accept status for the feed-share messages it finds, writes
 * that status onto the cached objects and posts batchPassStatus. The isLoading guard is released
 * at once for a window with no feed ids, and otherwise only by finishLoading.
 */
package app.notification.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.feed.v1.FeedRepository
import app.util3.toNetError
import app.profile.model.PersonalModel
import comment.api.CommentRepository
import com.talvetra.biz.pop.im.bean.FeedShareMessage
import com.talvetra.biz.pop.login.UserManager
import com.talvetra.biz.pop.notification.bean.InteractiveNotificationMessageResult
import com.talvetra.biz.pop.notification.bean.InteractiveNotificationMessageType
import com.talvetra.biz.pop.profile.feed.bean.FeedAcceptStatus
import com.talvetra.mdp.netlib.bean.ApiResponseEntity
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

// 互动消息相关
class InteractiveNotificationViewModel : ViewModel() {
    val loadingState = MutableLiveData<Boolean>()
    /**
     * Allows one window query at a time; set by loadNextFeedStatus and cleared by an empty window
     * or by finishLoading.
     */
    val isLoading = AtomicBoolean(false)
    /**
     * Start index of the next 20-message window into historyResult's message list; the history
     * loader resets it to 0.
     */
    var offset = 0
    /**
     * Keyed by feedId; the values are the same instances held in historyResult, so edits here show
     * in that list.
     */
    val feedShareMessages = hashMapOf<String, FeedShareMessage>()

    // 互动消息历史消息结果
    val historyResult by lazy { MutableLiveData<InteractiveNotificationMessageResult>() }
    val acceptStatus by lazy { MutableLiveData<FeedAcceptStatus>() }
    val rejectStatus by lazy { MutableLiveData<FeedAcceptStatus>() }
    val batchPassStatus by lazy { MutableLiveData<ApiResponseEntity<List<FeedAcceptStatus>>>() }
    val commentSent = MutableLiveData<Boolean>()
    private val personalModel by lazy { PersonalModel(viewModelScope) }

    // 拉取互动消息历史，结果写入 historyResult
    fun loadHistoryNotification() {
        viewModelScope.launch { LoadHistoryNotificationCoroutine(this@InteractiveNotificationViewModel)() }
    }

    fun sendComment(toUid:String, theme:Int, content:String, feedUidId:String, uid:String) {
        viewModelScope.launch {
            try {
                CommentRepository.addComment(toUid, "1", theme.toString(), content, feedUidId, "", uid, "0" )
                // Only reached on success; on failure the error goes to toNetError and commentSent
                // keeps its value.
                commentSent.value = true
            }catch (e: Throwable) {
                toNetError(e, true)
            }
        }
    }

    fun loadNextFeedStatus(position: Int) {
        // The position check runs first so a stale position does not take the guard; for example,
        // with offset 20, position 7 returns without loading.
        if(position < offset || !isLoading.compareAndSet(false, true)) {
            return
        }
        val feedIds = ArrayList<String>()
        val messages = historyResult.value?.messageList
        if(messages != null) {
            val start = offset
            val end = start + 20
            // The window is clamped to the list size: with offset 0 and 13 messages it scans
            // indices 0 to 12.
            for(i in start until if(end > messages.size) messages.size else end) {
                if(messages[i].type == InteractiveNotificationMessageType.FEED_SHARE.value) {
                    val message = (messages[i].message as? FeedShareMessage)
                    message?.let {
                        val feedId = message.feedId
                        if (feedId != null) {
                            feedIds.add(feedId)
                        }
                    }
                }
            }
        }
        // A window without feed-share ids moves straight to the next 20 and frees the guard, since
        // no request will follow.
        if(feedIds.size<=0){
            offset+=20
            isLoading.set(false)
            return
        }
        // 批量查询分享该 feedId 对应的 Feed 是否已经被当前登录用户接受
        viewModelScope.launch {
            val response = try {
                FeedRepository.batchQueryFeedUserPassStatus(feedIds, UserManager.getInstance().userId)
            } catch (e: Throwable) {
                toNetError(e, true)
                null
            }
            response?.data?.forEach { feedAcceptStatus ->
                feedShareMessages[feedAcceptStatus.feedId?:""]?.acceptStatus = feedAcceptStatus.status
                feedShareMessages[feedAcceptStatus.feedId?:""]?.voluntarilyPassed = feedAcceptStatus.voluntarilyPassed
            }
            // Posted even when null after a failed request; the guard stays set until
            // finishLoading is called.
            batchPassStatus.value = response
        }
    }

    fun isPassFeedInviteToFriend(feedId: String, authorUid: String, status: Int, uid: String) {
        viewModelScope.launch {
            val response = try {
                FeedRepository.isPassFeedInviteToFriend(feedId, authorUid, status, uid)
            } catch (e: Throwable) {
                toNetError(e, true)
                null
            }
            // The cached status changes only when the request succeeded. Status 1 records
            // acceptance and any other value records rejection as 2.
            if (status == 1) {
                if (response != null && response.isSuccessful) feedShareMessages[feedId]?.acceptStatus = 1
                // Null is posted both for a thrown error and for an unsuccessful response, so the
                // observer can tell failure from success.
                acceptStatus.value =
                        if (response != null && response.isSuccessful) FeedAcceptStatus(feedId, 1, false)
                        else null
            } else {
                if (response != null && response.isSuccessful) feedShareMessages[feedId]?.acceptStatus = 2
                rejectStatus.value =
                        if (response != null && response.isSuccessful) FeedAcceptStatus(feedId, 2, false)
                        else null
            }
        }
    }

    /**
     * Frees the guard; offset advances by 20 only when isEmpty is true, otherwise the next call
     * rescans the window that starts at the same offset.
     */
    fun finishLoading(isEmpty: Boolean) {
        isLoading.set(false)
        if (isEmpty) {
            offset += 20
        }
    }
}
