package app.news.edit.upload

import android.view.View
import app.util3.AppUtils
import com.talvetra.biz.pop.media.news.edit.NewsEditActivity
import java.io.File

/**
 * Marks the clicked thumbnail as selected, hands its file and index to onItemClick, then rebinds
 * every row.
 */
class ThumbnailClickListener(
    private val adapter: NewsEditActivity.PhotoAdapter,
    private val viewHolder: NewsEditActivity.PhotoViewHolder,
    private val file: File
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (AppUtils.isFastClick()) return

        adapter.apply {
            // adapterPosition is RecyclerView.NO_POSITION (-1) when the holder has no position,
            // and that value is stored as is.
            selectedIndex = viewHolder.adapterPosition
            onItemClick?.invoke(file, selectedIndex)
            notifyDataSetChanged()
        }
    }
}
