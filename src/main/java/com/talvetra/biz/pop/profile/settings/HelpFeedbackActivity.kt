/*
 * Collects feedback text and optional pictures, and hands the send action to a listener built
 * around this activity. Picture picking goes through an AlbumMultiSelectHelper: its callback
 * receives this activity, and onActivityResult forwards every result to it. A stored start config
 * adds a group hint to the page, but only if it parses. The screen closes after a submit only when
 * the observed LiveData emits true.
 */
package com.talvetra.biz.pop.profile.settings

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import app.im.ui.ProgressDialogActivity
import app.device.StringUtils
import app.storage.KvStore
import app.ui.binding.ContactCardBinding
import app.dialog.AlbumMultiSelectHelper
import app.feed.viewmodel.PersonalViewModel
import app.profile.settings.FeedbackSendListener
import app.profile.settings.FinishOnClickListener
import app.profile.settings.HelpFeedbackClickListener
import app.profile.settings.HelpFeedbackImageCallback
import app.profile.settings.HelpFeedbackTextWatcher
import app.config.AppSettings
import app.util3.AppUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.talvetra.biz.pop.profile.feed.bean.StartConfigBean
import android.view.View
import android.widget.EditText
import com.talvetra.biz.pop.R

@Route(path = "/settings/help_feedback")
class HelpFeedbackActivity : ProgressDialogActivity() {
    var maxLength = 500
    var contactInfo: String? = null
    val viewModel by viewModels<PersonalViewModel>()
    private val feedbackViewModel: AlbumMultiSelectHelper by lazy { AlbumMultiSelectHelper() }
    private lateinit var binding: ContactCardBinding
    private val setting_back get() = findViewById<View>(R.id.setting_back)
    private val pic_iv get() = findViewById<View>(R.id.pic_iv)
    private val commit_tv get() = findViewById<View>(R.id.commit_tv)
    private val mEditText get() = findViewById<EditText>(R.id.mEditText)

    fun onSubmitResult(b: Boolean) {
        // A false result leaves the screen open and shows no message.
        if (b) {
            AppUtils.showToastText("已收到你的反馈，将尽快核实问题")
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded to the helper, whatever its request code or result code, after
        // the default handling.
        feedbackViewModel.onPickResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Draw the layout under a transparent status bar
        window.decorView.systemUiVisibility = 1280
        window.addFlags(Int.MIN_VALUE)
        window.statusBarColor = 0
        super.onCreate(savedInstanceState)
        binding = ContactCardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setting_back.setOnClickListener(FinishOnClickListener(this))
        pic_iv.setOnClickListener(HelpFeedbackClickListener(this))
        feedbackViewModel.setCallback(HelpFeedbackImageCallback(this))
        commit_tv.setOnClickListener(FeedbackSendListener(this))
        mEditText.addTextChangedListener(HelpFeedbackTextWatcher(this))
        // When no start config is stored, the default is returned and the isNotEmpty check skips
        // parsing entirely.
        val storeValue = KvStore.getInstance().getString(AppSettings.START_CONFIG, "")
        if (StringUtils.isNotEmpty(storeValue)) {
            try {
                val startConfigBean = Gson().fromJson(storeValue, StartConfigBean::class.java)
                // Gson can return null, for example for a JSON null, so the hint is set only when
                // a bean was built.
                if (startConfigBean != null) {
                    binding.qqId.text = "您也可加入QQ群反馈 ，群ID：" + startConfigBean.feedbackQQId
                }
            } catch (e: Exception) {
                // a malformed start config just leaves the group hint out
            }
        }
        // This observer is the only place where a submit result closes the screen.
        viewModel.relationRemovedLive.observe(this) { onSubmitResult(it) }
    }

    companion object {
        /**
         * Lets code that holds only the activity reach the private picker helper. It is the same
         * instance that receives setCallback and the onActivityResult forwards.
         */
        fun viewModelOf(activity: HelpFeedbackActivity) = activity.feedbackViewModel
    }
}
