/*
 * A settings screen with one switch for the user's intelligentScanning value, plus rows that open
 * other pages. onCreate wires the click listeners, then the switch listener, then the observer,
 * and only then queries the settings, so the result always finds both in place. The observer sets
 * the switch while applyingSettings is true, so the listener ignores that change. A user toggle
 * saves the value through the view model, copies it into FeedViewModel's shared cache, starts or
 * stops IxroVanController and logs an event.
 */
package com.talvetra.biz.pop.profile.settings

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import ixrovan.IxroVanController
import app.analytics.LogEventUtils
import app.ui.binding.SelectableItemBinding
import app.feed.home.FeedViewModel
import app.profile.settings.AlertCloseListener
import app.profile.settings.NotificationViewModel
import app.profile.settings.OpenBlackListClickListener
import app.profile.settings.SettingsPageJumpClickListener
import app.profile.settings.SettingsPageJumpFourClickListener
import com.talvetra.biz.pop.R

@Route(path = "/profile/setting/AlertPage")
class SettingAlertActivity : AppCompatActivity() {

    private lateinit var binding: SelectableItemBinding
    /**
     * Scoped to this activity by viewModels(), so the observer and the listener share one
     * instance.
     */
    private val viewModel: NotificationViewModel by viewModels()
    /**
     * True only while the observer assigns isChecked; the switch listener reads it.
     */
    private var applyingSettings = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Lay the content out under a transparent status bar
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        super.onCreate(savedInstanceState)
        binding = SelectableItemBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ivPageBack.setOnClickListener(AlertCloseListener(this))
        binding.flShareAllow.setOnClickListener(SettingsPageJumpClickListener())
        binding.flNotEnableTo.setOnClickListener(SettingsPageJumpFourClickListener())
        findViewById<View>(R.id.fl_black_list).setOnClickListener(OpenBlackListClickListener(this))
        // Setting isChecked from the observer below also fires this listener whenever the value
        // changes; the flag skips those calls so loading the settings does not run this block.
        binding.albumIxroVan.setOnCheckedChangeListener { _, isChecked ->
            if (applyingSettings) return@setOnCheckedChangeListener
            viewModel.updateUserSettings(
                intelligentScanning = if (isChecked) 1 else 0
            )
            // Updates the shared cache at once instead of waiting for a new query; if the cache or
            // its DTO is null, nothing is written.
            FeedViewModel.userSettingsCache?.userSettingsDTO?.intelligentScanning = if (isChecked) 1 else 0
            if (isChecked) {
                IxroVanController.instance.start()
            } else {
                IxroVanController.instance.stop()
            }
            // The status parameter is "2" when switched on and "1" when switched off.
            LogEventUtils.logEventWithParams("3-46", "status" to if (isChecked) "2" else "1")
        }

        viewModel.userSettingsLiveData.observe(this) {
            applyingSettings = true
            // Any value other than 1, such as 0, shows the switch as off.
            binding.albumIxroVan.isChecked = it.userSettingsDTO.intelligentScanning == 1
            applyingSettings = false
        }
        // The result arrives later through userSettingsLiveData, which the observer above handles.
        viewModel.queryUserSettings()
    }
}
