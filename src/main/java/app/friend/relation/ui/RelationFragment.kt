/*
 * Hosts a horizontal tab strip above a ViewPager of child pages, with both driven by the relation
 * list in RelationViewModel. Every list the view model delivers passes through applyData. That
 * call refreshes the tabs each time, but it builds the pages only once: page 0 is an
 * AddFriendFragment, and each later page is a SingleRelationFragment given its item's id. Tab taps
 * move the pager through RelationPageSwitcher, and pager moves select and scroll to the matching
 * tab, so the two stay in step. The list is requested again when the view is created, on each
 * resume, and on each FriendLabelRefreshEvent.
 */
package app.friend.relation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import app.friend.recommend.AddFriendFragment
import app.ui.binding.PagerListBinding
import com.talvetra.biz.pop.friend.bean.QueryRelationIdentityItemBean
import com.talvetra.biz.pop.login.event.FriendLabelRefreshEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 关系中Tab 的fragment页面
 */
class RelationFragment : Fragment() {
    private val viewModel: RelationViewModel by viewModels()
    lateinit var binding: PagerListBinding
    /**
     * This field outlives the view, so after the view is recreated the same page instances are
     * reused.
     */
    private val fragments = ArrayList<Fragment>()
    private val adapter by lazy {
        RelationAdapter()
    }

    /**
     * 初始化 relation数据并且存储数据
     *
     */
    private fun Fragment.applyData(list: ArrayList<QueryRelationIdentityItemBean>?) {
        // A null list, which the view model posts when a request fails, leaves the tabs and pages
        // unchanged.
        if (list != null) {
            // Once pages exist, the tab selection follows the pager. For example, currentItem 2
            // marks only list[2] as selected.
            if (fragments.size > 0) {
                //刷新position
                val currentItem = binding.pager.currentItem
                list.forEachIndexed { index, item ->
                    item.select = index == currentItem
                }
            } else {
                // On the first load the first tab is selected, to match the pager's starting page
                // 0.
                if (list.size > 0) {
                    list[0].select = true
                }
            }
            adapter.items.clear()
            adapter.items.addAll(list)
            adapter.notifyDataSetChanged()

            // Pages are built only from the first non-null list. Later lists update the tabs only,
            // while the page count and ids stay as first built.
            if (fragments.size <= 0) {
                list.forEachIndexed { index, item ->
                    if (index == 0) {
                        fragments.add(AddFriendFragment())
                    } else {
                        fragments.add(SingleRelationFragment().apply {
                            val id = item.id
                            arguments = Bundle().apply {
                                putInt("id", id)
                            }
                        })
                    }
                }
                // Setting the limit to the page count keeps every page created instead of
                // destroying the pages that go off screen.
                binding.pager.offscreenPageLimit = fragments.size
                binding.pager.adapter = RelationPageAdapter(childFragmentManager, fragments)
            } else if (binding.pager.adapter == null) {
                binding.pager.offscreenPageLimit = fragments.size
                binding.pager.adapter = RelationPageAdapter(childFragmentManager, fragments)
            }
        }
    }

    /**
     * 刷新关系数据，并将子页面标记为可见
     *
     */
    private fun refreshTabs() {
        // This reloads the tab list and sets userVisibleHint to true on every page.
        viewModel.queryRelationIdentityCount()
        if (fragments.size > 0) {
            fragments.forEach {
                it.userVisibleHint = true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val param1 = it.getString(ARG_PARAM1)
            val param2 = it.getString(ARG_PARAM2)
        }
        // Registration lasts from onCreate to onDestroy, so events can arrive while no view
        // exists. The list they fetch reaches applyData once the view's observer is active.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated without a parent. The fragment manager attaches the returned root.
        binding = PagerListBinding.inflate(inflater, null, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    //收到好友标签刷新事件后刷新数据
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    fun onEvent(@Suppress("UNUSED_PARAMETER") event: FriendLabelRefreshEvent) {
        // EventBus calls this on the main thread, as the annotation requires.
        refreshTabs()
    }

    override fun onResume() {
        super.onResume()
        // On the first display both onViewCreated and this method request the list. Each result
        // goes through applyData.
        viewModel.queryRelationIdentityCount()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is bound to the view lifecycle, so applyData never touches binding after
        // the view is destroyed.
        viewModel.identityListLiveData.observe(viewLifecycleOwner) {
            applyData(it)
        }
        binding.list.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.list.adapter = adapter
        binding.pager.addOnPageChangeListener(pageChangeListener)
        adapter.listener = RelationPageSwitcher(this)
        viewModel.queryRelationIdentityCount()
    }

    /**
     * table的切换页面切换
     *
     */
    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        // Keeps the tab strip on the swiped page by marking its tab selected and scrolling that
        // tab into view.
        override fun onPageSelected(position: Int) {
            adapter.selectItem(position)
            binding.list.smoothScrollToPosition(position)
        }


        override fun onPageScrollStateChanged(state: Int) {

        }

    }

    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
    }
}
