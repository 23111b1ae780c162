/*
 * Runs a camera capture screen that takes up to nine photos, applies face effects and offers a
 * strip of recent album photos. User actions on the buttons and the preview call into
 * NewsRecorderViewModel, and the LiveData observers set up in onCreate push its state back into
 * the views: photo count, face rectangle, tips, album thumbnail and effect list. Tip text goes
 * through a priority map, so whichever caller set the highest priority decides what tvFaceTip
 * shows. The SurfaceHolder is captured in surfaceCreated and reused to restart the preview after
 * each shot and when onResume follows an onStop. onDestroy releases the recorder and drops pending
 * delayed posts.
 */
package com.talvetra.biz.pop.media.news

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.device.PermissionDesc
import app.device.util.ScreenUtil
import app.storage.KvStore
import app.main.biz.pop.databinding.ActivityNewsRecorderBinding
import app.media.news.recorder.ActivityHideProgressAction
import app.media.news.recorder.ActivityPhotoListHandler
import app.media.news.recorder.ActivityStopRecorderAction
import app.media.news.recorder.EffectSelectHandler
import app.media.news.recorder.EmptyAction
import app.media.news.recorder.FlashToggleClickListener
import app.media.news.recorder.NewsRecorderUploadClickListener
import app.media.news.recorder.NewsRecorderViewModel
import app.media.news.recorder.PhotoPickedHandler
import app.media.news.recorder.RecordPermissionCallback
import app.media.news.recorder.RecorderCloseAction
import app.media.news.recorder.RecorderHideListener
import app.media.news.recorder.RecorderShowListener
import app.media.news.recorder.RecorderShutterClickListener
import app.media.news.recorder.RecorderTapListener2
import app.media.news.recorder.StatTrackAction
import app.media.news.recorder.SwipeDownGestureListener
import app.media.news.recorder.ZoomToggleClickListener
import app.dialog.AlbumAdapter
import app.dialog.AlbumMultiSelectHelper
import app.dialog.FeedbackDialog
import app.dialog.MarketLinkAction
import app.dialog.NormalPopDialog
import app.dialog.RevealAnimator
import app.dialog.ShowPagedGuideAction
import app.dialog.StorePopDialog
import app.media.effect.scroll.ArcProgressDrawable
import app.feed.home.FeedViewModel
import app.analytics.LogEventUtils
import app.config.AppSettings
import app.util3.AppUtils
import app.util3.PermissionRequest
import coil.load
import coil.transform.RoundedCornersTransformation
import com.alibaba.android.arouter.facade.annotation.Route
import com.dd.base.utils.PermissionDialog
import com.google.gson.Gson
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.media.news.bean.EffectBean
import java.io.File
import java.util.TreeMap
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus

/**
 * Activity reached through the "/media/news" route; intent extras set the target user, source,
 * entry animation, album auto-open and the rating prompt.
 */
@Route(path = "/media/news")
class NewsRecorderActivity : AppCompatActivity() {

    lateinit var binding: ActivityNewsRecorderBinding
    val mainHandler = Handler(Looper.getMainLooper())
    val viewModel: NewsRecorderViewModel by viewModels()
    /**
     * When true, onTouchEvent forwards touches to the view model's tap-to-focus, and
     * updateFaceRect keeps the face box hidden.
     */
    var touchEnabled = false
    /**
     * Starts true so the first onResume does not restart the preview; onStop clears it so the next
     * onResume restarts the preview once.
     */
    var surfaceReady = true
    val shutterBackground = ArcProgressDrawable()
    /**
     * Defaults to 2 unless the "innersource" extra overrides it; it is only sent with the "3-1"
     * event.
     */
    var innerSource = 2
    var targetUserId = ""
    var targetUserName = ""
    var isPanelShown = false
    /**
     * Reading returns the backing flag; assigning starts the panel show or hide animation through
     * showFaceEffectPanel, which updates that flag.
     */
    var recordingPanelVisible: Boolean
        get() = isPanelShown
        set(value) = showFaceEffectPanel(value)

