/*
 * Lists friend applications from an internal list. setData replaces the list and addAll extends
 * it, each followed by a full refresh. Row buttons pass the tapped view to the click listener,
 * which can read the row's item from the view's tag and hand it back to removeItem. While
 * isShowLastItemExtra is on, binding the last row calls the last-item listener.
 */
package app.friend.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DiscoverFriendApplyItemBinding
import coil.load
import com.talvetra.biz.pop.profile.feed.bean.UserRelationInfoDTO

/**
 * Friend applications: each row's avatar, accept and refuse views carry the row's item as their tag.
 */
class ApplyFriendAdapter : RecyclerView.Adapter<ApplyFriendAdapter.Holder>() {
    private val items = ArrayList<UserRelationInfoDTO>()
    private var lastItemListener: OnLastItemListener? = null
    private var clickListener: OnApplyActionListener? = null
    var isShowLastItemExtra = false

    interface OnLastItemListener {
        fun onLastItemReached()
    }

    interface OnApplyActionListener {
        fun onAvatarClick(view: View)
        fun onAcceptClick(view: View)
        fun onRejectClick(view: View)
    }

    fun setLastItemListener(listener: OnLastItemListener) {
        lastItemListener = listener
    }

    fun setClickListener(listener: OnApplyActionListener) {
        clickListener = listener
    }

    fun setData(data: List<UserRelationInfoDTO>) {
        items.clear()
        addAll(data)
    }

    fun addAll(data: List<UserRelationInfoDTO>) {
        items.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Removes the first item equal to the given one. A null or absent item changes nothing.
     * Example: removing index 2 of 5 notifies a removal at 2, so later rows shift without a full
     * rebind.
     */
    fun removeItem(list: RecyclerView, item: UserRelationInfoDTO?) {
        val index = items.indexOf(item)
        if (index >= 0) {
            items.removeAt(index)
            list.adapter?.notifyItemRemoved(index)
        }
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(DiscoverFriendApplyItemBinding.inflate(LayoutInflater.from(parent.context)))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        with(holder.binding) {
            discoverFriendApplyItemName.text = item.getShowName()
            discoverFriendApplyItemMessage.text = item.userRelationDTO.desc
            // The common-friend count is shown as plain text.
            discoverFriendApplyItemCommonFriend.text = item.commonFriend.toString()
            discoverFriendApplyItemAvatar.load(item.avatar)
            // Tags let one shared listener find the row's item without tracking its position.
            discoverFriendApplyItemAvatar.tag = item
            discoverFriendApplyItemAcceptBtn.tag = item
            discoverFriendApplyItemRefuseBtn.tag = item
            // clickListener is read at click time, so a listener set after binding still receives
            // the taps.
            discoverFriendApplyItemAvatar.setOnClickListener { clickListener?.onAvatarClick(it) }
            discoverFriendApplyItemAcceptBtn.setOnClickListener { clickListener?.onAcceptClick(it) }
            discoverFriendApplyItemRefuseBtn.setOnClickListener { clickListener?.onRejectClick(it) }
        }
        // Fires on every bind of the last row, including rebinds after notifyDataSetChanged.
        if (isShowLastItemExtra && position == items.size - 1) lastItemListener?.onLastItemReached()
    }

    class Holder(val binding: DiscoverFriendApplyItemBinding) : RecyclerView.ViewHolder(binding.rootView)
}
