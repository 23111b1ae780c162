/*
 * Shows an album screen edge to edge inside an OverlayFrameBinding whose leftFrame sits below the
 * status bar. On create it copies the intent's toOut and targetUser extras into the
 * activity-scoped PopIxroVanAlbumViewModel. It also requests storage permissions through a
 * StoragePermissionCallback and registers the view model on the default EventBus. onDestroy
 * unregisters it and, unless the activity is only being recreated, resets its paging and list
 * state. onResume refreshes the scanning flag from cached user settings.
 */
package com.talvetra.biz.pop.media.album

import android.Manifest
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import app.device.PermissionDesc
import app.feed.home.FeedViewModel
import app.popup.album.IxroVanAlbumPermissionHandler
import app.popup.album.PopIxroVanAlbumViewModel
import app.popup.album.StoragePermissionCallback
import app.ui.binding.OverlayFrameBinding
import app.util3.PermissionRequest
import com.dd.base.utils.PermissionDialog
import com.talvetra.biz.pop.R
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus

class PopIxroVanAlbumActivity : AppCompatActivity() {
    lateinit var binding: OverlayFrameBinding
    val viewModel by viewModels<PopIxroVanAlbumViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT

        val view: View = layoutInflater.inflate(R.layout.activity_pop_people_justice_album, null, false)
        val container = view.findViewById<FrameLayout>(R.id.fl_fragment_container)
        // findViewById returns null when the layout lacks the container, so this fails at once and
        // names the missing id.
        if (container == null) {
            val resourceName = view.resources.getResourceName(R.id.fl_fragment_container)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = OverlayFrameBinding(view as FrameLayout, container)
        setContentView(binding.rootView)
        // 44 px is used only when getIdentifier finds no status_bar_height dimension and returns
        // 0.
        var statusBarHeight = 44
        val identifier = applicationContext.resources.getIdentifier("status_bar_height", "dimen", "android");
        if (identifier > 0) {
            statusBarHeight = applicationContext.resources.getDimensionPixelSize(identifier)
        }
        val lp = binding.leftFrame.layoutParams
        // Only MarginLayoutParams carry a top margin; other params leave leftFrame at the top.
        if (lp is ViewGroup.MarginLayoutParams) {
            lp.topMargin = statusBarHeight
        }
        viewModel.isLastPage = intent.getBooleanExtra("toOut", false)
        val targetUser = intent.getStringExtra("targetUser") ?: ""
        viewModel.currentTitle = targetUser
        val permissionHandler = IxroVanAlbumPermissionHandler(this)
        val isGranted = PermissionRequest.hasPermissions(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        // The holder passed to the callback keeps a null element when both permissions were
        // already granted.
        val permissionDialog = Ref.ObjectRef<PermissionDialog>()
        // The explanation dialog appears only while a permission is missing, but the request below
        // runs either way.
        if (!isGranted) {
            permissionDialog.element = com.dd.base.utils.PermissionDialog(this, PermissionDesc.PERMISSION_DESC_STORAGE)
            permissionDialog.element!!.show()
        }

        PermissionRequest(this).run {
            permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            permission(Manifest.permission.READ_EXTERNAL_STORAGE)
            request(
                StoragePermissionCallback(
                    permissionDialog,
                    permissionHandler
                )
            )
        }

        EventBus.getDefault().register(viewModel)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy, including rotation, matching the register that onCreate repeats
        // on the new instance.
        EventBus.getDefault().unregister(viewModel)

        // 需要重置ViewModel状态以及数据
        if (!isChangingConfigurations) viewModel.apply {
            pageOffset = 0
            hasMore = true
            photoPaths.value = arrayListOf()
            albumItems.value = arrayListOf()
            peoplePics.value = arrayListOf()
            justicePicCount.value = 0
            totalPicCount.value = 0
            finished.value = false
        }
    }

    override fun onResume() {
        super.onResume()
        // True only when the cached intelligentScanning equals 1; a missing cache, DTO or other
        // value gives false. Reading it on each resume picks up changes made while away.
        viewModel.scanning.value = FeedViewModel.userSettingsCache?.userSettingsDTO?.intelligentScanning == 1
    }

    companion object {
        /**
         * Gives callers the view model instance scoped to this activity.
         */
        fun viewModelOf(activity:PopIxroVanAlbumActivity) = activity.viewModel
    }
}
