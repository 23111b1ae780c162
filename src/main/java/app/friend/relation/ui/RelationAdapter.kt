/*
 * Shows one horizontal tab per relation item, with its name, its count followed by "人", and an
 * icon picked by the item's select flag. The selection state lives in the items' own select flags,
 * so whoever fills items also sets the selection. Tapping a tab's footer marks that item as the
 * only selected one, redraws the list, and then reports the position to listener.
 */
package app.friend.relation.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BannerBinding
import coil.load
import com.talvetra.biz.pop.friend.bean.QueryRelationIdentityItemBean

class RelationAdapter : RecyclerView.Adapter<RelationAdapter.RelationViewHolder>() {
    /**
     * Callers fill this list directly and must call notifyDataSetChanged themselves after changing
     * it.
     */
    val items = ArrayList<QueryRelationIdentityItemBean>()
    var listener: OnItemClickListener? = null
    /**
     * The item is selected before the listener is told, so the listener sees the flags already
     * updated.
     */
    private fun handle(p0: Int, view: View) {
        selectItem(p0)
        if (listener != null) {
            listener!!.onItemClick(
                p0
            )
        }
    }

    /**
     * At most one item ends with select true. An out-of-range p0 such as -1 clears them all. A
     * full rebind is used because both the old and the new row change.
     */
    fun selectItem(p0:Int){
        items.forEachIndexed{ index,item ->
            item.select = index == p0
        }
        notifyDataSetChanged()
    }
    override fun getItemCount(): Int  = items.size


    override fun onBindViewHolder(holder: RelationViewHolder, position: Int) {
        val item = items[position]
        holder.binding.titleText.text = item.name
        holder.binding.subtitleText.text = "${item.count}人"
        // A selected row uses clickCountIcon and a selected footer. The else branch resets both,
        // because views are recycled.
        if (item.select){
            holder.binding.imageView.load(item.clickCountIcon)
            holder.binding.footerLayout.isSelected = true
        }else {
            holder.binding.imageView.load(item.countIcon)
            holder.binding.footerLayout.isSelected = false
        }
      // The listener captures the position from bind time. That stays correct because every
      // selection rebinds all rows.
      holder.binding.footerLayout.setOnClickListener{
          handle(position,it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RelationViewHolder {
        // Inflating without a parent drops the root's layout attributes, so wrap_content
        // RecyclerView params are set explicitly.
        val binding = BannerBinding.inflate(LayoutInflater.from(parent.context), null, false)
        binding.root.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return RelationViewHolder(binding)
    }

    class RelationViewHolder(val binding: BannerBinding) : RecyclerView.ViewHolder(binding.root)

    interface OnItemClickListener{
        fun onItemClick(pos : Int)

    }

}
