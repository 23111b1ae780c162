/*
 * Sets up an edge-to-edge login screen and uses UserManager's login state to choose the first
 * fragment. A user who is logged in but not complete gets NicknameFragment, after the stored
 * loginInfo is posted into LoginViewModel. A user who is logged in and complete only gets
 * setLoginComplete called. Anyone else gets WelcomeFragment, which is added on first creation
 * only. LoginViewModel's loadingState then shows or dismisses the progress dialog for the life of
 * the activity.
 */
package com.talvetra.biz.pop.login

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.activity.viewModels

import com.alibaba.android.arouter.facade.annotation.Route

import app.device.util.DeviceInfo
import app.im.ui.ProgressDialogActivity
import app.login.avatar.NicknameFragment
import app.login.avatar.WelcomeFragment
import app.login.model.LoginViewModel
import app.ui.binding.FrameContainerBinding

@Route(path = "/login/login")
class LoginActivity : ProgressDialogActivity() {

    private val viewModel by viewModels<LoginViewModel>()
    private lateinit var binding: FrameContainerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.run {
            // Content draws under the status bar, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed
            // for the transparent statusBarColor below to take effect.
            decorView.systemUiVisibility =  View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor =Color.TRANSPARENT
        }
        binding = FrameContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (UserManager.getInstance().isLogin) {
            DeviceInfo.getDeviceId(this)
            if (!UserManager.getInstance().isLoginComplete) {
                viewModel.loginResult.postValue(UserManager.getInstance().loginInfo)
                supportFragmentManager.beginTransaction().apply {
                    replace(binding.overlay.id, NicknameFragment())
                    setReorderingAllowed(false)
                    commit()
                }
            }else{
                UserManager.getInstance().setLoginComplete()
            }
        }else if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().apply {
                add(binding.overlay.id, WelcomeFragment())
                setReorderingAllowed(false)
                commit()
            }
        }
        viewModel.loadingState.observe(this) {
            if (it) {
                showProgress()
            } else {
                dismissProgress()
            }
        }
    }
}
