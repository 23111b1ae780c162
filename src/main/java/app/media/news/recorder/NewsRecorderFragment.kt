package app.media.news.recorder

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.dd.base.utils.PermissionDialog
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.friend.AddFriendNewActivity
import com.talvetra.biz.pop.im.event.FriendApplyEvent
import com.talvetra.biz.pop.im.event.RefreshFriendApplyMessageEvent
import com.talvetra.biz.pop.login.UserManager
import com.talvetra.biz.pop.media.news.bean.EffectBean
import com.talvetra.biz.pop.profile.event.ShowBottomTabEvent

import app.analytics.LogEventUtils
import app.profile.cue.ProfileRouter
import app.pop.flow.StartPopFlowManager
import app.media.effect.scroll.ArcProgressDrawable
import camera.edit.CameraController
import app.dialog.AlbumAdapter
import app.dialog.AlbumMultiSelectHelper
import app.dialog.ConfirmDialog
import app.dialog.NormalPopDialog
import app.dialog.TakePhotoGuideDialog
import app.ui.binding.FragmentLayoutBinding
import app.user.CurrentUser

import app.device.PermissionDesc

import coil.load
import coil.transform.CircleCropTransformation
import coil.transform.RoundedCornersTransformation

import app.device.util.ScreenUtil
import app.storage.KvStore

import app.util3.AppUtils
import app.util3.PermissionCallback
import app.util3.PermissionRequest

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.io.File
import java.util.TreeMap

/**
 * Camera screen that shows the preview and takes photos. It also runs the top bar, face tips,
 * effect panel and quick album. Whether the recorder runs is decided by `hidden` together with
 * `surfaceReady`; `hidden` true is the state in which the preview is kept running.
 */
class NewsRecorderFragment : Fragment() {

    internal val recorderViewModel: NewsRecorderViewModel by viewModels()
    internal val viewModel: NewsRecorderViewModel get() = recorderViewModel
    internal fun controller(): CameraController = recorderViewModel.recorder
    internal lateinit var binding: FragmentLayoutBinding

    internal var cameraPermissionGranted = false
    private var paused = false
    private var hidden = false
    private var cameraEnabled = true
    internal var savedIndex = 0
    private var needsReload = false
    private var surfaceReady = false
    internal var surfaceHolder: SurfaceHolder? = null
    internal var faceEffectVisible = false
        private set
    internal var faceRectPaused = false
    private var bottomTabVisible = true
    internal var maxCaptureCount = 2
    internal var captureMode = 1
    internal var openByDefault = false
    internal var albumTip = ""
    private var friendPromptEnabled = true

    private val progressDrawable = ArcProgressDrawable()
    // Tips keyed by priority; the highest key is the one shown.
    private val tipMessages = TreeMap<Int, String>()
    internal val encoder by lazy { AlbumMultiSelectHelper() }
    private val albumAdapter by lazy { AlbumAdapter() }
    internal val cameraGestureDetector by lazy {
        GestureDetector(requireContext(), RecorderTapListener(this))
    }
    private val faceGestureDetector by lazy {
        GestureDetector(requireContext(), RecorderFlingListener(this))
    }
    private val uiHandler = Handler()
    internal val shutterAnimator by lazy {
        ObjectAnimator.ofFloat(1.0f, 0.8f, 1.0f)
            .setDuration(200).apply { addUpdateListener { onAnimationFrame(it) } }
    }
    internal val permissionRationale = lazy {
        ConfirmDialog(
            "需要开启相机权限，才能咔嚓一下",
            onConfirm = PermissionRequestAction(this),
            onCancel = ClearCacheAction
        )
    }

    private val surfaceCallback = object : SurfaceHolder.Callback {
        override fun surfaceCreated(holder: SurfaceHolder) {
            surfaceHolder = holder
            // The first surface only gets beauty params. A later surface (after it is recreated)
            // restarts the preview, but only while hidden is true.
            if (!surfaceReady) {
                recorderViewModel.applyBeautyParams(holder)
                surfaceReady = true
            } else if (hidden) {
                recorderViewModel.startPreview(requireActivity(), holder)
            }
        }
        override fun surfaceChanged(h: SurfaceHolder, f: Int, w: Int, ht: Int) {}
        override fun surfaceDestroyed(h: SurfaceHolder) {}
    }

