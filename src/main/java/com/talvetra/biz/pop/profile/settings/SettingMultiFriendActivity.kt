/*
 * Shows a paged list of friends for one relation type and lets the user pick some of them and
 * confirm. onCreate offsets the title row below the status bar and reads relationType from the
 * intent. It then wires the adapter, observes the view model's list and loading LiveData, and asks
 * for the first page. The scroll listener requests more pages when the list reaches its bottom.
 * Back, confirm and row taps are handled by listener classes that receive this activity, and
 * viewModelOf exposes the view model outside it.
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
import app.profile.settings.ApplyMultiFriendClickListener
import app.profile.settings.MultiCloseClickListener
import app.profile.settings.MultiFriendToggleClickListener
import app.profile.settings.MultiFriendViewModel
import app.ui.binding.ListWithTitleBinding
import app.ui.binding.UserItemBinding
import app.style.bar.status.StatusBarUtils
import coil.load
import coil.transform.CircleCropTransformation
import com.alibaba.android.arouter.facade.annotation.Route
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.profile.feed.bean.UserRelationInfoDTO

@Route(path = "/settings/multi_friend")
class SettingMultiFriendActivity : AppCompatActivity() {
    private lateinit var binding: ListWithTitleBinding
    private val viewModel by viewModels<MultiFriendViewModel>()

    fun viewModelOf() = viewModel
    private val adapter = MultiFriendAdapter()

    // Loads the next page once the list can no longer scroll down
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // canScrollVertically(1) is false once the last row is fully shown, so every
            // onScrolled callback at the bottom calls queryFriendList again with the current
            // relationType in a one-element list.
            if (!recyclerView.canScrollVertically(1)) {
                viewModel.queryFriendList(arrayListOf(relationType))
            }
        }
    }

    /**
     * The value 10 is replaced in onCreate by the intent extra, which defaults to 4; only 10 makes
     * rows show the auditFeed checkbox state.
     */
    var relationType = 10

    override fun onCreate(savedInstanceState: Bundle?) {
        // Lets content draw behind a transparent status bar; the top margin set below moves the
        // title row back out from under it.
        StatusBarUtils.applyStatusBarStyle(
            window,
            "window.decorView",
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE,
            WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS,
            Color.TRANSPARENT
        )
        super.onCreate(savedInstanceState)
        binding = ListWithTitleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The 44 px fallback is kept only when getIdentifier finds no platform status_bar_height
        // dimension and returns 0.
        var statusBarHeight = 44
        val resourceId: Int =
            applicationContext.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            statusBarHeight = applicationContext.resources.getDimensionPixelSize(resourceId)
        }

        // The offset can only be applied when the title row's params support margins; otherwise it
        // keeps no top margin.
        if (binding.llAlignTop.layoutParams is ViewGroup.MarginLayoutParams) {
            (binding.llAlignTop.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                statusBarHeight
        }


        relationType = intent.getIntExtra("relationType", 4)

        binding.ivPageBack.setOnClickListener(MultiCloseClickListener(this))

        binding.rvFriends.layoutManager = LinearLayoutManager(
            this, RecyclerView.VERTICAL, false
        )
        binding.rvFriends.adapter = adapter


        binding.tvConfirm.setOnClickListener(ApplyMultiFriendClickListener(this))
        viewModel.friendListLive.observe(this, ::updateDatas)
        // The loading value is not read; each emission just refreshes rows and the confirm button.
        viewModel.loadingLive.observe(this, ::updateEmptyState)

        binding.rvFriends.addOnScrollListener(scrollListener)

        viewModel.queryFriendList(arrayListOf(relationType))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the listener so a late scroll callback no longer triggers queryFriendList after
        // destruction.
        binding.rvFriends.removeOnScrollListener(scrollListener)
    }

    private fun updateDatas(datas: ArrayList<UserRelationInfoDTO>) {
        adapter.datas = datas
        // The whole list is replaced, so every visible row is rebound.
        adapter.notifyDataSetChanged()
    }

    private fun updateEmptyState(loading: Boolean) {
        adapter.notifyDataSetChanged()

        // Confirm is hidden only when both selectedUids and selectedNames are empty; an entry in
        // either shows it.
        if (viewModel.selectedUids.isEmpty() && viewModel.selectedNames.isEmpty()) {
            binding.tvConfirm.visibility = View.GONE
        } else {
            binding.tvConfirm.visibility = View.VISIBLE
        }
    }

    inner class FriendViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = UserItemBinding.bind(view)
    }


    inner class MultiFriendAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Stays null until the first list emission, and getItemCount reports 0 until then.
         */
        var datas: List<UserRelationInfoDTO>? = null

        override fun getItemCount(): Int {
            return datas?.size ?: 0
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return FriendViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_view_news_share_friend, parent, false)
            )
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast holds because onCreateViewHolder creates only FriendViewHolder instances.
            val viewHolder = holder as FriendViewHolder

            datas?.get(position)?.run {
                viewHolder.binding.ivAvatar.load(this.avatar) {
                    crossfade(true)
                    transformations(CircleCropTransformation())
                }
                // The remark name takes priority, and nickname is used only when remarkName is
                // null.
                viewHolder.binding.nickText.text = this.userRelationDTO.remarkName ?: this.nickname
                viewHolder.binding.infoText.text = this.userRelationDTO.desc

                // A non-clickable checkbox does not consume taps, so a tap anywhere on the row
                // reaches the root listener set below.
                viewHolder.binding.checkBox.isClickable = false

                // For other relation types isChecked is not set here and keeps whatever state the
                // view already has.
                if (relationType == 10) {
                    viewHolder.binding.checkBox.isChecked = this.userRelationDTO.auditFeed
                }

                // A new toggle listener is made on every bind and receives the holder, activity,
                // bound item and adapter.
                viewHolder.binding.root.setOnClickListener(
                    MultiFriendToggleClickListener(
                        viewHolder,
                        this@SettingMultiFriendActivity,
                        this,
                        this@MultiFriendAdapter
                    )
                )
            }
        }
    }
}
