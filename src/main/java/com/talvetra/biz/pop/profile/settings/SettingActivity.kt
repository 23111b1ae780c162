/*
 * Settings screen that inflates its layout, offsets the top bar by the status bar height, and
 * hands each settings row a click listener object built around this activity. Avatar, nickname and
 * user ID are read from UserManager's current user when the screen is created. Later nickname
 * changes come from the view model's LiveData, which refreshes the label and shows a toast. An
 * avatar change runs from the avatar tap, through the bottom list dialog, into AvatarPicker's
 * permission requests, and comes back through onActivityResult, which this activity forwards to
 * the picker.
 */
package com.talvetra.biz.pop.profile.settings

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible

import coil.load
import coil.transform.CircleCropTransformation

import com.alibaba.android.arouter.facade.annotation.Route
import com.dd.base.weight.MBottomAlertListDialog
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.login.UserManager

import app.analytics.LogEventUtils
import app.core.ui.widget.event.listener.ItemClickCallback
import app.avatar.picker.AvatarPicker
import app.dialog.NormalPopDialog
import app.im.ui.ProgressDialogActivity
import app.profile.settings.AvatarChangeLambda
import app.profile.settings.AvatarPreviewLambda
import app.profile.settings.BatteryPermissionRequest
import app.profile.settings.CancelAccountClickListener
import app.profile.settings.CloseClickListener
import app.profile.settings.CopyUserIdClickListener
import app.profile.settings.EditNicknameClickListener
import app.profile.settings.LogoutClickListener
import app.profile.settings.MiscSettingClickListener
import app.profile.settings.OpenAboutUsClickListener
import app.profile.settings.PrivacyPolicyClickListener
import app.profile.settings.SettingActivityClickListener
import app.profile.settings.SettingViewModel
import app.profile.settings.ShowDialogClickListener
import app.profile.settings.ShowListDialogClickListener
import app.profile.settings.ShowPpWidgetClickListener
import app.profile.settings.UserAgreementClickListener
import app.ui.binding.SettingsBinding2
import app.util3.AppUtils
import app.util3.PermissionRequest

@Route(path = "/profile/SettingPage")
class SettingActivity : ProgressDialogActivity() {

    /**
     * Built once on first access and then reused for both the camera and the gallery paths.
     * onActivityResult reads it, so an activity result creates it even if the dialog was never
     * opened.
     */
    private val uploadHelper by lazy {
        AvatarPicker().apply {
            onImageReady = AvatarPreviewLambda(this@SettingActivity)
            onUploadResult = AvatarChangeLambda(this@SettingActivity)
        }
    }

    /**
     * Built once on first access. Confirming runs a BatteryPermissionRequest bound to this
     * activity.
     */
    val realtimeUpdateItem by lazy {
        NormalPopDialog(
            "小组件实时更新设置",
            "选择允许“咔嚓”在后台可保证小组件实时更新",
            "去设置",
            onConfirm = BatteryPermissionRequest(this@SettingActivity)
        )
    }

    /**
     * The clicked index follows the order of the labels array: 0 starts the camera path, 1 the
     * gallery path, 2 closes the dialog, and any other index does nothing. If the array is
     * reordered, these branches must be reordered with it.
     */
    val actionDialog by lazy {
        MBottomAlertListDialog(this, arrayOf("拍照", "从相册选择", "取消"))
            .apply {
                setTitle("")
                itemClickListener = ItemClickCallback {
                    when (it) {
                        0 -> {
                            // The picker's activity is set again on every selection, just before
                            // its permission request, rather than once when the picker is created.
                            uploadHelper.activity = this@SettingActivity
                            uploadHelper.requestCameraPermission(this@SettingActivity)
                        }
                        1 -> {
                            uploadHelper.activity = this@SettingActivity
                            uploadHelper.requestStoragePermission(this@SettingActivity)
                        }
                        2 -> {
                            dismiss()
                        }
                        else -> {
                            // no impl
                        }
                    }
                }
            }
    }

    /**
     * Scoped to this activity by viewModels, so it lasts across configuration changes. viewModelOf
     * in the companion returns this same instance.
     */
    val viewModel by viewModels<SettingViewModel>()
    /**
     * Assigned in onCreate. onResume reads it, which works because onResume always runs after
     * onCreate.
     */
    lateinit var binding: SettingsBinding2

