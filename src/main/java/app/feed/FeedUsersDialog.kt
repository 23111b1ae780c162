/*
 * A bottom dialog that lists the users related to a feed item, with an add-friend action and an
 * open-profile action on each row. showWithRelation stores the relation data and shows the dialog.
 * The adapter is built from that stored data in onViewCreated, or refreshed directly if it already
 * exists. A row click opens either a friend-request input dialog, which submits through
 * RelatedUserViewModel, or the user's profile, which also closes the dialog. A non-null apply
 * result shows a toast and closes the dialog.
 */
package app.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.LogEventUtils
import app.dialog.ApplyFriendDialog
import app.feed.home.RelatedUserViewModel
import app.profile.cue.ProfileRouter
import app.util3.AppUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.profile.feed.adapter.FeedRelationUsersAdapter
import com.talvetra.biz.pop.profile.feed.bean.RelationUserData
import com.talvetra.biz.pop.profile.feed.bean.UserRelationListBean
import com.talvetra.mdp.netlib.bean.ApiResponseNonDataWareEntity

/**
 * friendMode goes only to the adapter. The no-arg constructor passes false, and the framework uses
 * that constructor when it recreates the fragment.
 */
class FeedUsersDialog(private val friendMode: Boolean) : AppBaseBottomDialog() {

    constructor() : this(false)

    private val viewModel by viewModels<RelatedUserViewModel>()
    private lateinit var feedRelationUsersAdapter: FeedRelationUsersAdapter
    private var relationBean: UserRelationListBean? = null

    fun showWithRelation(
        manager: FragmentManager,
        tag: String,
        relationBean: UserRelationListBean
    ) {
        // An empty list is ignored: the dialog is neither shown nor updated.
        if (relationBean.data.isEmpty()) {
            return
        }
        this.relationBean = relationBean
        // A call made while the dialog is already added only refreshes the data.
        if (!isAdded) {
            show(manager, tag)
        }
        // show commits asynchronously, so on the first call the adapter usually does not exist
        // yet, and onViewCreated reads the stored relationBean instead.
        if (::feedRelationUsersAdapter.isInitialized) {
            feedRelationUsersAdapter.currentUserId = relationBean.authorId
            feedRelationUsersAdapter.uploadTime = relationBean.time
            feedRelationUsersAdapter.setNewData(relationBean.data)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.feed_users_dialog, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            LinearLayoutManager(requireContext())
        // relationBean is null here if showWithRelation was never called, so the adapter starts
        // with no data.
        feedRelationUsersAdapter = FeedRelationUsersAdapter(friendMode, relationBean?.data)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = feedRelationUsersAdapter

        // 列表的子点击事件
        feedRelationUsersAdapter.setOnItemChildClickListener { adapter, itemView, position ->
            handleItemChildClick(adapter, itemView, position)
        }

        // These lines set the same two fields that showWithRelation sets on an adapter that
        // already exists.
        relationBean?.let { feedRelationUsersAdapter.currentUserId = it.authorId }
        relationBean?.let { feedRelationUsersAdapter.uploadTime = it.time }

        // Because it is tied to viewLifecycleOwner, the observer is removed together with the
        // view.
        viewModel.applyFriendResult.observe(viewLifecycleOwner) { handleApplyResult(it) }
    }

    private fun handleItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        // The cast assumes every adapter item is a RelationUserData.
        val data = adapter.getItem(position) as RelationUserData
        if (view.id == R.id.add_friend_tv) {
            // The callback passes the entered info and remark, and the type as a string, to
            // applyFriend. The result comes back through applyFriendResult.
            val dialog = ApplyFriendDialog(data.nickname, 2) { info: String, remark: String, type: Int ->
                viewModel.applyFriend(data.userId, info, "3", remark, type.toString())
            }
            dialog.show(childFragmentManager, "FriendInputDialog")
            // The event is logged when the input dialog opens, not when the request succeeds, and
            // only if relation data is present.
            relationBean?.let { b ->
                LogEventUtils.logEventWithParams(
                    "4-16",
                    "feed_id" to b.feedId,
                    "target_uid" to data.userId
                )
            }
        }
        if (view.id == R.id.user_head) {
            ProfileRouter.openPersonalPageWithDefaults(
                data.userId,
                1
            )
            // Closing allowing state loss avoids an exception when the state has already been
            // saved during navigation.
            this.dismissAllowingStateLoss()
        }
    }

    private fun handleApplyResult(entity: ApiResponseNonDataWareEntity?){
        // A null entity is ignored; any non-null response is treated as success.
        entity?.let {
            AppUtils.showToastText("申请成功")
            this.dismissAllowingStateLoss()
        }
    }
}
