/*
 * Shows the photos about to be uploaded, lets the user preview them, share an invite to one of
 * several share targets, or discard the post. start() packs the photos and source values into
 * intent extras. onCreate copies them into UpLoadRecommendViewModel, whose uploadFiles and
 * statusResult LiveData drive the flipper and the progress dialog. Each share button calls
 * sendFeedInvite, which uploads the photos, fetches invite content from NewsRepository and hands
 * it to ShareHelper with shareListener. A global-layout listener measures the visible window
 * height to detect the soft keyboard and shift RecommendFragment's input area.
 */
package com.talvetra.biz.pop.upload

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager

import androidx.activity.viewModels
import androidx.fragment.app.commit
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope

import com.talvetra.biz.pop.media.news.invite.NewsInviteDialog

import app.ui.binding.ProfileHeaderBinding2
import app.analytics.LogEventUtils.logEvent
import app.dialog.CompleteInviteDialog
import app.dialog.NormalPopDialog
import app.albums.upload.uploadImages
import app.im.ui.ProgressDialogActivity
import app.news.api.NewsRepository
import app.upload.recommend.FinishUploadAction2
import app.upload.recommend.ShowExitDialogAction
import app.upload.recommend.UpLoadRecommendViewModel
import app.upload.recommend.RecommendFragment
import app.util3.AppUtils
import app.util3.setRoundOutline
import app.util3.toNetError
import d.a.d.a.media.MediaRouter
import d.a.d.a.share.ShareCallback
import d.a.d.a.share.ShareHelper
import d.a.n.log.Log2
import app.util3.dpToPx