    /**
     * Null until surfaceCreated and again after onDestroy; the shot callback and onResume skip the
     * preview restart while it is null.
     */
    var surfaceHolder: SurfaceHolder? = null
    /**
     * When set, the next onResume clears it and shows FeedbackDialog exactly once.
     */
    var pendingTipDialog = false
    var recordStatus = 1

    val presenter by lazy { AlbumMultiSelectHelper() }
    val albumAdapter by lazy { AlbumAdapter() }

    val touchDetector by lazy {
        GestureDetector(this, RecorderTapListener2(this))
    }

    val faceDetector by lazy {
        GestureDetector(this, SwipeDownGestureListener(this))
    }

    /**
     * Built on first use, which is a back press after at least one photo has been taken.
     */
    val exitDialog by lazy {
        NormalPopDialog(
            "退出拍摄", "拍摄未完成，退出后将不保存当前拍摄内容和进度，确认退出吗？",
            "继续拍摄", "退出", StatTrackAction, RecorderCloseAction(this)
        )
    }

    /**
     * An ObjectAnimator with no target, so the update listener applies the 1 → 0.8 → 1 value to
     * both scales of the shutter button; it is created once and restarted on every shutter click.
     */
    val shutterAnimator by lazy {
        ObjectAnimator.ofFloat(1F, 0.8F, 1F).setDuration(200)
            .apply {
                addUpdateListener {
                    binding.ivTakePhoto.scaleX = it.animatedValue as Float
                    binding.ivTakePhoto.scaleY = it.animatedValue as Float
                }
            }
    }

    /**
     * Carries the delayed quick-album post and is cleared in onDestroy.
     */
    val handler = Handler()
    var photoState = 0
    /**
     * When non-empty, onReadyChanged shows this text at priority 3 in place of the priority-1
     * default message.
     */
    var hintText = ""

    // Tip texts by priority; the highest key is the one shown
    val hints = TreeMap<Int, String>()

