/*
 * Shows a list of interactive notifications in which the user can accept or refuse shared feeds,
 * reply to comments, preview pictures and open profiles. Adapter clicks reach feedShareListener,
 * which calls the view model and usually opens a dialog. The view model's LiveData results come
 * back through the on… handlers, which dismiss those dialogs, show toasts and redraw the affected
 * rows. Each bound row asks the view model for feed status, and batch answers arrive in
 * onPageLoaded. The history loads in onViewCreated, again on every later visible hint, and
 * whenever refresh is called.
 */
package app.friend.recommend

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.galravan.photon.push.PhotonPushManager
import com.dd.base.im.bean.DingBean
import com.talvetra.biz.pop.im.bean.FeedCommentMessage
import com.talvetra.biz.pop.im.bean.FeedShareMessage
import com.talvetra.biz.pop.login.UserManager
import com.talvetra.biz.pop.media.news.invite.NewsInviteDialog
import com.talvetra.biz.pop.notification.bean.InteractiveNotificationMessage
import com.talvetra.biz.pop.notification.bean.InteractiveNotificationMessageResult
import com.talvetra.biz.pop.notification.bean.InteractiveNotificationMessageType
import com.talvetra.biz.pop.profile.feed.bean.FeedAcceptStatus
import com.talvetra.biz.pop.upload.PreviewPictureActivity
import com.talvetra.mdp.netlib.bean.ApiResponseEntity

import app.ui.binding.ListPanelHeaderBinding
import app.analytics.LogEventUtils
import d.a.d.a.media.MediaRouter
import app.dialog.StorePopDialog
import app.dialog.MarketLinkAction
import app.dialog.ShowPagedGuideAction
import app.dialog.FeedbackDialog
import app.interactive.notify.adapter.InteractiveNotificationAdapter
import app.pop.notice.dialog.AcceptFeedShareDialog
import app.pop.notice.dialog.RefuseFeedShareDialog
import app.notification.viewmodel.InteractiveNotificationViewModel
import app.comment.dialog.CommentInputDialog
import app.util3.AppUtils
import app.storage.KvStore
import app.config.AppSettings

class InteractiveNotificationFragment : Fragment() {
    /**
     * Holds the most recent reply dialog; each showReplyDialog call with valid ids replaces it.
     */
    var replyDialog: CommentInputDialog? = null

    private lateinit var binding: ListPanelHeaderBinding

    private val viewModel: InteractiveNotificationViewModel by viewModels()
    /**
     * The first visible hint skips reloading because onViewCreated has already called initData;
     * every later hint reloads.
     */
    private var firstLoad = true

    /**
     * Each handler reads the message from the clicked view's tag, so a tag of another type makes
     * accept, refuse and info clicks skip their request and dialog.
     */
    private val feedShareListener = object : InteractiveNotificationAdapter.InteractiveActionListener {
        override fun onAcceptClick(view: View) {
            val feedShareMessage = view.tag as? FeedShareMessage
            feedShareMessage?.let {
                // Accept passes 1 and refuse passes 2; the answers return through acceptStatus and
                // rejectStatus to onAcceptResult and onRefuseResult.
                viewModel.isPassFeedInviteToFriend(
                    it.feedId ?: "",
                    it.uid ?: "",
                    1,
                    UserManager.getInstance().userId
                )
                AcceptFeedShareDialog().show(childFragmentManager)
            }
            // Outside the let, so the guide counter advances on every accept click, even when the
            // tag is not a FeedShareMessage.
            showShareGuide()
        }

        override fun onRefuseClick(view: View) {
            val feedShareMessage = view.tag as? FeedShareMessage
            feedShareMessage?.let {
                viewModel.isPassFeedInviteToFriend(
                    it.feedId ?: "",
                    it.uid ?: "",
                    2,
                    UserManager.getInstance().userId
                )
                RefuseFeedShareDialog().show(childFragmentManager)
                LogEventUtils.logEvent("3-55")
            }
        }

        override fun onInfoClick(view: View) {
            val feedCommentMessage = view.tag as? FeedCommentMessage
            feedCommentMessage?.let {
                // When the comment's author is the current user, the hint uses the user's own
                // nickname; otherwise it uses remarkName, falling back to nickname.
                val hintText =
                    if (it.uid == UserManager.getInstance().userId) "回复${UserManager.getInstance().userInfo?.userAccountDTO?.nickname}:" else "回复${it.remarkName ?: it.nickname}:"
                // A null feedUidId or uid becomes an empty string, and showReplyDialog then opens
                // nothing.
                showReplyDialog(it.feedUidId ?: "", it.uid ?: "", true, hintText)
            }
        }

        override fun onPictureClick(view: View, urls: List<String>) {
            PreviewPictureActivity.startPreview(requireActivity(), urls, view)
        }

        override fun onDingClick(view: View, userDto: DingBean?) {
            userDto?.let {
                MediaRouter.openProfile(1, 1, it.uid, it.getShowName())
            }
        }
    }

