/*
 * Hosts the logged-in user's editable works list. It first makes the status bar transparent and
 * lets the content draw behind it. It then inflates a panel layout and puts a WorksFragment in the
 * content container. The fragment hides the camera shortcut and gets an info parameter built from
 * the current user id.
 */
package com.talvetra.biz.pop.profile.mine

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.login.UserManager
import com.talvetra.biz.pop.profile.mine.bean.WorksInfoParam

import app.im.ui.ProgressDialogActivity
import app.ui.binding.FramePanelBinding
import app.profile.works.WorksFragment

@Route(path = "/profile/MyWorksPage")
class MyWorksActivity : ProgressDialogActivity() {
    private lateinit var binding: FramePanelBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Transparent status bar with the content laid out behind it.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        super.onCreate(savedInstanceState)

        binding = FramePanelBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Looked up only after setContentView, since the back view comes from the layout just set.
        findViewById<ImageView>(R.id.setting_back).setOnClickListener { finish() }

        val wks = WorksFragment(showGotoCamera = false, isEditable = true).apply {
            // The entity array starts empty, and a missing user id becomes an empty string.
            infoParam = (
                WorksInfoParam(
                    false,
                    "我的上传",
                    1,
                    arrayListOf<MultiItemEntity>().toTypedArray(),
                    0,
                    UserManager.getInstance().userId ?: ""
                )
            )
        }

        // replace runs on every onCreate, so after recreation a new fragment takes the place of
        // any restored one.
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.content_layout, wks)
        }.commit()
    }
}
