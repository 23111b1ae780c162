/*
 * Builds a friend-request dialog with a three-column grid of relation identities, a
 * verification-message field and a remark field. The grid is filled once from
 * FeedViewModel.startConfigCache. A tap on a cell stores that item's id in selectedId and redraws
 * the grid, so the chosen item shows clickIcon and the others show icon. The message field is
 * capped at 20 characters, a counter tracks its length, and it starts with a fixed prefix plus the
 * user's nickname. On confirm, onConfirm receives the message, remark and selectedId. show resets
 * the selection before each display.
 */
package app.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.LogEventUtils
import app.device.StringUtils
import app.feed.home.FeedViewModel
import app.ui.BaseDialogFragment
import app.ui.binding.ApplyFriendDialogBinding
import app.ui.binding.ApplyFriendItemBinding
import coil.load
import com.talvetra.biz.pop.login.UserManager
import com.talvetra.biz.pop.media.news.bean.ApplyFriendBean

class ApplyFriendDialog(private var hintText: String, private var sourceId: Int, private var onConfirm: (String, String, Int) -> Unit) : BaseDialogFragment() {

    /**
     * The framework calls this no-argument form when it re-creates the fragment; such an instance
     * has an empty hint, source id 0 and a callback that ignores its arguments.
     */
    constructor() : this("", 0, { _, _, _ -> })

    private lateinit var binding: ApplyFriendDialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ApplyFriendDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = GridLayoutManager(context, 3)
        val adapter = ApplyFriendAdapter()
        binding.recyclerView.adapter = adapter

        val friendInfo = FeedViewModel.startConfigCache
        val allFriend = friendInfo?.relationIdentityDTOList
        // When the cache or its list is null, the grid stays empty and selectedId can only stay 0.
        if (allFriend != null) {
            adapter.items.clear()
            adapter.items.addAll(allFriend)
            adapter.notifyDataSetChanged()
        }

        binding.replyInput.hint = hintText
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(edit: Editable?) {
                if (edit != null) {
                    // Typing or pasting past the cap cuts the extra text, e.g. 25 characters
                    // become delete(20, 25), leaving 20. That edit fires this watcher again, which
                    // then only refreshes the counter.
                    if (edit.length > 20) {
                        edit.delete(20, edit.length)
                    }
                    binding.hintText.text = "${edit.length}/20"
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        var name = (UserManager.getInstance().getUserInfo())?.userAccountDTO?.nickname ?: ""
        // setText runs the watcher above, so the counter starts correct and a long nickname is cut
        // to 20 characters.
        binding.searchInput.setText("我是$name")

        binding.leftButton.setOnClickListener { onCancelClick(it) }
        binding.rightButton.setOnClickListener { onConfirmClick(it) }
    }

    private fun onCancelClick(v: View?) {
        dismiss()
    }

    private fun onConfirmClick(v: View?) {
        val name = binding.searchInput.text.toString()
        val remark = binding.replyInput.text.toString()
        val suc: Boolean = StringUtils.isNotEmpty(name)

        // The callback runs and the dialog closes only when suc is true; otherwise a toast shows
        // and the dialog stays open.
        if (suc) {
            onConfirm.invoke(name, remark, selectedId)
            dismiss()

        } else {
            Toast.makeText(context, "请输入验证信息", Toast.LENGTH_SHORT).show()
        }
        // This runs in both branches; type is "0" when the remark is empty and "1" otherwise.
        LogEventUtils.logEventWithParams("6-20", Pair("innersource", sourceId.toString()), Pair("type", if (binding.replyInput.text.isNullOrEmpty()) "0" else "1"))
    }

    /**
     * 0 is the value before any tap, so an item whose id is 0 would already show clickIcon.
     */
    private var selectedId = 0

    override fun show(manager: FragmentManager) {
        // Resetting here means a reused instance opens with no earlier choice highlighted.
        selectedId = 0
        super.show(manager)
    }

    /**
     * The adapter is inner so it can read and write the dialog's selectedId.
     */
    inner class ApplyFriendAdapter : RecyclerView.Adapter<ApplyFriendAdapter.ApplyFriendViewHolder>() {
        val items: ArrayList<ApplyFriendBean> = ArrayList()

        inner class ApplyFriendViewHolder(val binding: ApplyFriendItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ApplyFriendViewHolder {
            val binding = ApplyFriendItemBinding.inflate(LayoutInflater.from(parent.context))
            // The item is inflated without a parent and so has no layout params; MATCH_PARENT
            // makes it fill its grid cell's width.
            binding.root.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
            )
            return ApplyFriendViewHolder(binding)
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: ApplyFriendViewHolder, position: Int) {
            val item = items[position]
            if (item.id == selectedId) {
                holder.binding.imageView.load(item.clickIcon)

            } else {
                holder.binding.imageView.load(item.icon)
            }
            holder.binding.imageView.setOnClickListener {
                // notifyDataSetChanged rebinds every cell, so the previously chosen item goes back
                // to icon.
                this@ApplyFriendDialog.selectedId = item.id
                notifyDataSetChanged()

            }
        }

    }


}
