/*
 * Shows a three-column grid of photo files and lets the user pick one to return to the calling
 * activity. The grid reads paths from PopAlbumViewModel.photoList, and the view model is obtained
 * from the host activity's store, so other screens in that activity asking the same way share its
 * state. Single selection is kept in extraText: the adapter compares each cell's path with it, and
 * the selection listener toggles it and slides the bottom bar in or out. A storage-permission
 * request on view creation, or on the open button, feeds LoadStateObserver, which switches between
 * the empty view and the list and loads the first page.
 */
package app.album.picker

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.device.util.ScreenUtil
import app.popup.album.PopAlbumViewModel
import app.ui.binding.FragmentPopAlbumBinding
import app.ui.binding.ItemViewAlbumPhotoBinding
import coil.load
import com.talvetra.biz.pop.R
import java.io.File

class AlbumFragment: Fragment() {

    lateinit var binding : FragmentPopAlbumBinding
    /**
     * Kept from onCreateView so PhotoPreviewListener can replace the fragment inside this same
     * container.
     */
    internal var container: ViewGroup? = null
    /**
     * Tracks the bar's current state so animateBottomBar runs only on a real change.
     */
    var bottomBarShown = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        this.container = container
        binding = FragmentPopAlbumBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Lazy, so the suppliers first call requireActivity on first access; that access must come
     * after the fragment is attached.
     */
    private val viewModel: PopAlbumViewModel by createViewModelLazy(
        PopAlbumViewModel::class,
        ViewModelStoreSupplier(this),
        CreationExtrasSupplier(null, this),
        FactorySupplier(this)
    )
    fun viewModel() = viewModel

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding still points at the view being torn down, so the listener leaves the same
        // RecyclerView it was added to.
        binding.rvAlbum.removeOnScrollListener(scrollListener)
    }

    // Loads the next page once the list can't scroll further down
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if(!recyclerView.canScrollVertically(1)){
                activity?.let {
                    viewModel.loadPhoto(it)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Push the top bar below the status bar
        getActivity()?.let {
            val statusBarParams = binding.flAlignTop.layoutParams
            // getIdentifier returns 0 when the platform dimen is missing, which selects the 44
            // pixel fallback below.
            val height = it.applicationContext.resources.getIdentifier("status_bar_height", "dimen", "android")
            val statusBarHeight = if (height > 0) {
                it.applicationContext.resources.getDimensionPixelSize(height)
            } else {
                44
            }
            // Only margin-capable params can take the offset; other kinds are left unchanged.
            if (statusBarParams is ViewGroup.MarginLayoutParams) {
                statusBarParams.topMargin = statusBarHeight
            }
        }
        binding.ivPageBack.setOnClickListener(BackClickListener2(this))
        binding.tvAlbumOpen.setOnClickListener(OpenAlbumClickListener(this))
        binding.tvNext.setOnClickListener(ConfirmClickListener(this))
        binding.rvAlbum.layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
        binding.rvAlbum.adapter = adapter
        binding.rvAlbum.addOnScrollListener(scrollListener)
        viewModel.photoList.observe(viewLifecycleOwner) { onDatasChanged(it) }
        activity?.let {
            viewModel.requestStoragePermission(it, LoadStateObserver(this, it))
        }
    }
    private val adapter by lazy { PhotoAdapter() }

    companion object {

        /**
         * Replaces the whole list and redraws every cell, so each page load rebinds all photos.
         */
        private fun AlbumFragment.onDatasChanged(paths: ArrayList<String>) {
            adapter.paths = paths
            adapter.notifyDataSetChanged()
        }

        /**
         * Public bridge to the private view model for the listener classes in this package.
         */
        fun AlbumFragment.getViewModel() = viewModel()

        /**
         * Example: with the bar hidden and show true, flBottomPop slides from 88dp down to 0 over
         * 500 ms; a second call with true returns at once.
         */
        fun AlbumFragment.animateBottomBar(show: Boolean) {
            if(bottomBarShown == show) {
                return
            }
            if(show) {
                ObjectAnimator.ofFloat(binding.flBottomPop, "translationY", ScreenUtil.dpToPx(88f).toFloat(), 0F).setDuration(500).start()
            }
            else {
                ObjectAnimator.ofFloat(binding.flBottomPop, "translationY", 0F, ScreenUtil.dpToPx(88f).toFloat()).setDuration(500).start()
            }
            bottomBarShown = show
        }

        /**
         * Re-runs the same permission request as onViewCreated, so the open button can retry after
         * a denial.
         */
        fun AlbumFragment.observeLoadState() {
            activity?.let {
                viewModel.requestStoragePermission(it, LoadStateObserver(this, it))
            }
        }

    }

    inner class PhotoAdapter : RecyclerView.Adapter<PhotoViewHolder>() {
        var paths: List<String>? = null
        override fun getItemCount(): Int {
            // A null list before the first load counts as zero cells.
            return paths?.size ?: 0
        }

        override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
            val path = paths?.get(position)
            holder.binding.ivPhoto.load(File(path))
            // Marks the cell whose path equals the single stored selection; every other cell is
            // reset, since holders are reused.
            if(path == getViewModel().extraText) {
                holder.binding.vSelectMask.visibility = View.VISIBLE
                holder.binding.ivSelect.setImageResource(R.drawable.icon_pop_selected)
            }else {
                holder.binding.vSelectMask.visibility = View.GONE
                holder.binding.ivSelect.setImageResource(R.drawable.shape_circle_stroke_1_5dp_white)
            }
            // Listeners are rebuilt on every bind so they capture this position's current path.
            holder.binding.ivSelect.setOnClickListener(PhotoSelectListener(this@AlbumFragment, path, this))
            holder.binding.root.setOnClickListener(PhotoPreviewListener(this@AlbumFragment, path))
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): PhotoViewHolder {
            return PhotoViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_view_album_photo, parent, false))
        }

    }

    inner class PhotoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = ItemViewAlbumPhotoBinding.bind(itemView)
    }

}
