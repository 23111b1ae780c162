/*
 * Dialog that shows a person's avatar, name and a prompt, and offers a text box plus a
 * three-column grid of relation choices taken from the cached start config. Tapping a grid item
 * records its id in selectedId and redraws the grid so only that item shows its clicked icon. On
 * submit, the typed text and selectedId go to the caller's confirm callback, an analytics event is
 * logged and the dialog closes.
 */
package app.dialog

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
import app.ui.binding.ApplyFriendItemBinding
import app.ui.binding.ChatPanelBinding
import coil.load
import com.talvetra.biz.pop.media.news.bean.ApplyFriendBean

class RemakePopDialog(
    private val applyText: String,
    private val name: String,
    private val avatar: String,
    private val confirm: (text: String, id: Int) -> Unit
) : BaseDialogFragment() {

    /**
     * No-argument constructor for when the fragment is recreated; such an instance has empty texts
     * and a confirm that does nothing.
     */
    constructor() : this("", "", "", { _, _ -> })

    private lateinit var binding: ChatPanelBinding

    /**
     * Zero means no relation is chosen; show resets it so a reused instance starts with no choice.
     */
    private var selectedId: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ChatPanelBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = GridLayoutManager(context, 3)
        val adapter = ApplyAdapter()
        binding.recyclerView.adapter = adapter
        // With no cached config the grid stays empty.
        FeedViewModel.startConfigCache?.relationIdentityDTOList?.also {
            adapter.mData.clear()
            adapter.mData.addAll(it)
            adapter.notifyDataSetChanged()
        }

        binding.remakeImage.load(avatar)
        binding.countText.text = name
        binding.inputText.hint = name
        binding.titleText.text = applyText
        binding.sendButton.setOnClickListener(::onCancelClick)
        binding.cancelButton.setOnClickListener(::onConfirmClick)
    }

    override fun show(manager: FragmentManager) {
        selectedId = 0
        super.show(manager)
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    /**
     * Confirm runs when there is text or a chosen relation, so an empty text with id 0 sends
     * nothing but still logs and dismisses.
     */
    private fun onConfirmClick(view: View) {
        val text = binding.inputText.text.toString()
        if (text.isNotEmpty().or(selectedId != 0)) {
            confirm(binding.inputText.text.toString(), selectedId)
        }
        LogEventUtils.logEventWithParams(
            "6-21",
            // 1 输入文本 0 没输入
            "type" to if (binding.inputText.text.isNullOrEmpty()) "0" else "1"
        )
        dismiss()
    }

    inner class ApplyAdapter : RecyclerView.Adapter<ApplyAdapter.ItemHolder>() {

        /**
         * Replaced wholesale in onViewCreated; onBindViewHolder compares each entry's id against
         * the dialog's selectedId.
         */
        var mData: ArrayList<ApplyFriendBean> = ArrayList()

        override fun getItemCount(): Int = mData.size

        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            val item = mData[position]
            holder.binding.imageView.apply {
                // The selected entry shows clickIcon; every other entry shows icon.
                if (item.id == selectedId) {
                    load(item.clickIcon)
                } else {
                    load(item.icon)
                }
                setOnClickListener { onItemClick(this@RemakePopDialog, item, this@ApplyAdapter, it) }
            }
        }

        private fun onItemClick(
            rpd: RemakePopDialog,
            item: ApplyFriendBean,
            adapter: ApplyAdapter,
            view: View
        ) {
            rpd.selectedId = item.id
            // A full refresh is needed so the entry chosen before goes back to its normal icon.
            adapter.notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
            return ItemHolder(
                ApplyFriendItemBinding.inflate(LayoutInflater.from(parent.context))
                    .apply { root.layoutParams = RecyclerView.LayoutParams(-1, -2) })
        }

        inner class ItemHolder(var binding: ApplyFriendItemBinding) :
            RecyclerView.ViewHolder(binding.root)
    }

}
