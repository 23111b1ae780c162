/*
 * Forwards a click that is not a fast click to the adapter's onPageChangeListener, if one is set,
 * as the value 2 plus the holder's adapter position.
 */
package d.a.d.a.o0.setup.feed

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.talvetra.biz.pop.profile.feed.adapter.FeedAdapter
import app.util3.AppUtils

class FeedOptionTwoClickListener (
    private val adapter: FeedAdapter,
    private val holder: BaseViewHolder
) : View.OnClickListener{
    
    public override fun onClick(v: View?) {
        if (AppUtils.isFastClick()) {
            return
        }
        val onPageChangeListener: Function2<Int, Int, Unit>? = adapter.onPageChangeListener
        // The position may be RecyclerView.NO_POSITION (-1); it is passed on unchecked.
        onPageChangeListener?.invoke(2, holder.getAdapterPosition())
    }
}
