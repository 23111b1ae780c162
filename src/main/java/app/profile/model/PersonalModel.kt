/*
 * Gives callers callback-style entry points to profile, feed, comment and emoji requests. Each
 * method starts a coroutine in the held scope and returns at once. The builder-style methods first
 * create a Callback and let the caller's builder set its handlers, and only then launch, so the
 * handlers are in place before any result can arrive. queryPageFeed and userFeedBack call
 * PersonalRepository themselves. The other methods pass the callback to top-level suspend
 * functions, and the ones shown catch any Throwable, run it through AppUtils.toNetError, and
 * report it as a failure.
 */
package app.profile.model

import app.callback.Callback
import app.profile.mine.api.PersonalRepository
import app.util3.AppUtils
import com.talvetra.biz.pop.profile.comment.bean.EmojiBean
import com.talvetra.biz.pop.profile.feed.bean.FeedBean
import com.talvetra.biz.pop.profile.feed.bean.FeedItemBean
import com.talvetra.biz.pop.profile.feed.bean.UserRelationListBean
import com.talvetra.biz.pop.profile.mine.bean.CueBean
import com.talvetra.biz.pop.profile.mine.bean.PersonalBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Nothing here cancels the scope, so its owner decides how long launched requests may run.
 */
class PersonalModel(private val scope: CoroutineScope) {

    /**
     * With no scope given, a fresh scope on Dispatchers.Main is used, so code after each
     * suspending call, including the callbacks, runs on the main thread.
     */
    constructor() : this(CoroutineScope(Dispatchers.Main))

    fun queryPageFeed(
        pageIndex: String,
        pageNum: Int,
        remoteUid: String,
        pageSize: Int,
        feedId: String,
        callBackBuilder: Callback<FeedBean>.() -> Unit
    ) {
        val callback = Callback<FeedBean>()
        // The builder runs with the callback as its receiver, so the caller's handlers are set
        // before the launch below.
        callBackBuilder(callback)

        scope.launch {
            try {
                // The argument order differs from this method's signature: pageSize is passed
                // before remoteUid.
                val data = PersonalRepository.queryPageFeed(pageIndex, pageNum, pageSize, remoteUid,feedId)
                callback.notifySuccess(data)
            } catch (e: Throwable) {
                AppUtils.toNetError(e, true)
                callback.notifyFailure(e)
            }
        }
    }

    fun userFeedBack(
        content: String,
        list: List<String>?,
        callBackBuilder: (Callback<Boolean>) -> Unit
    ) {
        val callback = Callback<Boolean>()
        // Here the builder takes the callback as a parameter rather than as its receiver, unlike
        // the other builder-style methods.
        callBackBuilder(callback)

        scope.launch {
            try {
                // A null list is sent as an empty list, so the repository always receives a
                // non-null list.
                PersonalRepository.userFeedBack(content, list.orEmpty())
                callback.notifySuccess(true)
            } catch (e: Throwable) {
                AppUtils.toNetError(e, true)
                callback.notifyFailure(e)
            }
        }
    }

    fun addComment(
        toUid: String, contentType: String, commentType: String, content: String, feedUidId: String,
        emojiId: String?, uid: String, position: String, callBackBuilder: Callback<Boolean>.() -> Unit
    ) {
        // apply runs the builder on the new callback and returns it, which matches the two-step
        // setup in queryPageFeed.
        val callback = Callback<Boolean>().apply(callBackBuilder)
        // This calls the top-level addComment in this package, not this method, because the last
        // argument is a Callback and not a builder function.
        scope.launch { addComment(toUid, contentType, commentType, content, feedUidId, emojiId, uid, position, callback) }
    }

    fun queryFeed(feedId: String, feedType: String, callBackBuilder: Callback<FeedItemBean>.() -> Unit) {
        val callback = Callback<FeedItemBean>().apply(callBackBuilder)
        scope.launch { queryFeed(feedId, feedType, callback) }
    }

    fun queryRelationByFeed(userId: String, feedId: String, callBackBuilder: Callback<UserRelationListBean>.() -> Unit) {
        val callback = Callback<UserRelationListBean>().apply(callBackBuilder)
        scope.launch { relationByFeedQuery(userId, feedId, callback) }
    }

    fun queryUserHistoryEmojiList(uid: String, feedIdUid: String, callBackBuilder: Callback<List<EmojiBean>>.() -> Unit) {
        val callback = Callback<List<EmojiBean>>().apply(callBackBuilder)
        scope.launch { emojiHistoryQuery(uid, feedIdUid, callback) }
    }

    fun addUserHistoryEmoji(position: String, guid: String, uid: String, callBackBuilder: Callback<Boolean>.() -> Unit) {
        val callback = Callback<Boolean>().apply(callBackBuilder)
        scope.launch { addUserHistoryEmoji(position, guid, uid, callback) }
    }

    fun delUserHistoryEmoji(
        feedIdUid: String, position: String, emojiId: String?, uid: String, callBackBuilder: Callback<Boolean>.() -> Unit
    ) {
        val callback = Callback<Boolean>().apply(callBackBuilder)
        scope.launch { delUserHistoryEmoji(feedIdUid, position, emojiId, uid, callback) }
    }

    /**
     * Unlike the builder-style methods, this method and the next take a ready Callback from the
     * caller.
     */
    fun queryHomeInfoCoroutine(uid: String, callback: Callback<PersonalBean>) {
        scope.launch { queryHomeInfo(uid, callback) }
    }

    fun queryCueFriendUserListCoroutine(index: String, uid: String, remoteUid: String, callback: Callback<CueBean>) {
        scope.launch { queryCueFriendUserList(index, uid, remoteUid, callback) }
    }
}
