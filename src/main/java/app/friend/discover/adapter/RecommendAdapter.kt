/*
 * Feeds a RecyclerView from a list of RecommendAdapterBean rows. Each bean's type field picks one
 * of six holder classes in onCreateViewHolder, and onBindViewHolder fills only the holder kind it
 * receives. Taps on avatars, buttons, labels and prompts go to a single optional
 * ItemClickListener, so the host screen decides what each action does. Binding also sends
 * analytics events through LogEventUtils, gated by static visibility flags on two fragments.
 * getItemCount and the binders read mData on every pass, so edits to it need a notify call;
 * addItems does this for appends.
 */
package app.friend.discover.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.friend.bean.RecommendAdapterBean

import app.analytics.LogEventUtils
import app.friend.recommend.FriendListFragment
import app.friend.recommend.FriendRecommendFragment
import app.device.StringUtils
import app.ui.binding.FriendItemBinding
import app.ui.binding.MessageBinding
import app.ui.binding.NoPermissionBinding
import app.ui.binding.RecommendItemBinding
import app.ui.binding.RecommendItemRecoBinding
import app.ui.binding.RecommendItemTxlUploadBinding
import app.util3.AppUtils

import coil.load

import java.util.ArrayList
import java.util.HashMap

class RecommendAdapter(context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list shared by item count, view type and binding; it is public and mutable, so
     * assigning or editing it directly skips change notification.
     */
    var mData: ArrayList<RecommendAdapterBean> = arrayListOf()
    /**
     * Stays null until the host sets it; every click handler uses a safe call, so taps do nothing
     * while it is null.
     */
    var listener: ItemClickListener? = null

    /**
     * Appends rather than replaces, then redraws every row; for example 3 existing rows plus 2 new
     * ones give 5, and duplicates are kept.
     */
    fun addItems(data: ArrayList<RecommendAdapterBean>) {
        mData.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Linear scan that returns the first index whose type matches, or -1 when none does, including
     * on an empty list.
     */
    fun findPositionByType(type: Int): Int {
        for ((index, bean) in mData.withIndex()) {
            if (bean.type == type) return index
        }
        return -1
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * The bean's type is used directly as the view type; onCreateViewHolder maps it to a holder
     * class.
     */
    override fun getItemViewType(position: Int): Int {
        val data = mData[position]
        return data.type
    }

    // Only the last item gets the extra bottom space; all others have none.
    fun applyBottomMargin(position: Int, root: View, dp: Float) {
        // Holders are recycled, so the else branch must clear a margin a view kept from an earlier
        // bind as the last row; with 10 rows only position 9 gets the space.
        if (position == mData.size - 1) {
            val layoutParams = root.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.bottomMargin = AppUtils.dpToPx(dp)
            }
        } else {
            val layoutParams = root.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.bottomMargin = 0
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = mData[position]
        if (holder is DiscoverFriendViewHolder) {
            applyBottomMargin(position, holder.binding.discoverFriendRoot, 86f)
            // The phone line hides only when both values are empty; when both are set, nameMack is
            // written second and is what shows.
            if (StringUtils.isEmpty(item.phone) && StringUtils.isEmpty(item.nameMack)) {
                holder.binding.phoneText.visibility = View.GONE
            } else {
                if (StringUtils.isNotEmpty(item.phone)) {
                    holder.binding.phoneText.visibility = View.VISIBLE
                    holder.binding.phoneText.text = item.phone
                }
                if (StringUtils.isNotEmpty(item.nameMack)) {
                    holder.binding.phoneText.visibility = View.VISIBLE
                    holder.binding.phoneText.text = item.nameMack
                }
            }
            holder.binding.nameText.text = item.name
            holder.binding.descText.text = item.desc
            holder.binding.tipText.text = item.upperDesc
            // With no avatar URL, the image is made INVISIBLE rather than GONE so the text
            // fallback keeps the same layout slot.
            if (item.avatar != null) {
                holder.binding.avatarImage.visibility = View.VISIBLE
                holder.binding.avatarText.visibility = View.INVISIBLE
                holder.binding.avatarImage.load(item.avatar)
            } else {
                holder.binding.avatarText.visibility = View.VISIBLE
                holder.binding.avatarImage.visibility = View.INVISIBLE
                // The fallback shows the first character of name; a null name leaves the text
                // null.
                holder.binding.avatarText.text = item.name?.take(1)
            }
            holder.binding.controlText.text = item.buttonText
            if (!item.showDelete) {
                holder.binding.deleteIcon.visibility = View.GONE
            } else {
                holder.binding.deleteIcon.visibility = View.VISIBLE
            }
            // A true friendApply swaps in applyButtonText and disables the button; false or null
            // keeps buttonText and leaves it enabled.
            if (item.friendApply == true) {
                holder.binding.controlText.text = item.applyButtonText
            }
            holder.binding.controlText.isEnabled = item.friendApply != true
            holder.binding.avatarText.setOnClickListener {
                listener?.onAvatarAction(item)
            }
            holder.binding.avatarImage.setOnClickListener {
                listener?.onAvatarAction(item)
            }
            holder.binding.deleteIcon.setOnClickListener {
                // The position passed on is the one captured when this row was bound.
                listener?.onDeleteAction(item, position)
            }
            holder.binding.controlText.setOnClickListener {
                listener?.onApplyAction(item, it)
            }
        }
        if (holder is FriendViewHolder) {
            applyBottomMargin(position, holder.binding.friendRoot, 86f)
            holder.binding.friendAvatarImage.load(item.avatar)
            // nameMack takes precedence over name whenever it is non-empty.
            if (StringUtils.isNotEmpty(item.nameMack)) {
                holder.binding.name.text = item.nameMack
            } else {
                holder.binding.name.text = item.name
            }
            if (StringUtils.isNotEmpty(item.desc)) {
                holder.binding.phone.visibility = View.VISIBLE
                holder.binding.phone.text = item.desc
            } else {
                holder.binding.phone.visibility = View.GONE
            }
            holder.binding.upload.setOnClickListener {
                listener?.onFriendAction(item)
            }
            holder.binding.friendAvatarImage.setOnClickListener {
                listener?.onAvatarAction(item)
            }

            // Logs a type 2 event for rows with a userId while the FriendListFragment flag is set;
            // it runs on every bind, so a row scrolled back into view logs again.
            if (item.userId != null && FriendListFragment.isUserVisible) {
                val hashMap = HashMap<String, String>()
                hashMap["type"] = "2"
                hashMap["target_uid"] = item.userId ?: ""
                LogEventUtils.logEvent("6-9", hashMap)
            }
            if (StringUtils.isNotEmpty(item.friendLabel)) {
                holder.binding.relation.visibility = View.VISIBLE
                holder.binding.relation.text = item.friendLabel
            } else {
                holder.binding.relation.visibility = View.GONE
            }
            holder.binding.relation.setOnClickListener {
                listener?.onLabelAction(item)
            }
        }
        // Event rows log on every bind, with no per-item data in the event.
        if (holder is EventViewHolder) {
            val hashMap = HashMap<String, String>()
            hashMap["innersource"] = "2"
            LogEventUtils.logEvent("6-14", hashMap)
        }
        if (holder is NoPermissionViewHolder) {
            applyBottomMargin(position, holder.binding.noPermissionRoot, 176f)
            holder.binding.tvPermission.setOnClickListener {
                listener?.onEmptyAction()
            }
        }
        if (holder is EmptyViewHolder) {
            holder.binding.tvMessage.setOnClickListener {
                listener?.onPermissionAction()
            }
        }
        // Runs after the holder-specific branches for every holder kind. A FriendViewHolder row
        // with a userId can therefore log both a type 2 and a type 0 event in one bind when both
        // fragment flags are set.
        if (item.userId != null) {
            if (FriendRecommendFragment.sVisibleToUser) {
                val mLogInfo = HashMap<String, String>()
                mLogInfo["type"] = "0"
                mLogInfo["target_uid"] = item.userId ?: ""
                LogEventUtils.logEvent("6-9", mLogInfo)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Mapping: 1 is event, 2 no permission, 3 empty, 4 placeholder, 5 friend. Any other value,
        // including 0, yields DiscoverFriendViewHolder.
        return when (viewType) {
            2 -> {
                // Views are inflated without a parent, so layout params are set by hand: -1 is
                // MATCH_PARENT width and -2 is WRAP_CONTENT height. RecyclerView.LayoutParams is a
                // MarginLayoutParams, which applyBottomMargin needs before it sets any margin.
                NoPermissionViewHolder(
                    NoPermissionBinding.inflate(LayoutInflater.from(parent.context))
                        .apply { root.layoutParams = RecyclerView.LayoutParams(-1, -2) }
                )
            }
            3 -> {
                // Unlike the other branches, this inflates the layout by resource id with a null
                // root and then binds the resulting view.
                EmptyViewHolder(
                    MessageBinding.bind(
                        LayoutInflater.from(parent.context).inflate(R.layout.no_friend_empty, null)
                    ).apply { root.layoutParams = RecyclerView.LayoutParams(-1, -2) }
                )
            }
            4 -> {
                // onBindViewHolder has no branch for this holder, so it shows its layout as
                // inflated; only the shared userId logging at the end of binding applies to it.
                PlaceholderViewHolder(
                    RecommendItemRecoBinding.inflate(LayoutInflater.from(parent.context))
                        .apply { root.layoutParams = RecyclerView.LayoutParams(-1, -2) }
                )
            }
            5 -> {
                FriendViewHolder(
                    FriendItemBinding.inflate(LayoutInflater.from(parent.context))
                        .apply { root.layoutParams = RecyclerView.LayoutParams(-1, -2) }
                )
            }
            1 -> {
                EventViewHolder(
                    RecommendItemTxlUploadBinding.inflate(LayoutInflater.from(parent.context))
                        .apply { root.layoutParams = RecyclerView.LayoutParams(-1, -2) }
                )
            }
            else -> {
                DiscoverFriendViewHolder(
                    RecommendItemBinding.inflate(LayoutInflater.from(parent.context))
                        .apply { root.layoutParams = RecyclerView.LayoutParams(-1, -2) }
                )
            }
        }
    }

    class EventViewHolder(val binding: RecommendItemTxlUploadBinding) :
        RecyclerView.ViewHolder(binding.root)

    class DiscoverFriendViewHolder(val binding: RecommendItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    class PlaceholderViewHolder(val binding: RecommendItemRecoBinding) :
        RecyclerView.ViewHolder(binding.root)

    class NoPermissionViewHolder(val binding: NoPermissionBinding) :
        RecyclerView.ViewHolder(binding.root)

    class EmptyViewHolder(val binding: MessageBinding) : RecyclerView.ViewHolder(binding.root)

    class FriendViewHolder(var binding: FriendItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Callbacks the host implements. Items are declared nullable, but the adapter passes the bean
     * taken from mData for the bound row.
     */
    interface ItemClickListener {

        fun onAvatarAction(item: RecommendAdapterBean?)

        fun onEmptyAction()

        fun onPermissionAction()

        fun onDeleteAction(item: RecommendAdapterBean?, position: Int)

        /**
         * Receives the tapped control text view along with the row's bean.
         */
        fun onApplyAction(item: RecommendAdapterBean?, view: View)

        fun onFriendAction(item: RecommendAdapterBean?)

        fun onLabelAction(item: RecommendAdapterBean?)
    }

}
