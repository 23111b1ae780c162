/*
 * Shows relation entries in a three-column grid, with the row kind chosen by each item's type:
 * type 1 becomes an empty seat cell, and any other type becomes a relation cell with avatar, name,
 * source and label. The owner fills the public items list and must call notify itself. Cell size
 * comes from sidePadding, which is computed once at construction, so three cells plus equal
 * padding on both sides span the screen width. Taps inside a cell pass through the private
 * dispatch methods to the optional clickListener, and are dropped while it is null.
 */
package app.friend.relation.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.device.util.ScreenUtil
import app.ui.binding.HeaderFooterBinding
import app.ui.binding.SingleRelationItemBinding
import coil.load
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.friend.bean.QueryPageByRelationIdentityItemBean

class RelationGridAdapter : RecyclerView.Adapter<ViewHolder>() {
    class RelationItemHolder(val binding: SingleRelationItemBinding) : ViewHolder(binding.root)

    class EmptySeatHolder(val binding: HeaderFooterBinding) : ViewHolder(binding.root)

    /**
     * Callbacks for taps inside cells, and each one receives the bound item. Seat taps come only
     * from empty seat cells; the other three come only from relation cells.
     */
    interface ItemActionListener {

        fun onInviteClick(item: QueryPageByRelationIdentityItemBean)

        fun onAvatarClick(item: QueryPageByRelationIdentityItemBean)

        fun onChatClick(item: QueryPageByRelationIdentityItemBean)

        fun onSeatClick(item: QueryPageByRelationIdentityItemBean)

    }

    /**
     * Backing list, read by position in every adapter callback; whoever changes it must call a
     * notify method afterwards.
     */
    val items = ArrayList<QueryPageByRelationIdentityItemBean>()

    var clickListener: ItemActionListener? = null

    val sidePadding: Int

    init {
        ScreenUtil.initScreenSize()
        // Splits the width left after three 110 dp slots into six parts. For example, if
        // screenWidth is 1080 and dpToPx(110f) returns 330, s is 90 and sidePadding is 15. A
        // negative remainder on narrow screens is clamped to 0.
        var s = ScreenUtil.screenWidth - ScreenUtil.dpToPx(60f + 50f) * 3
        s = if (s < 0) 0 else s
        sidePadding = s / 6
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        // view type 1 is an empty seat placeholder
        if (viewType == 1) {
            val rootView = LayoutInflater.from(parent.context)
                .inflate(R.layout.single_relation_null_item, null, false) as RelativeLayout
            val binding = HeaderFooterBinding.bind(rootView)

            val emptyHolder = EmptySeatHolder(binding)

            // Inflating with a null parent leaves the root without layout params, so size is set
            // here. The width is (screenWidth − 2·sidePadding)/3 and the height is that width plus
            // 44 dp; with the numbers above, the width is 350.
            binding.root.layoutParams = RecyclerView.LayoutParams(
                (ScreenUtil.getScreenWidth() - sidePadding * 2) / 3,
                (ScreenUtil.getScreenWidth() - sidePadding * 2) / 3 + ScreenUtil.dpToPx(
                    44f
                )
            )
            return emptyHolder
        }

        val binding = SingleRelationItemBinding.inflate(LayoutInflater.from(parent.context))
        val viewHolder = RelationItemHolder(binding)

        binding.root.layoutParams = RecyclerView.LayoutParams(
            (ScreenUtil.getScreenWidth() - sidePadding * 2) / 3,
            (ScreenUtil.getScreenWidth() - sidePadding * 2) / 3 + ScreenUtil.dpToPx(
                44f
            )
        )
        return viewHolder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemData = items[position]
        if (holder is RelationItemHolder) {
            holder.binding.name.text = itemData.showName
            holder.binding.avatar.load(itemData.userAccountDTO?.avatar) {
                transformations(coil.transform.CircleCropTransformation())
            }
            holder.binding.desc.text = itemData.friendSource
            holder.binding.relation.text = itemData.label
            holder.binding.avatar.setOnClickListener {
                dispatchAvatarClick(itemData, it)
            }
            holder.binding.upload.setOnClickListener {
                dispatchChatClick(itemData, it)
            }
            holder.binding.relation.setOnClickListener {
                dispatchInviteClick(itemData, it)
            }
        }
        if (holder is EmptySeatHolder) {
            holder.binding.action.text = itemData.label + "坐席"
            holder.binding.footer.setOnClickListener {
                dispatchSeatClick(itemData, it)
            }
        }
    }

    private fun dispatchInviteClick(data: QueryPageByRelationIdentityItemBean, view: View) {
        clickListener?.onInviteClick(data)
    }

    private fun dispatchChatClick(data: QueryPageByRelationIdentityItemBean, view: View) {
        clickListener?.onChatClick(data)
    }

    private fun dispatchAvatarClick(data: QueryPageByRelationIdentityItemBean, view: View) {
        clickListener?.onAvatarClick(data)
    }

    private fun dispatchSeatClick(data: QueryPageByRelationIdentityItemBean, view: View) {
        clickListener?.onSeatClick(data)
    }

}
