/*
 * Shows a three-column staggered grid of album items and lets the user switch an IxroVanController
 * scan on and off. The grid is fed by an activity-scoped PopIxroVanAlbumViewModel. onViewCreated
 * wires the click handlers, attaches the adapter and scroll listener, then observes albumItems,
 * finished, totalPicCount, justicePicCount and scanning to drive the progress text, the
 * empty-state animations and the toggle label. When scanning turns false the view model rebuilds
 * its items, and reaching the bottom of the grid asks it to load more photos. On entry, when
 * intelligentScanning is not 1, a permission dialog is offered, rate-limited by counters kept in
 * KvStore.
 */
package app.album.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.popup.album.PopIxroVanAlbumViewModel
import app.people.justice.dialog.IxroVanHelpDialog
import app.people.justice.dialog.IxroVanPermissionDialog
import app.analytics.LogEventUtils
import app.config.AppSettings
import app.feed.home.FeedViewModel
import ixrovan.IxroVanController
import app.profile.settings.NotificationViewModel
import app.storage.KvStore
import app.ui.binding.ContentPanelBinding
import com.talvetra.biz.pop.R
import java.util.concurrent.TimeUnit
import org.libpag.PAGFile

class JusticeFragment : Fragment() {
    /**
     * activityViewModels shares one instance with the host activity, so scan state and counts
     * outlive this fragment's view.
     */
    internal val viewModel by activityViewModels<PopIxroVanAlbumViewModel>()
    internal val albumViewModel by viewModels<NotificationViewModel>()

    private lateinit var binding: ContentPanelBinding

    internal var container: ViewGroup? = null

