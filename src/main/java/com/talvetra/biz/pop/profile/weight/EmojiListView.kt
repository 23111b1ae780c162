/*
 * Shows a horizontal emoji row whose data arrives as FeedEmojiEvent posts on the default EventBus,
 * received on the main thread only while the view is attached. Each event replaces the adapter's
 * list, sets its selected position, clears delete mode and stores the first non-empty emojiId in
 * mEmojiId. Adapter child clicks go to the EmojiClickListener with mEmojiId attached, except that
 * in delete mode an emoji tap only leaves that mode. Becoming GONE also leaves delete mode.
 */
package com.talvetra.biz.pop.profile.weight

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import location.ChannelUtils
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.profile.comment.bean.EmojiBean
import com.talvetra.biz.pop.profile.feed.adapter.EmojiAdapter
import com.talvetra.biz.pop.profile.feed.event.FeedEmojiEvent
import app.util3.AppUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EmojiListView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : RelativeLayout(
    context, attrs
) {
    private var emojiClickListener: EmojiClickListener? = null
    /**
     * Set from the latest event's first entry with a non-empty emojiId; it is null before any
     * event arrives or when no entry has one.
     */
    var mEmojiId: String? = null
    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    private var emojiAdapter: EmojiAdapter

    fun setEmojiClickListener(listener: EmojiClickListener?) {
        emojiClickListener = listener
    }

    interface EmojiClickListener {
        fun onEmojiDelete(bean: EmojiBean)
        fun onOldEmojiClick(bean: EmojiBean, emojiId: String?)
        fun onNewEmojiClick(bean: EmojiBean, emojiId: String?)
    }

    class EmojiSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Index of the last item: with 6 items this is 5, so position 5 takes the end padding.
            val itemCount: Int = state.itemCount - 1
            val itemPosition: Int = parent.getChildAdapterPosition(view)
            // Views that have no adapter position, such as ones being removed, keep their outRect
            // unchanged.
            if (itemPosition == RecyclerView.NO_POSITION) {
                return
            }

            // Gap between items: the width left beside six 48dp items, split over five gaps
            val margin = (ChannelUtils.getScreenWidth() - AppUtils.dp2px(44f) - AppUtils.dp2px(48f) * 6) / 5
            outRect.top = 0
            outRect.bottom = 0

            // Adjacent items end up one full gap apart, with 12dp at the two ends. Example: on a
            // 1080px screen at 3px per dp, margin = (1080 - 132 - 864) / 5 = 16, so each inner
            // side gets 8px. A single item matches the first branch.
            when (itemPosition) {
                0 -> {
                    outRect.right = margin / 2
                    outRect.left = AppUtils.dp2px(12f)
                }
                itemCount -> {
                    outRect.right = AppUtils.dp2px(12f)
                    outRect.left = margin / 2
                }
                else -> {
                    outRect.left = margin / 2
                    outRect.right = margin / 2
                }
            }
        }
    }

    /**
     * viewCache is declared above this block, so it is already initialised when findViewCached
     * runs here; the second and third lookups are served from it.
     */
    init {
        inflate(context, R.layout.emoji_list_view, this)
        (findViewCached(R.id.emoji_recycler_view) as RecyclerView).addItemDecoration(EmojiSpacingDecoration())
        (findViewCached(R.id.emoji_recycler_view) as RecyclerView).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        emojiAdapter = EmojiAdapter()
        (findViewCached(R.id.emoji_recycler_view) as RecyclerView).adapter = emojiAdapter
        emojiAdapter.setOnItemChildClickListener { adapter, view, i ->
            val bean = adapter.getItem(i) as EmojiBean
            // In delete mode, tapping an emoji only leaves delete mode and no click is reported.
            if (view.id == R.id.emoji_new) {
                if (emojiAdapter.isDeleteMode) {
                    emojiAdapter.isDeleteMode = false
                    emojiAdapter.notifyDataSetChanged()
                } else {
                    emojiClickListener?.onNewEmojiClick(bean, mEmojiId)
                }
            }

            // Delete taps are reported in any mode and do not change delete mode.
            if (view.id == R.id.delete_emoji) {
                emojiClickListener?.onEmojiDelete(bean)
            }

            if (view.id == R.id.emoji_old) {
                if (emojiAdapter.isDeleteMode) {
                    emojiAdapter.isDeleteMode = false
                    emojiAdapter.notifyDataSetChanged()
                } else {
                    emojiClickListener?.onOldEmojiClick(bean, mEmojiId)
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration lasts only while the view is attached, so events posted while it is
        // detached are missed.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FeedEmojiEvent) {
        val emojiResponse = event.bean
        val addEmojiPos = event.addEmojiPos
        val emoji: EmojiBean? = emojiResponse.data.firstOrNull { !TextUtils.isEmpty(it.emojiId) }

        this.mEmojiId = emoji?.emojiId
        // Selection and delete mode are set before the list is replaced, so the rebind of the new
        // data already sees them.
        emojiAdapter.selectedPosition = addEmojiPos.toInt()

        emojiAdapter.isDeleteMode = false
        emojiAdapter.setNewData(emojiResponse.data)
    }

    /**
     * This also fires for changes to an ancestor's visibility; only GONE is handled, so INVISIBLE
     * keeps delete mode.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == GONE) {
            // Hiding the view while in delete mode leaves delete mode and rebinds the list.
            if (emojiAdapter.isDeleteMode) {
                emojiAdapter.isDeleteMode = false
                emojiAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * A null result is not cached, so a missing id is searched for again on the next call.
     */
    fun findViewCached(id: Int): View? = viewCache[id] ?: findViewById<View>(id)?.also {
        viewCache[id] = it
    }
}