import java.io.File
import java.io.Serializable

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UpLoadActivity : ProgressDialogActivity() {

    /**
     * Assigned in onCreate; any access before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ProfileHeaderBinding2
    /**
     * Visible display height taken on the first layout pass; 0 means it has not been measured yet.
     */
    private var baseWindowHeight = 0
    /**
     * Visible height at the last time the fragment was shifted, used to ignore changes of 200 px
     * or less.
     */
    private var lastWindowHeight = 0
    private var keyboardHeight = 0

    private val viewModel: UpLoadRecommendViewModel by viewModels()

    /**
     * Built lazily on first use; on a successful share it runs ShowExitDialogAction for this
     * activity.
     */
    private val inviteDialog: NewsInviteDialog by lazy {
        NewsInviteDialog().apply {
            setOnShareSuccess(ShowExitDialogAction(this@UpLoadActivity))
        }
    }

    /**
     * Shown both by the discard button and by back press; its onCancel action is
     * FinishUploadAction2.
     */
    private val discardDialog: NormalPopDialog by lazy {
        NormalPopDialog(
            "放弃发布",
            "本次照片还没有贴给好友，确定不要了吗？",
            "继续贴",
            "不要了",
            onCancel = FinishUploadAction2(this)
        )
    }

    /**
     * Kept in a field so onDestroy removes the same listener instance it added.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        onGlobalLayout()
    }

    /**
     * The transitionName must equal the shared-element name passed to
     * makeSceneTransitionAnimation, so both use "bigPic".
     */
    private fun onPreviewClick(view: View) {
        logEvent("3-31")
        val list = viewModel.uploadFiles.value
        view.transitionName = "bigPic"
        startActivity(
            Intent(this, PreviewPictureActivity::class.java).putExtras(Bundle().apply {
                putSerializable("photos", list as Serializable)
            }), ActivityOptions.makeSceneTransitionAnimation(
                this,
                view,
                "bigPic"
            ).toBundle()
        )
    }

    private fun onDiscardClick(view: View) {
        discardDialog.show(supportFragmentManager)
    }

    /**
     * The three integers are passed as sharePlatForm, shareType and channel to sendFeedInvite.
     */
    private fun onQqClick(view: View) {
        //qq
        sendFeedInvite(
            1,
            2,
            1
        )
    }

    private fun onMomentsClick(view: View) {
        sendFeedInvite(
            2,
            6,
            1
        )
        logEvent("3-25")
    }

    private fun onQqZoneClick(view: View) {
        sendFeedInvite(
            1,
            1,
            3
        )
    }

    private fun onWeiboClick(view: View) {
        sendFeedInvite(
            2,
            5,
            3
        )
        logEvent("3-24")
    }

    private fun onInviteClick(view: View) {
        //邀请好友
        inviteDialog.show(supportFragmentManager, 1)
        logEvent("3-26")
    }

    /**
     * statusResult true shows the progress dialog and false dismisses it.
     */
    private fun onBusyChanged(isProgress: Boolean) {
        if (isProgress) {
            showProgress()
        } else {
            dismissProgress()
        }
    }

    /**
     * Each file becomes a file URI string, e.g. File("/a/b.jpg") gives "file:/a/b.jpg".
     */
    private fun onPhotosChanged(photos: List<File>) {
        binding.flipperView.setData(photos.map { it.toURI().toString() })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Layout-fullscreen flags plus a transparent status bar let content draw behind the status
        // bar; the header margin below moves it back under the bar.
        val decorView: View = getWindow().decorView
        decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        getWindow().statusBarColor = Color.TRANSPARENT
        binding = ProfileHeaderBinding2.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel.statusResult.observe(this) { isBusy: Boolean ->
            onBusyChanged(
                isBusy
            )
        }

        // Rounds the flipper's outline, with 10 dp converted to pixels.
        binding.flipperView.setRoundOutline(0, 0, 0, 0, 10f.dpToPx())

        viewModel.uploadFiles.observe(this) { photos -> onPhotosChanged(photos) }

        //使控件显示在statebar下
        binding.headerLayout.let { header ->
            //自定义statu bar高度，此处写死为44
            val sbDefault = 44
            //获取系统statue bar 高度
            val resourceId =
                applicationContext.resources.getIdentifier("status_bar_height", "dimen", "android")
            // The 44 fallback is used directly as pixels, not converted from dp.
            val statusBarHeight =
                if (resourceId > 0) applicationContext.resources.getDimensionPixelSize(resourceId) else sbDefault
            //设置控件上边距，使控件显示在状态栏下
            val lp1 = header.layoutParams
            // Only margin layout params can carry a top margin; with any other type the header
            // keeps its position.
            if (lp1 is ViewGroup.MarginLayoutParams) {
                lp1.topMargin = statusBarHeight
            }
        }


        val bundle = intent.extras

        // A missing extra, or one that is not a List, gives null; null or empty leaves uploadFiles
        // at its current value.
        val photos = bundle?.getSerializable("photos") as? List<File>
        if (!photos.isNullOrEmpty()) {
            (viewModel.uploadFiles as MutableLiveData<List<File>>).value = photos
        }

        // Extras map to differently named fields: pictureSource to pageIndex, innerSource to
        // pageSize, fromMainPage to hasMore, effectList to selectedTypes; the fallbacks apply only
        // when there are no extras.
        viewModel.type = bundle?.getString("pictureType") ?: "2"
        viewModel.pageIndex = bundle?.getInt("pictureSource") ?: 0
        viewModel.pageSize = bundle?.getInt("innerSource") ?: 2
        viewModel.hasMore = bundle?.getBoolean("fromMainPage") ?: false
        viewModel.selectedTypes = bundle?.getIntegerArrayList("effectList") ?: ArrayList()

        // Runs after uploadFiles is set, so the dialog receives the photos from the intent.
        inviteDialog.setPhoto(viewModel.uploadFiles.value, viewModel.pageIndex)

        // onGlobalLayout later finds this fragment by scanning supportFragmentManager.fragments.
        supportFragmentManager.commit {
            replace(binding.badgeFrame.id, RecommendFragment())
        }


        val observer = window.decorView.viewTreeObserver

        //进行软键盘控制
        observer.addOnGlobalLayoutListener(layoutListener)

        binding.flipperView.setOnClickListener {
            onPreviewClick(it)
        }

        binding.avatarImage.setOnClickListener {
            onDiscardClick(it)
        }

        binding.firstRow.setOnClickListener {
            onQqClick(it)
        }

        binding.secondRow.setOnClickListener {
            onMomentsClick(it)
        }

        binding.thirdRow.setOnClickListener {
            onQqZoneClick(it)
        }

        binding.bottomRow.setOnClickListener {
            onWeiboClick(it)
        }

        binding.footerRow.setOnClickListener {
            onInviteClick(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }

    /**
     * Example: the first pass stores 2000 as the base. The keyboard opens to 1200, so
     * keyboardHeight = 800, and 2000 − 1200 > 200 gives shiftInputUp(800), with last = 1200. On
     * close, newH = 2000 equals the base and 2000 − 1200 > 200, so shiftInputUp(0) runs and last =
     * 2000.
     */
    private fun onGlobalLayout() {
        val r = Rect()
        window.decorView.getWindowVisibleDisplayFrame(r)
        val newH = r.height()
        val baseH = baseWindowHeight

        if (baseH == 0) {
            baseWindowHeight = newH
            lastWindowHeight = newH
            return
        }

        if (baseH != newH) {
            //键盘抬起
            val h = baseH - newH
            keyboardHeight = h
            // A difference of 200 px or less neither shifts the fragment nor updates
            // lastWindowHeight.
            if (lastWindowHeight - newH > 200) {
                supportFragmentManager.fragments.forEach {
                    if (it is RecommendFragment) {
                        it.shiftInputUp(if (keyboardHeight != 0) keyboardHeight else AppUtils.dp2px(260f))
                    }
                }
                lastWindowHeight = newH
            }
        } else if (newH - lastWindowHeight > 200) {
            supportFragmentManager.fragments.forEach {
                if (it is RecommendFragment) {
                    it.shiftInputUp( 0)
                }
            }
            lastWindowHeight = newH
        }

    }

    /**
     * Public entry point; unlike onInviteClick it shows the dialog without the extra argument.
     */
    fun showInviteDialog() {
        inviteDialog.show(supportFragmentManager)
    }

    /**
     * super is not called, so leaving by back press always goes through the discard dialog.
     */
    override fun onBackPressed() {
        discardDialog.show(supportFragmentManager)
    }

    /**
     * Runs in lifecycleScope, so the request is cancelled when the activity is destroyed. It
     * uploads the current photos before requesting the invite content.
     */
    private fun sendFeedInvite(sharePlatForm: Int, shareType: Int, channel: Int) {
        lifecycleScope.launch {
            try {
                val pageIndex = viewModel.pageIndex
                // The third argument is always 1, whatever the button pressed.
                val bean = NewsRepository.feedInvite(
                    sharePlatForm,
                    shareType,
                    1,
                    pageIndex,
                    uploadImages(viewModel.uploadFiles.value)
                )

                // The share content comes from the server response; the channel comes from the
                // pressed button.
                val shareParams =
                    ShareHelper.ShareHolder.instance.ShareParams(this@UpLoadActivity).apply {
                        this.channel = channel
                        contentType = 100
                        title = bean.inviteTitle
                        summary = bean.inviteDesc
                        imageUrl = bean.invitePicture
                        targetUrl = bean.gotoUrl
                        callback = shareListener
                    }

                shareParams.share()
            } catch (e: Throwable) {
                // Cancellation is rethrown so the coroutine stops normally instead of showing a
                // network error; every other failure goes to toNetError.
                if (e is CancellationException) throw e
                toNetError(e, true)
            }
        }
    }

    /**
     * Share results: an error logs and toasts the message, a cancel only logs, and a success shows
     * the completion dialog.
     */
    private val shareListener = object : ShareCallback {
        override fun onError(platform: Int, shareType: Int, message: String) {
            Log2.error(
                "ShareManager",
                "onShareFailed sharePlatForm=>$platform||shareType=>$shareType||failedMessage=>$message"
            )
            AppUtils.showToastText(message)
        }

        override fun onCancel(platform: Int, shareType: Int, message: String) {
            Log2.error(
                "ShareManager",
                "onCancleShare sharePlatForm=>$platform||shareType=>$shareType||message=>$message"
            )
        }

        override fun onSuccess(platform: Int, shareType: Int) {
            Log2.info(
                "ShareManager",
                "onShareSuccess sharePlatForm=>$platform||shareType=>$shareType"
            )
            // On completion it navigates to news unless hasMore (from fromMainPage) is true, then
            // finishes in both cases.
            CompleteInviteDialog(onComplete = {
                if (!viewModel.hasMore) {
                    MediaRouter.navigateNews()
                }
                finish()
            }).show(supportFragmentManager)
        }
    }

    /**
     * Forwarded to the ShareHelper singleton so share SDK activity results reach shareListener.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        ShareHelper.ShareHolder.instance.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
    }

    companion object {

        /**
         * Gives code outside the activity access to its private view model.
         */
        fun viewModelOf(activity: UpLoadActivity) = activity.viewModel

        /**
         * JvmOverloads generates Java overloads for the trailing default parameters. With a null
         * context the intent is built but never started.
         */
        @JvmStatic
        @JvmOverloads
        fun start(
            context: Context?, photos: List<File>, pictureSource: Int,
            innerSource: Int, type: String = "2", fromMainPage: Boolean = false,
            effectList : ArrayList<Int> = ArrayList()
        ) {

            val intent = Intent(context, UpLoadActivity::class.java)
            intent.putExtras(Bundle().apply {
                putBoolean("fromMainPage", fromMainPage)
                putSerializable("photos", photos as Serializable)
                putInt("pictureSource", pictureSource)
                putInt("innerSource", innerSource)
                putString("pictureType", type)
                putIntegerArrayList("effectList", effectList)
            })

            context?.startActivity(intent)
        }

    }

}
