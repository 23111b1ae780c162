/*
 * Shows a horizontal, snapping strip of face-effect icons loaded with Coil, and the item that
 * settles in the middle is the one in focus. The adapter surrounds the effects with two blank
 * spacer items so the first and last icons can still be scrolled to the center, which shifts every
 * effect's adapter position up by one. setData supplies the effects and an analytics class name.
 * The loading flag draws a spinner over the item at selectedIndex, and scrolling is reported to a
 * FaceEffectScrollListener that receives this view.
 */
package com.talvetra.biz.pop.media.views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.analytics.LogEventUtils
import app.ui.binding.IconListBinding
import app.ui.binding.LoadingOverlayBinding
import app.media.effect.scroll.FaceEffectScrollListener
import app.device.util.ScreenUtil
import coil.load
import coil.transform.RoundedCornersTransformation
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.media.news.bean.EffectBean
import app.util3.AppUtils

class FaceEffectSelectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Sent as the "class" parameter of the bind analytics event; setData sets it before notifying,
     * so rebinds carry the new value.
     */
    private var currentClass: String = ""

    internal val adapter: EffectAdapter by lazy {
        EffectAdapter()
    }

    internal val snapHelper: LinearSnapHelper by lazy {
        LinearSnapHelper()
    }

    internal lateinit var binding: IconListBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_face_effect_select, this)
        binding = IconListBinding.bind(view)

        snapHelper.attachToRecyclerView(binding.list)
        val layoutManager = CenterZoomScrollLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.list.layoutManager = layoutManager
        binding.list.addItemDecoration(SpacingItemDecoration(ScreenUtil.dpToPx(30F)))
        binding.list.adapter = adapter
        binding.list.addOnScrollListener(FaceEffectScrollListener(this))
        // Position 1 is the first effect, just after the leading spacer.
        binding.list.scrollToPosition(1)
    }

    /**
     * Holds an adapter position, not an effect index: onBindViewHolder compares it with position,
     * so effect 0 is index 1.
     */
    internal var selectedIndex: Int = 0

    var loading: Boolean = false
        set(value) {
            field = value
            // Only the selected item is rebound, which shows or hides its overlay and progress
            // bar.
            adapter.notifyItemChanged(selectedIndex)
        }

    var onItemSelected: ((bean: EffectBean?) -> Unit)? = null

    internal inner class EffectAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        var effects: List<EffectBean>? = null

        private val contentViewType = 1

        // The first and last positions are spacers so the edge items can reach the center
        override fun getItemViewType(position: Int): Int {
            return if (position == 0 || position == itemCount - 1) {
                0
            } else {
                contentViewType
            }
        }

        override fun getItemCount(): Int {
            // Two spacers plus the effects, so null or empty effects still give 2 spacer-only
            // items.
            return 2 + (effects?.size ?: 0)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (position == 0) {
                return
            }

            val effectIndex = position - 1
            // Catches the trailing spacer: with 3 effects it sits at position 4, giving
            // effectIndex 3, which is out of range.
            if (effectIndex >= effects?.size ?: 0) {
                return
            }

            val bean = effects?.get(effectIndex) ?: return

            if (holder is IconViewHolder) {
                val iconUrl = bean.icon
                holder.binding.iconView.load(iconUrl) {
                    transformations(RoundedCornersTransformation(ScreenUtil.dpToPx(12F).toFloat()))
                }

                if (position == selectedIndex && loading) {
                    holder.binding.overlayFrame.visibility = View.VISIBLE
                    holder.binding.progressBar.visibility = View.VISIBLE
                } else {
                    holder.binding.overlayFrame.visibility = View.GONE
                    holder.binding.progressBar.visibility = View.GONE
                }

                holder.binding.frameLayout.setOnClickListener {
                    // The click is dropped when AppUtils.isFastClick() returns true.
                    if (AppUtils.isFastClick()) {
                        return@setOnClickListener
                    }
                    // The tap only scrolls; nothing here changes selectedIndex or calls
                    // onItemSelected.
                    binding.list.smoothScrollToPosition(position)
                }

                // Fires on every bind of an effect item, including rebinds caused by the loading
                // setter or setData.
                LogEventUtils.logEventWithParams(
                    "3-41",
                    "class" to currentClass,
                    "special_id" to bean.id.toString()
                )
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == contentViewType) {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_item_face_effect_select, parent, false)
                IconViewHolder(view)
            } else {
                val view = View(parent.context)
                ScreenUtil.initScreenSize()
                // For example, a screen 1080px wide at 3x density gives 540 - 150 = 390px per
                // spacer.
                val width = ScreenUtil.screenWidth / 2 - ScreenUtil.dpToPx(50F)
                view.layoutParams = RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT)
                EmptyViewHolder(view)
            }
        }
    }

    private inner class IconViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var view: View = itemView
        val binding = LoadingOverlayBinding.bind(itemView)
    }

    private inner class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private inner class SpacingItemDecoration(private val spacing: Int) :
        RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Half the spacing goes on each side, so two neighbours end up a full 30dp apart.
            val space = spacing / 2
            outRect.left = space
            outRect.right = space
        }
    }

    fun setData(datas: List<EffectBean>, _class: String) {
        currentClass = _class
        adapter.effects = datas
        adapter.notifyDataSetChanged()
    }

    fun scrollToCenter() {
        // Position 2 is the second effect, since position 1 holds the first.
        binding.list.smoothScrollToPosition(2)
    }

    fun setOnCloseClick(onCloseClick: () -> Unit) {
        binding.icon.setOnClickListener {
            if (AppUtils.isFastClick()) {
                return@setOnClickListener
            }
            // Returns the strip to the first effect before handing control to the caller.
            binding.list.smoothScrollToPosition(1)
            onCloseClick()
        }
    }
}
