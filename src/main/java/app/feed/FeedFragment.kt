/*
 * Connects a feed list to the view model shared with the activity. onViewCreated builds the layout
 * manager and adapter, attaches the adapter's callbacks, observes the view model's live data and
 * then asks for the first page. Taps on the adapter turn into view model queries or coroutine
 * calls. Their results return through the observers, which refill the list or replace single cards
 * matched by feedId. EventBus registration lasts from onViewCreated to onDestroyView. The emoji
 * event handler acts only while the adapter's emojiCameraOpened flag is set, and onResume clears
 * that flag.
 */
package app.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import app.callback.Callback
import app.comment.dialog.CommentDialogFragment
import app.coroutine.CoroutineUtils
import app.feed.home.FeedViewModel
import app.profile.cue.ProfileRouter
import app.profile.feed.model.AddUserHistoryEmojiCoroutine
import app.profile.feed.model.DelUserHistoryEmojiCoroutine
import app.share.ui.LoadMoreScrollListener
import app.util3.AppUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.login.UserManager
import com.talvetra.biz.pop.media.cylatia.event.CylaTiaEvent
import com.talvetra.biz.pop.media.news.invite.NewsInviteDialog
import com.talvetra.biz.pop.profile.comment.bean.EmojiBean
import com.talvetra.biz.pop.profile.feed.ScrollLinearLayoutManager
import com.talvetra.biz.pop.profile.feed.adapter.FeedAdapter
import com.talvetra.biz.pop.profile.feed.bean.FeedItemBean
import com.talvetra.biz.pop.profile.feed.event.FeedEmojiEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The home screen's feed tab (opentype 2): friends' photos from loadHomeFeed, pulled to refresh (MainActivity pulls
 * refreshLayout when the tab is tapped again) and paged at the bottom. Card taps open the comments, profiles, the
 * emoji bar, who the photo went to (FeedUsersDialog) and the more menu (FeedMoreOptionDialog); the invite card opens the
 * invite panel. The view model is the main screen's, which holds the start config it loaded (guide video, invite texts).
 */
class FeedFragment : Fragment() {

    var showNotification = false
    /**
     * Scoped to the activity, so other fragments of the same activity read the same feed state,
     * and the state outlives this fragment's view.
     */
    val viewModel by activityViewModels<FeedViewModel>()
    /**
     * Assigned in onViewCreated. onResume and onEvent read it, and both only run once the view
     * exists.
     */
    lateinit var mAdapter: FeedAdapter
    /**
     * Built on the first refreshInvite and reused after that. Each show first replaces its
     * share-success action.
     */
    val inviteDialog by lazy { NewsInviteDialog("6-30", "邀请好友一起来咔嚓") }
    private lateinit var layoutManager: ScrollLinearLayoutManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_feed, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val refreshLayout = view.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        layoutManager = ScrollLinearLayoutManager(requireContext())
        recyclerView.layoutManager = layoutManager
        // Starts with no data. feedHallLive fills it.
        mAdapter = FeedAdapter(null, object : FeedAdapter.OnItemLongTouchListener {
            override fun onLongTouchChanged(visible: Boolean) {
                // While a card's long-touch overlay is visible, list scrolling is off, so the
                // gesture on the card does not also scroll the list.
                layoutManager.scrollEnabled = !visible
            }
        }, childFragmentManager)
        recyclerView.adapter = mAdapter
        mAdapter.callback = object : FeedAdapter.FeedActionListener {
            override fun onFeedClicked(feedId: String) {
                viewModel.queryUserHistoryEmojiList(UserManager.getInstance().userId, feedId)
            }

            /** A history emoji tapped for deletion, as WorksInfoActivity does; the card's history then reloads. */
            override fun onEmojiSelected(bean: FeedItemBean, emoji: EmojiBean) {
                // On success the card's emoji history is queried again. The result comes back
                // through emojiListLive.
                val deleted = Callback<Boolean?>().setOnSuccess { viewModel.queryUserHistoryEmojiList(UserManager.getInstance().userId, bean.feedId) }
                // Runs in the repository's scope rather than in this fragment's lifecycle.
                CoroutineUtils.launch(viewModel.repository.scope) {
                    // The position is sent as text, and a null emojiId becomes an empty string.
                    DelUserHistoryEmojiCoroutine(bean.feedId, emoji.position.toString(), emoji.emojiId.orEmpty(), bean.friendId, deleted)()
                }
            }

            override fun onInviteShare(postName: String, postBgType: String?, postBgUrl: String?, postAuthorName: String?,
                                       postAuthorId: String?, Pop: String?, postId: String?) {
                // Null optional fields become empty strings. postAuthorName is passed on as it is.
                viewModel.addComment(postName, postBgType.orEmpty(), postBgUrl.orEmpty(), postAuthorName,
                    postAuthorId.orEmpty(), Pop.orEmpty())
            }
        }
        mAdapter.onPageChangeListener = { inviteType, position -> refreshInvite(inviteType, position) }
        mAdapter.onAvatarClickListener = GuideVideoClickAction(this)
        mAdapter.setOnItemChildClickListener { adapter, v, position -> onItemChildClick(adapter, v, position) }

