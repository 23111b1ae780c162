/*
 * Holds the home feed screen's state and starts its requests. Each request method builds a
 * Callback and attaches a success and a failure function object from this package. It then runs a
 * request coroutine in repository.scope, and the handlers write results back into this model's
 * fields and LiveData. The paging fields are read and rewritten by HomeFeedSuccessLambda, so the
 * pageIndex field decides whether a load starts over.
 */
package app.feed.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.storage.KvStore
import app.callback.Callback
import app.profile.feed.model.AddCommentCoroutine
import app.profile.feed.model.FeedModel
import app.profile.feed.model.GetHomeFeedListCoroutine
import app.profile.feed.model.QueryFeedCoroutine
import app.profile.feed.model.QueryRelationByFeedCoroutine
import app.profile.feed.model.QueryUserHistoryEmojiListCoroutine
import app.coroutine.CoroutineUtils
import app.util.ScopeUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.talvetra.biz.pop.login.UserManager
import com.talvetra.biz.pop.profile.comment.bean.EmojiBean
import com.talvetra.biz.pop.profile.comment.bean.HistoryEmojiListBean
import com.talvetra.biz.pop.profile.feed.bean.FeedBean
import com.talvetra.biz.pop.profile.feed.bean.FeedHallBean
import com.talvetra.biz.pop.profile.feed.bean.FeedItemBean
import com.talvetra.biz.pop.profile.feed.bean.FeedLastSkimItemBean
import com.talvetra.biz.pop.profile.feed.bean.Pager
import com.talvetra.biz.pop.profile.feed.bean.StartConfigBean
import com.talvetra.biz.pop.profile.feed.bean.UserRelationListBean
import com.talvetra.biz.pop.profile.settings.bean.UserSettingsBean

/**
 * pageIndex is replaced by the server's page index after each success, and while it is 0 the next
 * success rebuilds feedItems. pager is a single instance that the handlers mutate in place and set
 * into pagerLive again, so observers always receive the same object.
 */
class FeedViewModel : ViewModel() {
    /**
     * Built on first access with a scope from ScopeUtils tied to this model; every launch below
     * uses repository.scope, so the first request creates it.
     */
    val repository: FeedModel by lazy { FeedModel(ScopeUtils.getScope(this)) }

    /**
     * 启动查询结果
     */
    var startConfig: StartConfigBean? = null

    /**
     * 当前分页索引
     */
    var pageIndex: Int = 0

    /**
     * 广场首页列表信息
     */
    val feedHallLive: MutableLiveData<FeedHallBean> = MutableLiveData()

    /**
     * 广场分页状态信息
     */
    val pagerLive: MutableLiveData<Pager> = MutableLiveData()

    /**
     * 广场分页信息
     */
    var pager: Pager = Pager()

    /**
     * 广场主页数据信息
     */
    var feedItems = ArrayList<MultiItemEntity>()

    /**
     * 关系信息实时数据
     */
    val relationLive = MutableLiveData<UserRelationListBean>()

    /**
     * 最后浏览的id
     */
    var lastSkimId = ""
    /**
     * Wall-clock milliseconds at construction; only this class can change it.
     */
    var startTime: Long = 0
        private set
    val emojiListLive = MutableLiveData<HistoryEmojiListBean>()
    val feedIdLive = MutableLiveData<String>()
    val userIdLive = MutableLiveData<String>()
    val pageIndexLive = MutableLiveData<String>()
    val feedItemLive = MutableLiveData<FeedItemBean?>()
    val userSettingsLive = MutableLiveData<UserSettingsBean>()
    var lastSkimStartTime: Long = 0L
    /**
     * Stays "-1" until UpdateUserIdLambda stores a uid.
     */
    var currentUid = "-1"

    /**
     * Restores the last-skim state saved earlier, so the first page can place its marker.
     */
    init {
        startTime = System.currentTimeMillis()
        val kv = KvStore.getInstance()
        kv.ensureInitialized()
        val mmkv = kv.mmkv
        // Reads "last_skim_id" after ensureInitialized; a null MMKV handle yields an empty id.
        lastSkimId = if (mmkv != null) mmkv.decodeString("last_skim_id", "")!! else ""
        // HomeFeedSuccessLambda writes this back whenever a first page starts with a newer
        // passTime.
        lastSkimStartTime = KvStore.getInstance().getLong("last_skim_start_time", 0L)
    }

