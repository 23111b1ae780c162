/*
 * Shows one user's feed items as a scrolling list and routes taps inside each item to comment
 * dialogs, relation lookups, profile pages and a delete dialog. The items either come from the
 * launch Intent or are fetched through FeedViewModel. Scroll edges, refreshes and taps call query
 * methods on the view model. Results come back through the LiveData observers registered in
 * onCreate, and those observers update the adapter or open dialogs. The activity is registered on
 * the default EventBus from onCreate until onDestroy, so onEvent receives events only in that
 * span.
 */
package com.talvetra.biz.pop.profile.mine

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import app.im.ui.ProgressDialogActivity
import com.talvetra.biz.pop.R
import app.analytics.LogEventUtils
import com.talvetra.biz.pop.databinding.ActivityWorksInfoBinding
import com.talvetra.biz.pop.login.UserManager
import com.talvetra.biz.pop.media.cylatia.event.CylaTiaEvent
import app.profile.cue.ProfileRouter
import app.comment.dialog.CommentDialogFragment
import com.talvetra.biz.pop.profile.comment.bean.HistoryEmojiListBean
import app.feed.FeedMoreOptionDialog
import app.feed.FeedUsersDialog
import app.feed.viewmodel.FeedViewModel
import app.profile.works.WorksInfoActionListener
import app.profile.works.WorksScrollListener
import com.talvetra.biz.pop.profile.feed.ScrollLinearLayoutManager
import com.talvetra.biz.pop.profile.feed.bean.FeedHallBean
import com.talvetra.biz.pop.profile.feed.bean.FeedItemBean
import com.talvetra.biz.pop.profile.feed.bean.Pager
import com.talvetra.biz.pop.profile.feed.bean.UserRelationListBean
import com.talvetra.biz.pop.profile.feed.event.FeedEmojiEvent
import com.talvetra.biz.pop.profile.mine.adapter.WorksInfoAdapter
import com.talvetra.biz.pop.profile.mine.bean.WorksInfoParam
import app.share.ui.LoadMoreScrollListener
import d.a.n.log.Log2
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.util3.AppUtils
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Callers must put a WorksInfoParam under the "data" extra, because onCreate reads it with an
 * unchecked cast.
 */
@Route(path = "/profile/worksInfo")
class WorksInfoActivity : ProgressDialogActivity() {
    lateinit var binding: ActivityWorksInfoBinding

    /**
     * Activity-scoped ViewModel, so itemList and the paging fields survive recreation; viewModelOf
     * exposes it to code outside this class.
     */
    private val viewModel: FeedViewModel by viewModels()
    /**
     * Launch parameters; feedId is overwritten with an empty string after the first scrollToFeed.
     */
    lateinit var mWorksInfoParam: WorksInfoParam

    lateinit var mAdapter: WorksInfoAdapter
    lateinit var layoutManager: ScrollLinearLayoutManager
    /**
     * These getters run findViewById on every access instead of caching the view.
     */
    private val user_title get() = findViewById<TextView>(R.id.user_title)
    private val recycler_view get() = findViewById<RecyclerView>(R.id.recycler_view)
    private val back get() = findViewById<View>(R.id.back)

