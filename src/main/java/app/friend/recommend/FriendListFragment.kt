/*
 * Shows a paged list of users in a RecyclerView, loading pages through FriendViewModel and
 * swapping in an empty-state layout when no rows remain. Page requests go out on resume, when the
 * fragment becomes visible again, and when the list is scrolled to its bottom. Results return
 * through the pageResult LiveData to onRelationsLoaded. The scroll listener and that callback
 * share offset and loadingMore: offset 0 replaces the list, a larger offset appends, and
 * loadingMore blocks further bottom requests until a page arrives.
 */
package app.friend.recommend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.media.news.invite.NewsInviteDialog
import com.talvetra.biz.pop.profile.feed.bean.UserRelationPageBean
import app.friend.adapter.FriendListAdapter
import app.friend.recommend.viewmodel.FriendViewModel
import app.ui.binding.ListHeaderBinding2
import java.util.concurrent.atomic.AtomicBoolean

class FriendListFragment : Fragment() {

    private lateinit var binding: ListHeaderBinding2

    private val viewModel: FriendViewModel by viewModels()


    private val adapter by lazy { FriendListAdapter() }

    private val pageSize = 20
    /**
     * Start of the next page to request: reset to 0 for a fresh load and advanced by pageSize
     * after each result, so after two pages it is 40.
     */
    private var offset = 0

    /**
     * Lets the first visibility hint pass without a reload; only later hints refetch from offset
     * 0.
     */
    private var firstVisible = true

    private val loadingMore = AtomicBoolean(false)

    companion object {
        // Shared by every instance and holds the most recent value passed to setUserVisibleHint.
        var isUserVisible: Boolean = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getString("param1")
            it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_friend, null)
        binding = ListHeaderBinding2.bind(view)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.listView.removeOnScrollListener(scrollListener)
    }

    override fun onResume() {
        super.onResume()
        // Resetting offset makes onRelationsLoaded replace the list instead of appending to it.
        offset = 0
        viewModel.queryApplyFriendUserList(offset, pageSize)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observers are bound to the view lifecycle, so they stop when the view is destroyed.
        viewModel.pageResult.observe(viewLifecycleOwner, ::onRelationsLoaded)
        viewModel.nameResult.observe(viewLifecycleOwner, ::onDeleteSuccess)
        binding.listView.layoutManager = LinearLayoutManager(context)
        binding.listView.adapter = this.adapter
        binding.listView.addOnScrollListener(scrollListener)
        val actionListener = UserRelationClickListener()
        this.adapter.actionListener = actionListener
        binding.titleText.setOnClickListener(::onInviteClick)
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        isUserVisible = isVisibleToUser
        if (isVisibleToUser) {
            if (firstVisible) {
                firstVisible = false
            } else {
                offset = 0
                viewModel.queryApplyFriendUserList(offset, pageSize)
            }
        }
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            //判断是否为底部
            if (!recyclerView.canScrollVertically(1)) {
                // A bottom-of-list request is already pending; onRelationsLoaded clears this flag
                // when the page arrives.
                if (loadingMore.get()) {
                    return
                }
                loadingMore.set(true)
                // Whether another page exists is read from the hasMore flag of the last page
                // received.
                viewModel.pageResult.value?.let {
                    if (it.hasMore) {
                        viewModel.queryApplyFriendUserList(offset, pageSize)
                    }
                }
            }
        }

    }

    private val inviteDialog by lazy { NewsInviteDialog() }

    private fun onInviteClick(view: View) {
        inviteDialog.show(childFragmentManager)
    }

    private fun onRelationsLoaded(relation: UserRelationPageBean?) {
        relation?.let {
            // The offset here is the one the page was requested with, since it is advanced only
            // below; 0 means a first page.
            if (offset > 0) {
                adapter.friends.addAll(it.data)
                adapter.notifyDataSetChanged()
            } else {
                adapter.friends.clear()
                adapter.friends.addAll(it.data)
                adapter.notifyDataSetChanged()
            }
        }
        // Moves to the next page start, for example from 0 to 20 after the first page.
        offset += pageSize
        loadingMore.set(false)
        updateEmptyState()
    }

    private fun onDeleteSuccess(result: String?) {
        Toast.makeText(requireContext(), "已删除", Toast.LENGTH_SHORT).show()
        updateEmptyState()
    }

    private fun updateEmptyState() {
        // An empty adapter hides the list and shows contentLayout instead.
        if (adapter.itemCount == 0) {
            binding.contentLayout.visibility = View.VISIBLE
            binding.listView.visibility = View.GONE
        } else {
            binding.contentLayout.visibility = View.GONE
            binding.listView.visibility = View.VISIBLE
        }
    }

}
