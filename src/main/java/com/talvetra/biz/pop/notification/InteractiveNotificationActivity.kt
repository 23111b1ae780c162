/*
 * Shows the user's interactive notification history in a vertical list and lets them reply to
 * comments and accept or refuse shared feeds. onCreate builds the view binding by hand, connects
 * the adapter to itemListener and pageListener, subscribes to the view model's LiveData and then
 * asks it to load the history. Row taps become accept, refuse or comment requests to the view
 * model. Their results come back through the observers, which dismiss the matching dialog, show a
 * toast and call refreshItem so that only rows whose feed id appears in the result are rebound.
 * Every finish posts RefreshInteractiveNotificationEvent on the default EventBus.
 */
package com.talvetra.biz.pop.notification

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.galravan.photon.push.PhotonPushManager
import com.dd.base.im.bean.DingBean
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.im.bean.FeedCommentMessage
import com.talvetra.biz.pop.im.bean.FeedShareMessage
import com.talvetra.biz.pop.im.event.RefreshInteractiveNotificationEvent
import com.talvetra.biz.pop.login.UserManager
import com.talvetra.biz.pop.notification.bean.InteractiveNotificationMessage
import com.talvetra.biz.pop.notification.bean.InteractiveNotificationMessageResult
import com.talvetra.biz.pop.notification.bean.InteractiveNotificationMessageType
import com.talvetra.biz.pop.profile.feed.bean.FeedAcceptStatus
import com.talvetra.biz.pop.upload.PreviewPictureActivity
import com.talvetra.mdp.netlib.bean.ApiResponseEntity
import app.storage.KvStore
import app.comment.dialog.CommentInputDialog
import app.ui.binding.FeedPagBinding
import app.analytics.LogEventUtils
import app.dialog.FeedbackDialog
import app.dialog.MarketLinkAction
import app.dialog.ShowPagedGuideAction
import app.dialog.StorePopDialog
import app.pop.notice.InteractiveNotificationListener
import app.interactive.notify.adapter.InteractiveNotificationAdapter
import app.pop.notice.dialog.AcceptFeedShareDialog
import app.pop.notice.dialog.RefuseFeedShareDialog
import app.notification.viewmodel.InteractiveNotificationViewModel
import app.config.AppSettings
import core.support.common.util.CommonUtils
import app.style.bar.status.StatusBarUtils
import app.util3.AppUtils
import org.greenrobot.eventbus.EventBus
import org.libpag.PAGFile
import org.libpag.PAGView

/**
 * Registered under this ARouter path so it can be opened by route string.
 */
