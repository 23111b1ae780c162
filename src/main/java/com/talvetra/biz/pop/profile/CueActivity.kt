/*
 * Shows the list of users tied to a profile, whose uid and name come from the launching intent's
 * extras. onCreate sets up the full layout first: status-bar style, the list with its adapter, a
 * top margin for the status bar, and the click and scroll listeners. It then registers the
 * observer on viewModel.cueUsersLive and only after that calls queryCueFriendUserList. Results
 * come back through that LiveData into onCueListLoaded, which swaps the adapter's data and shows
 * or hides an empty-state panel.
 */
package com.talvetra.biz.pop.profile

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ResourceIds
import app.feed.viewmodel.PersonalViewModel
import app.profile.cue.HelpClickListener
import app.profile.cue.LoadMoreScrollListener
import app.profile.cue.ProfileRouter
import app.profile.works.CueFriendHelpDialog
import app.user.CurrentUser
import app.util2.AppUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.profile.mine.adapter.CueAdapter
import com.talvetra.biz.pop.profile.mine.bean.CueUserBean
import org.libpag.PAGFile
import org.libpag.PAGView

class CueActivity : AppCompatActivity() {

    /**
     * Created on first access in onCreate, when it is attached to the RecyclerView;
     * onCueListLoaded later feeds data into this same instance.
     */
    private val adapter by lazy { CueAdapter() }
    val viewModel: PersonalViewModel by viewModels()

    /**
     * Filled from the "remoteUid" extra in onCreate and null when that extra is absent, in which
     * case the query is sent an empty string.
     */
    var remoteUid: String? = null
    var remoteName: String? = null

    val repository = lazy { CueFriendHelpDialog() }

    fun onBackClick(view: View) {
        finish()
    }

    /**
     * Handles adapter child clicks but only acts when the tapped view is user_head; the cast
     * requires every adapter item to be a CueUserBean.
     */
    fun onUserHeadClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bean = adapter.getItem(position) as CueUserBean
        if (view.id == R.id.user_head) {
            ProfileRouter.openPersonalPageWithDefaults(bean.uid, 4)
        }
    }

    /**
     * setNewData replaces the whole list. A null or empty list shows the tips panel and loads
     * empty.pag from assets on every such call, playing it once. A non-empty list hides the panel.
     */
    private fun onCueListLoaded(list: ArrayList<CueUserBean>?) {
        this.adapter.setNewData(list)
        if (list.isNullOrEmpty()) {
            findViewById<LinearLayout>(ResourceIds.tips).visibility = View.VISIBLE
            // 播放空数据的动画
            val composition = PAGFile.Load(assets, "empty.pag")
            findViewById<PAGView>(ResourceIds.pag_view).setComposition(composition)
            findViewById<PAGView>(ResourceIds.pag_view).setRepeatCount(1)
            findViewById<PAGView>(ResourceIds.pag_view).play()
        } else {
            findViewById<LinearLayout>(ResourceIds.tips).visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 透明状态栏，内容延伸到状态栏下方
        window.apply {
            AppUtils.applyStatusBarStyle(
                this,
                "window.decorView",
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE,
                WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS,
                Color.TRANSPARENT
            )
        }
        setContentView(R.layout.dialog_cue)
        findViewById<RecyclerView>(ResourceIds.recycler_view).layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(ResourceIds.recycler_view).adapter = adapter

        // 顶部留出状态栏高度
        val root = findViewById<RelativeLayout>(ResourceIds.cue_root)
        // Kept as the margin when getIdentifier finds no platform status_bar_height dimen and
        // returns 0.
        var statusBarHeight = 44
        applicationContext.apply {
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                statusBarHeight = resources.getDimensionPixelSize(resourceId)
            }
        }
        // The layout flags let content draw under the status bar, so the root is pushed down by
        // its height; this only happens when the root's params are MarginLayoutParams, otherwise
        // no offset is applied.
        root.layoutParams.apply {
            if (this is ViewGroup.MarginLayoutParams) {
                topMargin = statusBarHeight
            }
        }

        findViewById<ImageView>(ResourceIds.back).setOnClickListener {
            onBackClick(it)
        }
        // Here the lambda's adapter parameter, the BaseQuickAdapter passed back by the click,
        // shadows the field.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            onUserHeadClick(adapter, view, position)
        }
        findViewById<RecyclerView>(ResourceIds.recycler_view)
            .addOnScrollListener(LoadMoreScrollListener(this))
        findViewById<AppCompatImageView>(ResourceIds.iv_help).setOnClickListener(HelpClickListener(this))
        // The observer is bound to this activity's lifecycle, and each emission replaces the
        // displayed list.
        viewModel.cueUsersLive.observe(this) {
            onCueListLoaded(it)
        }
        remoteUid = intent?.extras?.getString("remoteUid")
        remoteName = intent?.extras?.getString("remoteName")
        // Viewing one's own list gets a fixed title; any other uid, including null, gets
        // remoteName followed by a fixed suffix.
        if (remoteUid == CurrentUser.getUserId2()) {
            findViewById<TextView>(ResourceIds.tv_title).text = "我的咖友"
        } else {
            findViewById<TextView>(ResourceIds.tv_title).text = remoteName + "的咖友"
        }
        // Passes the current user's id and the viewed uid, falling back to "" when the extra was
        // missing.
        viewModel.queryCueFriendUserList(AppUtils.currentUserId("getInstance().userId"), remoteUid ?: "")
    }


}