    override fun onCreate(savedInstanceState: Bundle?) {
        // 透明状态栏，内容延伸到状态栏下
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        // A missing or differently typed extra makes this cast throw, which stops the activity
        // before any layout is set.
        mWorksInfoParam = intent.getSerializableExtra("data") as WorksInfoParam
        binding = ActivityWorksInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        user_title.text = mWorksInfoParam.titleName

        // The refresh layout's own load-more is off; bottom and top paging are driven by the
        // LoadMoreScrollListener added below.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(false)

        layoutManager = ScrollLinearLayoutManager(this)
        recycler_view.layoutManager = layoutManager

        mAdapter = WorksInfoAdapter(
            mWorksInfoParam.isMyUpload,
            mWorksInfoParam.disableComment,
            null,
            WorksScrollListener(this)
        )
        recycler_view.adapter = mAdapter

        if (mWorksInfoParam.data.isNotEmpty()) {
            // Copies only into an empty list, so a recreated activity reuses the retained items
            // instead of adding the same items twice.
            if (viewModel.itemList.isEmpty()) {
                viewModel.itemList.addAll(mWorksInfoParam.data)
            }
            mAdapter.setNewData(viewModel.itemList)
            recycler_view.scrollToPosition(mWorksInfoParam.position)
        } else {
            // feedId 需以 "_remoteUid" 结尾
            var remoteHost = mWorksInfoParam.feedId
            // Example: feedId "123" with remoteUid "9" becomes "123_9", while feedId "123_9" is
            // passed unchanged.
            if (!mWorksInfoParam.feedId.endsWith("_${mWorksInfoParam.remoteUid}")) {
                remoteHost = "${mWorksInfoParam.feedId}_${mWorksInfoParam.remoteUid}"
            }

            // Only this first query passes uids; the queries in onRefresh, onLoadMore and
            // onLoadBefore omit it.
            viewModel.queryPageFeed(
                viewModel.currentPage.toString(),
                mWorksInfoParam.feedType,
                mWorksInfoParam.remoteUid,
                uids = remoteHost
            )
        }

        binding.refreshLayout.setOnRefreshListener { refreshLayout ->
            onRefresh(refreshLayout)
        }
        val bottomListener = LoadMoreScrollListener.BottomListener { onLoadMore() }
        val topListener = LoadMoreScrollListener.TopListener { onLoadBefore() }
        // Reaching the bottom calls onLoadMore and reaching the top calls onLoadBefore.
        recycler_view.addOnScrollListener(LoadMoreScrollListener(bottomListener, topListener))

        mAdapter.setOnItemChildClickListener { a, v, p -> onItemChildClick(a, v, p) }
        back.setOnClickListener {
            onBackClick(it)
        }
        mAdapter.actionListener = WorksInfoActionListener(this)

        // Every result arrives through these observers, which are tied to this activity's
        // lifecycle.
        viewModel.feedItemLiveData.observe(this) {
            onFeedUpdated(it)
        }
        viewModel.feedHallLiveData.observe(this) {
            onFeedHallLoaded(it)
        }
        viewModel.pagerLiveData.observe(this) {
            onPagerResult(it)
        }
        viewModel.relationLiveData.observe(this) {
            showRelationUsers(it)
        }
        viewModel.historyEmojiLiveData.observe(this) {
            onEmojiHistoryLoaded(it)
        }
        viewModel.textLiveData.observe(this) {
            onEmojiListRequest(it)
        }
        viewModel.commentResultLiveData.observe(this) {
            onEmojiEvent(it)
        }
        viewModel.deleteResultLiveData.observe(this) {
            onUserIdEvent(it)
        }
    }

    private fun onRefresh(it: RefreshLayout) {
        // Resetting currentPage first makes a pull-to-refresh start again from page "0"; both
        // onFeedHallLoaded and onPagerResult stop the spinner.
        viewModel.currentPage = 0
        viewModel.queryPageFeed(
            viewModel.currentPage.toString(),
            mWorksInfoParam.feedType,
            mWorksInfoParam.remoteUid
        )
    }

    private fun onLoadMore() {
        // Once the view model's pager reports noMore, scrolling to the bottom sends no request.
        if (!viewModel.pager.noMore) {
            viewModel.queryPageFeed(
                viewModel.currentPage.toString(),
                mWorksInfoParam.feedType,
                mWorksInfoParam.remoteUid
            )
        }
    }

