/*
 * RecyclerView adapter over a flat list of RecommendAdapterBean items, where each item's type
 * picks the row: 1 header, 2 no-permission, 3 no-friend, 4 footer, and any other value a
 * selectable contact row. Tapping a contact row adds it to or removes it from a private selection
 * list capped at 30. Each change is reported to AdapterCallback.onSelectionChanged and logged as
 * event "3-17". Binding also logs events: header rows log "6-14", and any row with a userId logs
 * "6-9" while FriendRecommendFragment.sVisibleToUser is true. The last row gets a type-specific
 * bottom margin.
 */
package app.upload.recommend

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.LogEventJob
import app.coroutine.CoroutineUtils
import app.device.StringUtils
import app.friend.recommend.FriendRecommendFragment
import app.util2.AppUtils as OutlineUtils
import d.a.n.log.Log2
import app.ui.binding.CheckableContactBinding
import app.ui.binding.NoPermissionBinding
import app.ui.binding.RecommendItemRecoBinding
import app.ui.binding.RecommendItemTxlUploadBinding
import app.ui.binding.TextRowBinding3
import app.util3.AppUtils
import coil.load
import com.dd.base.weight.CircleImageView
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.friend.bean.RecommendAdapterBean
import kotlinx.coroutines.Dispatchers