    private val itemActionListener = object : InteractiveNotificationAdapter.OnItemBoundListener {
        // Called on every bind, so scrolling back over rows asks the view model again for those
        // positions.
        override fun onItemBound(position: Int) {
            viewModel.loadNextFeedStatus(position)
        }
    }

    /**
     * Lazy because requireContext needs an attached fragment; its first use is in onViewCreated.
     */
    private val adapter: InteractiveNotificationAdapter by lazy {
        InteractiveNotificationAdapter(requireContext(), viewModel).apply {
            actionListener = feedShareListener
            itemBoundListener = itemActionListener
        }
    }

    /**
     * Empty or null content only shows a toast and sends nothing. Otherwise privacy is 2 for an
     * anonymous reply and 1 for a named one, and the result returns through commentSent.
     */
    fun submitReply(feedId: String, contentId: String, content: String, isAnonymous: Boolean) {
        if (TextUtils.isEmpty(content)) {
            AppUtils.showToastText("数据不能为空")
        } else {
            val privacy = if (isAnonymous) 2 else 1
            viewModel.sendComment(contentId, privacy, content, feedId, UserManager.getInstance().userId)
        }
    }

    private fun showShareGuide() {
        val activity = AppUtils.getTopActivity()
        if (activity is androidx.fragment.app.FragmentActivity) {
            // The guide dialog appears on the third accepted share.
            val count = KvStore.getInstance().getInt(AppSettings.shareGuideCount, 0) + 1
            KvStore.getInstance().putValueSafely(AppSettings.shareGuideCount, count)
            // The check is equality, so the guide shows only when the stored count moves from 2 to
            // 3. Later accepts save 4, 5 and so on without showing it. The count is not advanced
            // when the top activity is not a FragmentActivity.
            if (count == 3) {
                val dialog = StorePopDialog(
                    MarketLinkAction(activity),
                    ShowPagedGuideAction(activity)
                )
                dialog.show(activity.supportFragmentManager)
            }
        }
    }

    private fun showReplyDialog(feedId: String, contentId: String, isCircle: Boolean, hintText: String?) {
        // Both ids must be non-empty, otherwise no dialog opens and replyDialog keeps its previous
        // value.
        if (!TextUtils.isEmpty(feedId) && !TextUtils.isEmpty(contentId)) {
            val dialog = CommentInputDialog(feedId, contentId, "", isCircle, hintText)
            replyDialog = dialog
            dialog.listener = InviteCallback(this)
            replyDialog?.run {
                show(this@InteractiveNotificationFragment.childFragmentManager, tag)
            }
        }
    }

    /**
     * One instance is created on the first title click and reused for every later click.
     */
    private val inviteDialog by lazy { NewsInviteDialog() }

    private fun onInviteClick(v: View) {
        inviteDialog.show(childFragmentManager)
    }

    private fun onLoadingChanged(showLoading: Boolean) {
        // A false value does nothing here; this method dismisses no dialog.
        if (showLoading) {
            FeedbackDialog().show(childFragmentManager)
        }
    }

    private fun onMessagesLoaded(notificationMessages: InteractiveNotificationMessageResult?) {
        // The list is shown only when the result is non-null, ec is 0 and messageList has items.
        // For example, ec 0 with an empty list shows the empty layout without a toast.
        if (notificationMessages != null && notificationMessages.ec == 0 && !notificationMessages.messageList.isNullOrEmpty()) {
            adapter.setItems(notificationMessages.messageList)
            binding.listView.visibility = View.VISIBLE
            binding.emptyLayout.visibility = View.GONE
        } else {
            // A toast appears only for a failed ec with a non-empty em. A null result has no em,
            // so it just falls through to the empty layout.
            if (notificationMessages == null || notificationMessages.ec != 0) {
                if (!TextUtils.isEmpty(notificationMessages?.em)) {
                    AppUtils.showToastText(notificationMessages?.em!!)
                }
            }
            binding.listView.visibility = View.GONE
            binding.emptyLayout.visibility = View.VISIBLE
        }
    }