    private fun onLoadBefore() {
        // Example with pageSize 20: currentPage 40 gives deep 20, then 0, so "0" is queried;
        // currentPage 30 gives 10, then -10, clamped to 0; currentPage 20 gives 0, so nothing is
        // sent.
        var deep = viewModel.currentPage - viewModel.pageSize
        if (deep > 0) {
            // 向前翻一页，最小为 0
            deep -= viewModel.pageSize
            if (deep < 0) {
                deep = 0
            }
            // The result reaches onFeedHallLoaded, which prepends bean.addHallList when
            // bean.isLoadBefore is set.
            viewModel.queryPageFeed(deep.toString(), mWorksInfoParam.feedType, mWorksInfoParam.remoteUid, isRefresh = true)
        }
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The checks below are separate ifs on distinct view ids, and the cast assumes every
        // tapped row holds a FeedItemBean.
        val item = adapter.getItem(position) as FeedItemBean
        // The user avatar, author avatar and relation_user taps all fetch the relation list, which
        // showRelationUsers then displays through relationLiveData.
        if (view.id == R.id.user_head) {
            viewModel.queryRelationByFeed(UserManager.getInstance().userId, item.feedId, item.authorId, item.passTime)
            LogEventUtils.logEventWithParams("4-15", "feed_id" to item.feedId, "target_uid" to item.friendId)
        }
        if (view.id == R.id.auchor_head) {
            viewModel.queryRelationByFeed(UserManager.getInstance().userId, item.feedId, item.authorId, item.passTime)
            LogEventUtils.logEventWithParams("4-15", "feed_id" to item.feedId, "target_uid" to item.friendId)
        }
        if (view.id == R.id.user_name) {
            ProfileRouter.openPersonalPage(item.friendId, 1)
        }
        if (view.id == R.id.auchor_name) {
            ProfileRouter.openPersonalPage(item.authorId, 1)
        }
        if (view.id == R.id.relation_user) {
            viewModel.queryRelationByFeed(UserManager.getInstance().userId, item.feedId, item.authorId, item.passTime)
            LogEventUtils.logEventWithParams("4-15", "feed_id" to item.feedId, "target_uid" to item.friendId)
        }
        if (view.id == R.id.comment || view.id == R.id.text_comment) {
            // Example: tapping comment on an item with commentNum 3 gives false, so the dialog
            // opens without the input; with 0 comments, or via text_comment, it gives true.
            val canCommentTrue = !(item.commentNum > 0 && view.id == R.id.comment)
            val commentDialog = CommentDialogFragment(
                feedId = item.feedId,
                toUid = item.friendId,
                postUid = item.authorId,
                hideBottomBar = mWorksInfoParam.disableComment,
                openInputOnStart = if (mWorksInfoParam.disableComment) false else canCommentTrue
            ) {
                // The dialog's callback re-queries this feed; the fresh item returns through
                // feedItemLiveData, and onFeedUpdated swaps it into its row.
                viewModel.queryFeed(item.feedId, mWorksInfoParam.feedType.toString())
            }
            commentDialog.showComment(supportFragmentManager, "CommentDialog")
            if (view.id == R.id.text_comment) {
                LogEventUtils.logEventWithParams("4-7", "feed_id" to item.feedId, "target_uid" to item.friendId, "post_uid" to item.authorId)
            } else {
                // The event code tells apart a tap on an item that already has comments ("4-13")
                // from one that has none ("4-12").
                val code = if (item.commentNum > 0) {
                    "4-13"
                } else {
                    "4-12"
                }
                LogEventUtils.logEventWithParams(code, "feed_id" to item.feedId, "target_uid" to item.friendId, "post_uid" to item.authorId)
            }
        }
        if (view.id == R.id.address || view.id == R.id.earth_tv) {
            LogEventUtils.logEventWithParams("4-5", "feed_id" to item.feedId, "target_uid" to item.friendId, "post_uid" to item.authorId)
        }

        if (view.id == R.id.more_option) {
            val moreDialog = FeedMoreOptionDialog(mWorksInfoParam.isMyUpload) {
                // The row is found again by the feed id the dialog passes back rather than by the
                // tapped position, because onLoadBefore may have prepended rows in the meantime.
                val remove = mAdapter.data.indexOfFirst { data ->
                    data is FeedItemBean && data.feedId == it
                }
                if (remove != -1) {
                    adapter.remove(remove)
                }
                // The toast appears even when no row matched the id.
                AppUtils.showToast(this, "删除成功")
            }
            moreDialog.mBean = item
            moreDialog.show(supportFragmentManager, "feedMoreOptionDialog")
            LogEventUtils.logEventWithParams("4-3", "feed_id" to item.feedId, "target_uid" to item.friendId, "post_uid" to item.authorId)
        }

        if (view.id == R.id.send_tag || view.id == R.id.send_tag_more) {
            viewModel.queryRelationByFeed(UserManager.getInstance().userId, item.feedId, item.authorId, item.passTime)
        }

        // The three emoji tiles open the same comment dialog with showReplyType set.
        if (view.id == R.id.emoji_1 || view.id == R.id.emoji_2 || view.id == R.id.emoji_3) {
            val commentDialog = CommentDialogFragment(
                feedId = item.feedId,
                toUid = item.friendId,
                postUid = item.authorId,
                showReplyType = true
            ) {
                viewModel.queryFeed(item.feedId, mWorksInfoParam.feedType.toString())
            }
            commentDialog.showComment(supportFragmentManager, "CommentDialog")
            LogEventUtils.logEventWithParams("4-11", "feed_id" to item.feedId, "target_uid" to item.friendId, "post_uid" to item.authorId)
        }
    }

