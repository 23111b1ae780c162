/*
 * Row holder for GuidePhotoAdapter that binds the icon layout once, when the holder is created.
 */
package app.dialog

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.IconLinearBinding

class GuidePhotoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val binding = IconLinearBinding.bind(itemView)
}
