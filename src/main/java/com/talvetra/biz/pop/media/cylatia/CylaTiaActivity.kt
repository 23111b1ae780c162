/*
 * Runs a full-screen camera screen. onCreate lays out under a transparent status bar, asks for
 * camera and storage permission, reads the intent extras and wires the click listeners. Preview
 * starts only once the SurfaceView's surface exists, because surfaceCallback passes that holder to
 * the view model. onDestroy stops and releases the view model's recorder. The listener objects get
 * this activity and share state through its internal fields and getViewModel.
 */
package com.talvetra.biz.pop.media.cylatia

import android.Manifest
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import coil.load
import com.alibaba.android.arouter.facade.annotation.Route
import com.dd.base.utils.PermissionDialog
import app.device.PermissionDesc
import app.dialog.RevealAnimator
import app.cylatia.ui.CloseClickListener
import app.cylatia.ui.CylaTiaViewModel
import app.cylatia.ui.CameraPermissionCallback
import app.cylatia.ui.PhotoClickListener
import app.cylatia.ui.RetakeClickListener
import app.cylatia.ui.SendClickListener
import app.ui.binding.PlayerOverlayBinding
import app.util3.PermissionRequest
import java.io.File
import kotlin.jvm.internal.Ref

@Route(path = "/media/emoji_photo")
class CylaTiaActivity : AppCompatActivity() {

    internal lateinit var binding: PlayerOverlayBinding
    internal var surfaceHolder: SurfaceHolder? = null

    /**
     * Lazy, so it is built on first use, which must come after onCreate sets binding. It scales
     * ivTakePhoto from 1 down to 0.8 and back over 200 ms.
     */
    internal val scaleAnimator: ValueAnimator by lazy {
        ObjectAnimator.ofFloat(1f, 0.8f, 1f).setDuration(200).apply {
            addUpdateListener {
                binding.ivTakePhoto.scaleX = it.animatedValue as Float
                binding.ivTakePhoto.scaleY = it.animatedValue as Float
            }
        }
    }

    /**
     * Holds the Lazy itself, so every use goes through .value. The view model is created on first
     * access and is scoped to this activity.
     */
    internal val viewModel = viewModels<CylaTiaViewModel>()

    /**
     * These window flags are set before super.onCreate. The content is drawn under the status bar,
     * which is why flAlignTop gets a top margin below.
     */
    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Draw behind a transparent status bar
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        super.onCreate(savedInstanceState)
        binding = PlayerOverlayBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // getIdentifier returns 0 when the dimen is missing. In that case the 44 px fallback is
        // kept.
        var statusBarHeight = 44
        val statusBarResId =
            applicationContext.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (statusBarResId > 0) {
            statusBarHeight = applicationContext.resources.getDimensionPixelSize(statusBarResId)
        }
        (binding.flAlignTop.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = statusBarHeight
        val hasPermission = PermissionRequest.checkPermissions(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
        )
        // The ref is handed to CameraPermissionCallback. Its element stays null when all three
        // permissions are already held.
        val dialog = Ref.ObjectRef<PermissionDialog>()
        if (!hasPermission) {
            dialog.element = PermissionDialog(this, PermissionDesc.PERMISSION_DESC_CAMERA_AND_STORAGE)
            dialog.element.show()
        }

        // The request runs even when hasPermission is true.
        PermissionRequest(this).apply {
            addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            addPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
            addPermission(Manifest.permission.CAMERA)
        }.request(
            CameraPermissionCallback(
                dialog,
                this
            )
        )
        binding.surfaceMedia.holder.addCallback(surfaceCallback)
        binding.ivTakePhoto.setOnClickListener(PhotoClickListener(this))
        binding.ivPageBack.setOnClickListener(CloseClickListener(this))
        binding.tvConfirm.setOnClickListener(SendClickListener(this))
        binding.ivCancel.setOnClickListener(RetakeClickListener(this))
        // A missing extra becomes an empty string, except emojiId, which stays null.
        feedId = intent.getStringExtra("feedId") ?: ""
        toUid = intent.getStringExtra("toUid") ?: ""
        emojiRes = intent.getStringExtra("emojiRes") ?: ""
        position = intent.getStringExtra("position") ?: ""
        emojiId = intent.getStringExtra("emojiId")
        // An empty emojiRes hides both the emoji tip and the emoji image.
        if (emojiRes.isNotEmpty()) {
            binding.ivEmoji.load(emojiRes)
        } else {
            binding.tvEmojiTip.visibility = View.GONE
            binding.ivEmoji.visibility = View.GONE
        }

        // post defers the reveal until after the current UI-thread work, so it runs once the views
        // have been laid out.
        binding.vRecordAnim.post(RevealAnimator(binding.vRecordAnim, binding.flRecorder))
    }

    override fun onDestroy() {
        super.onDestroy()
        // The callback is removed before the recorder stops, so a late surfaceCreated cannot set
        // up the preview again on a released recorder.
        binding.surfaceMedia.holder.removeCallback(surfaceCallback)
        viewModel.value.recorder.stopPreview()
        viewModel.value.recorder.release()
    }


    /**
     * The initializer runs at construction, before onCreate registers it.
     */
    private val surfaceCallback = object : SurfaceHolder.Callback {

        override fun surfaceCreated(holder: SurfaceHolder) {
            surfaceHolder = holder
            viewModel.value.setupPreview(holder)
        }

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        }

        override fun surfaceDestroyed(holder: SurfaceHolder) {
        }
    }

    internal var feedId = ""
    internal var toUid = ""
    private var emojiRes = ""
    internal var file: File? = null
    internal var position = ""
    internal var pendingText = ""
    internal var emojiId: String? = null

    companion object {
        /**
         * Gives the listener classes access to the activity's view model.
         */
        fun getViewModel(activity: CylaTiaActivity): CylaTiaViewModel = activity.viewModel.value
    }
}