        // The layout's own load-more is off. Paging comes from the scroll listener below.
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setOnRefreshListener { viewModel.refreshHomeFeed() }
        recyclerView.addOnScrollListener(LoadMoreScrollListener(LoadMoreScrollListener.BottomListener {
            // Each time the list hits bottom, the next page is loaded from pageIndex, unless the
            // pager reports no more pages.
            if (!viewModel.pager.noMore) {
                viewModel.loadHomeFeed(viewModel.pageIndex.toString(), UserManager.getInstance().userId)
            }
        }))
        // A refresh result replaces the whole list with hallList and ends the pull indicator.
        viewModel.feedHallLive.observe(viewLifecycleOwner) {
            refreshLayout.finishRefresh()
            mAdapter.setNewData(it.hallList)
        }
        // Any pager update also ends the pull indicator.
        viewModel.pagerLive.observe(viewLifecycleOwner) { refreshLayout.finishRefresh() }
        // Emoji history results are not applied to the adapter here. They are posted on EventBus
        // as a FeedEmojiEvent.
        viewModel.emojiListLive.observe(viewLifecycleOwner) { EventBus.getDefault().post(FeedEmojiEvent(it, "-1")) }
        // Each new feed id is queried again. The updated card arrives through feedItemLive.
        viewModel.feedIdLive.observe(viewLifecycleOwner) { viewModel.queryFeed(it, "1") }
        viewModel.relationLive.observe(viewLifecycleOwner) {
            FeedUsersDialog(true).showWithRelation(childFragmentManager, "feedUsersDialog", it)
        }
        // Replaces one card in place by feedId. A null bean, or a feed no longer in the list, is
        // ignored. Example: with an invite card at 0 and feed "a" at 1, a new bean for "a"
        // replaces index 1. Entries that are not FeedItemBean never match.
        viewModel.feedItemLive.observe(viewLifecycleOwner) { bean ->
            val index = mAdapter.data.indexOfFirst { it is FeedItemBean && it.feedId == bean?.feedId }
            if (bean != null && index != -1) {
                mAdapter.setData(index, bean)
            }
        }
        viewModel.refreshHomeFeed()
        // Registered after the observers are set, and paired with the unregister in onDestroyView,
        // so each view registers once.
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        // Once this is false, onEvent ignores incoming CylaTiaEvents.
        mAdapter.emojiCameraOpened = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * An emoji photo sent from a card (CylaTiaActivity) joins my emoji history, at position 6 also as a comment, as in
     * WorksInfoActivity; a camera opened elsewhere (the feed detail) records its own photo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CylaTiaEvent) {
        // Events with an empty guid, or that arrive when this feed did not open the camera, are
        // dropped.
        if (event.guid.isEmpty() || !mAdapter.emojiCameraOpened) return
        val uid = UserManager.getInstance().userId
        val added = Callback<Boolean?>().setOnSuccess { viewModel.queryUserHistoryEmojiList(uid, event.feedId) }
        CoroutineUtils.launch(viewModel.repository.scope) { AddUserHistoryEmojiCoroutine(event.position, event.guid, uid, added)() }
        if (event.position == "6") viewModel.addComment(event.toUid, event.guid, event.feedId, event.emojiId, uid, event.position)
    }

    /** Opens the invite panel for one of the invite card's options; a sent invite may offer the next one. */
    fun refreshInvite(checkInvite: Int, position: Int) {
        // The share action is replaced before every show, so it carries the position and invite
        // type of this tap.
        inviteDialog.setOnShareSuccess(InviteContinueAction(this, position, checkInvite))
        inviteDialog.show(childFragmentManager, checkInvite)
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Items that are not FeedItemBean are ignored.
        val item = adapter.getItem(position) as? FeedItemBean ?: return
        when (view.id) {
            R.id.user_head, R.id.user_name -> ProfileRouter.openPersonalPage(item.friendId, 1)
            R.id.auchor_head, R.id.auchor_name -> ProfileRouter.openPersonalPage(item.authorId, 1)
            // showReplyType is true only for the three emoji views. The input opens at once for
            // text_comment, or for the comment icon when commentNum is 0. Example: tapping comment
            // on a card with no comments gives openInputOnStart true and showReplyType false. The
            // callback queries the feed again, and feedItemLive patches the card.
            R.id.comment, R.id.text_comment, R.id.emoji_1, R.id.emoji_2, R.id.emoji_3 -> CommentDialogFragment(
                item.feedId, item.friendId, item.authorId,
                showReplyType = view.id != R.id.comment && view.id != R.id.text_comment,
                openInputOnStart = view.id == R.id.text_comment || (view.id == R.id.comment && item.commentNum == 0)
            ) { viewModel.queryFeed(item.feedId, "1") }.showComment(childFragmentManager, "CommentDialog")
            // The result arrives through relationLive, which opens FeedUsersDialog.
            R.id.relation_user -> viewModel.queryRelationByFeed(UserManager.getInstance().userId, item.feedId, item.authorId, item.passTime)
            // The first argument is true only when the current user wrote the feed.
            R.id.more_option -> FeedMoreOptionDialog(item.authorId == UserManager.getInstance().userId, 3) { feedId ->
                // the deleted feed leaves the list
                val index = mAdapter.data.indexOfFirst { it is FeedItemBean && it.feedId == feedId }
                // An index of -1 means the card is already gone, and the toast still shows.
                if (index != -1) mAdapter.remove(index)
                AppUtils.showToastText("删除成功")
            }.apply { mBean = item }.show(childFragmentManager, "feedMoreOptionDialog")
        }
    }
}
