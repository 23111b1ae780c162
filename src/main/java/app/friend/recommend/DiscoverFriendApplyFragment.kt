/*
 * Shows a paged list of applications that the user can accept or reject, and opens the applicant's
 * profile when the avatar is tapped. The fragment observes three LiveData streams from
 * ApplyViewModel. Page results fill or extend ApplyFriendAdapter, while accept and refuse results
 * remove the row and recheck the empty state. Paging state lives in the view model's pageIndex,
 * which this fragment moves forward by 20 after each page and resets to 0 when the page becomes
 * visible.
 */
package app.friend.recommend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.RemakePopDialog
import app.friend.adapter.ApplyFriendAdapter
import app.friend.recommend.viewmodel.ApplyViewModel
import app.analytics.LogEventUtils
import app.profile.cue.ProfileRouter
import app.ui.binding.PagListBinding
import app.util3.AppUtils
import com.talvetra.biz.pop.friend.bean.ApplyHandleResultBean
import com.talvetra.biz.pop.profile.feed.bean.UserRelationInfoDTO
import com.talvetra.biz.pop.profile.feed.bean.UserRelationPageBean
import org.libpag.PAGFile

class DiscoverFriendApplyFragment : Fragment() {

    private val viewModel: ApplyViewModel by viewModels()

    private lateinit var binding: PagListBinding

    companion object {
        /**
         * Held in the companion, so every instance shares one value and it outlives any single
         * fragment. Only setUserVisibleHint writes it here.
         */
        var isVisibleToUser: Boolean = false
    }

    /**
     * The adapter calls this when its last row is reached, loading the page at the current
     * pageIndex.
     */
    private val retryListener = object : ApplyFriendAdapter.OnLastItemListener {
        override fun onLastItemReached() {
            viewModel.loadApplyList()
        }
    }

    private val itemClickListener = object : ApplyFriendAdapter.OnApplyActionListener {
        override fun onAvatarClick(view: View) {
            // The tag is expected to hold the row's UserRelationInfoDTO. With any other tag the
            // cast yields null and nothing is opened.
            val itemBean = view.tag as? UserRelationInfoDTO
            itemBean?.userId?.let { ProfileRouter.openPersonalPage(it, 2) }
        }

        override fun onAcceptClick(view: View) {
            val itemBean = view.tag as? UserRelationInfoDTO
            itemBean?.let { viewModel.acceptApply(it) }
            // The event is logged even when the tag held no DTO, with an empty target_uid.
            val eventInfo = HashMap<String, String>()
            eventInfo["target_uid"] = itemBean?.userId ?: ""
            LogEventUtils.logToScope("6-12", eventInfo)
        }

        override fun onRejectClick(view: View) {
            val itemBean = view.tag as? UserRelationInfoDTO
            itemBean?.let { viewModel.refuseApply(it) }
        }
    }

    private val adapter: ApplyFriendAdapter by lazy {
        ApplyFriendAdapter().also {
            it.setLastItemListener(retryListener)
            it.setClickListener(itemClickListener)
        }
    }


    /**
     * pageIndex 0 means a first load, which replaces the list. Otherwise rows are appended. For
     * example, after the first page pageIndex becomes 20, so the next result appends and moves it
     * to 40. A null result leaves loading and pageIndex unchanged.
     */
    private fun onPageLoaded(result: UserRelationPageBean?) {
        if (result != null) {
            // hasMore decides whether the adapter shows its extra trailing row.
            adapter.isShowLastItemExtra = result.hasMore
            if (viewModel.pageIndex == 0) {
                adapter.setData(result.data)
                updateEmptyState()
            } else {
                adapter.addAll(result.data)
            }
            viewModel.loading.set(false)
            viewModel.pageIndex += 20
        }
    }

    private fun onApplyAccepted(result: ApplyHandleResultBean?) {
        if (result != null) {
            AppUtils.showToastText("已同意")
            adapter.removeItem(binding.listView, result.itemBean)
            updateEmptyState()
            // After the row is removed, a dialog collects a remark name for the accepted user. It
            // is sent with that user's id, or an empty id if none is present.
            val remarkNameDialog = RemakePopDialog(applyText = "", name = result.itemBean?.nickname ?: "", avatar = result.itemBean?.avatar ?: "", confirm = { remarkName, isBlock ->
                viewModel.addRemarkName(remarkName, remoteUid = result.itemBean?.userId ?: "")
            })
            remarkNameDialog.show(this.childFragmentManager)
        }
    }

    private fun onApplyRejected(result: ApplyHandleResultBean?) {
        if (result != null) {
            AppUtils.showToastText("已拒绝")
            adapter.removeItem(binding.listView, result.itemBean)
            updateEmptyState()
        }
    }

    /**
     * Runs after a first page and after each removal, but not after appended pages. An empty
     * adapter plays empty.pag once and hides the list.
     */
    private fun updateEmptyState() {
        if (adapter.itemCount == 0) {
            binding.bottomLayout.visibility = View.VISIBLE
            val composition = PAGFile.Load(requireActivity().assets, "empty.pag")
            binding.pagView.composition = composition
            binding.pagView.setRepeatCount(1)
            binding.pagView.play()
            binding.pagView.visibility = View.VISIBLE
            binding.listView.visibility = View.GONE
        } else {
            binding.bottomLayout.visibility = View.GONE
            binding.pagView.visibility = View.GONE
            binding.listView.visibility = View.VISIBLE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding must be set here because onViewCreated reads it.
        return PagListBinding.inflate(inflater).also { binding = it }.rootLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.listView.layoutManager = LinearLayoutManager(context)
        binding.listView.adapter = adapter

        // Observers are bound to viewLifecycleOwner, so they detach when the view is destroyed.
        viewModel.pageData.observe(viewLifecycleOwner, ::onPageLoaded)
        viewModel.acceptResult.observe(viewLifecycleOwner, ::onApplyAccepted)
        viewModel.refuseResult.observe(viewLifecycleOwner, ::onApplyRejected)

        viewModel.loadApplyList()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        DiscoverFriendApplyFragment.isVisibleToUser = isVisibleToUser
        if (isVisibleToUser){
            // Resetting to 0 makes the next page result replace the list rather than append to it.
            viewModel.pageIndex = 0
            viewModel.loadApplyList()
        }
    }


}
