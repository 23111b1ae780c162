/*
 * Shows a user's works in a three-column grid and switches among privacy, empty-state guide and
 * grid views according to the WorksInfoParam set on it. Setting infoParam copies its data into
 * worksList and, once the fragment is added, calls initData. initData rebuilds the view model's
 * list, may prepend a camera entry, hands the list to WorksAdapter and may start the first load.
 * onViewCreated wires the adapter, the live-data observers and a scroll listener that pages
 * further loads, then calls initData itself, so the param may arrive before or after the view
 * exists. Pager updates drive the empty-state layouts.
 */
package app.profile.works

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.profile.feed.bean.Pager
import com.talvetra.biz.pop.profile.mine.adapter.WorksAdapter
import com.talvetra.biz.pop.profile.mine.bean.WorksBean
import com.talvetra.biz.pop.profile.mine.bean.WorksCameraBean
import com.talvetra.biz.pop.profile.mine.bean.WorksInfoParam
import com.talvetra.biz.pop.profile.mine.bean.WorksInviteBean
import com.talvetra.biz.pop.profile.mine.event.ScrollEvent

import app.ui.binding.AlbumDetailBinding
import app.feed.viewmodel.WorksFeedViewModel
import app.share.ui.LoadMoreScrollListener
import app.device.util.ScreenUtil
import app.util2.AppUtils
import app.util3.isFastClick
import d.a.d.a.media.MediaRouter
import d.a.n.log.Log2

import org.greenrobot.eventbus.EventBus
import org.libpag.PAGFile

/**
 * showGotoCamera picks which empty-state layout onPagerChanged reveals when a load returns no
 * data; isEditable is passed straight to WorksAdapter.
 */
class WorksFragment(private val showGotoCamera: Boolean = true, val isEditable: Boolean = false) : Fragment() {

    /**
     * Scoped to this fragment by viewModels(); it holds pageNumber, worksList, pager and the live
     * data observed in onViewCreated.
     */
    private val viewModel: WorksFeedViewModel by viewModels()

    /**
     * Items from the current infoParam; the adapter is built over this list, and initData may
     * remove camera entries or insert one at index 0 before copying it into the view model's list.
     */
    private val worksList = mutableListOf<MultiItemEntity>()
    private lateinit var worksAdapter: WorksAdapter

    /**
     * Backing field for infoParam; initData checks isInitialized and does nothing until it is set.
     */
    private lateinit var mInfoParam: WorksInfoParam

    /**
     * Top margin in pixels, applied to the grid only in onViewCreated, so setTopMarginDp must run
     * before the view is created to take effect.
     */
    private var topMargin = 0
    private lateinit var binding: AlbumDetailBinding
    /**
     * Pending callbacks and messages are removed in onDestroy and whenever the fragment becomes
     * hidden.
     */
    private val handler = Handler()

    /**
     * Reacts to pager state from the view model: only the no-data case changes the UI, while the
     * error and no-more cases just log.
     */
    private fun onPagerChanged(pager: Pager) {
        if (pager.isError) {
            Log2.info("xie", "isError")
        } else if (pager.noData) {
            Log2.info("xie", "noData")
            // Without the camera option, the bottom layout appears and the empty animation from
            // assets plays; with it, the top layout appears with a button that opens news
            // creation.
            if (!showGotoCamera) {
                binding.bottomLayout.visibility = View.VISIBLE
                val pagFile = PAGFile.Load(requireActivity().assets, "empty.pag");
                binding.pagView.setComposition(pagFile)
                binding.pagView.setRepeatCount(0)
                binding.pagView.play()
                binding.pagView.visibility = View.VISIBLE
            } else {
                binding.topLayout.visibility = View.VISIBLE
                // The listener is set again on each no-data update, and fast repeated clicks are
                // ignored.
                binding.actionOne.setOnClickListener {
                    if (isFastClick()) {
                        return@setOnClickListener
                    }
                    MediaRouter.navigateNews(status = 0, innerSource = 1)
                }
            }
            // In both cases the grid is hidden, so only the empty-state layout remains.
            binding.recyclerView.visibility = View.GONE
        } else if (pager.noMore) {
            Log2.info("xie", "noMore")
        }
    }


