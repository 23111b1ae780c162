/*
 * Hosts the news-share screen: it copies the files and the source code passed in the launching
 * intent into NewsShareViewModel, shows or hides the inherited progress dialog from the model's
 * loading flag, and places a NewsShareFragment into the binding's rightFrame container. The intent
 * values are written into the view model before the fragment transaction is committed.
 */
package com.talvetra.biz.pop.media.news.share

import android.os.Bundle
import androidx.activity.viewModels
import app.ui.binding.DualFrameBinding
import app.news.share.NewsShareViewModel
import app.contacts.invite.NewsShareFragment
import app.im.ui.ProgressDialogActivity
import java.io.File

class NewsShareActivity : ProgressDialogActivity() {
    val viewModel : NewsShareViewModel by viewModels()

    private lateinit var binding : DualFrameBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Lay the content out behind a transparent status bar
        window.decorView.systemUiVisibility = 1280
        window.addFlags(Int.MIN_VALUE)
        window.statusBarColor = 0
        super.onCreate(savedInstanceState)
        binding = DualFrameBinding.inflate(layoutInflater)
        setContentView(binding.leftFrame)

        val extras = intent.extras
        (extras?.getSerializable("photos") as? List<File>)?.apply {
            if (size > 0) {
                viewModel.selectedFiles.value = this
            }
        }
        viewModel.shareType = extras?.getInt("pictureSource") ?: 0

        viewModel.loading.observe(this@NewsShareActivity) {
            if (it) showProgress() else dismissProgress()
        }

        supportFragmentManager.beginTransaction().apply {
            replace(binding.rightFrame.id, NewsShareFragment())
            setReorderingAllowed(false)
            commit()
        }
    }
}
