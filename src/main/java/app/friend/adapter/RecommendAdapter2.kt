/*
 * Shows friend-recommendation rows in a RecyclerView, with each RecommendAdapterBean's type field
 * choosing one of six row layouts. Callers append beans through addData or drop one through
 * removeItem. getItemViewType then reads the bean's type, onCreateViewHolder inflates the matching
 * binding, and onBindViewHolder fills it and routes taps to the one optional RecommendListener.
 * Binding also fires analytics events through LogEventJob on a Main-dispatcher coroutine, some of
 * them only while FriendRecommendFragment.sVisibleToUser is true. The items list is the single
 * shared state; every override reads it, and applyBottomMargin compares positions against its
 * size.
 */
package app.friend.adapter

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.LogEventJob
import app.coroutine.CoroutineUtils
import app.device.StringUtils
import app.friend.recommend.FriendRecommendFragment
import app.log.info
import app.ui.binding.DiscoverFriendApplyItemBinding
import app.ui.binding.GridMenuBinding
import app.ui.binding.IconTextRowBinding
import app.ui.binding.NoPermissionBinding
import app.ui.binding.RecommendItemBinding
import app.ui.binding.RecommendItemTxlBinding
import app.util3.dpToPx
import com.talvetra.biz.pop.friend.bean.RecommendAdapterBean
import coil.load
import kotlinx.coroutines.Dispatchers

/**
 * Row types, text and listener targets all come from the bean at each position; the adapter keeps
 * no other per-row state.
 */