    /**
     * Rebuilds the grid's list from the current infoParam and picks the visible layout; it needs
     * the fragment's view because of requireView, and returns early if no param has been set.
     */
    fun initData() {
        if (!::mInfoParam.isInitialized) {
            return
        }
        ((parentFragment) as? PersonalFragment)?.updateWorksBackground(false)

        // A private profile shows the privacy layout instead of the grid and posts
        // ScrollEvent(false), otherwise the grid is shown with ScrollEvent(true); the list rebuild
        // below runs in both cases.
        if (infoParam.isPrivacy) {
            // 隐私设置
            requireView().findViewById<LinearLayout>(R.id.privacy_layout).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.works_recyclerView).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.p_guide_layout).visibility = View.GONE
            EventBus.getDefault().post(ScrollEvent(false))


        } else {
            requireView().findViewById<LinearLayout>(R.id.privacy_layout).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.p_guide_layout).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.works_recyclerView).visibility = View.VISIBLE
            EventBus.getDefault().post(ScrollEvent(true))
        }
        // Clears the view model's list and drops any camera entry left from an earlier call, so
        // repeated calls never stack camera entries.
        viewModel.worksList.clear()
        worksList.removeAll { it is WorksCameraBean }
        // The start value is the count of items already held, so 12 preloaded works give 12, which
        // loadWorks later receives as a string.
        viewModel.pageNumber = worksList.size
        // For feedType 1 the held items are not used as a start point and loading begins from 0 at
        // once; other feed types show the held items and load more only on scrolling.
        if (infoParam.feedType == 1) {
            viewModel.pageNumber = 0
            viewModel.loadWorks(viewModel.pageNumber.toString(), infoParam.feedType, infoParam.remoteUid)
        } else {
            // Another user's profile without official posts: when empty, the top layout offers
            // creating news aimed at that user; otherwise a WorksCameraBean is prepended that does
            // the same from the grid.
            if (!AppUtils.isCurrentUser(infoParam.remoteUid)) {
                // 自己看别人的主页，空的时候显示开始拍摄
                if (!infoParam.hasOfficial) {
                    //如果他没有系统帖子
                    if (worksList.isEmpty()) {
                        requireView().findViewById<RecyclerView>(R.id.works_recyclerView).visibility =
                            View.GONE
                        requireView().findViewById<LinearLayout>(R.id.privacy_layout).visibility =
                            View.GONE
                        requireView().findViewById<RelativeLayout>(R.id.p_guide_layout).visibility =
                            View.GONE
                        binding.topLayout.visibility = View.VISIBLE
                        binding.actionOne.setOnClickListener {
                            if (isFastClick()) {
                                return@setOnClickListener
                            }
                            MediaRouter.navigateNews(status = 1, innerSource = 1, targetUser = infoParam.remoteUid, targetUserName = infoParam.titleName)
                        }
                    } else {
                        // Index 0 makes the camera entry the first grid cell.
                        worksList.add(0, WorksCameraBean(infoParam.remoteUid))
                    }
                }
            } else {
                // 自己的主页
                if (worksList.isEmpty()) {
                    EventBus.getDefault().post(ScrollEvent(false))
                    requireView().findViewById<RecyclerView>(R.id.works_recyclerView).visibility =
                        View.GONE
                    requireView().findViewById<LinearLayout>(R.id.privacy_layout).visibility =
                        View.GONE
                    requireView().findViewById<RelativeLayout>(R.id.p_guide_layout).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.guide_title).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.req_add_friend).visibility = View.GONE

                    binding.topLayout.visibility = View.GONE
                    (parentFragment as? PersonalFragment)?.updateWorksBackground(true)
                    requireView().findViewById<TextView>(R.id.guide_title).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.req_add_friend).visibility = View.VISIBLE
                }
            }
        }
        // From here the adapter shows the view model's list; onWorksLoaded later replaces it with
        // each loaded result.
        this.viewModel.worksList.addAll(worksList)
        worksAdapter.setNewData(this.viewModel.worksList)
    }

    /**
     * Converts dp to pixels through ScreenUtil; this has an effect only if called before
     * onViewCreated.
     */
    fun setTopMarginDp(marginDp: Float) {
        topMargin = ScreenUtil.dpToPx(marginDp)
    }

    /**
     * Setting replaces worksList with the param's data and rebuilds at once when the fragment is
     * added; reading before any set throws, because mInfoParam is lateinit.
     */
    var infoParam: WorksInfoParam
        get() = mInfoParam
        set(infoParam) {
            this.mInfoParam = infoParam
            this.worksList.clear()
            this.worksList.addAll(infoParam.data)
            if (isAdded) {
                initData()
            }
        }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so no container-supplied layout params apply to the root.
        val root = inflater.inflate(R.layout.works_fragment, null, false)
        binding = AlbumDetailBinding.bind(root)
        return binding.rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending handler work so nothing runs after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            // The safe call skips the hiding when the view or the guide title is absent.
            if (view?.findViewById<TextView>(R.id.guide_title) == null) return
            requireView().findViewById<TextView>(R.id.guide_title).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.req_add_friend).visibility = View.GONE
            handler.removeCallbacksAndMessages(null)
        }
    }

    @SuppressLint("NewApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A three-column grid with spacing decoration, and an adapter over worksList, are set
        // before the margin and observers.
        requireView().findViewById<RecyclerView>(R.id.works_recyclerView).addItemDecoration(GridSpacingDecoration())
        requireView().findViewById<RecyclerView>(R.id.works_recyclerView).layoutManager = GridLayoutManager(requireContext(), 3)
        worksAdapter = WorksAdapter(isEditable, worksList)
        requireView().findViewById<RecyclerView>(R.id.works_recyclerView).adapter = worksAdapter

        // The margin is set only if the layout params support margins; requestLayout makes the
        // change take effect.
        val layoutParams =
            requireView().findViewById<RecyclerView>(R.id.works_recyclerView).layoutParams
        (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = topMargin
        requireView().findViewById<RecyclerView>(R.id.works_recyclerView).requestLayout()

        // Tied to viewLifecycleOwner, so these observers stop when the view is destroyed.
        viewModel.worksLiveData.observe(viewLifecycleOwner, Observer { onWorksLoaded(it) })
        viewModel.pagerLiveData.observe(viewLifecycleOwner, Observer { onPagerChanged(it) })
        // Two click paths exist: the adapter's onItemClick property gets WorksInfoOpenLambda, and
        // the base item click listener is routed to onItemClick below.
        worksAdapter.onItemClick = WorksInfoOpenLambda(this)
        worksAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }

        (requireView().findViewById<RecyclerView>(R.id.works_recyclerView)).addOnScrollListener(
            LoadMoreScrollListener(LoadMoreScrollListener.BottomListener {
                // Fires when scrolling reaches the bottom of the grid.
                onLoadMore()
            }))

        requireView().findViewById<TextView>(R.id.req_add_friend).setOnClickListener(
            InviteClickListener(this)
        )
        // Covers a param set before the view existed; a param set later triggers initData from the
        // setter.
        initData()
    }

    /**
     * Replaces the adapter's data with the loaded hallList rather than appending to it.
     */
    private fun onWorksLoaded(workBean: WorksBean) {
        worksAdapter.setNewData(workBean.hallList)
    }

    /**
     * Only the camera entry navigates, to news creation aimed at the profile's user with its title
     * name; other item types cause no action here.
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position)
        if (item is WorksCameraBean) {
            MediaRouter.navigateNews(status = 1, innerSource = 1, targetUser = infoParam.remoteUid, targetUserName = infoParam.titleName)
        } else if (item is WorksInviteBean) {

        }
    }

    /**
     * Loads the next batch with the current pageNumber unless the pager reports noMore; this
     * fragment sets pageNumber only in initData.
     */
    private fun onLoadMore() {
        if (!viewModel.pager.noMore)
            viewModel.loadWorks(viewModel.pageNumber.toString(), infoParam.feedType, infoParam.remoteUid)
    }

    companion object {
        /**
         * Exposes the given fragment's private viewModel to callers outside the class.
         */
        fun viewModelOf(host: WorksFragment) = host.viewModel
    }
}
