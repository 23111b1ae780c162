/*
 * Opens a user's personal page. It reads the UID, INNERSOURCE and SOURCE extras. If the id is "0",
 * it shows a toast and finishes. Otherwise it hosts a PersonalFragment in the left frame of a
 * split layout. The extras are passed on under lowercase argument keys, and an empty source falls
 * back to this activity's name.
 */
package com.talvetra.biz.pop.profile.mine

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.talvetra.biz.pop.R

import app.im.ui.ProgressDialogActivity
import app.device.StringUtils
import app.ui.binding.SplitFrameBinding
import app.profile.works.PersonalFragment
import app.device.util.StatusBarUtil

import app.util3.AppUtils

@Route(path = "/profile/PersonalPage")
class PersonalPageActivity : ProgressDialogActivity() {
    private lateinit var binding: SplitFrameBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Transparent status bar with the content laid out behind it.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        StatusBarUtil.setStatusBarDarkMode(this, true)
        super.onCreate(savedInstanceState)
        val authorId = this.intent.extras?.getString("UID")
        val innerSource = this.intent.extras?.getInt("INNERSOURCE", 0)
        val pageSource = this.intent.extras?.getString("SOURCE", "")
        // This returns before the layout is inflated, so binding is never set on this path.
        if (authorId == "0") {
            AppUtils.showToast(this, "该用户已注销")
            finish()
            return
        }
        binding = SplitFrameBinding.inflate(layoutInflater)
        setContentView(binding.leftFrame)
        val args = Bundle().apply {
            putString("uid", authorId)
            // innerSource is null only when the intent has no extras, and 0 is passed in that
            // case.
            putInt("innersource", innerSource ?: 0)
            putString(
                "source",
                if (StringUtils.isNotEmpty(pageSource)) pageSource ?: "" else "PersonalPageActivity"
            )
        }
        val fragment = PersonalFragment().apply {
            arguments = args
        }
        // Added only on a fresh start, because after recreation the fragment manager restores the
        // existing fragment and adding again would duplicate it.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            add(R.id.content_layout, fragment)
        }.commit()
    }
}