class RecommendAdapter2(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Public and mutable, so code that edits it directly must also call a notify method itself;
     * only addData and removeItem notify for it.
     */
    val items: ArrayList<RecommendAdapterBean> = ArrayList()

    /**
     * While this is null, every click handler set in onBindViewHolder does nothing, because each
     * call goes through the safe-call operator.
     */
    var listener: RecommendListener? = null

    /**
     * Appends after the existing rows instead of replacing them, then refreshes everything, even
     * for an empty list. The full refresh also rebinds the former last row, so applyBottomMargin
     * can reset its extra margin to 0.
     */
    fun addData(data: List<RecommendAdapterBean>) {
        items.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * position must be within 0 until items.size, or removeAt throws IndexOutOfBoundsException.
     * The full refresh after it rebinds later rows, so their click listeners capture the shifted
     * positions and the new last row gets its margin.
     */
    fun removeItem(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * The bean's type selects the layout in onCreateViewHolder: 1 title, 2 no-permission, 3
     * apply/invite, 4 contact row, 5 grid. Any other value, for example 0 or 6, gives a friend
     * row.
     */
    override fun getItemViewType(position: Int): Int {
        val o = items[position]
        return o.type
    }

    /**
     * Every branch inflates without a parent, so the root gets no layout params from the
     * RecyclerView. Assigning RecyclerView.LayoutParams with MATCH_PARENT width and WRAP_CONTENT
     * height makes each row span the list's full width.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            1 -> { // title
                TitleHolder(
                    RecommendItemTxlBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ),
                    )
                ).also {
                    it.binding.root.layoutParams =
                        RecyclerView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    // This return leaves onCreateViewHolder with the new holder. The when is used
                    // as a statement, so every branch has to return from inside its also block.
                    return it
                }
            }
            2 -> {//no permission
                NoPermissionHolder(
                    NoPermissionBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ),
                    )
                ).also {
                    it.binding.root.layoutParams =
                        RecyclerView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    return it
                }
            }
            3 ->
                ApplyInviteHolder(
                    DiscoverFriendApplyItemBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ),
                    )
                ).also {
                    it.binding.root.layoutParams =
                        RecyclerView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    return it
                }
            4 -> {
                ContactHolder(
                    IconTextRowBinding.inflate(LayoutInflater.from(parent.context))
                ).also {
                    it.binding.root.layoutParams =
                        RecyclerView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    return it
                }
            }
            //NoPermission invite
            5 -> { // grid
                ShareHolder(
                    GridMenuBinding.inflate(LayoutInflater.from(parent.context)),

                    ).also {
                    it.binding.root.layoutParams =
                        RecyclerView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    return it

                }
            }
            else -> {
                FriendHolder(
                    RecommendItemBinding.inflate(LayoutInflater.from(parent.context))
                ).also {
                    it.binding.root.layoutParams =
                        RecyclerView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    return it
                }
            }
        }

    }

    /**
     * Holder classes are distinct, so at most one of the is-checks below matches a holder. After
     * that type-specific part, the trailing block logs an exposure for any bean with a non-null
     * userId, whatever its row type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (holder is FriendHolder) {
            val contentLayout = holder.binding.contentLayout
            // Only the last friend row gets an extra 86 dp bottom margin.
            applyBottomMargin(position, contentLayout, 86f)
            // The phone line is hidden only when both values are empty. When both are present,
            // nameMack is written second, so it is the text shown.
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
            // A non-null avatar is loaded with Coil and the letter view is hidden. A null avatar
            // shows the first character of name instead, so "Bob" shows "B" and a null name leaves
            // the text null.
            val avatar = item.avatar
            if (avatar != null) {
                holder.binding.avatarImage.visibility = View.VISIBLE
                holder.binding.avatarText.visibility = View.INVISIBLE
                holder.binding.avatarImage.run {
                    load(avatar)
                }
            } else {
                holder.binding.avatarText.visibility = View.VISIBLE
                holder.binding.avatarImage.visibility = View.INVISIBLE
                holder.binding.avatarText.text = item.name?.take(1)
            }
            holder.binding.controlText.text = item.buttonText
            if (!item.showDelete) {
                holder.binding.deleteIcon.visibility = View.GONE
            } else
                holder.binding.deleteIcon.visibility = View.VISIBLE

            // buttonText is set first and replaced by applyButtonText when friendApply is true,
            // and the button is disabled in that same case.
            if (item.friendApply) {
                holder.binding.controlText.text = item.applyButtonText
            }
            holder.binding.controlText.isEnabled = !item.friendApply // 重复申请需要置灰

            holder.binding.avatarText.setOnClickListener { listener?.onItemClick(item) }
            holder.binding.avatarImage.setOnClickListener { listener?.onItemClick(item) }
            // The position is captured at bind time and passed to onDeleteItem unchanged, which
            // makes it a candidate index for removeItem.
            holder.binding.deleteIcon.setOnClickListener { listener?.onDeleteItem(item, position) }
            holder.binding.controlText.setOnClickListener {
                listener?.onButtonClick(
                    item,
                    it
                )
            }
        }
        // Event 6-14, with innersource 2, is logged every time a title row is bound, including
        // rebinds after scrolling or a full refresh. Each bind launches its own Main scope from
        // createScope.
        if (holder is TitleHolder) {
            holder.binding.textView.text = item.titleText
            val map: java.util.HashMap<String, String> = HashMap()
            map["innersource"] = "2"
            "LogEventUtils".info("eid= 6-14 eventInfo = $map")
            CoroutineUtils.launch(
                CoroutineUtils.createScope(
                    Dispatchers.Main
                )
            ) { LogEventJob("6-14", map).invoke(this) }
        }
        if (holder is NoPermissionHolder) {
            val llContainer = holder.binding.llContainer
            // The no-permission row uses a larger last-row margin, 176 dp, than the friend row's
            // 86 dp.
            applyBottomMargin(position, llContainer, 176f)
            holder.binding.tvPermission.setOnClickListener { listener?.onPermissionClick() }
        }

        if (holder is ApplyInviteHolder) {
            holder.binding.run {
                discoverFriendApplyItemAvatar.load(item?.avatar)
                discoverFriendApplyItemName.text = item?.name
                discoverFriendApplyItemMessage.text = item?.applyText
                // A null commonFriend counts as 0, which hides the line. For 3, the text becomes
                // "3个" under the color span followed by "共同好友". With SPAN_INCLUSIVE_EXCLUSIVE,
                // text appended after the span's end stays uncolored.
                val commonF = item?.commonFriend ?: 0
                if (commonF > 0) {
                    discoverFriendApplyItemCommonFriend.visibility = View.VISIBLE
                    discoverFriendApplyItemCommonFriend.text = SpannableStringBuilder().run {
                        append(
                            "${item?.commonFriend}个",
                            ForegroundColorSpan(Color.parseColor("#FFFD03")),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        append("共同好友")

                    }
                } else {
                    discoverFriendApplyItemCommonFriend.visibility = View.GONE

                }
                discoverFriendApplyItemAcceptBtn.setTag(item)
                // Accept and refuse pass the bind-time position to onApplyItem and onRemoveItem
                // respectively.
                discoverFriendApplyItemAcceptBtn.setOnClickListener {
                    listener?.onApplyItem(
                        item,
                        position
                    )
                }
                discoverFriendApplyItemRefuseBtn.setTag(item)
                discoverFriendApplyItemRefuseBtn.setOnClickListener {
                    listener?.onRemoveItem(
                        item,
                        position
                    )
                }
                discoverFriendApplyItemAvatar.setTag(item)
                discoverFriendApplyItemAvatar.setOnClickListener { listener?.onItemClick(item) }
                // With a non-null userId and sVisibleToUser true, this logs event 6-9 with type 3.
                // The trailing block then logs 6-9 again with type 0 for the same bean, so such a
                // row fires both events per bind.
                item?.apply {
                    // 通讯录 曝光都包括这里，曝光在此处上报
                    userId?.run {
                        // The visibility flag is read at bind time. Rows bound while it is false
                        // are not logged here, and nothing in this adapter logs them later unless
                        // they are rebound.
                        if (FriendRecommendFragment.sVisibleToUser) {
                            val map: java.util.HashMap<String, String> = HashMap()

                            map["type"] = "3"
                            map["target_uid"] = userId ?: ""
                            "LogEventUtils".info("eid= 6-9 eventInfo = $map")
                            CoroutineUtils.launch(
                                CoroutineUtils.createScope(
                                    Dispatchers.Main
                                )
                            ) { LogEventJob("6-9", map).invoke(this) }
                        }
                    }

                }
            }
        }
        // Only the row's root is wired, to onMoreClick; no bean field is read for this row type.
        if (holder is ContactHolder) {
            holder.binding.root.setOnClickListener { listener?.onMoreClick() }
        }
        // Only tvFifth takes text from the bean. The five cells map one to one onto the listener's
        // grid callbacks.
        if (holder is ShareHolder) {
            holder.binding.run {
                tvFifth.text = item.hasFriendText
                llThird.setOnClickListener { listener?.onContactClick() }
                llFourth.setOnClickListener { listener?.onWxClick() }
                llSixth.setOnClickListener { listener?.onQqClick() }
                llSeventh.setOnClickListener { listener?.onWxqClick() }
                llFirst.setOnClickListener { listener?.onShareMore() }

            }
        }

        // 存在不是通讯录的 曝光，比如 no per 在此处上报
        item?.let {
            // This runs for every row type, including title and grid rows, whenever the bean
            // carries a userId and the fragment flag is true.
            it.userId?.run {

                if (FriendRecommendFragment.sVisibleToUser) {
                    val map: java.util.HashMap<String, String> = HashMap()

                    map["type"] = "0"

                    map["target_uid"] = it.userId ?: ""
                    "LogEventUtils".info("eid= 6-9 eventInfo = $map")
                    CoroutineUtils.launch(
                        CoroutineUtils.createScope(
                            Dispatchers.Main
                        )
                    ) { LogEventJob("6-9", map).invoke(this) }
                }
            }

        }
    }

    // Only the last item gets the extra bottom margin; all others are reset to 0.
    private fun applyBottomMargin(position: Int, view: View, i: Float) {
        // i is in dp and is converted by dpToPx. Resetting other rows to 0 matters because holders
        // are recycled: a view that was last and got the margin may be reused mid-list. Views
        // whose params are not MarginLayoutParams are left unchanged.
        if (position == items.size - 1) {
            var layoutParams = view.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.bottomMargin = i.dpToPx()
            }
        } else {
            val layoutParams = view.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.bottomMargin = 0
            }
        }
    }

    /**
     * Each holder only keeps its binding so onBindViewHolder can reach the views; the holder's
     * class is what the is-checks use to pick the binding logic.
     */
    class ApplyInviteHolder(binding: DiscoverFriendApplyItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val binding: DiscoverFriendApplyItemBinding

        init {
            this.binding = binding
        }
    }

    class FriendHolder(binding: RecommendItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val binding: RecommendItemBinding

        init {
            this.binding = binding
        }
    }

    class ContactHolder(binding: IconTextRowBinding) : RecyclerView.ViewHolder(binding.root) {
        val binding: IconTextRowBinding

        init {
            this.binding = binding
        }
    }

    class ShareHolder(binding: GridMenuBinding) : RecyclerView.ViewHolder(binding.root) {
        val binding: GridMenuBinding

        init {
            this.binding = binding
        }
    }

    class TitleHolder(binding: RecommendItemTxlBinding) : RecyclerView.ViewHolder(binding.root) {
        val binding: RecommendItemTxlBinding

        init {
            this.binding = binding
        }
    }

    class NoPermissionHolder(binding: NoPermissionBinding) : RecyclerView.ViewHolder(binding.root) {
        val binding: NoPermissionBinding

        init {
            this.binding = binding
        }
    }


    /**
     * The row callbacks get the bean, plus either the position captured at bind time or the tapped
     * view. The remaining callbacks take no arguments and come from the grid, contact and
     * no-permission rows.
     */
    interface RecommendListener {
        fun onDeleteItem(item: RecommendAdapterBean, position: Int)
        fun onItemClick(item: RecommendAdapterBean)
        fun onButtonClick(item: RecommendAdapterBean, view: View)
        fun onApplyItem(item: RecommendAdapterBean, position: Int)
        fun onRemoveItem(item: RecommendAdapterBean, position: Int)


        //grid
        fun onContactClick()
        fun onWxClick()
        fun onQqClick()
        fun onWxqClick()
        fun onShareMore()
        fun onMoreClick()
        fun onPermissionClick()

    }

}
