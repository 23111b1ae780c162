/*
 * A RelativeLayout that shows a sliding image carousel: it inflates a layout holding an
 * AdapterViewFlipper and a PointIndicatorView, and the inner FlipperAdapter turns each URL in
 * mData into a full-size, center-cropped ImageView loaded with Coil. A long press stops automatic
 * flipping, reports true to the FlipStateListener and shows the dots. Horizontal drags step one
 * image at a time, bounded by currentIndex, which getView updates. Lifting the finger restarts
 * flipping, hides the dots and reports false. setData replaces the images and rebuilds the dots.
 */
package com.talvetra.biz.pop.profile.weight

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.AdapterViewFlipper
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import coil.load
import com.talvetra.biz.pop.R
import kotlin.math.abs

class ImageFlipperView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : RelativeLayout(context, attrs) {
    private val mContext: Context = context
    /**
     * Position of the view most recently built by getView; the drag handler uses it to stop at the
     * first and last image.
     */
    private var currentIndex = 0
    /**
     * X where the current drag step began; it is moved forward after each step, so one long drag
     * can flip several times.
     */
    private var lastTouchX = 0f
    private var currentX = 0f
    /**
     * System drag threshold in pixels; a step needs more than three times this, e.g. slop 24 px
     * needs over 72 px.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var flipStateListener: FlipStateListener? = null

    /**
     * The adapter's backing list; setData refills this same list object rather than replacing it.
     */
    var mData: MutableList<String> = mutableListOf()
    lateinit var flipperAdapter: FlipperAdapter

    init {
        LayoutInflater.from(mContext).inflate(R.layout.image_flipper_view, this, true)

        flipperAdapter = FlipperAdapter()

        findViewById<AdapterViewFlipper>(R.id.adapter_view_flipper).adapter = flipperAdapter

        // Returning false reports the long click as not consumed.
        setOnLongClickListener {
            if (findViewById<AdapterViewFlipper>(R.id.adapter_view_flipper).isFlipping) {
                findViewById<AdapterViewFlipper>(R.id.adapter_view_flipper).stopFlipping()
            }
            flipStateListener?.onFlipStateChanged(true)
            findViewById<PointIndicatorView>(R.id.point_view).visibility = View.VISIBLE
            false
        }

        // A horizontal drag longer than three touch slops flips to the neighbouring image
        setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> lastTouchX = event.x
                MotionEvent.ACTION_MOVE -> {
                    currentX = event.x
                    // Example with a 24 px slop: down at x=300, move to x=220 gives 80 > 72, so a
                    // leftward drag shows the previous image when currentIndex > 0, and lastTouchX
                    // becomes 220.
                    if (lastTouchX > currentX) {
                        if (abs(lastTouchX - currentX) > touchSlop * 3) {
                            if (currentIndex > 0) {
                                findViewById<AdapterViewFlipper>(R.id.adapter_view_flipper).showPrevious()
                            }
                            // Reset even at the first or last image, so the distance is measured
                            // from here for the next step.
                            lastTouchX = currentX
                        }
                    } else if (currentX > lastTouchX) {
                        if (abs(lastTouchX - currentX) > touchSlop * 3) {
                            // Stops at the last adapter position, count - 1.
                            if (currentIndex < findViewById<AdapterViewFlipper>(R.id.adapter_view_flipper).adapter.count - 1) {
                                findViewById<AdapterViewFlipper>(R.id.adapter_view_flipper).showNext()
                            }
                            lastTouchX = currentX
                        }
                    }
                }
                // A cancel (a parent took the gesture) resumes only a flip that a long press paused.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (event.action == MotionEvent.ACTION_UP ||
                    findViewById<PointIndicatorView>(R.id.point_view).visibility == View.VISIBLE) {
                    flipStateListener?.onFlipStateChanged(false)
                    findViewById<AdapterViewFlipper>(R.id.adapter_view_flipper).startFlipping()
                    findViewById<PointIndicatorView>(R.id.point_view).visibility = View.GONE
                }
            }
            // Returning false lets the view's own onTouchEvent run, which is what detects the long
            // press above.
            false
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops automatic flipping so it does not keep running once the view leaves the window.
        findViewById<AdapterViewFlipper>(R.id.adapter_view_flipper)?.stopFlipping()
    }

    /**
     * Clears and refills mData, notifies the adapter, then rebinds the indicator so it has one dot
     * per new item.
     */
    fun setData(data: List<String>) {
        mData.clear()
        mData.addAll(data)
        flipperAdapter.notifyDataSetChanged()
        findViewById<PointIndicatorView>(R.id.point_view).bindFlipper(findViewById(R.id.adapter_view_flipper))
    }

    /**
     * Takes a FlipStateListener, so it overloads rather than replaces View.setOnTouchListener; it
     * only stores the callback, and the touch handling set in init stays in place.
     */
    fun setOnTouchListener(listener: FlipStateListener?) {
        flipStateListener = listener
    }

    inner class FlipperAdapter : BaseAdapter() {
        override fun getCount(): Int {
            return mData.size
        }

        override fun getItem(position: Int): Any {
            return mData[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val iv: ImageView = if (convertView == null) {
                ImageView(getContext()).apply {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                }
            } else {
                convertView as ImageView
            }

            iv.load(mData[position])

            // Checks the dot for the position being built and records it as the current index.
            findViewById<PointIndicatorView>(R.id.point_view).setSelectPoint(position)
            currentIndex = position
            return iv
        }
    }

    interface FlipStateListener {
        fun onFlipStateChanged(start: Boolean)
    }

}