    /**
     * Order matters: window flags are set before the view is inflated, views and listeners are
     * wired before the LiveData observers can fire, and the view model is registered with EventBus
     * last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Draw the layout behind a transparent status bar
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        super.onCreate(savedInstanceState)
        binding = ActivityNewsRecorderBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Pushes flAlignTop below the transparent status bar using the system status_bar_height
        // dimension in pixels; if that resource is missing it falls back to 44 raw pixels.
        binding.flAlignTop.run {
            var statusHeight = 44
            val resId = applicationContext.resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resId > 0) {
                statusHeight = applicationContext.resources.getDimensionPixelSize(resId)
            }
            (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = statusHeight
        }
        // Registering here lets surfaceCallback capture the holder that later preview restarts
        // depend on.
        binding.surfaceMedia.holder.addCallback(surfaceCallback)
        binding.ivFlash.setOnClickListener { onFlashClick(it) }
        binding.ivTakePhoto.setOnClickListener { onShutterClick(it) }
        binding.ivReturn.setOnClickListener(ActivityStopRecorderAction(this))
        binding.ivPageClose.setOnClickListener(RecorderShutterClickListener(this))
        binding.ivDone.setOnClickListener(ActivityPhotoListHandler(this))
        binding.ivAlbums.setOnClickListener(NewsRecorderUploadClickListener(this))
        binding.vFocusView.setOnSlideListener { onZoomSlide(it) }
        binding.tvZoomLevel.setOnClickListener(ZoomToggleClickListener(this))

        // Album pick results from presenter go to the same handler type as the done button.
        presenter.setCallback(ActivityPhotoListHandler(this))
        binding.rvQuickAlbumSelect.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvQuickAlbumSelect.adapter = albumAdapter
        albumAdapter.onItemClick = PhotoPickedHandler(this)
        binding.flQuickAlbumSelect.setOnTouchListener { _, event -> onPreviewTouch(event) }
        binding.ivFaceEffect.setOnClickListener(FlashToggleClickListener(this))
        binding.vFaceEffectSelect.onItemSelected = EffectSelectHandler(this)
        binding.vFaceEffectSelect.setOnCloseClick(ActivityHideProgressAction(this))

        // Observers are tied to this activity's lifecycle, so they only deliver while it is at
        // least started.
        viewModel.stateLiveData.observe(this) { showCameraHint(it) }
        viewModel.takenCountLiveData.observe(this) { onPhotoCountChanged(it) }
        viewModel.hasFaceLiveData.observe(this) { onReadyChanged(it) }
        viewModel.takePhotoTextLiveData.observe(this) { showHintText(it) }
        viewModel.quickAlbumLiveData.observe(this) { showAlbumThumb(it) }
        viewModel.faceRectsLiveData.observe(this) { updateFaceRect(it) }
        viewModel.effectsLiveData.observe(this) { updateFaceEffects(it) }

        photoState = intent.getIntExtra("status", 0)
        innerSource = intent.getIntExtra("innersource", 2)
        binding.flTakePhoto.setBackgroundDrawable(shutterBackground)
        targetUserId = intent.getStringExtra("targetUser") ?: ""
        targetUserName = intent.getStringExtra("targetUserName") ?: ""
        // A named target user shows it in the title; without one the view model is prepared
        // through beforeTakePhoto with a no-op action.
        if (targetUserName.isNotEmpty()) {
            binding.tvCameraTitle.visibility = View.VISIBLE
            binding.tvCameraTitle.text = "贴给$targetUserName"
        } else {
            viewModel.beforeTakePhoto(EmptyAction)
        }
        viewModel.querySpecialEffectsList()
        // If any of the three permissions is missing, a rationale dialog is shown first.
        val hasPermissions =
            PermissionRequest.isGranted(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )
        // The holder lets the permission callback reach that dialog; its element stays null when
        // everything was already granted.
        val deniedDialog = Ref.ObjectRef<PermissionDialog?>()
        if (!hasPermissions) {
            val dialog = PermissionDialog(this, PermissionDesc.PERMISSION_DESC_CAMERA_AND_STORAGE)
            deniedDialog.element = dialog
            dialog.show()
        }
        // Sets up a request for the same three permissions whether or not they were granted, and
        // hands the callback the dialog holder.
        PermissionRequest(this).run {
            addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            addPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
            addPermission(Manifest.permission.CAMERA)
            setCallback(RecordPermissionCallback(deniedDialog, this@NewsRecorderActivity))
        }

        // "class" is "1" with a target user and "2" without; Gson writes the string "null" for
        // "exp" when no config list is cached.
        LogEventUtils.logEventWithParams(
            "3-1",
            "innersource" to "${innerSource}",
            "class" to if (targetUserId.isEmpty()) "2" else "1",
            "exp" to Gson().toJson(FeedViewModel.startConfigCache?.abDTOList)
        )

        // Posting waits until vRecordAnim has been laid out before the reveal runs; with hasAnim
        // false the recorder is shown at once.
        if (intent.getBooleanExtra("hasAnim", true)) {
            binding.vRecordAnim.post(RevealAnimator(binding.vRecordAnim, binding.flRecorder))
        } else {
            binding.flRecorder.visibility = View.VISIBLE
            binding.vRecordAnim.visibility = View.GONE
        }

        if (intent.getBooleanExtra("autoOpenAlbum", false)) {
            presenter.requestPermissionsAndPick(this, true, targetUserId)
        }
        // The rating prompt is delayed by 500 ms after creation.
        if (intent.getBooleanExtra("uploadComplete", false)) {
            mainHandler.postDelayed({ showRatingDialog(this) }, 500)
        }
        EventBus.getDefault().register(viewModel)
    }

    /**
     * Only creation is handled: it stores the holder for later preview restarts and applies beauty
     * parameters to it.
     */
    val surfaceCallback = object : SurfaceHolder.Callback {
        override fun surfaceCreated(holder: SurfaceHolder) {
            surfaceHolder = holder
            viewModel.applyBeautyParams(holder)
        }

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        }

