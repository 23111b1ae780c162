/*
 * Shows one image full screen, entered and left through a shared-element transition named
 * "bigPic". launch tags the caller's view with that name and passes the URL as the "picUrl" extra,
 * which onCreate loads into both image views. ivBigPicT carries the entry animation, and 500 ms
 * later ivBigPic takes its place with a MATRIX scale type. Each exit path (root tap, ivBigPic tap,
 * back) shows ivBigPicT again and waits 300 ms before finishAfterTransition, so the return
 * animation starts from that view.
 */
package com.talvetra.biz.pop.profile.weight

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import app.core.main.ui.databinding.ActivityBigImageBinding
import coil.load

class BigImageActivity : AppCompatActivity() {

    /**
     * Main-thread handler that runs the delayed view swap and the delayed exits below.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private val binding: ActivityBigImageBinding by lazy {
        ActivityBigImageBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Lay the content out behind a transparent status bar
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val picUrl = intent.getStringExtra("picUrl")
        binding.root.setOnClickListener {
            binding.ivBigPicT.visibility = View.VISIBLE
            mainHandler.postDelayed({
                finishAfterTransition()
            }, 300)
        }
        binding.ivBigPicT.load(picUrl)

        binding.ivBigPic.load(picUrl)
        // After a short delay, show the zoomable image in place of the transition image
        mainHandler.postDelayed({
            binding.ivBigPic.scaleType = ImageView.ScaleType.MATRIX
            binding.ivBigPic.visibility = View.VISIBLE
            binding.ivBigPicT.visibility = View.GONE
        }, 500)

        binding.ivBigPic.setOnClickListener {
            binding.ivBigPic.visibility = View.INVISIBLE
            binding.ivBigPicT.visibility = View.VISIBLE
            mainHandler.postDelayed({
                finishAfterTransition()
            }, 300)
        }
    }

    /**
     * Back does not call super; closing is left to finishAfterTransition once the 300 ms delay
     * after the view swap has passed.
     */
    override fun onBackPressed() {
        binding.ivBigPic.visibility = View.INVISIBLE
        binding.ivBigPicT.visibility = View.VISIBLE
        mainHandler.postDelayed({
            finishAfterTransition()
        }, 300)
    }

    companion object {
        fun launch(activity: Activity, picUrl: String, shareView: View) {
            shareView.transitionName = "bigPic"
            val intent = Intent(activity, BigImageActivity::class.java)
            intent.putExtra("picUrl", picUrl)

            // The name passed here matches the transitionName set on shareView above, which pairs
            // that view with the shared element of the new activity.
            val options = ActivityOptions.makeSceneTransitionAnimation(activity, shareView, "bigPic")
            activity.startActivity(intent, options.toBundle())
        }
    }
}
