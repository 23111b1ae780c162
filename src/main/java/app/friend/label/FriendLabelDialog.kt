/*
 * Shows a three-column grid of label icons taken from FeedViewModel.startConfigCache and keeps the
 * chosen label id in selectedId. On confirm it hands itself to UpdateLabelCoroutine on an IO
 * coroutine, which sends selectedId with remoteUid and then dismisses the dialog. Tapping the root
 * view dismisses without saving. Both opening through show and confirming log analytics events.
 */
package app.friend.label

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.LogEventUtils
import app.feed.home.FeedViewModel
import app.ui.BaseDialogFragment
import app.ui.binding.CommentPanelBinding
import app.ui.binding.IconRelativeBinding
import coil.load
import com.talvetra.biz.pop.media.news.bean.ApplyFriendBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FriendLabelDialog(
    private val initialType: Int,
    val remoteUid: String
) : BaseDialogFragment() {

    /**
     * The no-argument form lets the framework recreate the fragment, with type 0 and an empty
     * remoteUid.
     */
    constructor() : this(0, "")
    private lateinit var binding: CommentPanelBinding
    /**
     * Starts at initialType and becomes 0 when the user taps the selected icon again.
     */
    var selectedId: Int = initialType
    private fun onConfirmClick(view: View) {
        // GlobalScope lets the update outlive this click handler, and UpdateLabelCoroutine
        // dismisses the dialog when the request ends. The log below runs at once without waiting
        // for the update.
        GlobalScope.launch(Dispatchers.IO) {
            UpdateLabelCoroutine(this, this@FriendLabelDialog).run()
        }
        val map = HashMap<String, String>()
        map["type"] = selectedId.toString()
        map["target_uid"] = remoteUid
        LogEventUtils.logEvent("5-24", map)
    }

    private fun dismissOnClick(view: View) {
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CommentPanelBinding.inflate(inflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.root.setOnClickListener(this::dismissOnClick)

        binding.listView.layoutManager = GridLayoutManager(context, 3)
        val adapter = LabelAdapter()
        binding.listView.adapter = adapter
        // When the cached config or its list is null, the grid stays empty.
        val list = FeedViewModel.startConfigCache?.relationIdentityDTOList
        if (list != null) {
            adapter.items.clear()
            adapter.items.addAll(list)
            adapter.notifyDataSetChanged()
        }

        binding.confim.setOnClickListener(this::onConfirmClick)
    }

    override fun show(manager: FragmentManager) {
        super.show(manager)
        LogEventUtils.logEvent("5-23")
    }

    inner class LabelAdapter : RecyclerView.Adapter<LabelAdapter.LabelViewHolder>() {
        val items = ArrayList<ApplyFriendBean>()

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: LabelViewHolder, i: Int) {
            val item = items[i]
            if (item.id == selectedId) {
                holder.binding.image.load(item.clickIcon1)
            } else {
                holder.binding.image.load(item.icon1)
            }
            holder.binding.image.setOnClickListener {
                // Tapping the chosen icon clears the selection to 0, and any other tap selects
                // that icon. The full rebind swaps the images: selecting id 2 shows clickIcon1 for
                // item 2 and icon1 for every other item.
                if (selectedId == item.id) {
                    selectedId = 0
                } else {
                    selectedId = item.id
                }
                notifyDataSetChanged()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, i: Int): LabelViewHolder {
            val binding = IconRelativeBinding.inflate(LayoutInflater.from(parent.context))
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, set here because the
            // inflate call gets no parent to supply layout params.
            binding.root.layoutParams = RecyclerView.LayoutParams(-1, -2)
            return LabelViewHolder(binding)
        }

        inner class LabelViewHolder(val binding: IconRelativeBinding) :
            RecyclerView.ViewHolder(binding.root)
    }
}
