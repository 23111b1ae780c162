package com.talvetra.biz.pop

import android.content.Intent
import android.os.Bundle
import app.im.ui.ProgressDialogActivity
import app.profile.cue.ProfileRouter
import d.a.n.log.Log2
import com.alibaba.android.arouter.launcher.ARouter
import com.talvetra.biz.pop.login.UserManager

/**
 * Entry point for deep links: opens the main screen when logged in,
 * otherwise starts the login screen in a fresh task.
 */
class DeepLinkActivity : ProgressDialogActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uri = intent.data
        // Query is left out of the log; a missing URI logs null parts.
        Log2.info("deeplink", "deeplink:${uri?.scheme}:${uri?.host}:${uri?.pathSegments.toString()}")
        if (UserManager.getInstance().isLogin()) {
            ProfileRouter.openMain()
        } else {
            // Clearing the task leaves login alone, so back cannot reach earlier screens.
            ARouter.getInstance().build("/login/login")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .navigation()
        }
        // Runs after either branch, so this activity never stays on the back stack.
        finish()
    }

}
