/*
 * Shows the photos handed over in the launching intent for a quick post, with a title, a send
 * button, a close button and a back-press confirm dialog. onCreate reads the intent extras into
 * the shared FastUploadViewModel, then wires the click listeners, which receive this activity. A
 * global layout listener moves the input area above the soft keyboard for the life of the
 * activity; onDestroy removes it. Tapping the photos opens a shared-element preview of the view
 * model's files.
 */
package com.talvetra.biz.pop.media.news

import android.app.ActivityOptions
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.activity.viewModels

import app.im.ui.ProgressDialogActivity
import app.analytics.LogEventUtils
import com.talvetra.biz.pop.databinding.ActivityNewsFastUploadBinding
import app.dialog.NormalPopDialog
import com.talvetra.biz.pop.upload.PreviewPictureActivity
import app.device.util.ScreenUtil
import app.media.news.recorder.FastUploadFinishAction
import app.media.news.recorder.FastUploadMenuClickListener
import app.media.news.recorder.FastUploadViewModel
import app.media.news.recorder.UploadClickListener

import java.io.File
import java.io.Serializable

class NewsFastUploadActivity : ProgressDialogActivity() {

    companion object {
        /**
         * Lets code outside the class reach the view model, which is private on the instance.
         */
        fun viewModelOf(activity: NewsFastUploadActivity) = activity.viewModelOf
    }

    lateinit var binding: ActivityNewsFastUploadBinding

    /**
     * Built lazily on the first back press; FastUploadFinishAction gets this activity, and the
     * other action is a no-op.
     */
    val exitDialog: NormalPopDialog by lazy {
        NormalPopDialog(
            "放弃发布",
            "本次照片还没有贴给好友，确定不要了吗？",
            "继续贴",
            "不要了",
            {},
            FastUploadFinishAction(this)
        )
    }

    private val viewModelOf: FastUploadViewModel by viewModels()

    // Keeps the input area above the soft keyboard
    private val layoutListener: ViewTreeObserver.OnGlobalLayoutListener by lazy {
        // The keyboard height is the root height minus the bottom of the visible frame. For
        // example, a root of 2000 px and a frame bottom of 1200 px give an 800 px margin; zero or
        // less falls back to 80 dp.
        ViewTreeObserver.OnGlobalLayoutListener {
            val frame = Rect()
            binding.root.getWindowVisibleDisplayFrame(frame)
            val softKeyboardHeight = binding.root.height - frame.bottom
            val layoutParams =
                binding.flInput.layoutParams as ViewGroup.MarginLayoutParams
            if (softKeyboardHeight > 0) {
                layoutParams.bottomMargin = softKeyboardHeight
            } else {
                layoutParams.bottomMargin = ScreenUtil.dpToPx(80f)
            }
            binding.flInput.layoutParams = layoutParams
        }
    }

    var targetUser: String = ""
    private var targetUserName: String = ""

    /**
     * The same "bigPic" name is set on the tapped view and passed to the scene transition, so the
     * two must stay in step.
     */
    private fun openPreview(shareView: View) {
        LogEventUtils.logEvent("3-31")
        shareView.transitionName = "bigPic"
        val intent = Intent(this, PreviewPictureActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("photos", viewModelOf.files as Serializable)
        intent.putExtras(bundle)
        startActivity(
            intent,
            ActivityOptions.makeSceneTransitionAnimation(
                this,
                shareView,
                "bigPic"
            ).toBundle()
        )
    }

    /**
     * super is not called, so back never closes the screen directly; the dialog decides.
     */
    override fun onBackPressed() {
        exitDialog.show(supportFragmentManager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Draw the layout behind a transparent status bar
        window.decorView.systemUiVisibility = 1280
        window.addFlags(Int.MIN_VALUE)
        window.statusBarColor = 0
        super.onCreate(savedInstanceState)
        val rootBinding = ActivityNewsFastUploadBinding.inflate(layoutInflater)
        binding = rootBinding
        setContentView(rootBinding.root)

        // Pixel fallback used when the platform dimen lookup returns 0.
        var statusBarHeight = 44
        val statusBarRes = applicationContext.resources
            .getIdentifier("status_bar_height", "dimen", "android")
        if (statusBarRes > 0) {
            statusBarHeight = applicationContext.resources.getDimensionPixelSize(statusBarRes)
        }
        // 留白
        val layoutParams = rootBinding.flAlignTop.layoutParams
        // The layout is drawn under the status bar, so this pushes the top bar down by its height.
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.topMargin = statusBarHeight
        }

        val extras = intent.extras
        @Suppress("UNCHECKED_CAST")
        val files = extras?.getSerializable("photos") as? List<File>
        if (!files.isNullOrEmpty()) {
            viewModelOf.files = files
            rootBinding.ivPhotos.setData(files.map {
                it.toURI().toString()
            })
        }
        // Each value falls back to its default when there are no extras or the key is absent.
        viewModelOf.pictureType = extras?.getString("pictureType") ?: "2"
        viewModelOf.uploadType = extras?.getInt("pictureSource") ?: 0
        viewModelOf.maxCount = extras?.getInt("innerSource") ?: 2
        viewModelOf.isUploading = extras?.getBoolean("fromMainPage") ?: false
        viewModelOf.selectedIndexes = extras?.getIntegerArrayList("effectList") ?: ArrayList()
        targetUser = extras?.getString("targetUser") ?: ""
        targetUserName = extras?.getString("targetUserName") ?: ""

        // Without a name, the title from the layout stays.
        if (targetUserName.isNotEmpty()) {
            rootBinding.tvTitle.text = "贴给$targetUserName"
        }

        rootBinding.root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

        rootBinding.ivPageClose.setOnClickListener(FastUploadMenuClickListener(this))
        rootBinding.ivSend.setOnClickListener(UploadClickListener(this))
        rootBinding.ivPhotos.setOnClickListener {
            openPreview(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The lazy property gives the same listener instance that was added in onCreate, so
        // removal matches.
        binding.root.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }
}
