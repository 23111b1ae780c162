/*
 * Feeds a RecyclerView of friend recommendations in which each RecommendAdapterBean's type picks
 * one of three row layouts: type 1 rows only send an analytics event when bound, type 2 shows a
 * permission prompt, and any other value shows a friend card. Callers append beans with addItems
 * and set listener. Taps on a row are forwarded to that listener and are dropped while it is null.
 * Binding also sends an exposure event for beans with a userId while
 * FriendRecommendFragment.sVisibleToUser is set, and it gives the last row an extra bottom margin.
 */
package app.friend.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.LogEventUtils
import app.device.StringUtils
import app.friend.recommend.FriendRecommendFragment
import app.ui.binding.NoPermissionBinding
import app.ui.binding.RecommendItemBinding
import app.ui.binding.RecommendItemTxlBinding
import app.util3.AppUtils
import coil.load
import com.talvetra.biz.pop.friend.bean.RecommendAdapterBean

class RecommendAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var listener: ItemActionListener? = null

    /**
     * The list is public and mutable, and getItemViewType, getItemCount and onBindViewHolder all
     * index into it. Any direct change must be followed by a notify call, or these methods can
     * read positions that no longer match the rows on screen.
     */
    var items = ArrayList<RecommendAdapterBean>()

    /**
     * Appends without clearing. notifyDataSetChanged rebinds every visible row, so those rows send
     * their exposure events again.
     */
    fun addItems(data: ArrayList<RecommendAdapterBean>) {
        items.addAll(data)
        this.notifyDataSetChanged()
    }

    interface ItemActionListener {

        fun onAddClick(data: RecommendAdapterBean)

        fun onAvatarClick(data: RecommendAdapterBean, view: View)

        fun onDeleteClick(data: RecommendAdapterBean, position: Int)

        fun onPermissionClick()
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = items[position]
        if (holder is FriendViewHolder) {
            val binding = holder.binding
            setBottomMargin(position, binding.root, 86f)
            // When both values are set, nameMack wins because it is assigned second. For example,
            // phone "555" with nameMack "Bob" shows "Bob". The text is hidden only when both are
            // empty.
            if (StringUtils.isEmpty(data.phone) && StringUtils.isEmpty(data.nameMack)) {
                binding.phoneText.visibility = View.GONE
            } else {
                if (StringUtils.isNotEmpty(data.phone)) {
                    binding.phoneText.visibility = View.VISIBLE
                    binding.phoneText.text = data.phone
                }
                if (StringUtils.isNotEmpty(data.nameMack)) {
                    binding.phoneText.visibility = View.VISIBLE
                    binding.phoneText.text = data.nameMack
                }
            }
            binding.nameText.text = data.name
            binding.descText.text = data.desc
            binding.tipText.text = data.upperDesc
            // Without an avatar URL, the text avatar shows the first character of name, so "Ann"
            // shows "A". A null name leaves that text null.
            if (data.avatar != null) {
                binding.avatarImage.visibility = View.VISIBLE
                binding.avatarText.visibility = View.INVISIBLE
                binding.avatarImage.load(data.avatar)
            } else {
                binding.avatarText.visibility = View.VISIBLE
                binding.avatarImage.visibility = View.INVISIBLE
                binding.avatarText.text = data.name?.take(1)
            }
            binding.controlText.text = data.buttonText
            if (!data.showDelete) {
                binding.deleteIcon.visibility = View.GONE
            } else {
                binding.deleteIcon.visibility = View.VISIBLE
            }
            // A pending friend application replaces buttonText with applyButtonText and disables
            // the button, so taps on it no longer reach its click listener.
            if (data.friendApply) {
                binding.controlText.text = data.applyButtonText
            }
            binding.controlText.isEnabled = !data.friendApply
            binding.avatarText.setOnClickListener {
                handleAddClick(data, it)
            }
            binding.avatarImage.setOnClickListener {
                handleAvatarClick(data, it)
            }
            binding.deleteIcon.setOnClickListener {
                handleDeleteClick(data, position, it)
            }
            binding.controlText.setOnClickListener {
                handleActionClick(data, it)
            }
        }
        // This event is sent on every bind, so scrolling the same row back into view sends it
        // again.
        if (holder is LogViewHolder) {
            val eidInfo: HashMap<String, String> = HashMap()
            eidInfo["innersource"] = "2"
            LogEventUtils.logEvent("6-14", eidInfo)
        }
        if (holder is PermissionViewHolder) {
            val binding = holder.binding
            setBottomMargin(position, binding.root, 176f)
            binding.tvPermission.setOnClickListener {
                handlePermissionClick(it)
            }
        }
        // The check runs for every view type, not only friend cards. A bean without a userId sends
        // no exposure event.
        if (data != null && data.userId != null && FriendRecommendFragment.sVisibleToUser) { // 推荐好友曝光
            val eidInfo: HashMap<String, String> = HashMap()
            eidInfo["type"] = "0"
            eidInfo["target_uid"] = data.userId ?: ""
            LogEventUtils.logEvent("6-9", eidInfo)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Rows are inflated without a parent, so they get no layout params and full width is set
        // by hand. setBottomMargin needs these params, and it works because
        // RecyclerView.LayoutParams is a MarginLayoutParams.
        when (viewType) {
            1 -> {
                val friendBinding = RecommendItemTxlBinding.inflate(LayoutInflater.from(parent.context))
                friendBinding.root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                return LogViewHolder(friendBinding)
            }
            2 -> {
                val permissionBinding = NoPermissionBinding.inflate(LayoutInflater.from(parent.context))
                permissionBinding.root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

                return PermissionViewHolder(permissionBinding)
            }

            else -> {
                val friendBinding = RecommendItemBinding.inflate(LayoutInflater.from(parent.context))
                friendBinding.root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                return FriendViewHolder(friendBinding)
            }
        }
    }

    /**
     * Each handler only forwards to listener, and the view argument is used only by
     * handleActionClick.
     */
    private fun handleAddClick(data: RecommendAdapterBean, view: View) {
        listener?.onAddClick(data)
    }

    private fun handleAvatarClick(data: RecommendAdapterBean, view: View) {
        listener?.onAddClick(data)
    }

    private fun handleDeleteClick(data: RecommendAdapterBean, position: Int, view: View) {
        listener?.onDeleteClick(data, position)
    }

    private fun handleActionClick(data: RecommendAdapterBean, view: View) {
        listener?.onAvatarClick(data, view)
    }

    private fun handlePermissionClick(view: View) {
        listener?.onPermissionClick()
    }

    // Only the last item gets a bottom margin, so it is not hidden below the screen's bottom controls
    fun setBottomMargin(position: Int, contentLayout: View, dp: Float) {
        // For example, with 5 items only position 4 gets the margin: 86 dp on a friend card, 176
        // dp on the permission row.
        if (position == items.size - 1) {
            val layoutParams = contentLayout.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.bottomMargin = AppUtils.dpToPx(dp)
            }
        } else {
            // Views are recycled and keep their old params, so a view that was once last must lose
            // its margin when bound to an earlier position.
            val layoutParams = contentLayout.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.bottomMargin = 0
            }
        }
    }

    class FriendViewHolder(val binding: RecommendItemBinding) : RecyclerView.ViewHolder(binding.root)
    class PermissionViewHolder(val binding: NoPermissionBinding) : RecyclerView.ViewHolder(binding.root)
    /**
     * Keeps no reference to its binding, so nothing in this layout is updated after inflation.
     */
    class LogViewHolder(binding: RecommendItemTxlBinding) : RecyclerView.ViewHolder(binding.root)
}
