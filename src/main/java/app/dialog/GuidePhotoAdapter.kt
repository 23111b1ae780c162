/*
 * Fills an endless-looking strip with the guide pictures from the cached start config, loading
 * each one into a holder's icon through Coil. Positions wrap around the picture list, so the
 * pictures repeat in order.
 */
package app.dialog

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.feed.home.FeedViewModel
import coil.load
import com.talvetra.biz.pop.R

class GuidePhotoAdapter : RecyclerView.Adapter<GuidePhotoHolder>() {

    override fun onBindViewHolder(holder: GuidePhotoHolder, position: Int) {
        // Position 7 with three pictures gives index 7 % 3 = 1. A null or empty list skips
        // loading, so a recycled holder keeps whatever icon it showed before.
        val picture =
            FeedViewModel.startConfigCache?.guidePhotoPicture?.let { if (it.isEmpty()) null else it[position % it.size] }
        picture?.also {
            holder.binding.icon.load(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuidePhotoHolder {
        return GuidePhotoHolder(
            View.inflate(parent.context, R.layout.dialog_app_take_photo_guid_content, null)
        )
    }

    // Practically endless, so the guide pictures keep looping
    override fun getItemCount(): Int {
        return Int.MAX_VALUE
    }
}
