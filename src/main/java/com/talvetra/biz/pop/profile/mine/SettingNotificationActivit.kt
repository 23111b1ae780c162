/*
 * Shows the user's per-category notification switches (share, comment, friend request, like) and
 * opens the system notification settings for this app. On create it asks NotificationViewModel for
 * the settings, and each delivery on userSettingsLiveData fills the checkboxes and then attaches
 * their listeners. Each toggle sends one flag through updateUserSettings, and every emission of
 * updateResult starts a new query, so the screen reloads after each write. onResume reads the
 * system notification permission and pushes it to the view model, which also runs when the user
 * comes back from the settings screen.
 */
package com.talvetra.biz.pop.profile.mine

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import app.ui.binding.SettingsBinding
import app.profile.settings.NotificationViewModel
import d.a.n.log.Log2
import app.style.bar.status.StatusBarUtils
import app.im.ui.ProgressDialogActivity
import app.util3.AppUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.profile.settings.bean.UserSettingsBean
import app.util3.showToast

@Route(path = "/settings/notification")
class SettingNotificationActivit : ProgressDialogActivity(){

    private lateinit var binding: SettingsBinding
    private val viewModel: NotificationViewModel by viewModels()

    /**
     * Holds totalNotice from the last loaded settings (1 means true); here it only picks the label
     * text.
     */
    private var notifEnabled = false

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Request code 100 is passed, but the label is refreshed by onResume when this activity
     * returns to the foreground.
     */
    private fun openAppSettings(view: View) {
        val mIntent = Intent()

        // From API 26 the app-details page is opened for a package: URI built from this app's
        // name; below that the notification settings action is given the package name and uid as
        // extras.
        if (Build.VERSION.SDK_INT >= 26) {
            // android 8.0引导
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            mIntent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            mIntent.data = Uri.fromParts("package", packageName, null)
        } else {
            mIntent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            mIntent.putExtra("app_package", packageName)
            mIntent.putExtra("app_uid", applicationInfo.uid)
        }

        startActivityForResult(mIntent, 100)
    }

    /**
     * Turning the box on while system notifications are off is refused: the box is unchecked and a
     * toast is shown. The return stops the 1 from being sent, and the uncheck calls this method
     * again with checked false, which sends 0.
     */
    private fun onShareAllowChanged(view: CompoundButton, checked: Boolean) {
        if (!AppUtils.areNotificationsEnabled(this) && checked) {
            findViewById<CheckBox>(R.id.share_allow).setChecked(false)
            showToast(this, "请开启通知开关")
            return
        }
        viewModel.updateUserSettings(feedShareNotice = if (checked) 1 else 0)

    }

    /**
     * Same guard as for share, applied to the comment flag.
     */
    private fun onCommentAllowChanged(view: CompoundButton, checked: Boolean) {
        if (!AppUtils.areNotificationsEnabled(this) && checked) {
            findViewById<CheckBox>(R.id.comment_allow).setChecked(false)
            showToast(this, "请开启通知开关")
            return
        }
        viewModel.updateUserSettings(commentNotice = if (checked) 1 else 0)

    }

    /**
     * Same guard, applied to the friend-request flag.
     */
    private fun onFriendAllowChanged(view: CompoundButton, checked: Boolean) {
        if (!AppUtils.areNotificationsEnabled(this) && checked) {
            findViewById<CheckBox>(R.id.rq_friend_allow).setChecked(false)
            showToast(this, "请开启通知开关")
            return
        }
        viewModel.updateUserSettings(friendAppliedNotice = if (checked) 1 else 0)
    }

    /**
     * Same guard for the like flag, whose box is reached through binding.cbThird.
     */
    private fun onLikeAllowChanged(view: CompoundButton, checked: Boolean) {
        if (!AppUtils.areNotificationsEnabled(this) && checked) {
            binding.cbThird.setChecked(false)
            showToast(this, "请开启通知开关")
            return
        }
        viewModel.updateUserSettings(giveLikeNotice = if (checked) 1 else 0)
    }

    /**
     * A flag value of 1 checks its box and any other value leaves it unchecked.
     */
    private fun bindUserSettings(bean: UserSettingsBean) {
        findViewById<CheckBox>(R.id.share_allow).isChecked = bean.userSettingsDTO.feedShareNotice == 1
        findViewById<CheckBox>(R.id.comment_allow).isChecked = bean.userSettingsDTO.commentNotice == 1
        findViewById<CheckBox>(R.id.rq_friend_allow).isChecked = bean.userSettingsDTO.friendAppliedNotice == 1
        binding.cbThird.isChecked = bean.userSettingsDTO.giveLikeNotice == 1
        notifEnabled = bean.userSettingsDTO.totalNotice == 1
        
        findViewById<TextView>(R.id.notif_tv).text = if (notifEnabled) "已开启" else "去开启"

        // Listeners are attached only after the boxes are set, so the first fill sends no updates.
        findViewById<CheckBox>(R.id.share_allow).setOnCheckedChangeListener { p0, p1 ->
            onShareAllowChanged(p0, p1)
        }

        findViewById<CheckBox>(R.id.comment_allow).setOnCheckedChangeListener { p0, p1 ->
            onCommentAllowChanged(p0, p1)
        }

        findViewById<CheckBox>(R.id.rq_friend_allow).setOnCheckedChangeListener { p0, p1 ->
            onFriendAllowChanged(p0, p1)
        }

        binding.cbThird.setOnCheckedChangeListener { p0, p1 ->
            onLikeAllowChanged(p0, p1)
        }
    }

    /**
     * The Boolean is ignored, so success or failure both trigger a requery.
     */
    private fun onSettingsRefresh(result: Boolean) {
        viewModel.queryUserSettings()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarUtils.applyStatusBarStyle(
            getWindow(),
            "window.decorView",
            0x00000500,
            0x80000000.toInt(),
            0
        );

        super.onCreate(savedInstanceState)

        binding = SettingsBinding.inflate(layoutInflater)

        setContentView(binding.root)

        findViewById<ImageView>(R.id.setting_back).setOnClickListener { p0 ->
            onBackClick(p0)
        }

        findViewById<RelativeLayout>(R.id.setting_notif).setOnClickListener { p0 ->
            openAppSettings(p0)
        }

        // The query can run before observe, because LiveData passes its latest value to a new
        // active observer.
        viewModel.queryUserSettings()

        viewModel.userSettingsLiveData.observe(this){
            bindUserSettings(it)
        }

        viewModel.updateResult.observe(this){
            onSettingsRefresh(it)
        }
    }

    override fun onResume() {
        super.onResume()
        val enable = AppUtils.areNotificationsEnabled(this)
        Log2.info("Notify", "enable:$enable")
        // This label follows the system permission and replaces the totalNotice-based text from
        // bindUserSettings.
        findViewById<TextView>(R.id.notif_tv).text = if (enable) "已开启" else "去开启"

        // Inside this branch enable is true, so 1 is always sent; each call here emits
        // updateResult and so causes a requery on every resume.
        if (enable) {
            viewModel.updateUserSettings(totalNotice = if (enable) 1 else 0)
        } else {
            // switch off the first five notice flags, the last two keep their defaults
            viewModel.updateUserSettings(0, 0, 0, 0, 0)
        }
    }
}
