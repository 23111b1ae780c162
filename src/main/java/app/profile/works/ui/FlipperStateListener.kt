/*
 * On each flip, opens the row's comment panel and passes the flipped state to the adapter's
 * long-touch listener as isTouching, so a flipped image counts as being touched.
 */
package app.profile.works.ui

import com.chad.library.adapter.base.BaseViewHolder
import com.talvetra.biz.pop.profile.mine.adapter.WorksInfoAdapter
import com.talvetra.biz.pop.profile.weight.ImageFlipperView

class FlipperStateListener(val adapter: WorksInfoAdapter,val holder: BaseViewHolder):ImageFlipperView.FlipStateListener{
    override fun onFlipStateChanged(isFliped: Boolean) {
        adapter.setCommentPanelVisible(holder, true);
        adapter.longTouchListener?.onTouchChanged(isFliped)
    }
}
