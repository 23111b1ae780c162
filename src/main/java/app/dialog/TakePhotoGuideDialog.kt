/*
 * Shows a photo-taking guide built around a horizontal carousel that snaps one item at a time and
 * advances every three seconds. A Timer drives the advance by posting smooth scrolls to the main
 * thread. The timer starts on resume, stops on pause, on view destruction and while a finger is
 * down, and restarts when the finger lifts. Three of the four buttons close the dialog. One also
 * logs an event, and another also starts permission and photo picking through
 * AlbumMultiSelectHelper.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.LogEventUtils
import app.ui.BaseDialogFragment
import app.ui.binding.DialogAppTakePhotoGuidBinding
import java.util.Timer
import java.util.TimerTask

class TakePhotoGuideDialog : BaseDialogFragment() {

    private lateinit var binding: DialogAppTakePhotoGuidBinding
    /**
     * Lazy, so the helper is only created when the take-photo button is first tapped.
     */
    private val viewModel by lazy { AlbumMultiSelectHelper() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogAppTakePhotoGuidBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.left.setOnClickListener { onEmptyClick(it) }
        binding.center.setOnClickListener { onCloseClick(it) }
        binding.bottom.setOnClickListener { onPhotoListClick(it) }
        binding.right.setOnClickListener { onTakePhotoClick(it) }

        binding.list.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // The snap helper settles each scroll on a single item, so one auto-scroll step moves
        // exactly one page.
        androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(binding.list)
        binding.list.adapter = GuidePhotoAdapter()
        binding.list.setOnTouchListener(FeedTouchListener(this))

        // start far from position 0
        binding.list.scrollToPosition(1000000000)
        initData()
        LogEventUtils.logEvent("3-52")
    }

    /**
     * Null until the first onResume. A cancelled Timer cannot be scheduled again, so
     * startAutoScroll always builds a new one.
     */
    private var autoScrollTimer: Timer? = null

    override fun onDestroyView() {
        super.onDestroyView()
        autoScrollTimer?.cancel()
    }

    override fun onPause() {
        super.onPause()
        autoScrollTimer?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Posting defers the start until the list's queued work (its initial scroll and layout)
        // has run.
        binding.list.post { startAutoScroll() }
    }

    private fun startAutoScroll() {
        // Cancelling first keeps only one timer alive when onResume and a finger-up both call
        // this.
        autoScrollTimer?.cancel()
        autoScrollTimer = Timer().also {
            it.schedule(object : TimerTask() {
                override fun run() {
                    // TimerTask.run executes on the Timer's own thread, so the scroll is posted to
                    // the view's main thread.
                    binding.list.post {
                        val lm = binding.list.layoutManager
                        if (lm is LinearLayoutManager) {
                            // For example, first visible 1000000000 scrolls to 1000000001. With no
                            // laid-out children, findFirstVisibleItemPosition returns -1, so the
                            // target is 0.
                            binding.list.smoothScrollToPosition(lm.findFirstVisibleItemPosition() + 1)
                        }
                    }
                }

            }, 3000, 3000)
        }
    }

    /**
     * Returns false so the list still gets every event for its own dragging and snapping.
     */
    private class FeedTouchListener(private val owner: TakePhotoGuideDialog) : View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_DOWN) { // 点击停止播放
                owner.autoScrollTimer?.cancel()
            }
            if (event.action == MotionEvent.ACTION_UP) { // 手指抬起继续播放
                owner.startAutoScroll()
            }
            return false
        }
    }

    companion object {
        /**
         * The body app.dialog.FeedTouchListener calls (the nested one's): pauses auto-scroll on ACTION_DOWN and restarts it on ACTION_UP.
         * The listener returns false, so the list still receives the events for its own dragging.
         */
        @JvmStatic
        fun onRootTouch(owner: TakePhotoGuideDialog, v: View?, event: MotionEvent) {
            if (event.action == MotionEvent.ACTION_DOWN) { // 点击停止播放
                owner.autoScrollTimer?.cancel()
            }
            if (event.action == MotionEvent.ACTION_UP) { // 手指抬起继续播放
                owner.startAutoScroll()
            }
        }
    }

    private fun onEmptyClick(view: View) {
        // consumes taps on the content so they don't reach the dismissing root
    }

    private fun onPhotoListClick(view: View) {
        dismiss()
        LogEventUtils.logEvent("3-53")
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onTakePhotoClick(view: View) {
        dismiss()
        // Called after dismiss is requested; the helper receives the hosting activity.
        viewModel.requestPermissionsAndPick(requireActivity())
        LogEventUtils.logEvent("3-54")
    }

}
