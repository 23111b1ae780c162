/*
 * Holds the LiveData that feed screens observe and starts each feed, comment, relation and
 * emoji-history request through one lazily built PersonalModel. Each request method hands the
 * repository a block that registers a success handler and a failure handler. The success handlers
 * are given this view model; FeedItemUpdater, for example, writes its result into
 * feedItemLiveData. Results therefore arrive through the LiveData fields, not as return values.
 */
package app.feed.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.profile.model.PersonalModel
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.talvetra.biz.pop.profile.comment.bean.HistoryEmojiListBean
import com.talvetra.biz.pop.profile.feed.bean.FeedHallBean
import com.talvetra.biz.pop.profile.feed.bean.FeedItemBean
import com.talvetra.biz.pop.profile.feed.bean.Pager
import com.talvetra.biz.pop.profile.feed.bean.UserRelationListBean
import androidx.lifecycle.viewModelScope
import java.util.ArrayList

/**
 * Description:动态viewModel
 */
class FeedViewModel : ViewModel() {

    /**
     * Built on first use and bound to this view model's viewModelScope, so every request below shares
     * one repository.
     */
    private val repositoryLazy by lazy { PersonalModel(this.viewModelScope) }

    val feedHallLiveData = MutableLiveData<FeedHallBean>()
    val pagerLiveData = MutableLiveData<Pager>()

    /**
     * Sent as the page size on every queryPageFeed call.
     */
    val pageSize = 20
    /**
     * Starts at "-1"; queryPageFeed takes its own cursor argument, which shadows this field inside
     * that method.
     */
    var cursor = "-1"

    var hasMore = false
    var currentPage = 0

    var pager = Pager()
    var itemList = ArrayList<MultiItemEntity>()

    val relationLiveData = MutableLiveData<UserRelationListBean>()
    val historyEmojiLiveData = MutableLiveData<HistoryEmojiListBean>()
    val textLiveData = MutableLiveData<String>()
    val commentResultLiveData = MutableLiveData<String>()

    val deleteResultLiveData = MutableLiveData<String>()
    val feedItemLiveData = MutableLiveData<FeedItemBean>()

    /**
     * 分页请求动态列表
     */
    fun queryPageFeed(uid: String?, type: Int, cursor: String?, isRefresh: Boolean = false, uids: String? = "") {
        // A null uid, cursor or uids becomes an empty string before the request, so the repository
        // never receives null for these three.
        repositoryLazy.queryPageFeed(uid.orEmpty(), type, cursor.orEmpty(), pageSize, uids.orEmpty()) {
            // isRefresh is not sent with the request; only the success handler receives it.
            setOnSuccess(FeedHallLoadedHandler(this@FeedViewModel, isRefresh))

            setOnFailure(FeedHallErrorHandler(this@FeedViewModel))
        }
    }

    fun addComment(toUid: String, content: String, feedUidId: String, commentUid: String?, uid: String, position: String) {
        // The two fixed string arguments are the same for every comment, and feedUidId goes both
        // into the request and to the success handler.
        repositoryLazy.addComment(toUid, "2", "1", content, feedUidId, commentUid, uid, position) {
            setOnSuccess(HintOnSuccessHandler(this@FeedViewModel, feedUidId))
            setOnFailure(IgnoreErrorFour)
        }
    }

    /**
     * 请求单条动态
     */
    fun queryFeed(feedId: String, feedType: String) {
        repositoryLazy.queryFeed(feedId, feedType) {
            setOnSuccess(FeedItemUpdater(this@FeedViewModel))

            setOnFailure(ErrorIgnoringHandler)
        }
    }

    fun queryRelationByFeed(userId: String, feedId: String, authorId: String, fid: Long) {
        repositoryLazy.queryRelationByFeed(userId, feedId) {
            // authorId and fid are not part of the request; only the success handler receives
            // them.
            setOnSuccess(UserRelationSetter(authorId, fid, this@FeedViewModel))
            setOnFailure(IgnoreErrorOne)
        }
    }

    fun queryUserHistoryEmojiList(uid: String, feedIdUid: String) {
        repositoryLazy.queryUserHistoryEmojiList(uid, feedIdUid) {
            setOnSuccess(EmojiHistoryHandler(this@FeedViewModel))
            setOnFailure(IgnoreErrorTwo)
        }
    }

    /**
     * On success the feed id goes to commentResultLiveData, which reloads that feed and its emoji
     * history.
     */
    fun addUserHistoryEmoji(feedId: String, position: String, guid: String, uid: String) {
        // feedId is not sent with this request; it is kept only for the success handler.
        repositoryLazy.addUserHistoryEmoji(position, guid, uid) {
            setOnSuccess(ToastOnSuccessHandler(this@FeedViewModel, feedId))
            setOnFailure(IgnoreErrorFive)
        }
    }

    /**
     * On success the feed id goes to deleteResultLiveData and the position becomes the cursor that
     * the reloaded emoji history carries.
     */
    fun delHistoryEmoji(feedIdUid: String, position: String, emojiId: String?, uid: String) {
        repositoryLazy.delUserHistoryEmoji(feedIdUid, position, emojiId, uid) {
            // feedIdUid and position reach the handler as well as the request.
            setOnSuccess(TitleOnSuccessHandler(this@FeedViewModel, feedIdUid, position))
            setOnFailure(IgnoreErrorSix)
        }
    }
}
