/*
 * A bottom-sheet dialog that plays a looping tutorial video about adding the home screen widget,
 * and asks the launcher to pin one when none is placed yet. Playback position is remembered across
 * pause and resume. On resume, any floating guide window is removed so the video continues here,
 * and a positive position from the shared PlaybackState is preferred over the one saved at pause.
 * The confirm button, the swipe listener and the permission helpers in this package act on this
 * dialog through binding, videoUri and fromGuide.
 */
package app.profile.cue.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.analytics.LogEventUtils
import app.device.util.ScreenUtil
import app.feed.BottomDialogFragment
import app.ui.RoundOutlineProvider
import app.ui.binding.VideoCardBinding
import app.widget.getAppWidgetCount
import com.talvetra.biz.pop.R
import app.device.util.AppContextHolder
import com.talvetra.biz.pop.widget.SmallAppWidget

class AppWidgetGuideDialog(val fromGuide: Boolean = false) : BottomDialogFragment() {

    /**
     * Created lazily on the first touch, because requireContext only works once the fragment is
     * attached.
     */
    private val gestureDetector by lazy {
        GestureDetector(requireContext(), SwipeDismissListener(this))
    }
    lateinit var binding: VideoCardBinding
    var videoUri: Uri? = null
    /**
     * Non-zero only when the video was playing at onPause. onResume treats it as a flag and clears
     * it.
     */
    private var playbackPosition: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = VideoCardBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.video.stopPlayback()
    }

    override fun onPause() {
        super.onPause()
        if (binding.video.isPlaying) {
            playbackPosition = binding.video.currentPosition
            binding.video.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        // Removes the floating window shown while the app was in the background, and clears the
        // helper's reference so that showFloatingWindow builds a new one next time.
        FloatingWindowHelper.floatingView?.let { view ->
            val windowManager = requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
            view.savePositionAndStop()
            windowManager.removeView(view)
            FloatingWindowHelper.floatingView = null
        }
        if (playbackPosition > 0) {
            // Example: paused at 4000 ms with PlaybackState holding 9000 seeks to 9000. If
            // PlaybackState holds 0, the video seeks to 4000.
            val savedPlaybackPosition = PlaybackState.Instance.instance.run { if (position > 0) position else 0 }

            playbackPosition = if (savedPlaybackPosition > 0) savedPlaybackPosition else playbackPosition

            binding.video.run {
                seekTo(playbackPosition)
                start()
            }

            // Reset so that a later resume without an intervening pause does not seek again.
            playbackPosition = 0
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.container.outlineProvider = RoundOutlineProvider(ScreenUtil.dpToPx(36f))
        binding.container.clipToOutline = true

        binding.tvConfirm.setOnClickListener(WidgetConfirmClickListener(this))

        binding.video.setOnPreparedListener { mediaPlayer ->
            binding.video.start()
            mediaPlayer.isLooping = true
        }
        binding.root.setOnTouchListener { _, event -> gestureDetector.onTouchEvent(event) }

        videoUri = Uri.parse(getString(R.string.CDN_HOST) + "video/widget_guide_android.mp4")
        binding.video.setVideoURI(videoUri)

        // Runs only when no widget is placed yet. The 500 ms delay runs on the video view's
        // handler.
        if (getAppWidgetCount() == 0) {
            binding.video.postDelayed({
                addWidgetToHome()
            }, 500)
        }
        if (fromGuide){
            LogEventUtils.logEvent("1-12")
        }
    }

    companion object{
        /**
         * Pinning needs API 26. On older versions, or when the launcher cannot pin, nothing
         * happens, and any exception is swallowed.
         */
        private fun addWidgetToHome() {
            try {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    return
                }

                val mAppWidgetManager = AppWidgetManager.getInstance(AppContextHolder.context)
                val myProvider = ComponentName(AppContextHolder.context, SmallAppWidget::class.java)
                val successCallback = Intent("action.pin.widget")

                if (mAppWidgetManager.isRequestPinAppWidgetSupported) {
                    mAppWidgetManager.requestPinAppWidget(
                        myProvider,
                        null,
                        PendingIntent.getBroadcast(
                            AppContextHolder.context,
                            0,
                            successCallback,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                    )
                }
            } catch (e: Exception) { }
        }
    }

}
