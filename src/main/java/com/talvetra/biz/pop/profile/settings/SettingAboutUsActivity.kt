/*
 * Shows the about-us settings screen under a transparent status bar, with the top bar pushed down
 * by the status bar height. One row opens QQFeedBackActivity and logs an analytics event. Another
 * row and the back button are handed to listener objects that receive this activity.
 */
package com.talvetra.biz.pop.profile.settings

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.analytics.LogEventUtils
import app.im.ui.ProgressDialogActivity
import app.profile.settings.FinishAboutUsClickListener
import app.profile.settings.OpenGuideVideoClickListener
import app.ui.binding.HeaderSwitchBinding

class SettingAboutUsActivity : ProgressDialogActivity() {

    lateinit var binding: HeaderSwitchBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        // Here the window flags and status bar color are set before super.onCreate, while
        // QQFeedBackActivity sets them after it.
        super.onCreate(savedInstanceState)
        binding = HeaderSwitchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Push the top bar below the status bar
        val topLayoutParams = binding.topBar.layoutParams
        // This is the same lookup as in QQFeedBackActivity: a resource id of 0 means the platform
        // dimen was not found, which gives the 44-pixel fallback.
        val statusBarHeight =
           applicationContext.resources.getIdentifier("status_bar_height", "dimen", "android").let {
                if(it > 0){
                    applicationContext.resources.getDimensionPixelSize(it)
                }else{
                    44
                }
            }
        if (topLayoutParams is ViewGroup.MarginLayoutParams) {
            topLayoutParams.topMargin = statusBarHeight
        }
        binding.flSettingsGuideVideo.setOnClickListener(OpenGuideVideoClickListener(this))
        binding.flSettingsHelpQq.setOnClickListener {
            startActivity(Intent(this, QQFeedBackActivity::class.java))
            // The event is logged only after startActivity returns without throwing, so a failed
            // launch records nothing.
            LogEventUtils.logEventWithParams("5-14", Pair("type","7"))
        }
        binding.settingBack.setOnClickListener(FinishAboutUsClickListener(this))
    }
}