        override fun surfaceDestroyed(holder: SurfaceHolder) {
        }
    }

    /**
     * Flips viewModel.frontCamera and derives both the flash mode (1 when true, 0 when false) and
     * the icon from the new value.
     */
    private fun onFlashClick(view: View) {
        viewModel.frontCamera = !viewModel.frontCamera
        viewModel.recorder.setFlashMode(if (viewModel.frontCamera) 1 else 0)
        binding.ivFlash.setImageResource(
            if (viewModel.frontCamera) R.drawable.icon_recorder_flash_new
            else R.drawable.icon_recorder_flash_close_new
        )
    }

    /**
     * The event is logged before the limit check, so a click refused at nine photos is still
     * counted.
     */
    private fun onShutterClick(view: View) {
        LogEventUtils.logEventWithParams(
            "3-33",
            "class" to if (targetUserId.isEmpty()) "2" else "1",
            "special_id" to viewModel.selectedEffect?.id.toString()
        )
        if (viewModel.takenPhotoFiles.size >= 9) {
            AppUtils.showToast("\u6700\u591a\u62cd\u64449\u5f20\u7167\u7247")
            return
        }
        // Inside the callback, pausing the recorder and starting the preview again only happens
        // when a holder exists; the shutter flash fades vShutter 0 → 1 → 0 over 200 ms.
        viewModel.takePhoto {
            val holder = surfaceHolder
            if (holder != null) {
                viewModel.pauseRecorder()
                viewModel.startPreview(this, holder)
                ObjectAnimator.ofFloat(binding.vShutter, "alpha", 0F, 1F, 0F).setDuration(200).start()
                // The guide tip appears at priority 2 only until the KvStore flag is set; after
                // that the callback clears priority 2.
                if (!KvStore.getInstance().getBoolean(AppSettings.KEY_STICK_GUIDE_SHOWN, false)) {
                    showHint(
                        "\u6210\u529f\u8d34\u4e0a\u5494\u56fe\u540e\u624d\u80fd\u6210\u4e3a\u5494\u53cb\uff0c\u8d34\u7684\u5494\u56fe\u8d8a\u591a\u5494\u53cb\u70ed\u5ea6\u8d8a\u9ad8",
                        2
                    )
                    KvStore.getInstance().putValue(AppSettings.KEY_STICK_GUIDE_SHOWN, true)
                } else {
                    showHint(null, 2)
                }
            }
        }
        // Both run right after takePhoto is called, without waiting for its callback.
        shutterAnimator.start()
        hideQuickAlbum()
    }

    private fun onZoomSlide(zoom: Float) {
        viewModel.applyZoom(zoom)
    }

    private fun onPreviewTouch(event: MotionEvent): Boolean {
        return faceDetector.onTouchEvent(event)
    }

    /**
     * Only the first rectangle is drawn, scaled from preview to view pixels: a 1080-wide surface
     * over a 720-wide preview gives scaleX 1.5, so a rect at left 100 and 200 wide becomes a 150
     * margin and a 300 width.
     */
    private fun updateFaceRect(rects: List<Rect>) {
        if (rects.isNotEmpty() && !touchEnabled) {
            val scaleX = binding.surfaceMedia.width.toFloat() / viewModel.previewSize.width
            val scaleY = binding.surfaceMedia.height.toFloat() / viewModel.previewSize.height
            binding.vFaceRect.visibility = View.VISIBLE
            binding.vFaceRect.run {
                layoutParams.width = (rects[0].width() * scaleX).toInt()
                layoutParams.height = (rects[0].height() * scaleY).toInt()
                (layoutParams as ViewGroup.MarginLayoutParams).leftMargin = (rects[0].left * scaleX).toInt()
                (layoutParams as ViewGroup.MarginLayoutParams).topMargin = (rects[0].top * scaleY).toInt()
                requestLayout()
            }
        } else {
            binding.vFaceRect.visibility = View.GONE
        }
    }

    private fun updateFaceEffects(effects: List<EffectBean>) {
        binding.vFaceEffectSelect.setData(effects, if (targetUserId.isEmpty()) "2" else "1")
    }

    private fun showCameraHint(show: Boolean) {
        if (show) {
            FeedbackDialog().show(supportFragmentManager)
        }
    }

    /**
     * The arc drawable animates to the new count; zero shows the album button, and any other count
     * shows return and done instead.
     */
    private fun onPhotoCountChanged(count: Int) {
        shutterBackground.animateTo(count)
        if (count == 0) {
            binding.ivReturn.visibility = View.GONE
            binding.ivAlbums.visibility = View.VISIBLE
            binding.ivDone.visibility = View.GONE
        } else {
            binding.ivReturn.visibility = View.VISIBLE
            binding.ivAlbums.visibility = View.GONE
            binding.ivDone.visibility = View.VISIBLE
        }
        // Reaching nine photos presses done automatically after 500 ms.
        if (count == 9) {
            binding.ivDone.postDelayed({ binding.ivDone.performClick() }, 500)
        }
    }

    /**
     * A face clears priorities 1 and 3; with no face, hintText (priority 3) outranks the default
     * message (priority 1).
     */
    private fun onReadyChanged(hasFace: Boolean) {
        if (hasFace) {
            showHint(null, 1)
            showHint(null, 3)
        } else if (hintText.isEmpty()) {
            showHint(
                "\u62cd\u6444\u540e\u7167\u7247\u53ef\u8d34\u5230\u597d\u53cb\u4e3b\u9875\n\u5f53\u524d\u65e0\u597d\u53cb\u51fa\u955c\u5594",
                1
            )
        } else {
            showHint(hintText, 3)
        }
    }

    /**
     * Empty text is ignored; otherwise the title starts one screen width to the right and slides
     * in over 300 ms after a 600 ms delay.
     */
    private fun showHintText(text: String) {
        if (text.isNotEmpty()) {
            binding.tvCameraTitle.text = text
            // Called before screenWidth is read.
            ScreenUtil.init()
            binding.tvCameraTitle.translationX = ScreenUtil.screenWidth.toFloat()
            binding.tvCameraTitle.visibility = View.VISIBLE
            binding.tvCameraTitle.animate().translationX(0F).setStartDelay(600).setDuration(300).start()
        }
    }

    /**
     * A null or empty list shows the placeholder icon; otherwise the first path becomes the
     * thumbnail with 6 dp rounded corners, and the strip with all paths appears 600 ms later.
     */
    private fun showAlbumThumb(photos: List<String>?) {
        if (photos.isNullOrEmpty()) {
            binding.ivAlbums.setImageResource(R.drawable.icon_album_empty_new)
        } else {
            binding.ivAlbums.load(File(photos[0])) {
                crossfade(true)
                val radius = ScreenUtil.dp2px(6F).toFloat()
                transformations(RoundedCornersTransformation(radius, radius, radius, radius))
            }
            handler.postDelayed({ showQuickAlbum(photos) }, 600)
        }
    }

    private fun showQuickAlbum(photos: List<String>) {
        binding.flQuickAlbumSelect.alpha = 0F
        binding.flQuickAlbumSelect.translationY = 50F
        binding.flQuickAlbumSelect.visibility = View.VISIBLE
        // Clearing the listener stops a leftover listener from hideQuickAlbum setting the strip to
        // GONE when this show animation ends.
        binding.flQuickAlbumSelect.animate().translationY(0F).alpha(1F).setDuration(300)
            .setListener(null).start()
        albumAdapter.paths = photos
        albumAdapter.notifyDataSetChanged()
    }

    /**
     * The strip is set to GONE and the event is logged only when the slide-out animation ends.
     */
    fun hideQuickAlbum() {
        binding.flQuickAlbumSelect.animate().translationY(50F).alpha(0F).setDuration(300)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    binding.flQuickAlbumSelect.visibility = View.GONE
                    LogEventUtils.logEvent("3-23")
                }
            }).start()
    }

    /**
     * isPanelShown changes immediately, before the 500 ms animation finishes; hiding slides the
     * panel down by its own height.
     */
    fun showFaceEffectPanel(show: Boolean) {
        if (show) {
            binding.vFaceEffectSelect.scrollToCenter()
            binding.vFaceEffectSelect.animate().alpha(1F).translationY(0F).setDuration(500)
                .setListener(RecorderShowListener(this)).start()
        } else {
            binding.vFaceEffectSelect.animate().alpha(0F)
                .translationY(binding.vFaceEffectSelect.height.toFloat()).setDuration(500)
                .setListener(RecorderHideListener(this)).start()
        }
        isPanelShown = show
    }

    /**
     * With hints {1: "A"}, showHint("B", 3) shows "B", then showHint(null, 3) falls back to "A",
     * and removing priority 1 as well hides the view.
     */
    fun showHint(text: String?, priority: Int) {
        if (text.isNullOrEmpty()) {
            hints.remove(priority)
        } else {
            hints[priority] = text
        }
        if (hints.isEmpty()) {
            binding.tvFaceTip.visibility = View.GONE
        } else {
            val last = hints[hints.lastKey()]
            if (last != null) {
                binding.tvFaceTip.visibility = View.VISIBLE
                binding.tvFaceTip.text = last
            }
        }
    }

    // Shows the store rating dialog on the third call
    private fun showRatingDialog(activity: FragmentActivity?) {
        // Uses the given activity, falls back to the top activity, and returns without counting
        // when neither is a FragmentActivity.
        val target = activity ?: (AppUtils.getTopActivity() as? FragmentActivity) ?: return
        // The stored count grows by one on every call, so the dialog appears only when it reaches
        // exactly 3 and never on later calls.
        val count = KvStore.getInstance().getInt(AppSettings.KEY_RATING_POP_COUNT, 0) + 1
        KvStore.getInstance().putValue(AppSettings.KEY_RATING_POP_COUNT, count)
        if (count == 3) {
            StorePopDialog(MarketLinkAction(target), ShowPagedGuideAction(target))
                .show(target.supportFragmentManager)
        }
    }

    /**
     * Drops the holder and callback, releases the recorder, cancels pending quick-album posts, and
     * clears the priority-2 tip.
     */
    override fun onDestroy() {
        super.onDestroy()
        surfaceHolder = null
        binding.surfaceMedia.holder.removeCallback(surfaceCallback)
        viewModel.releaseRecorder()
        handler.removeCallbacksAndMessages(null)
        showHint(null, 2)
    }

    override fun onResume() {
        super.onResume()
        // Restarts the preview only after an onStop, and only if the surface holder still exists.
        if (!surfaceReady) {
            surfaceReady = true
            surfaceHolder?.let { viewModel.startPreview(this, it) }
        }
        if (pendingTipDialog) {
            pendingTipDialog = false
            FeedbackDialog().show(supportFragmentManager)
        }
    }

    /**
     * Pausing here pairs with the preview restart in onResume.
     */
    override fun onStop() {
        super.onStop()
        surfaceReady = false
        viewModel.pauseRecorder()
    }

    override fun onBackPressed() {
        // With photos taken, back asks for confirmation and logs it; otherwise the screen closes
        // directly.
        if (viewModel.takenPhotoFiles.size > 0) {
            exitDialog.show(supportFragmentManager)
            LogEventUtils.logEvent("3-6")
        } else {
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards album picker results so the presenter can deliver the chosen photos.
        presenter.onPickResult(requestCode, resultCode, data)
    }

    /**
     * The focus view always gets the event, tap-to-focus only when touchEnabled, and the gesture
     * detector's result is what is returned.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        binding.vFocusView.handleTouch(event)
        if (touchEnabled) {
            viewModel.onTouchFocus(binding.flRecorder, event)
        }
        return touchDetector.onTouchEvent(event)
    }

}
