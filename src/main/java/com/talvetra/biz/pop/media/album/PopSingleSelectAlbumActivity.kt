/*
 * Shows a three-column grid of photo file paths from a shared view model and lets the user pick
 * one. onCreate lays the page out under a transparent status bar and wires the back and album
 * buttons. It then feeds the view model's path list into PhotoAdapter and asks the view model for
 * storage permission. Scrolling to the bottom asks the view model for more photos, and the adapter
 * replaces its whole list on each emission. Tapping a cell hands that cell's path to a confirm
 * listener.
 */
package com.talvetra.biz.pop.media.album

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import app.ui.binding.AlbumPickerBinding
import app.ui.binding.PhotoBinding
import app.popup.album.PopAlbumViewModel
import app.popup.album.SingleSelectAlbumListener
import app.popup.album.SingleSelectBackListener
import app.popup.album.SingleSelectConfirmListener
import app.popup.album.SingleSelectVisibilityHandler
import com.talvetra.biz.pop.R
import java.io.File

class PopSingleSelectAlbumActivity : AppCompatActivity() {

    lateinit var binding: AlbumPickerBinding
    val viewModel by viewModels<PopAlbumViewModel>()
    private val adapter by lazy { PhotoAdapter() }
    var toOutFlag: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        with(window.decorView) {
            systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                } // 设置沉浸式状态栏
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        binding = AlbumPickerBinding.inflate(layoutInflater)
        setContentView(binding.rootView)

        val topLayout = binding.topLayout
        // Looks up the platform's status bar height dimension by name; getIdentifier returns 0
        // when no such resource exists, which selects the fallback below.
        val heightId =
            applicationContext.resources.getIdentifier("status_bar_height", "dimen", "android")
        // Falls back to 44 px when the status bar height resource is missing
        val statusBarHeight = if (heightId > 0) {
            applicationContext.resources.getDimensionPixelSize(heightId)
        } else 44

        // The layout draws under the status bar, so the top bar is pushed down by that height, for
        // example a 63 px status bar gives a 63 px top margin; layout params without margins are
        // left unchanged.
        val layoutParam = topLayout.layoutParams
        if (layoutParam is MarginLayoutParams) {
            layoutParam.topMargin = statusBarHeight
        }

        binding.backIcon.setOnClickListener(SingleSelectBackListener(this))
        binding.openText.setOnClickListener(SingleSelectAlbumListener(this))

        // Three equal columns scrolling vertically, in normal (not reversed) order.
        binding.albumList.layoutManager = GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
        binding.albumList.adapter = adapter
        binding.albumList.addOnScrollListener(scrollListener)

        // Each emitted list replaces the adapter's data entirely rather than appending to it.
        viewModel.photoList.observe(this) {
            adapter.setData(it)
        }

        // Read once at creation and false when the extra is absent.
        toOutFlag = intent.getBooleanExtra("toOut", false)

        requestAlbumPhotos()
    }

    fun requestAlbumPhotos() {
        viewModel.requestStoragePermission(this, SingleSelectVisibilityHandler(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.albumList.removeOnScrollListener(scrollListener)
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // canScrollVertically(1) is false once the list can move no further down, so every
            // scroll event at the bottom triggers another load request.
            if (!recyclerView.canScrollVertically(1)) viewModel.loadPhoto(this@PopSingleSelectAlbumActivity)
        }
    }

    inner class PhotoAdapter : RecyclerView.Adapter<PhotoViewHolder>() {

        /**
         * Null until the first list arrives, and getItemCount then reports zero so no cells are
         * bound.
         */
        var photoPaths: List<String>? = null

        fun setData(datas: List<String>) {
            photoPaths = datas
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
            return PhotoViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_view_single_select_album_photo, parent, false)
            )
        }

        override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
            // Returns without binding if no list has been set yet.
            val path = photoPaths?.get(position) ?: return
            holder.binding.photo.load(File(path))
            // A new listener is set on each bind, so a recycled cell always confirms the path it
            // currently shows.
            holder.binding.root.setOnClickListener(SingleSelectConfirmListener(this@PopSingleSelectAlbumActivity, path))
        }

        override fun getItemCount(): Int = photoPaths?.size ?: 0
    }

    class PhotoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = PhotoBinding.bind(itemView)
    }
}
