/*
 * A settings hub screen that draws under a transparent status bar and pushes its top bar down by
 * the status bar height. It then gives each of its three rows a click listener: alert, private and
 * back.
 */
package com.talvetra.biz.pop.profile.settings

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.ui.binding.HeaderBannerBinding
import app.profile.settings.FeedbackStatClickListener
import app.profile.settings.FinishCommonClickListener
import app.profile.settings.OpenAlertSettingClickListener
import app.im.ui.ProgressDialogActivity

class SettingCommonActivity : ProgressDialogActivity() {

    private lateinit var binding: HeaderBannerBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        // Lay the content out under a transparent status bar
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        super.onCreate(savedInstanceState)
        binding = HeaderBannerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // 44 is a pixel fallback used when getIdentifier finds no system status_bar_height dimen
        // and returns 0.
        var statusBarHeight = 44
        val resourceId =
            applicationContext.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            statusBarHeight =
                applicationContext.resources.getDimensionPixelSize(resourceId)
        }
        // The content is laid out under the status bar, so this margin keeps the top bar below it.
        // If the params are not MarginLayoutParams, no offset is applied.
        if (binding.topBar.layoutParams is ViewGroup.MarginLayoutParams) {
            (binding.topBar.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                statusBarHeight
        }
        binding.flSettingsAlert.setOnClickListener(FeedbackStatClickListener())
        binding.flSettingsPrivate.setOnClickListener(OpenAlertSettingClickListener(this))
        binding.settingBack.setOnClickListener(FinishCommonClickListener(this))
    }
}
