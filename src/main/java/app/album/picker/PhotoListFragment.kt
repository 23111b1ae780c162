/*
 * Lists photo paths in a three-column grid and returns the tapped one to the calling activity as
 * its result. Data moves in one direction: loadPhoto on the view model fills photoPaths, the
 * observer hands each new list to updatePhotos, and that function swaps the adapter's paths and
 * redraws the grid. Reaching the bottom of the list calls loadPhoto again. The scroll listener is
 * added in onViewCreated and removed in onDestroyView.
 */
package app.album.picker

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.popup.album.PopIxroVanAlbumViewModel
import app.ui.binding.AlbumPickerBinding
import app.ui.binding.PhotoBinding
import app.util3.AppUtils
import com.talvetra.biz.pop.R
import java.io.File

class PhotoListFragment : Fragment() {

    private val viewModel: PopIxroVanAlbumViewModel by activityViewModels()

    /**
     * This listener is a fragment field, so it outlives each view and has to be detached from the
     * old list when the view is destroyed.
     */
    val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Load more photos once the list reaches its bottom
            if (recyclerView.canScrollVertically(1).not()) {
                // canScrollVertically(1) is false at the bottom, so every scroll callback at the
                // end of the list calls loadPhoto.
                viewModel.loadPhoto(requireContext())
            }
        }
    }
    private lateinit var binding: AlbumPickerBinding

    /**
     * Replaces the whole list and rebinds every cell. A null list shows as an empty grid because
     * getItemCount returns 0.
     */
    private val updatePhotos: (ArrayList<String>?) -> Unit = { arrayList ->
        adapter.paths = arrayList
        adapter.notifyDataSetChanged()
    }

    private inner class PhotoAdapter : RecyclerView.Adapter<PhotoViewHolder>() {
        /**
         * Null until the first list arrives.
         */
        var paths: List<String>? = null
        override fun getItemCount(): Int {
            val pathList: List<String>? = paths
            if (pathList != null) {
                return pathList.size
            }
            return 0
        }

        override fun onBindViewHolder(
            photoViewHolder: PhotoViewHolder,
            i: Int
        ) {
            // i is always below paths.size, because getItemCount reports the size of this same
            // list.
            val str = paths?.get(i)
            val photo: ImageView = photoViewHolder.binding.photo
            coil.Coil.imageLoader(photo.context).enqueue(
                coil.request.ImageRequest.Builder(
                    photo.context
                ).data(File(str)).target(photo)
                    .build()
            )
            // The listener is set again on every bind, so a recycled holder always returns the
            // path it currently shows.
            photoViewHolder.binding.root.setOnClickListener {
                if (AppUtils.isFastClick()) {
                    return@setOnClickListener
                }
                val intent = Intent()
                // A content uri is built only on API 24 and above and only when
                // viewModel.isLastPage is true; in every other case a file uri is sent.
                if (Build.VERSION.SDK_INT >= 24 && viewModel.isLastPage) {
                    // 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the receiver read the
                    // content uri.
                    intent.flags = 1
                    var uriForFile: Uri
                    // Prefer a content uri; fall back to a plain file uri without the read grant
                    try {
                        // The authority is the package name plus ".fileprovider". getUriForFile
                        // throws when the file is not under a path that provider exposes, which
                        // leads to the fallback below.
                        uriForFile = FileProvider.getUriForFile(
                            requireContext(),
                            requireActivity().packageName + ".fileprovider",
                            File(str)
                        )
                    } catch (e: Exception) {
                        intent.flags = 0
                        uriForFile = Uri.fromFile(File(str))
                    }
                    intent.data = uriForFile
                } else {
                    intent.data = Uri.fromFile(File(str))
                }

                // -1 is Activity.RESULT_OK. The activity finishes right after, so the result goes
                // to its caller.
                activity?.setResult(-1, intent)
                activity?.finish()
            }
        }

        override fun onCreateViewHolder(
            viewGroup: ViewGroup,
            i: Int
        ): PhotoViewHolder {
            return PhotoViewHolder(
                LayoutInflater.from(viewGroup.context).inflate(
                    R.layout.item_view_single_select_album_photo,
                    viewGroup,
                    false
                )
            )
        }
    }

    inner class PhotoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = PhotoBinding.bind(itemView)
    }

    /**
     * Created lazily on first use and kept as a fragment field, so the same adapter and its paths
     * are reused when the view is recreated.
     */
    private val adapter by lazy { PhotoAdapter() }
    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        return AlbumPickerBinding.inflate(layoutInflater).also { binding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the shared listener so it does not keep a reference to the destroyed list.
        binding.albumList.removeOnScrollListener(scrollListener)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        binding.backIcon.setOnClickListener {
            if (AppUtils.isFastClick()) {
                return@setOnClickListener
            }
            activity?.finish()
        }
        binding.openText.setOnClickListener {
            if (AppUtils.isFastClick()) {
                return@setOnClickListener
            }
        }
        binding.albumList.let {
            // Three columns, scrolling vertically, not reversed.
            it.layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
            it.adapter = adapter
            it.addOnScrollListener(scrollListener)
            // Observing with viewLifecycleOwner ends the subscription when the view is destroyed.
            // LiveData also sends its current list straight away, so a recreated view fills
            // without a new load.
            this.viewModel.photoPaths.observe(viewLifecycleOwner, Observer(updatePhotos))
        }
    }


}
