/*
 * On each flip-state change, animates the holder's emoji list through the adapter, then reports
 * isBothSide to the adapter's onItemLongTouch listener.
 */
package d.a.d.a.o0.setup.feed

import com.chad.library.adapter.base.BaseViewHolder
import com.talvetra.biz.pop.profile.feed.adapter.FeedAdapter
import com.talvetra.biz.pop.profile.weight.ImageFlipperView

class ImageFlipperCallback (
    private val adapter: FeedAdapter,
    private val holder: BaseViewHolder
) : ImageFlipperView.FlipStateListener {
    
    public override fun onFlipStateChanged(isBothSide: Boolean) {
        adapter.animateEmojiList(holder, true)
        adapter.onItemLongTouch.onLongTouchChanged(isBothSide)
    }
}