    // ===== Lifecycle =====
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.fragment_news_recorder, null, false)
        binding = FragmentLayoutBinding.bind(v)
        addStatusBarMargin(binding.topBar)
        addStatusBarMargin(binding.flInnerTop)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Once the holder is dropped, setCameraActive sees no valid surface, so it cannot start a
        // preview on a view that is going away.
        surfaceHolder = null
        binding.surfaceMedia.holder.removeCallback(surfaceCallback)
        recorderViewModel.releaseRecorder()
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        // setCameraActive(true) pauses the recorder. This pairs with the restart in onResume, and
        // both act only when hidden is true and a surface has been seen.
        if (hidden && surfaceReady) setCameraActive(true)
        paused = true
    }

    override fun onResume() {
        super.onResume()
        // A reload deferred by onViewCreated runs here once, and only after a real pause.
        // needsReload is cleared first, so a later resume does not repeat it.
        if (paused && needsReload) {
            needsReload = false
            recorderViewModel.beforeTakePhoto(PermissionResultAction(this))
        }
        if (hidden && surfaceReady) setCameraActive(false)
        paused = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        // While a reload is pending, the permission check waits for onResume instead of running
        // now.
        if (needsReload) return
        recorderViewModel.beforeTakePhoto(PermissionResultAction(this))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FriendApplyEvent) { refreshUnreadBadges() }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshFriendApplyMessageEvent) { refreshUnreadBadges() }

    // ===== Click handlers =====
    private fun onUserCenterClick(v: View) {
        ProfileRouter.openPersonalPage(CurrentUser.getUserId2(), 6, "MainActivity")
    }

    private fun onAddFriendClick(v: View) {
        requireActivity().startActivity(Intent(requireActivity(), AddFriendNewActivity::class.java))
    }

    // ===== Setup =====
    internal fun setupViews() {
        binding.flRecorder.visibility = View.VISIBLE
        binding.flNoPermission.visibility = View.GONE
        binding.surfaceMedia.holder.addCallback(surfaceCallback)
        binding.surfaceMedia.visibility = View.VISIBLE
        binding.ivFlash.setOnClickListener { onFlashClick(it) }
        binding.ivTakePhoto.setOnClickListener(SpecialEffectClickListener(this))
        binding.ivReturn.setOnClickListener(RecorderCaptureClickListener(this))
        binding.ivDone.setOnClickListener(FragmentUploadClickListener(this))
        binding.ivAlbums.setOnClickListener(FragmentGalleryClickListener(this))
        binding.vFocusView.setOnSlideListener { onZoomSlide(it) }
        encoder.setCallback(FragmentPhotoListHandler(this))
        binding.rvQuickAlbumSelect.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvQuickAlbumSelect.adapter = albumAdapter
        albumAdapter.onItemClick = PhotoPickedAction(this)
        binding.flQuickAlbumSelect.setOnTouchListener(View.OnTouchListener { v, event -> onFaceTouch(v, event) })
        binding.tvQuickAlbumBtn.setOnClickListener(PanelShowClickListener(this))
        binding.ivClearPhoto.setOnClickListener(ExitRecordingClickListener(this))
        binding.ivFaceEffect.setOnClickListener(RecordButtonClickListener(this))
        binding.vFaceEffectSelect.onItemSelected = FragmentEffectSelectHandler(this)
        binding.vFaceEffectSelect.setOnCloseClick(FragmentSetRecordingAction(this))
        bindClickListeners()
        // Observers are tied to viewLifecycleOwner, so they stop with the view, not with the
        // fragment.
        recorderViewModel.takenCountLiveData.observe(viewLifecycleOwner) { onStatusChanged(it) }
        recorderViewModel.hasFaceLiveData.observe(viewLifecycleOwner) { updateTipForFace(it) }
        recorderViewModel.takePhotoTextLiveData.observe(viewLifecycleOwner) { showCaptionText(it) }
        recorderViewModel.quickAlbumLiveData.observe(viewLifecycleOwner) { showLatestAlbumImage(it) }
        recorderViewModel.faceRectsLiveData.observe(viewLifecycleOwner) { updateFaceRect(it) }
        recorderViewModel.effectsLiveData.observe(viewLifecycleOwner) { updateFaceEffects(it) }
        binding.flTakePhoto.setBackgroundDrawable(progressDrawable)
        recorderViewModel.querySpecialEffectsList()
        showUserAvatar()
        recorderViewModel.initRecorder(requireActivity())
        // surfaceHolder is only set from surfaceCreated. This applies beauty params only when a
        // surface was already reported before setup, and it runs after initRecorder.
        if (surfaceHolder?.surface?.isValid == true) recorderViewModel.applyBeautyParams(surfaceHolder!!)
        recorderViewModel.loadQuickAlbum(requireContext())
    }

    private fun showUserAvatar() {
        binding.userCenter.load(UserManager.getInstance().userInfo?.userAccountDTO?.avatar) {
            transformations(CircleCropTransformation())
            placeholder(R.drawable.img_avatar_default)
        }
        refreshUnreadBadges()
    }

    private fun bindClickListeners() {
        binding.userCenter.setOnClickListener { onUserCenterClick(it) }
        binding.addFriend.setOnClickListener { onAddFriendClick(it) }
    }

    private fun refreshUnreadBadges() {
        val friendStore = KvStore.getInstance()
        friendStore.checkInit()
        // A missing store reads as zero.
        val unread = friendStore.mmkv?.decodeInt("friend_apply_unread", 0) ?: 0
        if (unread > 0) {
            binding.friendApplyUnreadTv.visibility = View.VISIBLE
            binding.friendApplyUnreadTv.text = unread.toString()
        } else {
            binding.friendApplyUnreadTv.visibility = View.GONE
        }
        val notificationStore = KvStore.getInstance()
        notificationStore.checkInit()
        val notificationUnread = notificationStore.mmkv?.decodeInt("interactivie_notification_unread", 0) ?: 0
        val applyStore = KvStore.getInstance()
        applyStore.checkInit()
        val applyUnread = applyStore.mmkv?.decodeInt("friend_apply_unread", 0) ?: 0
        // The app icon badge is the sum of both counters. For example, 3 notifications plus 2
        // friend applies gives 5. The friend-apply key is the same one shown in the in-screen
        // badge.
        AppUtils.setBadgeCount(requireContext(), notificationUnread + applyUnread)
    }

    // Pushes the view below the status bar, falling back to 44px when the height is unknown.
    private fun addStatusBarMargin(view: View) {
        val activity = activity ?: return
        val identifier = activity.applicationContext.resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when no such resource exists.
        val statusBarHeight = if (identifier > 0) {
            activity.applicationContext.resources.getDimensionPixelSize(identifier)
        } else {
            44
        }
        val layoutParams = view.layoutParams
        // The margin is set only when the view has margin params; otherwise the view is left as
        // is.
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.topMargin = statusBarHeight
        }
    }

    // ===== State updates =====
    private fun updateFaceRect(rects: List<Rect>) {
        // Only the first face is drawn. An empty list, or a paused face rect, hides the frame.
        if (rects.isNotEmpty() && !faceRectPaused) {
            // Rects are in preview coordinates and are scaled per axis to the view. With a
            // 1080px-wide view and a 720px-wide preview, scaleX is 1.5, so a face at left 100 gets
            // leftMargin 150.
            val scaleX = binding.surfaceMedia.width.toFloat() / recorderViewModel.previewSize.width
            val scaleY = binding.surfaceMedia.height.toFloat() / recorderViewModel.previewSize.height
            binding.vFaceRect.visibility = View.VISIBLE
            binding.vFaceRect.layoutParams.width = (rects[0].width() * scaleX).toInt()
            binding.vFaceRect.layoutParams.height = (rects[0].height() * scaleY).toInt()
            (binding.vFaceRect.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = (rects[0].left * scaleX).toInt()
            (binding.vFaceRect.layoutParams as ViewGroup.MarginLayoutParams).topMargin = (rects[0].top * scaleY).toInt()
            binding.vFaceRect.requestLayout()
        } else {
            binding.vFaceRect.visibility = View.GONE
        }
    }

    private fun updateFaceEffects(list: List<EffectBean>) {
        binding.vFaceEffectSelect.setData(list, "2")
    }

    private fun updateTipForFace(hasFace: Boolean) {
        if (hasFace) {
            // A detected face clears the no-face tip at priority 1. The album tip at priority 3 is
            // also cleared when one is set.
            updateTip(null, 1)
            if (albumTip.isNotEmpty()) updateTip(null, 3)
        } else {
            // With no face, the album tip at priority 3 is used. The default no-face tip is used
            // only when albumTip is empty.
            if (albumTip.isEmpty()) updateTip("拍摄后照片可贴到好友主页\n当前无好友出镜喔", 1)
            else updateTip(albumTip, 3)
        }
    }

    private fun showCaptionText(text: String) {
        // Empty text keeps the previous caption.
        if (text.isNotEmpty()) binding.tvCameraTitle.text = text
    }

    private fun showLatestAlbumImage(list: List<String>?) {
        // On an empty or null list only the thumbnail changes; the adapter keeps its old list.
        if (list == null || list.isEmpty()) {
            binding.ivAlbums.setImageResource(R.drawable.icon_album_empty_new)
        } else {
            // The first path becomes the album button thumbnail.
            binding.ivAlbums.load(File(list[0])) {
                crossfade(true)
                val radius = ScreenUtil.dpToPx(4f).toFloat()
                transformations(RoundedCornersTransformation(radius, radius, radius, radius))
            }
            albumAdapter.paths = list
            albumAdapter.notifyDataSetChanged()
        }
    }

    private fun onStatusChanged(count: Int) {
        progressDrawable.animateTo(count)
        // At 0 photos the album controls and the top bar are shown. Any taken photo swaps them for
        // return/done and hides the top bar.
        if (count == 0) {
            binding.ivReturn.visibility = View.GONE
            binding.ivAlbums.visibility = View.VISIBLE
            binding.ivDone.visibility = View.GONE
            binding.tvQuickAlbumBtn.visibility = View.VISIBLE
            setTopBarVisible(true)
        } else {
            binding.ivReturn.visibility = View.VISIBLE
            binding.ivAlbums.visibility = View.GONE
            binding.ivDone.visibility = View.VISIBLE
            binding.tvQuickAlbumBtn.visibility = View.GONE
            setTopBarVisible(false)
        }
        // Reaching exactly 9 clicks done after 500ms. A count that jumps past 9 does not trigger
        // it.
        if (count == 9) binding.ivDone.postDelayed({ binding.ivDone.performClick() }, 500)
    }

    // ===== Input handlers =====
    private fun onFlashClick(v: View) {
        // This button toggles the frontCamera flag. True maps to flash mode 1 and the "on" icon.
        recorderViewModel.frontCamera = !recorderViewModel.frontCamera
        recorderViewModel.recorder.setFlashMode(if (recorderViewModel.frontCamera) 1 else 0)
        binding.ivFlash.setImageResource(
            if (recorderViewModel.frontCamera) R.drawable.icon_recorder_flash_new
            else R.drawable.icon_recorder_flash_close_new
        )
    }

    private fun onZoomSlide(progress: Float) {
        recorderViewModel.applyZoom(progress)
    }

    private fun onFaceTouch(v: View, event: MotionEvent): Boolean {
        return faceGestureDetector.onTouchEvent(event)
    }

    // ===== Helpers =====
    private fun setCameraActive(start: Boolean) {
        // True pauses the recorder and marks the camera disabled. False restarts the preview only
        // if it was disabled and the surface is still valid, and it always calls beforeTakePhoto.
        if (start) {
            cameraEnabled = false
            recorderViewModel.pauseRecorder()
        } else {
            if (!cameraEnabled) {
                cameraEnabled = true
                if (surfaceHolder?.surface?.isValid == true) {
                    recorderViewModel.startPreview(requireActivity(), surfaceHolder!!)
                }
            }
            recorderViewModel.beforeTakePhoto(EmptyAction)
        }
    }

    internal fun setRecordingHidden(hide: Boolean) {
        // Every call first cancels a pending delayed hide, even when the state is unchanged. So a
        // hide followed by an unhide within 800ms applies nothing, and hidden stays false.
        uiHandler.removeCallbacksAndMessages(null)
        if (hidden == hide) return
        if (hide) {
            // Hiding waits 800ms, while unhiding applies at once. The event is logged on the
            // request, even if a later call cancels it.
            uiHandler.postDelayed({ applyHidden(hide) }, 800)
            LogEventUtils.logEventWithParams("3-1",
                Pair("innersource", "3"), Pair("class", "2"))
        } else {
            hidden = hide
            if (surfaceReady) setCameraActive(!hide)
        }
    }

    private fun applyHidden(hide: Boolean) {
        hidden = hide
        if (surfaceReady) setCameraActive(!hide)
    }

    internal fun checkCameraPermission(context: Context, onComplete: () -> Unit) {
        // The explanation dialog is shown before the request. The callback dismisses it on either
        // result.
        val dialog = PermissionDialog(context, PermissionDesc.PERMISSION_DESC_CAMERA_AND_STORAGE)
        dialog.show()
        PermissionRequest(context).apply {
            addPermission("android.permission.WRITE_EXTERNAL_STORAGE")
            addPermission("android.permission.READ_EXTERNAL_STORAGE")
            addPermission("android.permission.CAMERA")
            setCallback(CameraPermissionCallback(dialog, this@NewsRecorderFragment, onComplete))
        }
    }

    internal fun setFaceEffectVisible(show: Boolean) {
        if (show) {
            binding.vFaceEffectSelect.scrollToCenter()
            binding.vFaceEffectSelect.animate().alpha(1.0f).translationY(0.0f).setDuration(500)
                .setListener(CaptionShowListener(this)).start()
        } else {
            binding.vFaceEffectSelect.animate().alpha(0.0f)
                .translationY(binding.vFaceEffectSelect.height.toFloat()).setDuration(500)
                .setListener(CaptionHideListener(this)).start()
        }
        // The bottom tab is only toggled when the top bar left it visible. It hides while the
        // panel shows and comes back when the panel closes.
        if (bottomTabVisible) {
            EventBus.getDefault().post(ShowBottomTabEvent(!show))
        }
        // setTopBarVisible reads this to keep the bottom tab hidden while the panel is open.
        faceEffectVisible = show
    }

    internal fun updateTip(tip: String?, priority: Int) {
        if (tip.isNullOrEmpty()) tipMessages.remove(priority) else tipMessages[priority] = tip
        if (tipMessages.isEmpty()) {
            binding.tvFaceTip.visibility = View.GONE
        } else {
            // lastKey is the highest priority, so with tips at 1 and 3, the tip at 3 is shown.
            tipMessages.get(tipMessages.lastKey())?.let {
                binding.tvFaceTip.visibility = View.VISIBLE
                binding.tvFaceTip.text = it
            }
        }
    }

    private fun setTopBarVisible(visible: Boolean) {
        // The inner top frame is shown exactly when the top bar is hidden.
        binding.flInnerTop.visibility = if (visible) View.GONE else View.VISIBLE
        if (visible) {
            // Visibility is set before the fade-in so the animation can be seen. On hide, GONE is
            // only set when the slide-up ends.
            binding.topBar.visibility = View.VISIBLE
            binding.topBar.animate().alpha(1.0f).translationY(0.0f).setDuration(500)
                .setListener(null).start()
        } else {
            binding.topBar.animate().alpha(0.0f).translationY((-binding.topBar.height).toFloat())
                .setDuration(500)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(a: Animator) {
                        binding.topBar.visibility = View.GONE
                    }
                }).start()
        }
        // The bottom tab follows the top bar only while the effect panel is closed.
        if (!faceEffectVisible) EventBus.getDefault().post(ShowBottomTabEvent(visible))
        bottomTabVisible = visible
    }

    internal fun hideTopPanel() {
        // An already gone panel is skipped, so its fade is not restarted.
        if (binding.flQuickAlbumSelect.visibility != View.GONE) {
            binding.flQuickAlbumSelect.animate().translationY(50.0f).alpha(0.0f).setDuration(300)
                .setListener(StatHideListener(this)).start()
        }
    }

    private fun onAnimationFrame(a: ValueAnimator) {
        // Driven by shutterAnimator, the scale goes 1.0 → 0.8 → 1.0 over 200ms.
        val f = a.animatedValue as Float
        binding.ivTakePhoto.scaleX = f
        binding.ivTakePhoto.scaleY = f
    }

    internal fun showFriendGuide(onComplete: () -> Unit) {
        // The guide shows at most once per fragment instance, and only when takePhotoBean reports
        // hasFriend false; a null bean skips it. When it shows, onComplete waits for the dialog to
        // be dismissed.
        if (friendPromptEnabled && recorderViewModel.takePhotoBean?.hasFriend == false) {
            val dialog = TakePhotoGuideDialog()
            dialog.setOnDismissCallBack(CallbackRunnerAction(onComplete))
            dialog.show(parentFragmentManager)
            friendPromptEnabled = false
        } else {
            onComplete()
        }
    }

    // ===== Inner class =====
    private inner class CameraPermissionCallback(
        private val dialog: PermissionDialog,
        private val fragment: NewsRecorderFragment,
        private val onComplete: () -> Unit
    ) : PermissionCallback {
        override fun onGranted(permissions: List<String>, all: Boolean) {
            dialog.dismiss()
            // When all permissions are granted, onComplete runs and the pop flow ends. A partial
            // grant offers settings, which pauses the flow rather than ending it.
            if (all) {
                fragment.cameraPermissionGranted = true
                onComplete()
                StartPopFlowManager.NONE.finishFlow()
            } else {
                fragment.cameraPermissionGranted = false
                NormalPopDialog(
                    title = "权限设置",
                    info = "该应用需要您的相机与存储权限协助你上传头像、发送图片，以及将您在应用内保存的图片保存到相册",
                    confirmString = "去设置",
                    onConfirm = { PermissionRequest.openSettings(fragment.context, permissions); StartPopFlowManager.NONE.pauseFlow() },
                    onCancel = { StartPopFlowManager.NONE.finishFlow() }
                ).show(fragment.parentFragmentManager)
            }
        }

        override fun onDenied(permissions: List<String>, shouldShow: Boolean) {
            dialog.dismiss()
            fragment.cameraPermissionGranted = false
            // When shouldShow is false, only a toast is shown and the flow ends.
            if (shouldShow) {
                NormalPopDialog(
                    title = "权限设置",
                    info = "该应用需要您的相机与存储权限协助你上传头像、发送图片，以及将您在应用内保存的图片保存到相册",
                    confirmString = "去设置",
                    onConfirm = { PermissionRequest.openSettings(fragment.context, permissions); StartPopFlowManager.NONE.pauseFlow() },
                    onCancel = { StartPopFlowManager.NONE.finishFlow() }
                ).show(fragment.parentFragmentManager)
            } else {
                AppUtils.showToastText("请打开摄像头权限")
                StartPopFlowManager.NONE.finishFlow()
            }
        }
    }
}
