/*
 * Shows a feed's comments in a bottom sheet with two tabs, a text list and a face list, each with
 * its own adapter fed by its own LiveData in CommentViewModel. onViewCreated wires views, click
 * handlers and observers, then initData asks the view model to load both lists, and the observers
 * replace adapter data when results arrive. New comments and replies go through
 * CommentInputDialog, whose listener calls addComment; a successful add reloads the text list.
 * Long-pressing one's own item opens CommentDeleteDialog, whose callbacks go to
 * CommentActionHandler, and dismissCallback runs each time the sheet is dismissed.
 */
package app.comment.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.LogEventUtils
import app.core.ResourceIds
import app.profile.cue.ProfileRouter
import app.util3.showToastText
import app.util2.AppUtils
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.login.UserManager
import com.talvetra.biz.pop.profile.comment.adapter.CommentFaceAdapter
import com.talvetra.biz.pop.profile.comment.adapter.CommentTextAdapter
import com.talvetra.biz.pop.profile.comment.bean.CommentItemBean
import com.talvetra.biz.pop.profile.weight.BigImageActivity
import profile.comment.viewmodel.CommentViewModel

class CommentDialogFragment(
    val feedId: String,
    val toUid: String,
    val postUid: String?,
    private val showReplyType: Boolean = false,
    private val hideBottomBar: Boolean = false,
    private val openInputOnStart: Boolean = false,
    private val dismissCallback: () -> Unit
) : FullWidthBottomSheet() {

    /**
     * The fragment framework re-creates fragments through a no-argument constructor, so this one
     * exists for that path; its empty feedId is what makes onViewCreated close the sheet at once.
     */
    constructor() : this("", "", null, dismissCallback = {})

    lateinit var textAdapter: CommentTextAdapter
    lateinit var faceAdapter: CommentFaceAdapter
    private lateinit var commentDeleteDialog: CommentDeleteDialog
    /**
     * Held only while an input dialog is open; its listener's onDismiss sets it back to null.
     */
    private var inputDialog: CommentInputDialog? = null
    /**
     * Unsent draft text kept across input dialogs: onTextChanged updates it, and each new
     * CommentInputDialog gets it back. It is cleared only after addComment is called. The same
     * draft is used whether the next dialog is a new comment or a reply to someone else.
     */
    private var pendingReply: String = ""
    val viewModel by viewModels<CommentViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.comment_dialog, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Re-created by the system (rotation, restore) there is no feed, so the sheet closes.
        if (feedId.isEmpty()) {
            dismiss()
            return
        }

        // Runs before the adapters exist, which is fine because it only toggles selection and
        // visibility on views that requireView already finds.
        switchTab(showReplyType)

        commentDeleteDialog = CommentDeleteDialog()

        view.findViewById<RecyclerView>(ResourceIds.text_recycler_view).layoutManager =
            LinearLayoutManager(requireContext())
        textAdapter = CommentTextAdapter()
        view.findViewById<RecyclerView>(ResourceIds.text_recycler_view).adapter = textAdapter

        view.findViewById<RecyclerView>(ResourceIds.face_recycler_view).layoutManager =
            LinearLayoutManager(requireContext())
        faceAdapter = CommentFaceAdapter()
        view.findViewById<RecyclerView>(ResourceIds.face_recycler_view).adapter = faceAdapter

        // Hides only the bottom bar; the comment_edit visibility set by switchTab is left as it
        // is.
        if (hideBottomBar) {
            view.findViewById<FrameLayout>(ResourceIds.bottom_bar).visibility = View.GONE
        }

        LogEventUtils.logEventWithParams(
            "4-8",
            "feed_id" to feedId,
            "target_uid" to toUid,
            "post_uid" to (postUid ?: ""),
            "type" to if (showReplyType) "1" else "0"
        )

        view.findViewById<ImageView>(ResourceIds.tab_text).setOnClickListener {
            switchTab(false)
        }
        view.findViewById<ImageView>(ResourceIds.tab_face).setOnClickListener {
            switchTab(true)
        }

        view.findViewById<TextView>(ResourceIds.comment_edit).setOnClickListener {
            showInputDialog(
                feedId,
                UserManager.getInstance().userId,
                false,
                "添加评论"
            )
        }

        // Only the author of a comment can open the delete dialog. Returning true consumes the
        // long press, so the plain item click that opens a reply does not also fire. The last
        // argument, 1 here and 2 for the face list, tells the delete dialog which list the item
        // came from.
        textAdapter.setOnItemLongClickListener { adapter, view, position ->
            val itemBean = adapter.getItem(position) as CommentItemBean
            if (AppUtils.isCurrentUser(itemBean.userAccountDTO.userId)) {
                commentDeleteDialog.showDialog(
                    childFragmentManager,
                    "commentDeleteDialog",
                    itemBean,
                    feedId,
                    1
                )
            }
            true
        }

        faceAdapter.setOnItemLongClickListener { adapter, view, position ->
            val itemBean = adapter.getItem(position) as CommentItemBean
            if (AppUtils.isCurrentUser(itemBean.userAccountDTO.userId)) {
                commentDeleteDialog.showDialog(
                    childFragmentManager,
                    "commentDeleteDialog",
                    itemBean,
                    feedId,
                    2
                )
            }
            true
        }

        faceAdapter.setOnItemChildClickListener { adapter, view, position ->
            val itemBean = adapter.getItem(position) as CommentItemBean
            // In the face list, tapping user_head opens a full-image view of the item's content,
            // and any other child view opens the author's profile. An author whose state is 2 gets
            // a toast instead of a profile.
            when (view.id) {
                R.id.user_head -> {
                    activity?.let {
                        BigImageActivity.launch(it, itemBean.content, view)
                    }
                }
                else -> {
                    if (itemBean.userAccountDTO.state == 2) {
                        showToastText("该用户已注销")
                    } else {
                        ProfileRouter.openPersonalPage(itemBean.userAccountDTO.userId, 1)
                    }
                }
            }
        }

        textAdapter.setOnItemClickListener { adapter, view, position ->
            val itemBean = adapter.getItem(position) as CommentItemBean
            // The reply hint names the comment's author. For one's own comment it uses the current
            // user's nickname; for anyone else it prefers remarkName and falls back to nickname.
            // Either way the author's userId becomes toUid, and isReply is true.
            val replyText = if (AppUtils.isCurrentUser(itemBean.userAccountDTO.userId)) {
                AppUtils.appendStringChar(
                    AppUtils.newBuilderString("回复"),
                    UserManager.getInstance().userInfo?.userAccountDTO?.nickname,
                    ':'
                )
            } else {
                AppUtils.appendStringChar(
                    AppUtils.newBuilderString("回复"),
                    itemBean.userAccountDTO.remarkName
                        ?: itemBean.userAccountDTO.nickname,
                    ':'
                )
            }

            showInputDialog(
                feedId,
                itemBean.userAccountDTO.userId,
                true,
                replyText
            )
        }

        textAdapter.setOnItemChildClickListener { adapter, view, position ->
            val itemBean = adapter.getItem(position) as CommentItemBean
            // The text list only reacts to taps on user_head; other child views have no action
            // here.
            when (view.id) {
                R.id.user_head -> {
                    if (itemBean.userAccountDTO.state == 2) {
                        showToastText("该用户已注销")
                    } else {
                        ProfileRouter.openPersonalPage(itemBean.userAccountDTO.userId, 1)
                    }
                }
            }
        }

        // The handler receives this fragment, so the delete dialog's callbacks can reach its view
        // model and lists.
        commentDeleteDialog.listener = CommentActionHandler(this)

        // Each list gets its own listener instance, so nothing in one list's scroll handling is
        // shared with the other.
        view.findViewById<RecyclerView>(ResourceIds.text_recycler_view).addOnScrollListener(
            CommentScrollListener(this)
        )
        view.findViewById<RecyclerView>(ResourceIds.face_recycler_view).addOnScrollListener(
            CommentScrollListener(this)
        )

        // After new data arrives, each list jumps back to its first item. An empty result still
        // clears the adapter but skips the scroll.
        viewModel.textLiveData.observe(viewLifecycleOwner) {
            textAdapter.setNewData(it.commentList)
            if (it.commentList.isNotEmpty()) {
                view.findViewById<RecyclerView>(ResourceIds.text_recycler_view)
                    .scrollToPosition(0)
            }
        }

        viewModel.commentLiveData.observe(viewLifecycleOwner) {
            faceAdapter.setNewData(it.commentList)
            if (it.commentList.isNotEmpty()) {
                view.findViewById<RecyclerView>(ResourceIds.face_recycler_view)
                    .scrollToPosition(0)
            }
        }

        // A successful add reloads only the text list, since comments written here always go to
        // the text tab. A false value does nothing.
        viewModel.addSuccessLiveData.observe(viewLifecycleOwner) {
            if (it) {
                viewModel.loadTextList(
                    feedId,
                    UserManager.getInstance().userId
                )
            }
        }

        viewModel.addFailureLiveData.observe(viewLifecycleOwner) {
            viewModel.loadCommentList(
                feedId,
                UserManager.getInstance().userId
            )
        }

        initData()

        // Runs after initData, so loading is already under way when the input dialog opens on top.
        if (openInputOnStart) {
            showInputDialog(
                feedId,
                UserManager.getInstance().userId,
                false,
                "添加评论"
            )
        }
    }

    /**
     * Both requests use the current user's id. Results come back through the LiveData observers
     * set up in onViewCreated rather than being returned.
     */
    fun initData() {
        viewModel.loadTextList(feedId, UserManager.getInstance().userId)
        viewModel.loadCommentList(
            feedId, UserManager.getInstance().userId
        )
    }

    /**
     * show commits its transaction asynchronously, so right after the call isAdded is true only
     * when this instance was already added. Only then does initData reload here; a first show gets
     * its data from onViewCreated.
     */
    fun showComment(supportFragmentManager: FragmentManager, tag: String) {
        super.show(supportFragmentManager, tag)
        if (isAdded) {
            initData()
        }
    }

    private fun showInputDialog(
        feedId: String,
        toUid: String,
        isReply: Boolean,
        hintText: String
    ) {
        // A new dialog is built on each call and seeded with pendingReply, so a draft typed
        // earlier comes back.
        inputDialog = CommentInputDialog(feedId, toUid, pendingReply, isReply, hintText).apply {
            listener = object : CommentInputDialog.CommentInputListener {
                override fun onSend(feddId: String, toUid: String, content: String, isReplay: Boolean) {
                    // Empty content returns early with a toast, so pendingReply and the draft are
                    // kept.
                    if (TextUtils.isEmpty(content)) {
                        Toast.makeText(this@CommentDialogFragment.activity, "数据不能为空", Toast.LENGTH_SHORT).show()
                        return
                    }
                    // Type 2 marks a reply and 1 a top-level comment, taken from the isReply flag
                    // the dialog was opened with.
                    viewModel.addComment(
                        toUid,
                        if (isReplay) 2 else 1,
                        content,
                        feddId,
                        AppUtils.currentUserId("getInstance().userId")
                    )

                    // Cleared as soon as the request is made, before any success or failure
                    // arrives, so the next dialog opens empty.
                    pendingReply = ""
                    LogEventUtils.logEventWithParams(
                        "4-9",
                        "feed_id" to this@CommentDialogFragment.feedId,
                        "target_uid" to toUid,
                        "post_uid" to (postUid ?: ""),
                        "type" to "0",
                        "is_reply" to isReplay.toString()
                    )
                }

                override fun onTextChanged(text: String?) {
                    pendingReply = text ?: ""
                }

                override fun onDismiss() {
                    inputDialog = null
                }
            }
        }

        // Shown on childFragmentManager, so the input dialog is tied to this sheet's lifecycle.
        inputDialog?.show(childFragmentManager, inputDialog?.tag)
    }

    /**
     * Exactly one tab is selected and only its list is shown. The hidden list is INVISIBLE rather
     * than GONE, so it keeps its place in the layout. The comment_edit entry point shows only on
     * the text tab, because the face tab offers no way to write.
     */
    private fun switchTab(isFace: Boolean) {
        if (isFace) {
            requireView().findViewById<ImageView>(ResourceIds.tab_text).isSelected = false
            requireView().findViewById<ImageView>(ResourceIds.tab_face).isSelected = true
            requireView().findViewById<RecyclerView>(ResourceIds.text_recycler_view).visibility =
                View.INVISIBLE
            requireView().findViewById<RecyclerView>(ResourceIds.face_recycler_view).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(ResourceIds.comment_edit).visibility = View.GONE
        } else {
            requireView().findViewById<ImageView>(ResourceIds.tab_text).isSelected = true
            requireView().findViewById<ImageView>(ResourceIds.tab_face).isSelected = false
            requireView().findViewById<RecyclerView>(ResourceIds.text_recycler_view).visibility =
                View.VISIBLE
            requireView().findViewById<RecyclerView>(ResourceIds.face_recycler_view).visibility =
                View.INVISIBLE
            requireView().findViewById<TextView>(ResourceIds.comment_edit).visibility =
                View.VISIBLE
        }
    }
}
