/*
 * Plays one guide video full screen behind a transparent status bar, opened through the companion
 * start with an optional shared-element transition. onCreate reads the URI and auto-play flag from
 * the intent, wires the view listeners and starts playback once the player is prepared. Sound
 * starts muted, and the voice icon toggles it through the MediaPlayer kept from the prepared
 * callback. On completion the title and play button appear and an event is logged. onPause and
 * onResume save and restore the play position, and both close paths finish the activity and end
 * the StartPopFlowManager flow.
 */
package com.talvetra.biz.pop.profile.weight

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.view.isVisible

import app.analytics.LogEventUtils
import app.ui.binding.VideoEditBinding
import app.pop.flow.StartPopFlowManager
import app.im.ui.ProgressDialogActivity
import app.util3.AppUtils
import app.share.ui.VideoErrorListener

import com.talvetra.biz.pop.R

class FeedGuideVideoActivity : ProgressDialogActivity() {

    companion object launcher {
        /**
         * Puts the URI and auto-play flag in the extras that onCreate reads back. With a shared
         * element, the launch uses a scene transition keyed by the same transition name set on
         * that view. Without one, it falls back to a plain startActivity.
         */
        fun start(activity: Activity, videoUri: String, sharedElement: View?, isAutoPlay: Boolean = false) {
            sharedElement?.let { it.transitionName = "guideVideo" }
            val intent = Intent(activity, FeedGuideVideoActivity::class.java).apply {
                putExtra("videoUri", videoUri)
                putExtra("isAutoPlay", isAutoPlay)
            }
            // runCatching swallows any exception from either launch, so a failed start gives the
            // caller no signal.
            kotlin.runCatching {
                sharedElement?.let {
                    val options =
                        ActivityOptions.makeSceneTransitionAnimation(activity, it, "guideVideo")
                    activity.startActivity(intent, options.toBundle())
                } ?: run {
                    activity.startActivity(intent)
                }
            }
        }

        /**
         * The body of VideoErrorListener, which returns false so that VideoView goes on with its own
         * error handling after this toast.
         */
        @JvmStatic
        fun onPlayerError(activity: FeedGuideVideoActivity, mediaPlayer: MediaPlayer?, what: Int, extra: Int) {
            AppUtils.showToast("\u89c6\u9891\u64ad\u653e\u51fa\u9519")
            // Reveals the title text, whose click finishes the activity and the flow, so the user
            // can leave after an error.
            activity.binding.titleText.isVisible = true
        }
    }

    private lateinit var binding: VideoEditBinding
    private var autoPlay = false
    private var mediaPlayer : MediaPlayer? = null
    private var isPlayComplete = false
    private var voiceOn = false
    private var savedPosition = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // Lay out behind a transparent status bar
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        super.onCreate(savedInstanceState)
        binding = VideoEditBinding.bind(
            layoutInflater.inflate(R.layout.dialog_feed_guide_video, null, false)
        )
        setContentView(binding.root)
        val paramTop = binding.flAlignTop
        // Falls back to 44 px when the platform dimen id lookup returns 0. The top bar gets this
        // value as its top margin so it sits below the transparent status bar. The margin is
        // applied only when the params support margins.
        var statusBarHeight = 44
        val resId = applicationContext.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resId > 0) {
            statusBarHeight = applicationContext.resources.getDimensionPixelSize(resId)
        }
        val layoutParams = paramTop.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.topMargin = statusBarHeight
        }
        // Both start hidden. Completion, a tap that pauses, or a player error reveals them.
        binding.titleText.isVisible = false
        binding.playBt.isVisible = false
        binding.ivVoice.setOnClickListener {
            voiceOn = !voiceOn
            binding.ivVoice.setImageResource(if (voiceOn) R.drawable.icon_video_voice_on else R.drawable.icon_video_voice_off)
            val volume = when (voiceOn) {
                true -> 1f
                else -> 0f
            }
            // mediaPlayer stays null until the prepared callback, so a tap before then changes
            // only the icon and the flag. The prepared callback applies the flag later.
            mediaPlayer?.setVolume(volume, volume)
        }
        binding.btnClose.setOnClickListener {
            finishAfterTransition()
            // isPlayComplete is only ever set to true, so after one completion every later close
            // logs this event.
            if (isPlayComplete) {
                LogEventUtils.logEvent("4-21")
            }
            StartPopFlowManager.flow.finishFlow()
        }
        binding.titleText.setOnClickListener {
            finish()
            LogEventUtils.logEvent("4-20")
            StartPopFlowManager.flow.finishFlow()
        }
        binding.videoView.setOnClickListener {
            if (binding.videoView.isPlaying) {
                binding.videoView.pause()
                binding.playBt.isVisible = true
            } else {
                binding.playBt.isVisible = false
                binding.videoView.start()
                LogEventUtils.logEventWithParams("4-18", "type" to "3")
            }
        }
        binding.videoView.setOnCompletionListener {
            binding.titleText.isVisible = true
            binding.playBt.isVisible = true
            isPlayComplete = true
            LogEventUtils.logEventWithParams("4-25", "type" to (if (autoPlay) "1" else "2"))
        }
        binding.videoView.setOnErrorListener(VideoErrorListener(this))
        binding.videoView.setOnPreparedListener {
            // Keeps the player for the voice toggle and reapplies the current flag. Because
            // voiceOn starts false, the first playback is muted.
            mediaPlayer = it
            binding.videoView.start()
            val volume = when (voiceOn) {
                true -> 1f
                else -> 0f
            }
            mediaPlayer?.setVolume(volume, volume)
        }
        binding.videoView.setVideoURI(Uri.parse(intent.getStringExtra("videoUri")))
        // autoPlay does not affect starting, since the prepared callback always starts playback.
        // It is read only on completion, to log type 1 or 2.
        autoPlay = intent.getBooleanExtra("isAutoPlay", false)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.videoView.stopPlayback()
        voiceOn = true
    }

    override fun onPause() {
        super.onPause()
        // The position is saved only while playing, so a video the user paused is not restarted by
        // onResume.
        if (binding.videoView.isPlaying) {
            savedPosition = binding.videoView.currentPosition
            binding.videoView.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        // Zero means there is nothing to restore. Resetting to 0 keeps a later resume from seeking
        // and starting again.
        if (savedPosition > 0) {
            binding.videoView.seekTo(savedPosition)
            binding.videoView.start()
            savedPosition = 0
        }
    }

}
