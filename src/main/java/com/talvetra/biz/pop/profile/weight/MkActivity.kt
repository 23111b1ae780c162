/*
 * A routed web page activity that draws behind a transparent status bar with dark status bar
 * icons. It moves the whole root down by the status bar height and enables JavaScript. It loads
 * the "url" and "title" extras. onNewIntent swaps in the new intent and loads again, so a reused
 * instance shows the new page.
 */
package com.talvetra.biz.pop.profile.weight

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.device.util.StatusBarUtil
import app.ui.binding.WebContainerBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.talvetra.biz.pop.R

@Route(path = "/profile/mk")
class MkActivity : AppCompatActivity() {
    private lateinit var binding: WebContainerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        var window: Window = getWindow()
        var decorView: View = window.getDecorView()
        decorView.setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        )
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.setStatusBarColor(Color.TRANSPARENT)

        binding = WebContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val rootView: View = binding.root
        // Fallback of 44 raw pixels when the system status_bar_height dimen is not found.
        var statusBarHeight = 44
        val resourceId =
            applicationContext.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            statusBarHeight = applicationContext.resources.getDimensionPixelSize(resourceId)
        }
        val lp = rootView.layoutParams
        // The offset applies only if the root's layout params support margins.
        if (lp is ViewGroup.MarginLayoutParams) {
            lp.topMargin = statusBarHeight
        }
        StatusBarUtil.setStatusBarDarkMode(this, true)

        binding.ivPageBack.setOnClickListener { finish() }

        // Enabled before the first load, so scripts run on the first page as well.
        binding.vWeb.settings.javaScriptEnabled = true

        loadUrlAndTitle()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            // Stored so loadUrlAndTitle reads the new extras; a null intent reloads the previous
            // URL and title.
            setIntent(intent)
        }
        loadUrlAndTitle()
    }

    private fun loadUrlAndTitle() {
        // A missing "url" or "title" extra becomes an empty string.
        binding.vWeb.loadUrl(intent.getStringExtra("url") ?: "")
        findViewById<TextView>(R.id.title_tv).text = intent.getStringExtra("title") ?: ""
    }
}
