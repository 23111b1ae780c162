/*
 * Runs a camera preview screen for taking an avatar photo. onCreate sets up a transparent status
 * bar and checks camera and storage permissions, showing an explanation dialog only when one is
 * missing. It then registers a permission callback that receives that dialog, which may be null.
 * The preview starts from the surface callback only once the SurfaceView's surface exists, and the
 * holder is kept for other code. Taking a photo, closing and switching camera are delegated to
 * listener objects holding this activity, and onDestroy stops and releases the recorder.
 */
package com.talvetra.biz.pop.media.avatar

import android.Manifest
import android.graphics.Color
import android.os.Bundle
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.VideoPlayerBinding
import app.avatar.picker.AvatarRecorderHelper
import app.avatar.picker.CloseClickListener
import app.avatar.picker.PermissionResultListener
import app.avatar.picker.SwitchCameraClickListener
import app.avatar.picker.TakePhotoClickListener
import app.dialog.RevealAnimator
import app.device.PermissionDesc
import com.dd.base.utils.PermissionDialog
import app.util3.PermissionRequest

class AvatarRecorderActivity : AppCompatActivity() {

    private lateinit var binding: VideoPlayerBinding

    internal val recorderViewModel by viewModels<AvatarRecorderHelper>()

    internal var surfaceHolder: SurfaceHolder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window flags are applied before super.onCreate and before any content is attached.
        with(window.decorView) {
            systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        super.onCreate(savedInstanceState)

        binding = VideoPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val heightId =
            applicationContext.resources.getIdentifier("status_bar_height", "dimen", "android")
        val statusBarHeight = if (heightId > 0) {
            applicationContext.resources.getDimensionPixelSize(heightId)
        } else 44

        // Only the back icon is shifted down by the status bar height (44 px when the dimension is
        // missing), while the rest of the layout still extends under the bar.
        val layoutParam = binding.ivPageBack.layoutParams
        if (layoutParam is MarginLayoutParams) {
            layoutParam.topMargin = statusBarHeight
        }

        // Stays null when all three permissions are already granted, and is passed on as null in
        // that case.
        var permissionDialog: PermissionDialog? = null
        if (!PermissionRequest.hasPermissions(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )
        ) {

            permissionDialog = PermissionDialog(this, PermissionDesc.PERMISSION_DESC_CAMERA_AND_STORAGE)
            permissionDialog.show()
        }
        PermissionRequest(this).apply {
            addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            addPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
            addPermission(Manifest.permission.CAMERA)
            setCallback(PermissionResultListener(permissionDialog, this@AvatarRecorderActivity))
        }

        binding.surfaceMedia.holder.addCallback(surfaceCallback)
        binding.flTakePhoto.setOnClickListener(TakePhotoClickListener(this))
        binding.ivPageBack.setOnClickListener(CloseClickListener(this))
        binding.ivVideoReturn.setOnClickListener(SwitchCameraClickListener(this))
        // Posting delays the reveal animation until the view has been laid out, so its size is
        // known.
        binding.vRecordAnim.post(RevealAnimator(binding.vRecordAnim, binding.flRecorder))
    }

    override fun onDestroy() {
        super.onDestroy()
        // The callback is removed before the recorder is released, so a later surface event cannot
        // start a preview on it.
        binding.surfaceMedia.holder.removeCallback(surfaceCallback)
        recorderViewModel.recorder.stopPreview()
        recorderViewModel.recorder.release()
    }

    private val surfaceCallback = object : SurfaceHolder.Callback {
        override fun surfaceCreated(holder: SurfaceHolder) {
            // Stored before the preview starts so other code reading surfaceHolder sees the live
            // surface.
            surfaceHolder = holder
            recorderViewModel.startPreview(holder)
        }

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        }

        override fun surfaceDestroyed(holder: SurfaceHolder) {
        }
    }
}
