package d.a.d.a.o0.setup.feed

import android.net.Uri
import d.a.d.a.media.MediaRouter
import app.util2.AppUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.talvetra.biz.pop.profile.comment.bean.EmojiBean
import com.talvetra.biz.pop.profile.feed.adapter.FeedAdapter
import com.talvetra.biz.pop.profile.feed.bean.FeedItemBean
import com.talvetra.biz.pop.profile.weight.EmojiListView

class EmojiListCallback (
    private val adapter: FeedAdapter,
    private val holder: BaseViewHolder,
    private val bean: FeedItemBean
) : EmojiListView.EmojiClickListener {
    
    public override fun onOldEmojiClick(`itemBean`: EmojiBean, authorId: String?) {
        // Position 6 opens the photo without the old picture; every other position passes
        // getOldPicture().
        if (itemBean.getPosition() == 6) {
            MediaRouter.navigateCylaTia(bean.getFeedId(),
                (bean as FeedItemBean).getFriendId(), position = itemBean.getPosition().toString(),
                authorId = authorId)
        } else {
            MediaRouter.navigateCylaTia(bean.getFeedId(), (bean as FeedItemBean).getFriendId(),
                itemBean.getOldPicture(), itemBean.getPosition().toString(), authorId)
        }
    }

    public override fun onNewEmojiClick(`itemBean`: EmojiBean, authorId: String?) {
        // The list animates even when no callback is set, so nothing may be shared.
        adapter.animateEmojiList(holder, true)
        var callback: FeedAdapter.Callback? = adapter.callback
        if (callback != null) {
            // getNewPicture() must be non-null or !! throws; a URI with no path sends an empty
            // string.
            callback.onInviteShare(AppUtils.currentUserId(),
                Uri.parse(itemBean.getNewPicture()!!).path ?: "", bean.getFeedId(), authorId,
                AppUtils.currentUserId(), itemBean.getPosition().toString(),
                bean.getAuthorId())
        }
    }

    public override fun onEmojiDelete(`itemBean`: EmojiBean) {
        var callback: FeedAdapter.Callback? = adapter.callback
        // A deletion is reported through onEmojiSelected and is dropped when no callback is set.
        callback?.onEmojiSelected(bean, itemBean)
    }
}