    private val adapter: JusticeAlbumAdapter by lazy {
        JusticeAlbumAdapter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.container = container
        // binding is lateinit, so any use before this line, including from the permission dialog
        // callbacks, throws.
        binding = ContentPanelBinding.bind(inflater.inflate(R.layout.fragment_pop_people_justice_album, null, false))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // scrollListener is a fragment field re-added in every onViewCreated, so it is detached
        // together with the view it was attached to.
        binding.rvPeopleAlbum.removeOnScrollListener(scrollListener)
        viewCache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivPageClose.setOnClickListener {
            this.activity?.finish()
        }

        binding.tvCloseJustice.setOnClickListener {
            // While scanning, a tap disables the scan. Otherwise the dialog appears only when
            // intelligentScanning is exactly 0; a null settings cache skips the dialog and goes
            // straight to EnableScanLambda.
            if (IxroVanController.getInstance().isScanning()) {
                DisableScanLambda(this).invoke()
            } else {
                val userSettingsDTO = FeedViewModel.userSettingsCache?.userSettingsDTO
                if (IxroVanController.getInstance().isOpened()) {
                    if (userSettingsDTO?.intelligentScanning == 0) {
                        showPermissionDialog()
                    } else {
                        EnableScanLambda(this).invoke()
                    }
                } else {
                    if (userSettingsDTO?.intelligentScanning == 0) {
                        showPermissionDialog()
                    } else {
                        EnableScanLambda(this).invoke()
                    }
                }
            }
        }

        binding.llNoPermission.setOnClickListener {
            // libpag treats repeatCount 0 as looping without end, so the animation keeps playing
            // until replaced.
            val file = PAGFile.Load(requireActivity().assets, "empty.pag")
            binding.vNoPermission.composition = file
            binding.vNoPermission.repeatCount = 0
            binding.vNoPermission.play()
            IxroVanController.getInstance().start()
        }

        binding.tvUseNormalAlbum.setOnClickListener {
            // Position 0 is rebound with the "NO_NEED_PAYLOAD" payload rather than the whole list.
            // The grid scrolls back to the top on deselect, and only when at least one item
            // exists.
            it.isSelected = !it.isSelected
            if ((adapter.items?.size ?: 0) > 0) {
                adapter.notifyItemChanged(0, "NO_NEED_PAYLOAD")
                if (!it.isSelected) {
                    val layoutManager = binding.rvPeopleAlbum.layoutManager as? StaggeredGridLayoutManager
                    layoutManager?.scrollToPositionWithOffset(0, 0)
                }
            }
        }

        binding.rvPeopleAlbum.layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        binding.rvPeopleAlbum.adapter = adapter
        // The same sidePadding goes on the left and the right, while top and bottom stay 0.
        binding.rvPeopleAlbum.setPadding(adapter.sidePadding, 0, adapter.sidePadding, 0)

        adapter.onTitleClick = ShowHelpDialogAction(this)

        adapter.onPathClick = PickResultSender(this)

        binding.rvPeopleAlbum.addOnScrollListener(scrollListener)
        // Each emission replaces the whole list and redraws everything. For example, 2 items while
        // scanning show the empty animation, and 5 items hide it.
        viewModel.albumItems.observe(viewLifecycleOwner) {
            adapter.items = it
            adapter.notifyDataSetChanged()
            if (it.size <= 2 && viewModel.scanning.value == true) {
                binding.llPagEmpty.visibility = View.VISIBLE
                val file = PAGFile.Load(requireActivity().assets, "empty.pag")
                binding.vPagEmpty.composition = file
                binding.vPagEmpty.repeatCount = 0
                binding.vPagEmpty.play()
            } else {
                binding.llPagEmpty.visibility = View.GONE
            }
        }
        // While scanning, the progress text is hidden once finished is true. When not scanning it
        // stays hidden whatever finished is.
        viewModel.finished.observe(viewLifecycleOwner) {
            val scanning = viewModel.scanning.value == true
            if (scanning) {
                binding.tvSearchInfo.visibility = if (it) View.INVISIBLE else View.VISIBLE
            } else {
                binding.tvSearchInfo.visibility = View.INVISIBLE
            }
        }
        // Each count observer reads the other count's current value. If that value is still null
        // it prints as "null"; with 12 and 340 the text ends in "12/340".
        viewModel.totalPicCount.observe(viewLifecycleOwner) {
            binding.tvSearchInfo.visibility = View.VISIBLE
            binding.tvSearchInfo.text = "正在筛选相册中适合咔嚓的照片…${viewModel.justicePicCount.value}/${it}"
        }
        viewModel.justicePicCount.observe(viewLifecycleOwner) {
            binding.tvSearchInfo.visibility = View.VISIBLE
            binding.tvSearchInfo.text = "正在筛选相册中适合咔嚓的照片…${it}/${viewModel.totalPicCount.value}"
        }
        // On true the controller is started and the no-permission panel is hidden. On false the
        // panel and its animation return and buildAlbumItems is called.
        viewModel.scanning.observe(viewLifecycleOwner) {
            if (it) {
                binding.tvCloseJustice.text = "关闭咔嚓相册"
                IxroVanController.getInstance().start()
                binding.llNoPermission.visibility = View.GONE
                binding.tvSearchInfo.visibility = if (viewModel.finished.value == true) View.INVISIBLE else View.VISIBLE
            } else {
                binding.tvCloseJustice.text = "开启咔嚓相册"
                binding.llNoPermission.visibility = View.VISIBLE
                val file = PAGFile.Load(requireActivity().assets, "empty.pag")
                binding.vNoPermission.composition = file
                binding.vNoPermission.repeatCount = 0
                binding.vNoPermission.play()
                binding.tvSearchInfo.visibility = View.INVISIBLE
                viewModel.buildAlbumItems()
            }
        }

        // Without intelligent scanning, offer the permission dialog: at most 3 times a day and cameraTabLimit times in total
        val userSettingsDTO = FeedViewModel.userSettingsCache?.userSettingsDTO
        if (userSettingsDTO?.intelligentScanning != 1) {
            // Missing keys read as 0, so on first use the last-show day is epoch day 0 and the
            // new-day branch runs.
            val lastEventTime = KvStore.getInstance().getLong(AppSettings.KEY_PEOPLE_JUSTICE_LAST_SHOW_EVENT_TIME, 0L)
            val showTimesToday = KvStore.getInstance().getInt(AppSettings.KEY_PEOPLE_JUSTICE_SHOW_TIMES_TODAY, 0)
            val showTimesTotal = KvStore.getInstance().getInt(AppSettings.KEY_PEOPLE_JUSTICE_SHOW_TIMES_TOTAL, 0)
            val cameraCfg = FeedViewModel.startConfigCache
            // A null config or cameraTabLimit counts as 0, which never exceeds the total, so the
            // dialog is skipped. With a limit of 5 and a total of 5 it is skipped too.
            if ((cameraCfg?.cameraTabLimit ?: 0) > showTimesTotal) {
                // Days are whole UTC days since the epoch. A new day resets today's count to 1; on
                // the same day the dialog shows while showTimesToday is 0, 1 or 2.
                if (TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis()) > TimeUnit.MILLISECONDS.toDays(lastEventTime)) {
                    showPermissionDialog()
                    KvStore.getInstance().putValueSafely(AppSettings.KEY_PEOPLE_JUSTICE_SHOW_TIMES_TODAY, 1)
                    KvStore.getInstance().putValueSafely(AppSettings.KEY_PEOPLE_JUSTICE_SHOW_TIMES_TOTAL, showTimesTotal + 1)
                    KvStore.getInstance().putValueSafely(AppSettings.KEY_PEOPLE_JUSTICE_LAST_SHOW_EVENT_TIME, System.currentTimeMillis())
                } else if (showTimesToday < 3) {
                    showPermissionDialog()
                    KvStore.getInstance().putValueSafely(AppSettings.KEY_PEOPLE_JUSTICE_SHOW_TIMES_TODAY, showTimesToday + 1)
                    KvStore.getInstance().putValueSafely(AppSettings.KEY_PEOPLE_JUSTICE_SHOW_TIMES_TOTAL, showTimesTotal + 1)
                    KvStore.getInstance().putValueSafely(AppSettings.KEY_PEOPLE_JUSTICE_LAST_SHOW_EVENT_TIME, System.currentTimeMillis())
                }
            }
        }
    }

    private val viewCache = mutableMapOf<Int, View?>()

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // canScrollVertically(1) is false once the bottom is reached, so each later scroll
            // callback there calls loadPhoto again.
            if (!recyclerView.canScrollVertically(1)) {
                viewModel.loadPhoto(requireContext())
            }
        }
    }

    /**
     * lazy keeps a single dialog instance per fragment, shown again on every showHelper call.
     */
    internal val helper by lazy { IxroVanHelpDialog() }
    private fun showHelper() {
        helper.show(this.parentFragmentManager, "PeountyGuildDialog")
    }

    /**
     * Built once per fragment. The first callback replays the no-permission animation and runs
     * EnableScanLambda, and the second callback does nothing.
     */
    private val permissionDialog by lazy {
        IxroVanPermissionDialog(
            {
                val file = PAGFile.Load(requireActivity().assets, "empty.pag")
                binding.vNoPermission.composition = file
                binding.vNoPermission.repeatCount = 0
                binding.vNoPermission.play()
                EnableScanLambda(this).invoke()
            },
            {
            }
        )
    }

    internal fun showPermissionDialog() {
        permissionDialog.show(this.parentFragmentManager, "PermissionDialog")
        // The event always sends type "1". class is "2" when currentTitle is null or empty,
        // otherwise "1".
        val logType = if (viewModel.currentTitle.isNullOrEmpty()) "2" else "1"
        LogEventUtils.logEventWithParams("3-43", Pair("type", "1"), Pair("class", logType))
    }

    companion object {
        /**
         * Gives outside code access to the internal activity-scoped viewModel of a given fragment.
         */
        fun viewModelOf(fragment: JusticeFragment) = fragment.viewModel
    }
}