    companion object {
        fun viewModelOf(activity: WorksInfoActivity) = activity.viewModel
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onFeedUpdated(bean: FeedItemBean) {
        // Replaces the row whose feedId matches; an update for a feed not in the list is dropped.
        val index = mAdapter.data.indexOfFirst { data ->
            data is FeedItemBean && data.feedId == bean.feedId
        }
        if (index != -1) {
            mAdapter.setData(index, bean)
        }
    }

    private fun onFeedHallLoaded(bean: FeedHallBean) {
        binding.refreshLayout.finishRefresh()
        // A load-before result is prepended to the current rows; any other result replaces the
        // whole list.
        if (bean.isLoadBefore) {
            mAdapter.addData(0, bean.addHallList)
        } else {
            mAdapter.setNewData(bean.hallList)
        }
        // Posting defers the scroll until the RecyclerView has handled the new data.
        recycler_view.post { scrollToFeed() }
    }

    private fun scrollToFeed() {
        val index = mAdapter.data.indexOfFirst {
            val feedId = (it as? FeedItemBean)?.feedId
            // endsWith lets a plain id such as "123" match a list id such as "123_9"; index 0
            // needs no scroll, since the list already starts there.
            feedId != null && feedId.endsWith(mWorksInfoParam.feedId)
        }
        if (index > 0) {
            recycler_view.smoothScrollToPosition(index)
        }
        mWorksInfoParam.feedId = ""
    }

    /**
     * Only stops the refresh spinner and logs error or empty states; the list itself is not
     * changed here.
     */
    private fun onPagerResult(pager: Pager) {
        binding.refreshLayout.finishRefresh()
        if (pager.isError) {
            Log2.info("jdoe", "isError")
        } else if (pager.noData) {
            Log2.info("jdoe", "noData")
        } else if (pager.noMore) {
            // 没有更多数据，无需处理
        }
    }

    private fun showRelationUsers(bean: UserRelationListBean) {
        val dialog = FeedUsersDialog(true)
        dialog.showWithRelation(supportFragmentManager, "feedUsersDialog", bean)
    }

    private fun onEmojiHistoryLoaded(bean: HistoryEmojiListBean) {
        // The event carries the cursor value from before the reset, so the post must come before
        // the cursor is set to "-1".
        EventBus.getDefault().post(FeedEmojiEvent(bean, viewModel.cursor))
        viewModel.cursor = "-1"
    }

    /**
     * The string from textLiveData is used as a feed id and that feed is queried again.
     */
    private fun onEmojiListRequest(it: String) {
        viewModel.queryFeed(it, mWorksInfoParam.feedType.toString())
    }

    /**
     * For the given feed id, reloads the user's emoji history and the feed item itself.
     */
    private fun onEmojiEvent(it: String) {
        viewModel.queryUserHistoryEmojiList(UserManager.getInstance().userId, it)
        viewModel.queryFeed(it, mWorksInfoParam.feedType.toString())
    }

    private fun onUserIdEvent(it: String) {
        viewModel.queryUserHistoryEmojiList(UserManager.getInstance().userId, it)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Events are delivered on the main thread, so the view model calls below run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CylaTiaEvent) {
        // TextUtils.isEmpty is true for both null and empty, so only events with a guid are
        // recorded.
        if (!TextUtils.isEmpty(event.guid)) {
            viewModel.addUserHistoryEmoji(event.feedId, event.position, event.guid, UserManager.getInstance().userId)

            // Position "6" additionally posts a comment carrying the event's emojiId.
            if (event.position == "6")
                viewModel.addComment(event.toUid, event.guid, event.feedId, event.emojiId, UserManager.getInstance().userId, event.position)
        }
    }
}
