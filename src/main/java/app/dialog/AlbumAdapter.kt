/*
 * Binds a list of image file paths to RecyclerView rows and loads each file with Coil as a
 * crossfaded thumbnail with rounded corners. A tap on a row reports that row's path through
 * onItemClick. Callers set paths and onItemClick directly, and the adapter does not refresh itself
 * when paths changes.
 */
package app.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.talvetra.biz.pop.R

import app.device.util.ScreenUtil
import app.ui.binding.ImageFrameBinding

import coil.load
import coil.transform.RoundedCornersTransformation

import java.io.File

class AlbumAdapter : RecyclerView.Adapter<AlbumAdapter.AlbumItemViewHolder>() {

    /**
     * A null list means no rows: getItemCount returns 0 and onBindViewHolder skips the row.
     */
    var paths : List<String>? = null
    var onItemClick: ((String) -> Unit)? = null

    private fun onItemClicked(path:String,v: View) {
        onItemClick?.invoke(path)
    }

    override fun getItemCount(): Int {
        return paths?.size ?: 0
    }

    override fun onBindViewHolder(holder: AlbumItemViewHolder, position: Int) {
        paths?.get(position)?.let { path ->
            holder.binding.ivAlbumItem.load(File(path)) {
                crossfade(true)
                // 4 dp converted to pixels for the screen density, applied to all four corners.
                val radius = ScreenUtil.dpToPx(4F).toFloat()
                transformations(RoundedCornersTransformation(radius, radius, radius, radius))
            }
            // The listener is set again on every bind, so a recycled row reports the path it shows
            // now, not the one it showed before.
            holder.binding.root.setOnClickListener {
                onItemClicked(path,it)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return AlbumItemViewHolder(inflater.inflate(R.layout.item_view_quick_album_select,parent,false))
    }

    inner class AlbumItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding :ImageFrameBinding

        init {
            binding = ImageFrameBinding.bind(itemView)
        }
    }

}
