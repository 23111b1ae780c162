/*
 * Treats any flip of a work's image, in either direction, as a click by invoking the adapter's
 * onItemClick with the feed and the holder's current adapter position.
 */
package app.profile.works.ui

import com.chad.library.adapter.base.BaseViewHolder
import com.talvetra.biz.pop.profile.feed.bean.FeedItemBean
import com.talvetra.biz.pop.profile.mine.adapter.WorksAdapter
import com.talvetra.biz.pop.profile.weight.ImageFlipperView

class FlipperPageListener(val adapter: WorksAdapter, val feedBean: FeedItemBean, val holder: BaseViewHolder) : ImageFlipperView.FlipStateListener {
    override fun onFlipStateChanged(isFliped: Boolean) {
        adapter.onItemClick?.invoke(feedBean,holder.adapterPosition)
    }
}
