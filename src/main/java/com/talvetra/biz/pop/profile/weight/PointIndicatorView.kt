/*
 * A centered horizontal row of CheckDotView dots, one per item in a bound AdapterViewFlipper, with
 * one dot checked at a time. bindFlipper rebuilds the dots from the adapter count, checks the
 * first one and hooks the flipper's item selection to setSelectPoint. ImageFlipperView also calls
 * setSelectPoint directly.
 */
package com.talvetra.biz.pop.profile.weight

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import android.widget.AdapterViewFlipper
import android.widget.BaseAdapter
import android.widget.LinearLayout
import app.share.ui.CheckDotView
import app.util3.AppUtils

class PointIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    /**
     * Item count captured at the last bindFlipper call; later data changes need a new bind.
     */
    private var count = 0
    val dots = mutableListOf<CheckDotView>()
    private var adapter: BaseAdapter? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        isClickable = false
    }

    fun bindFlipper(adapterViewFlipper: AdapterViewFlipper) {
        // The flipper's adapter must be a BaseAdapter, or this cast throws.
        adapter = adapterViewFlipper.adapter as BaseAdapter
        count = adapter!!.count

        dots.clear()
        removeAllViews()

        for (i in 0 until count) {
            val dot = CheckDotView(context)
            // Each dot is 6dp square with 3dp on both sides, so five dots take 60dp.
            dot.layoutParams = LayoutParams(AppUtils.dp2px(6f), AppUtils.dp2px(6f)).apply {
                setMargins(AppUtils.dp2px(3f), 0, AppUtils.dp2px(3f), 0)
            }
            addView(dot)
            dots.add(dot)
        }
        if (dots.size > 0) {
            // The first dot starts checked, matching the flipper's first item.
            dots[0].checked = true
        }
        adapterViewFlipper.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View, i: Int, l: Long) {
                setSelectPoint(i)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    fun setSelectPoint(index: Int) {
        // With no dots this does nothing; any other index must be below dots.size, or the access
        // throws.
        if (dots.size == 0) {
            return
        }
        dots[index].checked = true
        // Unchecks every dot except index, so only one stays checked.
        for (i in 0 until dots.size) {
            if (i == index) {
                continue
            }
            dots[i].checked = false
        }

    }
}
