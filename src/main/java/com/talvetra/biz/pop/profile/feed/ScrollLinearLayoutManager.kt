/*
 * Vertical linear layout manager whose scrolling can be switched off at runtime through
 * scrollEnabled.
 */
package com.talvetra.biz.pop.profile.feed

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ScrollLinearLayoutManager(context: Context?) : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
    var scrollEnabled = true

    override fun canScrollVertically(): Boolean {
        // While false, RecyclerView treats the list as not vertically scrollable.
        return if (scrollEnabled) super.canScrollVertically() else false
    }

}
