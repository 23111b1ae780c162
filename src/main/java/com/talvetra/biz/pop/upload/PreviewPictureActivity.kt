/*
 * Reads the "photos" extra as a list and shows it in a ViewPager2. Each page is a full-size
 * ImageView that Coil loads. startPreview gives the tapped view and the pager the same transition
 * name, so the opening animation moves from one to the other. A tap on any page plays that
 * animation back through finishAfterTransition.
 */
package com.talvetra.biz.pop.upload

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import coil.load
import com.talvetra.biz.pop.R
import java.io.File
import java.io.Serializable

/**
 * Shows the "photos" extra full screen, one page per photo: local files or picture URLs. A tap
 * closes it.
 */
class PreviewPictureActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preview_picture)
        // A missing or non-list extra becomes an empty list, which gives zero pages instead of a
        // crash.
        val photos = (intent.getSerializableExtra("photos") as? List<*>).orEmpty()
        val pager = findViewById<ViewPager2>(R.id.vp_preview)
        // The shared element of the opening transition.
        pager.transitionName = "bigPic"
        pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = photos.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(ImageView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(-1, -1)
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    setOnClickListener { finishAfterTransition() }
                }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // A File loads from disk. Any other item loads from its string form, which covers
                // the path or URL strings startPreview sends; a null item loads null.
                when (val photo = photos[position]) {
                    is File -> (holder.itemView as ImageView).load(photo)
                    else -> (holder.itemView as ImageView).load(photo?.toString())
                }
            }
        }
    }

    companion object {
        fun startPreview(activity: Activity, photos: List<String>, shareView: View) {
            shareView.transitionName = "bigPic"
            val intent = Intent(activity, PreviewPictureActivity::class.java)
                .putExtra("photos", ArrayList(photos) as Serializable)
            activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity, shareView, "bigPic").toBundle())
        }
    }
}