class RecommendAdapter(context: Context, private var sourceType: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Public and mutable; appendData refreshes the view after adding, but callers who change this
     * list directly must notify the adapter themselves.
     */
    var mData: ArrayList<RecommendAdapterBean>

    /**
     * Every use is null-safe, so with no listener, taps still toggle selection but nothing is
     * reported.
     */
    var listener: AdapterCallback? = null
    /**
     * Checked state is recomputed from this list on every bind, so a selection survives view
     * recycling.
     */
    private var selectedItems: ArrayList<RecommendAdapterBean>

    fun appendData(data: List<RecommendAdapterBean>) {
        mData.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Returns the first position whose bean has the given type, or -1 when none does.
     */
    fun indexOfType(type: Int): Int {
        return mData.indexOfFirst {
            it.type == type
        }
    }

    /**
     * Only the last position gets the extra margin, converted from dp with AppUtils.dpToPx; every
     * other position is reset to 0 because a recycled view may still carry the margin from when it
     * was last. The rows built in onCreateViewHolder use RecyclerView.LayoutParams, which are
     * MarginLayoutParams, so the check passes for them.
     */
    fun setBottomMargin(position: Int, root: View, margin: Float) {
        val layoutParams = root.layoutParams
        if (position == mData.size - 1) {
            if (layoutParams is ViewGroup.MarginLayoutParams) layoutParams.bottomMargin =
                AppUtils.dpToPx(margin)
        } else {
            if (layoutParams is ViewGroup.MarginLayoutParams) layoutParams.bottomMargin = 0

        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * The bean's own type is the view type, which onCreateViewHolder maps to a layout.
     */
    override fun getItemViewType(position: Int): Int {
        val item = mData[position]
        return item.type
    }

    /**
     * The holder checks are independent ifs, and the "6-9" logging at the end runs for every row
     * type, so each bind can log more than one event.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val data: RecommendAdapterBean = mData[position];
        if (holder is ContactViewHolder) {
            val discoverFriendRoot = holder.binding.rootView
            setBottomMargin(position, discoverFriendRoot, 86f)

            // The tag is hidden only when both phone and nameMack are empty; when both are set,
            // nameMack wins because it is written last, e.g. phone "a" and nameMack "b" shows "b".
            if (StringUtils.isEmpty(data.phone) && StringUtils.isEmpty(data.nameMack)) {
                holder.binding.contactTag.visibility = View.GONE
            } else {
                if (StringUtils.isNotEmpty(data.phone))
                    with(holder.binding.contactTag) {
                        visibility = View.VISIBLE
                        text = data.phone
                    }
                if (StringUtils.isNotEmpty(data.nameMack))
                    with(holder.binding.contactTag) {
                        visibility = View.VISIBLE
                        text = data.nameMack
                    }
            }
            holder.binding.contactRemark.text = data.name
            holder.binding.contactPhone.text = data.desc

            // INVISIBLE rather than GONE keeps the hidden view's space, so avatar and initial
            // share one slot; without an avatar the first character of name is shown, or nothing
            // when name is null.
            if (data.avatar != null) {
                with(holder.binding.contactAvatar) {
                    visibility = View.VISIBLE
                    holder.binding.contactName.visibility = View.INVISIBLE
                    load(data.avatar)
                }
            } else with(holder.binding.contactName) {
                visibility = View.VISIBLE
                holder.binding.contactAvatar.visibility = View.INVISIBLE
                text = data.name?.take(1)
            }

            // The checkbox itself ignores taps so the row click is the only toggle. A row counts
            // as checked when a selected item matches it by userId, or by phone when that selected
            // item has no userId.
            with(holder.binding.checkbox) {
                isClickable = false
                isChecked = selectedItems.find {
                    if (it.userId != null) it.userId.equals(data.userId)
                    else it.phone.equals(data.phone)
                } != null
            }

            // The new state is taken from the checkbox's current state, so each tap flips it.
            holder.binding.rootView.setOnClickListener {
                val flag = !holder.binding.checkbox.isChecked
                if (flag) {
                    // At 30 selected items a further add returns silently: no check, no callback,
                    // no log.
                    if (selectedItems.size >= 30) {
                        return@setOnClickListener
                    }
                    selectedItems.add(data)
                    holder.binding.checkbox.isChecked = true
                    // The listener receives the adapter's own list, not a copy, so it sees later
                    // toggles too.
                    listener?.onSelectionChanged(selectedItems)
                    val eventInfo: MutableMap<String?, String?> = HashMap()
                    eventInfo["target_uid"] =
                        if (data.userId != null) data.userId else ""
                    eventInfo["is_true"] = "1"
                    eventInfo["type"] = data.friendType.toString()
                    // type2 is sourceType minus one, e.g. sourceType 1 logs "0"; target_uid is
                    // empty when the bean has no userId.
                    eventInfo["type2"] = (sourceType - 1).toString()
                    Log2.info("LogEventUtils", "eid= " + "3-17" + " eventInfo = " + eventInfo)
                    CoroutineUtils.launch(
                        CoroutineUtils.createScope(Dispatchers.Main),
                        block = LogEventJob("3-17", eventInfo, null)
                    )
                } else {
                    // Deselection is logged like selection, but with is_true "0".
                    selectedItems.remove(data)
                    holder.binding.checkbox.isChecked = false
                    listener?.onSelectionChanged(selectedItems)
                    val eventInfo: MutableMap<String?, String?> = HashMap()
                    eventInfo["target_uid"] =
                        if (data.userId != null) data.userId else ""
                    eventInfo["is_true"] = "0"
                    eventInfo["type"] = data.friendType.toString()
                    eventInfo["type2"] = (sourceType - 1).toString()
                    Log2.info("LogEventUtils", "eid= " + "3-17" + " eventInfo = " + eventInfo)
                    CoroutineUtils.launch(
                        CoroutineUtils.createScope(Dispatchers.Main),
                        block = LogEventJob("3-17", eventInfo, null)
                    )
                }
            }
        }
        // Logged on every bind of the header, so scrolling it back into view logs "6-14" again.
        if (holder is HeaderViewHolder) {
            val eventInfo: MutableMap<String?, String?> = HashMap()
            eventInfo["innersource"] = "2"
            Log2.info("LogEventUtils", "eid= " + "6-14" + " eventInfo = " + eventInfo)
            CoroutineUtils.launch(
                CoroutineUtils.createScope(Dispatchers.Main),
                block = LogEventJob("6-14", eventInfo, null)
            )
        }
        // The no-permission row uses a larger last-row margin, and its tvPermission button maps to
        // onCancel.
        if (holder is NoPermissionViewHolder) {
            val root = holder.binding.root
            setBottomMargin(position, root, 176f)
            holder.binding.tvPermission.setOnClickListener { listener?.onCancel() }
        }
        // The no-friend row's text maps to onConfirm.
        if (holder is NoFriendViewHolder) {
            holder.binding.text.setOnClickListener { listener?.onConfirm() }
        }
        // The OutlineUtils helpers are given the map, the userId under "target_uid" and the
        // logging strings. Their result is the scope in which LogEventJob "6-9" runs with the same
        // map, type "0".
        val eventInfo: HashMap<String?, String?> = HashMap()
        if (data.userId != null) {
            if (FriendRecommendFragment.sVisibleToUser) {
                eventInfo["type"] = "0"
                val event = "6-9"
                CoroutineUtils.launch(
                    OutlineUtils.logToScope(
                        OutlineUtils.putMapAndBuild(
                            eventInfo,
                            "target_uid",
                            data.userId ?: "",
                            event,
                            "eid",
                            eventInfo,
                            "eventInfo",
                            "eid= ",
                            event
                        ), " eventInfo = ", eventInfo, "LogEventUtils"
                    ),
                    block = LogEventJob(
                        event,
                        eventInfo,
                        null
                    )
                )
            }
        }
    }

    /**
     * Rows are inflated without a parent, so each root gets RecyclerView.LayoutParams(-1, -2),
     * which is MATCH_PARENT width and WRAP_CONTENT height. Types 3 and the default build their
     * bindings by hand; each required view is looked up by ID, and a missing one throws
     * NullPointerException naming its resource.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            1 -> {
                val binding =
                    RecommendItemTxlUploadBinding.inflate(LayoutInflater.from(parent.context))
                with(binding.root) { layoutParams = RecyclerView.LayoutParams(-1, -2) }
                return HeaderViewHolder(binding)
            }
            2 -> {
                val binding = NoPermissionBinding.inflate(LayoutInflater.from(parent.context))
                with(binding.root) { layoutParams = RecyclerView.LayoutParams(-1, -2) }
                return NoPermissionViewHolder(binding)
            }
            3 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.no_friend, null, false)
                val text = view.findViewById(R.id.no_permission_invite) as TextView?
                if (text == null) {
                    throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.no_permission_invite)}")
                }
                val binding =
                    TextRowBinding3(view as LinearLayout, text, view)
                with(binding.root) { layoutParams = RecyclerView.LayoutParams(-1, -2) }
                return NoFriendViewHolder(binding)
            }
            4 -> {
                val binding =
                    RecommendItemRecoBinding.inflate(LayoutInflater.from(parent.context))
                with(binding.root) { layoutParams = RecyclerView.LayoutParams(-1, -2) }
                return FooterViewHolder(binding)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.upload_recommend_item, null, false)
                val checkBox = view.findViewById(R.id.cb_select) as CheckBox?
                val image =
                    view.findViewById(R.id.discover_friend_contact_item_avatar_image) as CircleImageView?
                val text =
                    view.findViewById(R.id.discover_friend_contact_item_avatar_text) as TextView?
                val dec = view.findViewById(R.id.discover_friend_contact_item_dec) as TextView?
                val name = view.findViewById(R.id.discover_friend_contact_item_name) as TextView?
                val phone = view.findViewById(R.id.discover_friend_contact_item_phone) as TextView?
                if (checkBox == null) {
                    throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.cb_select)}")
                }
                if (image == null) {
                    throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.discover_friend_contact_item_avatar_image)}")
                }
                if (text == null) {
                    throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.discover_friend_contact_item_avatar_text)}")
                }
                if (dec == null) {
                    throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.discover_friend_contact_item_dec)}")
                }
                if (name == null) {
                    throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.discover_friend_contact_item_name)}")
                }
                if (phone == null) {
                    throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.discover_friend_contact_item_phone)}")
                }
                // The root must be a RelativeLayout for this cast to succeed.
                val binding =
                    CheckableContactBinding(
                        view as RelativeLayout,
                        checkBox,
                        image,
                        text,
                        dec,
                        name,
                        phone,
                        view
                    )
                with(binding.root) { layoutParams = RecyclerView.LayoutParams(-1, -2) }
                return ContactViewHolder(binding)
            }
        }

    }

    /**
     * onSelectionChanged follows each contact toggle; onConfirm comes from the no-friend row and
     * onCancel from the no-permission row.
     */
    interface AdapterCallback {
        fun onSelectionChanged(selectedItems: ArrayList<RecommendAdapterBean>)
        fun onConfirm()
        fun onCancel()
    }

    class NoFriendViewHolder(val binding: TextRowBinding3) :
        RecyclerView.ViewHolder(binding.root)

    class ContactViewHolder(val binding: CheckableContactBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Header and footer holders keep no binding, and the footer needs no binding work in
     * onBindViewHolder.
     */
    class HeaderViewHolder(binding: RecommendItemTxlUploadBinding) :
        RecyclerView.ViewHolder(binding.root)

    class NoPermissionViewHolder(val binding: NoPermissionBinding) :
        RecyclerView.ViewHolder(binding.root)

    class FooterViewHolder(binding: RecommendItemRecoBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Both lists start empty; mData has no initializer, so it must be assigned here.
     */
    init {
        selectedItems = ArrayList()
        mData = ArrayList()
    }
}
