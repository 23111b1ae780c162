/*
 * Shows a paged list of blocked users and lets each one be unblocked. onCreate attaches a lazily
 * built adapter to the RecyclerView, asks the view model for data, and then observes two LiveData
 * streams. Each list emission replaces the adapter data, and each removed user id deletes the
 * matching row. Reaching the bottom of the list requests more data only while the view model
 * reports more. Tapping a row's remove button asks the view model to unblock that user.
 */
package com.talvetra.biz.pop.profile.settings

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.im.ui.ProgressDialogActivity
import app.ui.binding.ListPageBinding
import app.profile.settings.BlackListCloseListener
import app.profile.settings.BlackListViewModel
import app.share.ui.LoadMoreScrollListener
import app.util3.AppUtils
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.profile.feed.bean.UserRelationInfoDTO

class BlackListActivity : ProgressDialogActivity() {
    private val viewModel by viewModels<BlackListViewModel>()
    private lateinit var binding: ListPageBinding
    private val rv_black_list get() = findViewById<RecyclerView>(R.id.rv_black_list)
    private val iv_page_back get() = findViewById<View>(R.id.iv_page_back)
    /**
     * Registered as the adapter's item-child click listener. p is the adapter position, so the row
     * is read back from the adapter data rather than from the view.
     */
    fun onRemoveBlackClick(baseAdapter: BaseQuickAdapter<*, *>, v: View, p: Int) {
        val item = baseAdapter.getItem(p) as UserRelationInfoDTO
        // Clicks on both remove_black and add_black arrive here, but only remove_black sends a
        // request. The row stays on screen until removedUid reports its id.
        if (v.id == R.id.remove_black) {
            viewModel.removeBlackList(item.userId)
        }
    }

    fun onLoadMoreClick() {
        if (viewModel.hasMore) {
            viewModel.queryBlackList()
        } else {
            AppUtils.showToastText("没有更多了")
        }
    }

    fun onListLoaded(list: ArrayList<UserRelationInfoDTO>) {
        // Each emission replaces all adapter data, so the list shows exactly what the view model
        // last published.
        adapter.setNewData(list)
    }

    fun onUnblockResult(s: String) {
        AppUtils.showToastText("解除拉黑成功")
        // Removes only the first row whose userId equals the reported id. If no row matches, the
        // index is -1 and nothing is removed.
        val index = adapter.data.indexOfFirst { it.userId == s }
        if (index != -1) {
            adapter.remove(index)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Draw the layout under a transparent status bar
        window.decorView.systemUiVisibility = 1280
        window.addFlags(Int.MIN_VALUE)
        window.statusBarColor = 0
        super.onCreate(savedInstanceState)
        binding = ListPageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        rv_black_list.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rv_black_list.adapter = adapter
        // Querying before observing still works, because LiveData delivers its latest value to an
        // observer once that observer becomes active.
        viewModel.queryBlackList()
        viewModel.blackListLive.observe(this) { onListLoaded(it) }
        viewModel.removedUid.observe(this) { onUnblockResult(it) }
        iv_page_back.setOnClickListener(BlackListCloseListener(this))
        adapter.setOnItemChildClickListener(::onRemoveBlackClick)
        rv_black_list.addOnScrollListener(LoadMoreScrollListener(object : LoadMoreScrollListener.BottomListener {
            override fun onReached() {
                onLoadMoreClick()
            }
        }))
    }

    /**
     * Lazy, so the adapter is created the first time onCreate reads it, even though it is declared
     * below onCreate.
     */
    private val adapter: BlackAdapter by lazy { BlackAdapter() }

    class BlackAdapter : BaseQuickAdapter<UserRelationInfoDTO, BaseViewHolder>(R.layout.black_list_item) {
        override fun convert(helper: BaseViewHolder, item: UserRelationInfoDTO) {
            val imageView = helper.getView<ImageView>(R.id.user_head)
            val url = item.avatar
            imageView.load(url)
            // A non-null remark name is shown instead of the nickname.
            helper.setText(R.id.user_name, item.userRelationDTO.remarkName ?: item.nickname)
            helper.addOnClickListener(R.id.remove_black)
            helper.addOnClickListener(R.id.add_black)
        }
    }
}
