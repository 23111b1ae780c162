/*
 * Shows one relation category as a paged three-column grid, keyed by the relationId taken from the
 * arguments. Requests go to RelationViewModel, and every reply arrives through pageLiveData in
 * onPageLoaded, which replaces or appends items depending on offset and then advances offset.
 * Loading starts when the view is created, restarts from offset 0 when the fragment becomes
 * visible, and continues on scrolling to the bottom while more pages exist.
 */
package app.friend.relation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.LogEventJob
import app.ui.binding.RecyclerListBinding
import app.coroutine.CoroutineUtils
import d.a.n.log.Log2
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.friend.bean.QueryPageByRelationIdentityBean
import com.talvetra.biz.pop.friend.bean.QueryPageByRelationIdentityItemBean
import com.talvetra.biz.pop.media.news.invite.NewsInviteDialog
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers

/**
 * 具体的一个单项关系列表
 */

class SingleRelationFragment : Fragment() {

    private lateinit var binding: RecyclerListBinding

    private val viewModel: RelationViewModel by viewModels()

    var relationId: Int? = null
    /**
     * Set true only by the scroll listener when it claims a next-page request, and cleared on
     * every delivered page, so only one scroll-triggered request runs at a time.
     */
    private var requesting = AtomicBoolean(false)
    private var lastPage: QueryPageByRelationIdentityBean? = null
    /**
     * Offset of the next page to request; at 0, the next delivered page replaces the list.
     */
    private var offset: Int = 0
    private var pageSize: Int = 20

    private val adapter by lazy { RelationGridAdapter() }
    val inviteDialog: NewsInviteDialog by lazy {
        // Ids 1 to 6 pick the word placed in the title; any other id, or none, leaves it empty.
        val dlgContent =
            when (relationId) {
                1 -> "姐妹"
                2 -> "哥们"
                3 -> "同学"
                4 -> "CP"
                5 -> "死党"
                6 -> "家人"
                else -> ""
            }
        NewsInviteDialog(
            logEvent = "6-28",
            title = "邀请我的" + dlgContent + "入座"
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt returns 0 when the key is absent, so relationId is null only when there
        // are no arguments.
        arguments?.also { relationId = it.getInt("id") }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_single_relation, null, false)
        binding = RecyclerListBinding.bind(rootView)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.pageLiveData.observe(viewLifecycleOwner, ::onPageLoaded)

        binding.list.layoutManager = GridLayoutManager(context, 3)
        binding.list.adapter = adapter
        binding.list.addOnScrollListener(scrollListener)

        // Matches the padding the adapter assumed when sizing cells, so three cells fill the
        // remaining width.
        binding.list.setPadding(adapter.sidePadding, 0, adapter.sidePadding, 0)

        if (relationId != null) viewModel.queryPageByRelationIdentity(
            relationId.toString(),
            offset,
            pageSize
        )

        adapter.clickListener = RelationItemClickHandler(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // Restarting at 0 makes the reply replace the current items instead of appending to
            // them.
            offset = 0
            if (relationId != null) viewModel.queryPageByRelationIdentity(
                relationId.toString(),
                offset,
                pageSize
            )

            Log2.info("LogEventUtils", "eid= 6-25 eventInfo = " + hashMapOf("type" to relationId.toString()))
            CoroutineUtils.launch(
                CoroutineUtils.scopeOf(Dispatchers.Main),
                LogEventJob("6-25", hashMapOf("type" to relationId.toString()))
            )
        }
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (!recyclerView.canScrollVertically(1)) {
                //加载分页数据
                if (viewModel.pageLiveData.value?.hasMore == true && requesting.compareAndSet(false, true)) {
                    //can req next page
                    relationId?.let {
                        viewModel.queryPageByRelationIdentity(
                            relationId.toString(),
                            offset, pageSize
                        )
                    }
                }
            }
        }
    }

    private fun onPageLoaded(data: QueryPageByRelationIdentityBean?) {
        // LiveData hands its current value to a new observer, for example after the view is
        // recreated, and this identity check skips a page that has already been applied.
        if (data != null && data === lastPage) return
        lastPage = data
        requesting.set(false)

        data?.let { page ->
            if (offset == 0) {
                adapter.items.clear()
                adapter.items.addAll(page.data)
                adapter.notifyDataSetChanged()
            } else {
                adapter.items.addAll(page.data)
                adapter.notifyDataSetChanged()
            }

            // last page: pad the grid with empty seats
            if (!page.hasMore) {
                val extra = ArrayList<QueryPageByRelationIdentityItemBean>()
                // Below 9 items the grid is padded to nine cells; for example, 4 items get 5
                // seats.
                val nullSize = if (adapter.items.size < 9) 9 - adapter.items.size else 0

                // From 9 items on, seats complete the last row: 10 items get 2, and 12 items,
                // already a full row, get 3.
                val fillSize = if (adapter.items.size >= 9) 3 - adapter.items.size % 3 else 0

                for (i in 0 until (nullSize + fillSize)) {
                    QueryPageByRelationIdentityItemBean(type = 1).also {
                        it.friendLabel = relationId ?: 0
                    }.let { extra.add(it) }
                }

                adapter.items.addAll(extra)
                adapter.notifyDataSetChanged()
            }

            // Advances by pageSize, not by the number of items received.
            offset += pageSize
        }

    }

}
