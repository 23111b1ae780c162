/*
 * Shows a flipping image carousel from an inflated layout that holds an AdapterViewFlipper and a
 * point indicator. setData refills mData, refreshes FlipperAdapter and binds the indicator to the
 * flipper. The adapter loads each URL with Coil into a full-size, center-cropped ImageView and
 * marks that position on the indicator. Every touch goes to a scale detector and a gesture
 * detector. A long press stops flipping, shows the indicator and notifies FlipperListener. The
 * companion functions record the detector's scale factor and animate zoom in 0.5 steps clamped to
 * minScale..maxScale. Child views are found once and cached by id.
 */
package com.talvetra.biz.pop.profile.weight

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.ScaleAnimation
import android.widget.AdapterViewFlipper
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.RelativeLayout

import app.core.ResourceIds
import app.share.ui.FlipperScaleListener
import app.share.ui.FlipperTapListener

import coil.load

import com.talvetra.biz.pop.R

/**
 * 继承RelativeLayout的图片翻转视图，支持长按停止翻转、双指缩放
 */
class ImageFlipperScaleView(private val context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    /**
     * 当前显示的图片位置
     */
    private var currentPosition = 0

    /**
     * 绑定的数据
     */
    var mData: MutableList<String> = ArrayList()

    /**
     * 当前的缩放大小
     */
    var i = 1f

    /**
     * 缩放的倍数
     */
    var lastScale = 1f

    /**
     * 最大支持的缩放大小
     */
    val maxScale = 3f// 最大支持的缩放大小

    /**
     * 最小支持的缩放大小
     */
    val minScale = 0.5f// 最小支持的缩放大小

    /**
     * 图片适配器，适配翻转数据
     */
    lateinit var flipperAdapter: FlipperAdapter

    /**
     * 手势操作的识别
     */
    private lateinit var gestureDetector: GestureDetector

    /**
     * 手势缩放的识别
     */
    private lateinit var mScaleGestureDetector: ScaleGestureDetector

    /**
     * 缓存加入的View，防止多次findViewById
     */
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * 单击的监听
     */
    var clickListener: View.OnClickListener? = null

    /**
     * 长按时通知外部的监听
     */
    private var flipperListener: FlipperListener? = null

    init {
        gestureDetector = GestureDetector(context, FlipperTapListener(this))
        mScaleGestureDetector = ScaleGestureDetector(context, FlipperScaleListener(this))
        ViewConfiguration.get(context).scaledTouchSlop
        LayoutInflater.from(context).inflate(R.layout.image_flipper_view, this, true)
        // Inflation must come first: otherwise findCachedView returns null on the next line and
        // the cast to AdapterViewFlipper throws.
        flipperAdapter = this.FlipperAdapter()
        (findCachedView(ResourceIds.adapter_view_flipper) as AdapterViewFlipper).adapter = flipperAdapter
        //长按绑定，表示暂停自动播放
        setOnLongClickListener { v ->
            onLongPress(v)
        }
        //触摸事件绑定，处理缩放和手势
        setOnTouchListener { v, event ->
            onTouch(v, event)
        }
    }

    /**
     * 长按触摸事件
     *
     * @param view 长按播放的View
     * @return 始终返回false，不消耗该事件
     */
    private fun onLongPress(view: View): Boolean {
        (findCachedView(ResourceIds.adapter_view_flipper) as AdapterViewFlipper)
            .apply {
                if (isFlipping) {
                    stopFlipping()
                }
            }
        // The callback always receives true here. Nothing in this class reports false.
        flipperListener?.onFlipperActive(true)
        (findCachedView(ResourceIds.point_view) as PointIndicatorView)
            .apply {
                visibility = View.VISIBLE
            }
        return false
    }

    /**
     * 触摸事件，交给缩放和手势识别处理
     *
     * @param v     View
     * @param event 触摸事件
     * @return 是否消耗该事件，true表示消耗事件，false表示不消耗事件
     */
    private fun onTouch(v: View, event: MotionEvent): Boolean {
        // The non-short-circuit or lets both detectors see every event, even when the scale
        // detector already consumed it.
        return mScaleGestureDetector.onTouchEvent(event) or gestureDetector.onTouchEvent(event)
    }

    companion object {

        /*
     获取缩放系数
   */
        @JvmStatic
        fun updateScaleFactor(view: ImageFlipperScaleView, detector: ScaleGestureDetector) {
            // Only whether this factor is above 1 matters: getScale and applyZoom use it to choose
            // zoom in or zoom out.
            view.lastScale = detector.scaleFactor
        }

        /*
      实现图片的放大与缩小的动画
    */
        @JvmStatic
        fun applyZoom(view: ImageFlipperScaleView, detector: ScaleGestureDetector) {
            detector.scaleFactor
            // The target is computed from i before the step below, so the animation runs from the
            // old value to one step away.
            val scale = view.getScale()

            //从当前缩放大小过渡到目标缩放大小
            val animation = ScaleAnimation(view.i, scale,
                view.i, scale,
                (view.width / 2).toFloat(), (view.height / 2).toFloat())

            //缩放动画持续时间
            animation.duration = 500

            //是否保存动画的最后一帧状态
            animation.fillAfter = true

            //播放动画
            view.startAnimation(animation)

            //当继续放大时，以0.5为基准梯度上涨
            if (view.lastScale > 1) {
                // Example: i = 1 with factor 1.2 gives a target of 1.5, animates 1 to 1.5, and
                // sets i to 1.5. At i = 3 the target stays 3 and i becomes 3.5, which the clamp
                // below returns to 3.
                view.i += 0.5f
            } else {
                view.i -= 0.5f
            }
            if (view.i > view.maxScale) {
                view.i = view.maxScale
            }
            if (view.i < view.minScale) {
                view.i = view.minScale
            }

        }

    }

    /*
      获取下一步的目标缩放大小
    */
    private fun getScale(): Float {
        // A factor of exactly 1 counts as zooming out.
        return if (this.lastScale > 1) {
            if (this.i >= this.maxScale) {
                this.i
            } else {
                this.i + 0.5f
            }
        } else {
            if (this.i <= this.minScale) {
                this.i
            } else {
                this.i - 0.5f
            }
        }
    }

    /**
     * 设置单击事件
     */
    override fun setOnClickListener(l: View.OnClickListener?) {
        // This only stores the listener and does not register it with View, so a tap reaches it
        // only through code that reads clickListener.
        clickListener = l
    }

    /**
     * 设置长按时的监听
     */
    fun setOnTouchListener(listener: FlipperListener?) {
        // This overload takes a FlipperListener and only stores the long-press callback. The touch
        // listener set in init stays in place.
        flipperListener = listener
    }

    /**
     * 从窗口移除时，停止轮播
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        (findCachedView(ResourceIds.adapter_view_flipper) as AdapterViewFlipper?)?.stopFlipping()
    }


    /**
     * Set data
     *
     * @param data the data list.
     */
    fun setData(data: List<String>) {
        // The list is refilled in place, because the adapter reads this same instance through
        // mData.
        this.mData.clear()
        this.mData.addAll(data)
        flipperAdapter.notifyDataSetChanged()
        // The indicator is rebound on every call, after the adapter has been notified of the new
        // count.
        val pointView = findCachedView(ResourceIds.point_view) as PointIndicatorView
        pointView.bindFlipper(findCachedView(ResourceIds.adapter_view_flipper) as AdapterViewFlipper)
    }

    /**
     * 传入相应的ID，缓存View并返回。
     *
     * @param id the id of view.
     * @return the view.
     */
    fun findCachedView(id: Int): View? {
        // Only non-null results are cached, so an id that is not found is searched again on each
        // call.
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    /**
     * 加载图片的翻转适配器
     */
    inner class FlipperAdapter : BaseAdapter() {

        override fun getCount(): Int = mData.size

        override fun getItem(position: Int): Any = mData[position]

        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, view: View?, parent: ViewGroup): View {
            // A recycled view is reused as an ImageView, and a new one is created only when none
            // is given.
            val convertView: ImageView = if (view == null) {
                ImageView(context).apply {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT)
                }
            } else {
                view as ImageView
            }
            val url = mData[position]
            convertView.load(url)
            //刷新点指示器的点状态
            (findCachedView(ResourceIds.point_view) as PointIndicatorView)
                .apply {
                    // The indicator and currentPosition follow whichever position getView was last
                    // called for.
                    setSelectPoint(position)
                }
            currentPosition = position
            return convertView
        }
    }

    interface FlipperListener {
        /**
         * 长按图片时回调
         *
         * @param isActive 状态值
         */
        fun onFlipperActive(isActive: Boolean)
    }
}
