/*
 * Shows an invite screen whose top bar sits just below a transparent status bar, and previews the
 * first image file passed in the intent. A close button, seven share buttons and a copy button
 * each get a listener built with this activity. NewsInviteViewModel's loading flag drives the
 * progress dialog. The intent's files and picture source are stored in the view model, which other
 * code reaches through viewModelOf. Each restart clears the share link and the clipboard text
 * under copyLabel.
 */
package com.talvetra.biz.pop.media.news.invite

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.viewModels
import app.friend.label.CloseActivityClickListener
import app.friend.label.CopyInviteLinkClickListener
import app.friend.label.InviteClassEightClickListener as MoreShareClickListener
import app.friend.label.InviteClassFiveClickListener as WeixinZoomShareClickListener
import app.friend.label.InviteClassFourClickListener as QqShareClickListener
import app.friend.label.InviteClassOneClickListener as WeixinGroupShareClickListener
import app.friend.label.InviteClassSixClickListener as QqZoomShareClickListener
import app.friend.label.InviteClassThreeClickListener as QqGroupShareClickListener
import app.friend.label.InviteClassTwoClickListener as WeixinShareClickListener
import app.friend.label.NewsInviteViewModel
import app.im.ui.ProgressDialogActivity
import app.ui.binding.ActivityNewsInviteBinding
import app.util.ClipboardUtil
import coil.load
import java.io.File

class NewsInviteActivity : ProgressDialogActivity() {
    private val viewModel by viewModels<NewsInviteViewModel>()
    private lateinit var binding: ActivityNewsInviteBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Draw behind a transparent status bar
        with(window) {
            // These flags let the layout extend under the status bar, so flAlignTop is pushed down
            // by that bar's height further on.
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
        }
        super.onCreate(savedInstanceState)
        binding = ActivityNewsInviteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Pixel fallback used only when getIdentifier finds no platform dimen and returns 0;
        // otherwise, for example, a 24dp bar at 3x density gives 72px.
        var statusBarHeight = 44
        val resourceId = applicationContext.resources.getIdentifier(
            "status_bar_height",
            "dimen",
            "android"
        )
        if (resourceId > 0) {
            statusBarHeight = applicationContext.resources.getDimensionPixelSize(resourceId)
        }
        val lp = binding.flAlignTop.layoutParams
        // Only margin-capable layout params get the offset; any other type leaves the bar
        // overlapping the status bar.
        if (lp is ViewGroup.MarginLayoutParams) {
            lp.topMargin = statusBarHeight
        }
        //设置监听事件
        binding.ivPageClose.setOnClickListener(CloseActivityClickListener(this))
        binding.tvShareWeixinGroup.setOnClickListener(WeixinGroupShareClickListener(this))
        binding.tvShareWeixin.setOnClickListener(WeixinShareClickListener(this))
        binding.tvShareQqGroup.setOnClickListener(QqGroupShareClickListener(this))
        binding.tvShareQq.setOnClickListener(QqShareClickListener(this))
        binding.tvShareWeixinZoom.setOnClickListener(WeixinZoomShareClickListener(this))
        binding.tvShareQqZoom.setOnClickListener(QqZoomShareClickListener(this))
        binding.tvShareCopy.setOnClickListener(CopyInviteLinkClickListener(this))
        binding.tvShareMore.setOnClickListener(MoreShareClickListener(this))
        //监听分享加载状态
        viewModel.loadingLiveData.observe(this){
            if(it){
                showProgress()
            }else{
                dismissProgress()
            }
        }
        //加载图片到控件中
        val photos = intent.extras?.getSerializable("photos") as? List<File>
        if(photos != null && photos.isNotEmpty()){
            viewModel.filesLiveData.value = photos
            binding.ivSharePic.load(photos[0])
        }
        // Falls back to 0 when the extras or the key are absent.
        viewModel.inviteSource = intent.extras?.getInt("pictureSource") ?: 0
    }

    override fun onRestart() {
        super.onRestart()
        // Runs whenever the activity returns after being stopped, so the share link starts empty
        // again.
        viewModel.shareLink = ""
        ClipboardUtil.clearTextWithAppContext(viewModel.copyLabel)
    }

    companion object {
        /**
         * Exposes the private view model to code that holds only the activity.
         */
        fun viewModelOf(activity: NewsInviteActivity) = activity.viewModel
    }
}
