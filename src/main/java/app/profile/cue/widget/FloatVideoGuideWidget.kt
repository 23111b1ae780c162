/*
 * Shows a draggable floating window that loops a guide video and resumes it from a shared saved
 * position. On attach it sets the prepare listener and close button, and loads the uri held in
 * PlaybackState. On prepare it seeks to the saved position and starts looping. Detaching or
 * closing saves the current position and stops playback. The close button also removes the
 * floating view held by FloatingWindowHelper from the WindowManager and clears it.
 */
package app.profile.cue.widget

import android.content.Context
import android.media.MediaPlayer
import android.view.View
import android.view.WindowManager
import app.device.util.AppContextHolder
import app.ui.binding.VideoPreviewBinding
import com.talvetra.biz.pop.R
import ui.overlay.DraggableLayout

class FloatVideoGuideWidget(context: Context) : DraggableLayout(context, R.layout.view_float_app_widget_guid) {

    val binding: VideoPreviewBinding

    init {
        // 注意此处使用的 layoutView 为父类 DraggableLayout 的变量
        binding =  VideoPreviewBinding.bind(layoutView)
    }

    private fun onVideoPrepared(mp: MediaPlayer) {
        val position = PlaybackState.Instance.instance.position
        // A saved position of 0 means playback starts from the beginning, so no seek is made.
        if (position > 0) {
            binding.videoView.seekTo(position)
        }
        binding.videoView.start()
        mp.setLooping(true)
    }

    private fun onCloseClick(v: View) {
        val context = AppContextHolder.context
        // The view is removed and the reference set to null, so a second click finds nothing and
        // does nothing.
        if (FloatingWindowHelper.floatingView != null) {
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            FloatingWindowHelper.floatingView?.savePositionAndStop()
            wm.removeView(FloatingWindowHelper.floatingView)
            FloatingWindowHelper.floatingView = null
        }
    }

    fun savePositionAndStop() {
        // The position is saved only while playing, so a paused or not yet prepared video leaves
        // the earlier saved position in place.
        if (binding.videoView.isPlaying()) {
            PlaybackState.Instance.instance.uri =(PlaybackState.Instance.instance.uri)
            PlaybackState.Instance.instance.position = (binding.videoView.getCurrentPosition())
            binding.videoView.stopPlayback()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.videoView.setOnPreparedListener(MediaPlayer.OnPreparedListener {
            player: MediaPlayer -> this.onVideoPrepared(player) })

        binding.videoView.setVideoURI(PlaybackState.Instance.instance.uri)
        binding.imageView.setOnClickListener(this::onCloseClick)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        savePositionAndStop()
    }


}