    private fun onAcceptResult(accept: FeedAcceptStatus?) {
        // A null status leaves the dialog open and the rows unchanged.
        accept ?: return
        (childFragmentManager.findFragmentByTag("AcceptFeedShareDialog") as? AcceptFeedShareDialog)?.takeIf {
            it.isAdded
        }?.apply {
            // The dialog is looked up by tag and dismissed only if it is still added;
            // dismissAllowingStateLoss does not throw if state has already been saved.
            dismissAllowingStateLoss()
        }
        AppUtils.showToastText("已通过，照片将展示在你的个人主页")
        updateFeedStatus(listOf(accept))
    }

    private fun onRefuseResult(refuse: FeedAcceptStatus?) {
        refuse ?: return
        (childFragmentManager.findFragmentByTag("RefuseFeedShareDialog") as? RefuseFeedShareDialog)?.takeIf {
            it.isAdded
        }?.apply {
            dismissAllowingStateLoss()
        }
        AppUtils.showToastText("你未通过该条分享，照片将不展示")
        updateFeedStatus(listOf(refuse))
    }

    /**
     * Null, missing or empty data ends loading with false. Otherwise the rows are redrawn before
     * loading ends with true.
     */
    private fun onPageLoaded(batchPass: ApiResponseEntity<List<FeedAcceptStatus>>?) {
        val batchResult = batchPass?.data
        if (batchResult.isNullOrEmpty()) {
            viewModel.finishLoading(false)
        } else {
            updateFeedStatus(batchResult)
            viewModel.finishLoading(true)
        }
    }

    private fun onReplySent(value: Boolean?) {
        AppUtils.showToastText("已回复")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All item animations are zeroed so that notifyItemChanged redraws swap in without visible
        // animation.
        binding.listView.itemAnimator?.moveDuration = 0
        binding.listView.itemAnimator?.changeDuration = 0
        binding.listView.itemAnimator?.addDuration = 0
        binding.listView.itemAnimator?.removeDuration = 0
        binding.listView.layoutManager = LinearLayoutManager(requireContext())
        binding.listView.adapter = adapter
        binding.titleText.setOnClickListener { onInviteClick(it) }
        initData()
        // The observers are bound to the view lifecycle, so they stop at onDestroyView and are
        // added again when the view is recreated.
        viewModel.loadingState.observe(viewLifecycleOwner, ::onLoadingChanged)
        viewModel.historyResult.observe(viewLifecycleOwner, ::onMessagesLoaded)
        viewModel.acceptStatus.observe(viewLifecycleOwner, ::onAcceptResult)
        viewModel.rejectStatus.observe(viewLifecycleOwner, ::onRefuseResult)
        viewModel.batchPassStatus.observe(viewLifecycleOwner, ::onPageLoaded)
        viewModel.commentSent.observe(
            viewLifecycleOwner,
            ::onReplySent
        )
        PhotonPushManager.getInstance().logPushClick(requireActivity().intent)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ListPanelHeaderBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            if (firstLoad) {
                firstLoad = false
            } else {
                initData()
            }
            LogEventUtils.logEvent("5-20")
        }
    }

    private fun initData() {
        viewModel.loadHistoryNotification()
    }

    /** Reloads the history (the messages tab does this when it opens on this page). */
    fun refresh() = initData()

    private fun updateFeedStatus(newStatus: List<FeedAcceptStatus>) {
        val listView = binding.listView
        // Keys are feedIds, with null mapped to an empty string. On duplicate feedIds, toMap keeps
        // the last status.
        val statsMap = newStatus.map { Pair(it.feedId ?: "", it) }.toMap(HashMap())
        val messages = viewModel.historyResult.value?.messageList ?: listOf()
        var pos = 0
        // Only attached children are checked. pos takes each child's adapter position, or -1 when
        // the layout manager is missing.
        for (i in 0 until listView.childCount) {
            val item = listView.getChildAt(i)
            pos = listView.layoutManager?.getPosition(item) ?: -1
            refreshItem(pos, messages, statsMap)
        }
        // Also refresh the item right after the last attached child.
        refreshItem(pos + 1, messages, statsMap)
    }

    /**
     * Positions outside messages and non-share messages are ignored. For example, with three
     * messages, pos 3 does nothing.
     */
    private fun refreshItem(pos: Int, messages: List<InteractiveNotificationMessage>, statsMap: HashMap<String, FeedAcceptStatus>) {
        if (pos >= 0 && pos < messages.size) {
            val message = messages[pos]
            if (message.type != InteractiveNotificationMessageType.FEED_SHARE.value) return

            val shareMessage = message.message as? FeedShareMessage
            val status = statsMap[shareMessage?.feedId ?: ""]
            // The status only decides which rows to redraw; only the position goes to the adapter,
            // which rebinds that row itself.
            if (status != null) {
                adapter.notifyItemChanged(pos)
            }
        }
    }
}