@Route(path = "/notification/interactiveNotification")
class InteractiveNotificationActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate just before setContentView; reading it earlier throws because it is
     * lateinit.
     */
    private lateinit var binding: FeedPagBinding

    /**
     * Scoped to this activity by viewModels, so it keeps the loaded history that refreshItem reads
     * back through historyResult.
     */
    private val viewModel by viewModels<InteractiveNotificationViewModel>()

    /**
     * Each handler reads its payload from the clicked view's tag and does nothing when the tag is
     * not the expected message type.
     */
    private val itemListener: InteractiveNotificationAdapter.InteractiveActionListener =
        object : InteractiveNotificationAdapter.InteractiveActionListener {
            override fun onPictureClick(view: View, list: List<String>) {
                PreviewPictureActivity.startPreview(this@InteractiveNotificationActivity, list, view)
            }

            override fun onInfoClick(view: View) {
                // Only comment messages open the reply box, with needHint true. The prefix name is
                // the current user's nickname when the comment's uid is the current user,
                // otherwise the remark name and then the nickname. A null feedUidId or uid becomes
                // an empty string, which showReplyDialog rejects.
                val reply = view.tag as? FeedCommentMessage
                reply?.also {
                    showReplyDialog(
                        it.feedUidId ?: "",
                        it.uid ?: "",
                        true,
                        CommonUtils.appendStringChar(
                            CommonUtils.newBuilderString("回复"), if (CommonUtils.isCurrentUser(it.uid)) {
                                UserManager.getInstance().userInfo?.userAccountDTO?.nickname
                            } else {
                                it.remarkName ?: it.nickname
                            }, ':'
                        )
                    )
                }
            }

            // Sends status 2 for the share and opens the refuse dialog straight away, before any
            // result arrives. onRefuseResult later looks the dialog up by the tag
            // RefuseFeedShareDialog to dismiss it.
            override fun onRefuseClick(view: View) {
                (view.tag as? FeedShareMessage)?.also {
                    viewModel.isPassFeedInviteToFriend(
                        it.feedId ?: "",
                        it.uid ?: "",
                        2,
                        UserManager.getInstance().userId
                    )
                    RefuseFeedShareDialog().show(supportFragmentManager)
                    LogEventUtils.logEvent("3-55")
                }
            }

            // Follows the same flow as refusing, but sends status 1 and opens the accept dialog.
            // maybeShowPrompt sits outside the also block, so it runs on every accept click, even
            // when the tag is not a FeedShareMessage.
            override fun onAcceptClick(view: View) {
                (view.tag as? FeedShareMessage)?.also {
                    viewModel.isPassFeedInviteToFriend(
                        it.feedId ?: "",
                        it.uid ?: "",
                        1,
                        UserManager.getInstance().userId
                    )
                    AcceptFeedShareDialog().show(supportFragmentManager)
                }
                this@InteractiveNotificationActivity.maybeShowPrompt()
            }

            // Ding taps have no effect on this screen.
            override fun onDingClick(view: View, item: DingBean?) {}
        }

    /**
     * Runs as rows are bound. Its answer comes back through batchPassStatus to onFeedListLoaded.
     */
    private val pageListener: InteractiveNotificationAdapter.OnItemBoundListener =
        InteractiveNotificationAdapter.OnItemBoundListener {
            viewModel.loadNextFeedStatus(it)
        }

    /**
     * Lazy, so the adapter is built on first use in onCreate with both listeners attached before
     * it is set on the RecyclerView.
     */
    private val adapter by lazy {
        InteractiveNotificationAdapter(this, viewModel).apply {
            actionListener = itemListener
            itemBoundListener = pageListener
        }
    }

    /**
     * Holds the most recent reply dialog; each showReplyDialog call replaces it.
     */
    var replyDialog: CommentInputDialog? = null

    private var pendingShowDialog = false

    /**
     * Does nothing unless both feed id and uid are non-empty. This filters out messages whose ids
     * were null. The dialog gets an InteractiveNotificationListener bound to this activity.
     */
    private fun showReplyDialog(feedId: String, uid: String, needHint: Boolean, userName: String?) {
        if (feedId.isNotEmpty() && uid.isNotEmpty()) {
            replyDialog = CommentInputDialog(feedId, uid, "", needHint, userName).apply {
                listener = InteractiveNotificationListener(this@InteractiveNotificationActivity)
            }
            replyDialog?.show(supportFragmentManager, replyDialog?.tag)
        }
    }

    /**
     * An empty or null userName only shows a toast. Otherwise the comment is sent with type 2 when
     * needHint is true and 1 when it is false; a reply opened from onInfoClick therefore goes out
     * as 2. The !! cannot throw here, because isEmpty already rejected null.
     */
    fun sendReply(feedId: String, uid: String, userName: String?, needHint: Boolean) {
        if (TextUtils.isEmpty(userName)) {
            AppUtils.showToastText("数据不能为空")
        } else {
            viewModel.sendComment(
                uid,
                if (needHint) {
                    2
                } else {
                    1
                },
                userName!!,
                feedId,
                UserManager.getInstance().userId
            )
        }
    }

    /**
     * Returns Nothing, so it can sit on the right of ?: and keep the typed view variables
     * non-null. The message names the resource of the absent id.
     */
    private fun missingView(resourceId: Int): Nothing {
        throw NullPointerException(
            "Missing required view with ID: ${
                this@InteractiveNotificationActivity.resources.getResourceName(
                    resourceId
                )
            }"
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarUtils.applyStatusBarStyle(
            window,
            "window.decorView",
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE,
            WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS,
            0
        )
        super.onCreate(savedInstanceState)
        // Inflated with no parent, so the root cast to FrameLayout carries no parent layout
        // params.
        val contentView = layoutInflater.inflate(R.layout.activity_interactive_notification, null)
        // Each lookup either yields the typed view or throws through missingView. A wrong or
        // absent id therefore fails here rather than at first use.
        val fragment_notification_empty = contentView.findViewById(R.id.fl_empty) as? FrameLayout
            ?: missingView(R.id.fl_empty)
        val image_view = contentView.findViewById(R.id.interactive_notification_back) as? ImageView
            ?: missingView(R.id.interactive_notification_back)
        val recycler_view = contentView.findViewById(R.id.interactive_notification_recycler_view) as? RecyclerView
            ?: missingView(R.id.interactive_notification_recycler_view)
        val title_view = contentView.findViewById(R.id.interactive_notification_title) as? TextView
            ?: missingView(R.id.interactive_notification_title)
        val pag_empty = contentView.findViewById(R.id.pag_empty) as? PAGView ?: missingView(R.id.pag_empty)
        binding = FeedPagBinding(
            contentView as FrameLayout,
            fragment_notification_empty,
            image_view,
            recycler_view,
            title_view,
            pag_empty
        )
        setContentView(binding.root)
        // Zero durations turn off move, change, add and remove animations, so notifyItemChanged
        // from refreshPosition redraws a row in place.
        binding.recyclerView.itemAnimator?.moveDuration = 0
        binding.recyclerView.itemAnimator?.changeDuration = 0
        binding.recyclerView.itemAnimator?.addDuration = 0
        binding.recyclerView.itemAnimator?.removeDuration = 0
        binding.recyclerView.layoutManager =
            LinearLayoutManager(this@InteractiveNotificationActivity, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        binding.imageView.setOnClickListener {
            onBackClicked(it)
        }
        viewModel.historyResult.observe(this) {
            onMessagesLoaded(it)
        }
        viewModel.acceptStatus.observe(this) {
            onAcceptResult(it)
        }
        viewModel.rejectStatus.observe(this) {
            onRefuseResult(it)
        }
        viewModel.batchPassStatus.observe(this) {
            onFeedListLoaded(it)
        }
        // The history load starts once the first four observers are attached. commentSent and
        // loadingState are observed afterwards; LiveData still hands them the latest value once
        // the activity is active. The unread counter is reset to 0 whenever this screen is
        // created.
        viewModel.loadHistoryNotification()
        KvStore.getInstance().putValueSafely("interactivie_notification_unread", 0)
        viewModel.commentSent.observe(this) {
            onReplySent(it)
        }
        viewModel.loadingState.observe(this) {
            onDialogFlagChanged(it)
        }
        PhotonPushManager.getInstance().logPushClick(intent)
    }

    /**
     * Clears the flag before showing the feedback dialog, so a later resume does not show it
     * again.
     */
    override fun onResume() {
        super.onResume()
        if (pendingShowDialog) {
            pendingShowDialog = false
            FeedbackDialog().show(supportFragmentManager)
        }
    }

    /**
     * A non-null result with ec 0 and a non-empty list fills the adapter and stops. Otherwise the
     * empty state is shown. A toast appears only when ec is not 0 and em is non-empty; a null
     * result counts as ec not 0 but has no em, so it gets no toast. The list is then hidden and
     * empty.pag is played with a repeat count of 1.
     */
    private fun onMessagesLoaded(result: InteractiveNotificationMessageResult?) {
        if (result != null && result.ec == 0 && !result.messageList.isNullOrEmpty()) {
            adapter.setItems(result.messageList)
            return
        }
        if (result?.ec != 0 && !TextUtils.isEmpty(result?.em)) {
            AppUtils.showToastText(result?.em)
        }
        binding.recyclerView.visibility = View.GONE
        binding.overlay.visibility = View.VISIBLE
        val empty = PAGFile.Load(assets, "empty.pag")
        binding.animationView.setComposition(empty)
        binding.animationView.setRepeatCount(1)
        binding.animationView.play()
    }

    /**
     * A null status is ignored. The dialog is dismissed allowing state loss, so this also works
     * after state is saved, and then only the row for this feed id is rebound.
     */
    private fun onAcceptResult(status: FeedAcceptStatus?) {
        status?.also {
            val dialog = supportFragmentManager.findFragmentByTag("AcceptFeedShareDialog")
            if (dialog is AcceptFeedShareDialog && dialog.isAdded) {
                dialog.dismissAllowingStateLoss()
            }
            AppUtils.showToastText("已通过，照片将展示在你的个人主页")
            refreshItem(listOf(it))
        }
    }

    /**
     * Mirrors onAcceptResult for the refuse dialog and its toast.
     */
    private fun onRefuseResult(status: FeedAcceptStatus?) {
        status?.also {
            val dialog = supportFragmentManager.findFragmentByTag("RefuseFeedShareDialog")
            if (dialog is RefuseFeedShareDialog && dialog.isAdded) {
                dialog.dismissAllowingStateLoss()
            }
            AppUtils.showToastText("你未通过该条分享，照片将不展示")
            refreshItem(listOf(it))
        }
    }

    /**
     * A null entity, null data or empty list reports finishLoading(false). A non-empty list
     * refreshes the matching rows and reports true.
     */
    private fun onFeedListLoaded(entity: ApiResponseEntity<*>?) {
        (entity?.data as List<*>?).also {
            if (it != null && it.isNotEmpty()) {
                @Suppress("UNCHECKED_CAST")
                refreshItem(it as List<FeedAcceptStatus>)
                viewModel.finishLoading(true)
                return
            }
        }
        viewModel.finishLoading(false)
    }

    private fun onReplySent(success: Boolean?) {
        AppUtils.showToastText("已回复")
    }

    private fun onBackClicked(v: View?) {
        finish()
    }

    /**
     * Shows a new FeedbackDialog each time loadingState emits true; false does nothing.
     */
    private fun onDialogFlagChanged(isShow: Boolean) {
        if (isShow) {
            FeedbackDialog().show(supportFragmentManager)
        }
    }

    /**
     * Indexes statuses by feed id. A null id maps to the empty string, and a later duplicate
     * overwrites an earlier one.
     */
    private fun refreshItem(list: List<FeedAcceptStatus>) {
        val messages = viewModel.historyResult.value?.messageList
        val statusList = HashMap<String, FeedAcceptStatus>()
        for (i in list) {
            statusList[i.feedId ?: ""] = i
        }
        binding.recyclerView.apply {
            var index = 0
            var position = 0
            // Only attached children are checked; rows off screen get fresh data when scrolled
            // into view. For example, with positions 4 to 9 attached, 4 to 9 are checked and then
            // 10.
            while (index < childCount) {
                val view = getChildAt(index)
                val viewHolder = layoutManager?.getPosition(view) ?: -1
                refreshPosition(viewHolder, messages, statusList)
                index++
                position = viewHolder
            }
            // also refresh the item right after the last visible one
            refreshPosition(position + 1, messages, statusList)
        }
    }

    /**
     * Positions out of range return early, including -1 from getPosition and the one past the last
     * row. Only FEED_SHARE messages whose feed id is in statusList are notified. A message with no
     * feed id matches a status with a null id, because both map to the empty string.
     */
    private fun refreshPosition(
        position: Int,
        messages: List<InteractiveNotificationMessage>?,
        statusList: HashMap<String, FeedAcceptStatus>
    ) {
        if (position < 0 || position >= (messages?.size ?: 0)) {
            return
        }
        val item = messages?.get(position)
        if (item != null && item.type == InteractiveNotificationMessageType.FEED_SHARE.value) {
            val share = item.message as? FeedShareMessage
            if (statusList[share?.feedId ?: ""] != null) {
                adapter.notifyItemChanged(position)
            }
        }
    }

    /**
     * Posts the event after super.finish on each call, including the one from onBackClicked.
     */
    override fun finish() {
        super.finish()
        EventBus.getDefault().post(RefreshInteractiveNotificationEvent())
    }

    /**
     * Runs only when the top activity is a FragmentActivity. In that case the stored counter is
     * incremented and saved, and StorePopDialog is shown on that activity when the new count is
     * exactly 3. A stored 2 becomes 3 and shows it; 3 becomes 4, and later counts never match
     * again.
     */
    private fun maybeShowPrompt() {
        val activity = AppUtils.getTopActivity() as? FragmentActivity
        if (activity != null) {
            val promptCount = KvStore.getInstance()
                .getInt(AppSettings.promptCountKey, 0) + 1
            KvStore.getInstance()
                .putValueSafely(AppSettings.promptCountKey, promptCount)
            if (promptCount == 3) {
                StorePopDialog(
                    MarketLinkAction(activity),
                    ShowPagedGuideAction(activity)
                ).show(activity.supportFragmentManager)
            }
        }
    }
}