    @SuppressLint("MissingSuperCall")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result, whatever its request code, is passed to the picker and to nothing else.
        uploadHelper.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The window changes are made before super.onCreate and before the content view is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // 沉浸式状态栏：内容延伸到状态栏下，状态栏透明
        window.decorView.systemUiVisibility = 1280
        window.addFlags(Int.MIN_VALUE)
        window.statusBarColor = 0
        super.onCreate(savedInstanceState)

        binding = SettingsBinding2.inflate(layoutInflater)
        setContentView(binding.root)

        // topBar上边距留出状态栏高度
        var statusBarHeight = 44
        val resId = applicationContext.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resId > 0) {
            statusBarHeight = applicationContext.resources.getDimensionPixelSize(resId)
        }

        val layoutParams = binding.topBar.layoutParams
        // Only margin-capable layout params receive the offset. With any other kind, the top bar
        // stays where the layout puts it.
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.topMargin = statusBarHeight
        }

        // These views are looked up in the content that setContentView(binding.root) has just
        // attached, so that call has to run first.
        findViewById<AppCompatImageView>(R.id.iv_avatar).setOnClickListener(
            ShowListDialogClickListener(this@SettingActivity)
        )
        findViewById<ImageView>(R.id.setting_back).setOnClickListener(
            CloseClickListener(this@SettingActivity)
        )
        binding.flSettingsNick.setOnClickListener(EditNicknameClickListener(this@SettingActivity))
        binding.flSettingsWidget.setOnClickListener(ShowPpWidgetClickListener(this@SettingActivity))
        binding.flSettingsWidgetRefresh.setOnClickListener(ShowDialogClickListener(this@SettingActivity))
        binding.flSettingsCommon.setOnClickListener(SettingActivityClickListener(this@SettingActivity))
        binding.flSettingsSafe.setOnClickListener(PrivacyPolicyClickListener())
        binding.flSettingsUser.setOnClickListener(UserAgreementClickListener())
        binding.flSettingsHelp.setOnClickListener(MiscSettingClickListener())
        binding.flSettingsAboutUs.setOnClickListener(
            OpenAboutUsClickListener(this@SettingActivity)
        )
        binding.flSettingsLogout.setOnClickListener(
            LogoutClickListener(this@SettingActivity)
        )
        binding.flSettingsDeleteAccount.setOnClickListener(
            CancelAccountClickListener(this@SettingActivity)
        )
        findViewById<ImageView>(R.id.copy_iv).setOnClickListener(
            CopyUserIdClickListener(this@SettingActivity)
        )
        // A null anywhere in the userInfo chain makes the value null. The same holds for the
        // nickname two lines below.
        val ivAvatar = UserManager.getInstance().userInfo?.userAccountDTO?.avatar
        binding.ivAvatar.load(ivAvatar) {
            crossfade(true)
            transformations(CircleCropTransformation())
        }
        binding.tvNickName.text = UserManager.getInstance().userInfo?.userAccountDTO?.nickname
        // For a userId of 123, the label reads "ID: 123".
        findViewById<TextView>(R.id.user_id).text = "ID: ${UserManager.getInstance().userId}"
        // Bound to this activity's lifecycle, so values arrive only while it is started. Each
        // delivered value updates the label and shows a toast, and that includes the latest value
        // LiveData replays when a newly created activity starts observing.
        viewModel.nickname.observe(this@SettingActivity) {
            onNickChanged(it)
        }
        viewModel.updateResult.observe(this@SettingActivity) {
        }
        // Logged on each onCreate, so a recreated activity logs it again.
        LogEventUtils.logEvent("5-13")
    }

    override fun onResume() {
        super.onResume()
        // The check runs on every resume, so the refresh row hides as soon as the user comes back
        // after granting the permission.
        if (PermissionRequest.isGranted(this, "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS")) {
            binding.flSettingsWidgetRefresh.isVisible = false
        } else {
            binding.flSettingsWidgetRefresh.isVisible = true
        }
    }

    private fun onNickChanged(nickname: String?) {
        findViewById<AppCompatTextView>(R.id.tv_nick_name).text = nickname
        AppUtils.showToast(this, "修改成功")
    }

    companion object {
        /**
         * Returns the same view model instance that the activity observes.
         */
        fun viewModelOf(activity: SettingActivity) = activity.viewModel
    }
}