    /**
     * Only feedUidId reaches the success path, where it is posted to feedIdLive; the failure
     * handler does nothing.
     */
    fun addComment(
        toUid: String,
        content: String,
        feedUidId: String,
        extra: String?,
        uid: String,
        position: String
    ) {
        val callback: Callback<Boolean> = Callback()
        callback.setOnSuccess(PostFeedIdLambda(this, feedUidId))
        callback.setOnFailure(CommentErrorLambda)
        CoroutineUtils.launch(repository.scope) {
            AddCommentCoroutine(toUid, "2", "1", content, feedUidId, extra, uid, position, callback)()
        }
    }

    /**
     * The pageIndex argument only goes to the request. The handler chooses first-page handling
     * from the pageIndex field, so set that field before restarting.
     */
    fun loadHomeFeed(pageIndex: String, userId: String?) {
        val callback: Callback<FeedBean> = Callback()
        callback.setOnSuccess(HomeFeedSuccessLambda(this))
        callback.setOnFailure(HomeFeedErrorLambda(this))
        CoroutineUtils.launch(repository.scope) {
            // A null userId is sent as an empty string.
            GetHomeFeedListCoroutine(pageIndex, userId.orEmpty(), callback)()
        }
    }

    /**
     * 刷新动态广场列表数据
     */
    fun refreshHomeFeed() {
        // Resetting the field first makes HomeFeedSuccessLambda clear feedItems instead of
        // appending to them.
        pageIndex = 0
        loadHomeFeed(0.toString(), UserManager.getInstance().userId)
    }

    /**
     * 查询动态详情
     */
    fun queryFeed(feedId: String, feedType: String) {
        val callback: Callback<FeedItemBean> = Callback()
        callback.setOnSuccess(FeedDetailSuccessLambda(this))
        callback.setOnFailure(QueryFeedErrorLambda2)
        CoroutineUtils.launch(repository.scope) {
            QueryFeedCoroutine(feedId, feedType, callback)()
        }
    }

    /**
     * 关系详情
     */
    fun queryRelationByFeed(userId: String, feedId: String, authorId: String, time: Long) {
        // authorId and time are not sent to the query; RelationSuccessLambda attaches them, with
        // feedId, to the result.
        val callback: Callback<UserRelationListBean> = Callback()
        callback.setOnSuccess(RelationSuccessLambda(authorId, time, feedId, this))
        callback.setOnFailure(RelationErrorLambda)
        CoroutineUtils.launch(repository.scope) {
            QueryRelationByFeedCoroutine(userId, feedId, callback)()
        }
    }

    /**
     * 查询近期使用的historyEmojiList
     */
    fun queryUserHistoryEmojiList(uid: String, feedIdUid: String) {
        val callback: Callback<List<EmojiBean>> = Callback()
        callback.setOnSuccess(EmojiListSuccessLambda(this))
        callback.setOnFailure(EmojiListErrorLambda)
        CoroutineUtils.launch(repository.scope) {
            QueryUserHistoryEmojiListCoroutine(uid, feedIdUid, callback)()
        }
    }

    /**
     * 启动时查询用户设置，结果到 userSettingsLive
     */
    fun StartConfigInit() {
        CoroutineUtils.launch(repository.scope) { queryUserSettings() }
    }

    /**
     * 查询启动配置；callback 收到新配置，失败时收到上次的配置
     */
    fun queryStartConfig(uid: String, callback: (StartConfigBean?) -> Unit) {
        CoroutineUtils.launch(repository.scope) { startConfig(uid, callback) }
    }

    /**
     * 更新用户设置；-1 表示不发送该项
     */
    fun updateSettings(
        totalNotice: Int = -1,
        friendAppliedNotice: Int = -1,
        commentNotice: Int = -1,
        feedShareNotice: Int = -1,
        auditFeed: Int = -1,
        giveLikeNotice: Int = -1,
        intelligentScanning: Int = -1
    ) {
        CoroutineUtils.launch(repository.scope) {
            updateUserSettings(totalNotice, friendAppliedNotice, commentNotice, feedShareNotice, auditFeed, giveLikeNotice, intelligentScanning)
        }
    }

    companion object {
        /**
         * Companion fields are shared by every FeedViewModel instance for the life of the process.
         */
        var startConfigCache: StartConfigBean? = null
        var userSettingsCache: UserSettingsBean? = null

        /**
         * Identifies the marker row that HomeFeedSuccessLambda removes and places again on every
         * page.
         */
        fun isLastSkimItem(items: MultiItemEntity): Boolean {
            return items is FeedLastSkimItemBean
        }
    }
}
