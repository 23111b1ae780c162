/*
 * Lists the user's friends for one relation type and shows a per-friend checkbox. The type comes
 * from the relationType intent extra and defaults to 4. onCreate sets up the RecyclerView with the
 * inner FriendAdapter and observes the view model, then runs the first query. Later queries come
 * from the scroll listener whenever the list reaches its bottom. friendListLive replaces the
 * adapter's list, while resultLive only redraws the rows. Each row's click goes to
 * FriendToggleClickListener, which gets the holder, this activity, the user and the adapter.
 */
package com.talvetra.biz.pop.profile.settings

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.CircleCropTransformation
import com.alibaba.android.arouter.facade.annotation.Route
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.profile.feed.bean.UserRelationInfoDTO
import app.ui.binding.EmptyListBinding
import app.ui.binding.UserItemBinding
import app.profile.settings.FriendCloseClickListener
import app.profile.settings.SettingFriendViewModel
import app.profile.settings.FriendToggleClickListener

@Route(path = "/settings/friend")
class SettingFriendActivity : AppCompatActivity() {

    private lateinit var binding: EmptyListBinding
    private val viewModel: SettingFriendViewModel by viewModels()
    private val adapter = FriendAdapter()
    /**
     * Read by the adapter on every bind. Type 4 maps the checkbox to hideFeed and type 6 to
     * passFeed; any other value sets no checkbox state.
     */
    var relationType = 4

    /**
     * Exposes the private view model to code that holds this activity.
     */
    fun viewModelOf() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Lay the content out under a transparent status bar
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        super.onCreate(savedInstanceState)
        binding = EmptyListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // 44 is a pixel fallback used when the system status_bar_height dimen is not found.
        var statusBarHeight = 44
        val resourceId =
            applicationContext.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) statusBarHeight = applicationContext.resources.getDimensionPixelSize(resourceId)
        if (binding.llAlignTop.layoutParams is ViewGroup.MarginLayoutParams) {
            (binding.llAlignTop.layoutParams as ViewGroup.MarginLayoutParams).topMargin = statusBarHeight
        }
        // Must be set before the first query and before any row binds, because both read it.
        relationType = intent.getIntExtra("relationType", 4)
        binding.ivPageBack.setOnClickListener(FriendCloseClickListener(this))
        binding.rvFriends.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rvFriends.adapter = adapter
        viewModel.friendListLive.observe(this) {
            // Replaces the whole list and redraws every row; a null list shows no rows.
            adapter.friends = it
            adapter.notifyDataSetChanged()
        }
        // The emitted value is not read; this only rebinds the existing rows, so checkboxes
        // reflect the current DTO fields.
        viewModel.resultLive.observe(this) {
            adapter.notifyDataSetChanged()
        }

        binding.rvFriends.addOnScrollListener(scrollListener)
        // The query takes a list, here holding only the current relation type.
        val types = mutableListOf<Int>()
        types.add(relationType)
        viewModel.queryFriendList(types)
    }

    /**
     * Loads again whenever the list can't scroll further down. This fires on every scroll callback
     * while at the bottom, so queryFriendList can be called repeatedly with the same types.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Direction 1 means downward; false means the list is at its bottom or too short to
            // scroll at all.
            if (!recyclerView.canScrollVertically(1)) {
                val types = mutableListOf<Int>()
                types.add(relationType)
                viewModel.queryFriendList(types)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the listener so no scroll callback can trigger another query after destroy.
        binding.rvFriends.removeOnScrollListener(scrollListener)
    }

    inner class FriendViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Bound once per holder, so recycled rows reuse the same view references.
         */
        val binding = UserItemBinding.bind(itemView)
    }

    inner class FriendAdapter : RecyclerView.Adapter<FriendViewHolder>() {
        /**
         * Both the list and its entries may be null: a null list counts as zero rows, and a null
         * entry skips binding.
         */
        var friends: List<UserRelationInfoDTO?>? = null
        override fun getItemCount(): Int {
            return if (friends == null) 0
            else friends!!.size
        }

        override fun onBindViewHolder(holder: FriendViewHolder, position: Int) {
            friends?.let { list ->
                val user = list[position] ?: return@let
                holder.binding.ivAvatar.load(user.avatar) {
                    crossfade(true)
                    transformations(CircleCropTransformation())
                }
                // A non-null remark name takes priority over the nickname.
                holder.binding.nickText.text = user.userRelationDTO.remarkName ?: user.nickname
                holder.binding.infoText.text = user.userRelationDTO.desc
                // Not clickable itself, so taps fall through to the row's click listener.
                holder.binding.checkBox.isClickable = false
                // Type 4 shows the hide-feed flag, type 6 the pass-feed flag
                if (relationType == 4) {
                    holder.binding.checkBox.isChecked = user.userRelationDTO.hideFeed
                } else if (relationType == 6) {
                    holder.binding.checkBox.isChecked = user.userRelationDTO.passFeed
                }
                // A new listener is attached on every bind, so after recycling it always refers to
                // the user now shown in this row.
                holder.binding.root.setOnClickListener(FriendToggleClickListener(holder, this@SettingFriendActivity, user, this))
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FriendViewHolder {
            return FriendViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_view_news_share_friend,
                    parent,
                    false
                )
            )
        }
    }
}
