/*
 * A routed full-screen web page that draws behind a transparent status bar and pushes its top bar
 * down by the status bar height. It loads the "url" extra with the current user's uid added to the
 * query. It shows the share icon only when an "inviteUrl" extra is present. The back and share
 * icons hand this activity to their click listeners.
 */
package com.talvetra.biz.pop.profile.weight

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import app.user.CurrentUser
import app.ui.binding.WebContainerBinding2
import app.share.ui.ActivityFinishClickListener
import app.share.ui.ShareDialog
import app.share.ui.ShareDialogClickListener
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/profile/mkShare")
class MKShareActivity : AppCompatActivity() {
    private lateinit var binding: WebContainerBinding2

    /**
     * Read from the "inviteUrl" extra in onCreate; empty means the share icon is hidden.
     */
    var inviteUrl = ""
    /**
     * The ShareDialog is created only when lazyModel.value is first read.
     */
    val lazyModel = lazy {
        ShareDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val window = window
        val decorView = window.decorView
        decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT

        binding = WebContainerBinding2.inflate(layoutInflater)
        setContentView(binding.root)
        val rootView: View = binding.flAlignTop
        // Fallback of 44 raw pixels, used when the system status_bar_height dimen cannot be found.
        var statusBarHeight = 44
        val resourceId =
            applicationContext.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            statusBarHeight = applicationContext.resources.getDimensionPixelSize(resourceId)
        }
        val lp = rootView.layoutParams
        // The margin is set only when the top bar's layout params support margins.
        if (lp is ViewGroup.MarginLayoutParams) {
            lp.topMargin = statusBarHeight
        }
        binding.ivPageBack.setOnClickListener(ActivityFinishClickListener(this))
        binding.ivShare.setOnClickListener(ShareDialogClickListener(this))

        val url = intent.getStringExtra("url") ?: ""

        if (url.isNotEmpty()) {
            val uid = CurrentUser.getUserId2()
            // The uid goes into the query part, before any '#' fragment
            val urls = url.split("#").toMutableList()
            if (urls[0].contains("?")) {
                urls[0] = urls[0] + "&uid=$uid"
            } else {
                urls[0] = urls[0] + "?uid=$uid"
            }
            var toUrl = urls[0]
            // Re-joins every later piece in order with '#', so URLs with several '#' keep them
            // all.
            urls.indices.forEach {
                if (it != 0) {
                    toUrl += "#" + urls[it]
                }
            }
            binding.vWeb.loadUrl(toUrl)
        }

        inviteUrl = intent.getStringExtra("inviteUrl") ?: ""
        if (inviteUrl.isEmpty()){
            binding.ivShare.visibility = View.GONE
        }
    }
}
