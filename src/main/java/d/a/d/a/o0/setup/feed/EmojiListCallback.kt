/*
 * Handles the three emoji actions of an EmojiListView on one feed item. Old-emoji clicks mark the
 * adapter and navigate through MediaRouter. New-emoji clicks animate the list and pass an
 * invite-share to the adapter's callback. Deletes are forwarded as onEmojiSelected.
 */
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
        adapter.emojiCameraOpened = true
        // Position 6 navigates without a picture and passes authorId as the named emojiId; every
        // other position passes oldPicture and authorId positionally.
        if (itemBean.position == 6) {
            MediaRouter.navigateCylaTia(bean.feedId,
                (bean as FeedItemBean).friendId, position = itemBean.position.toString(),
                emojiId = authorId)
        } else {
            MediaRouter.navigateCylaTia(bean.feedId, (bean as FeedItemBean).friendId,
                itemBean.oldPicture, itemBean.position.toString(), authorId)
        }
    }

    public override fun onNewEmojiClick(`itemBean`: EmojiBean, authorId: String?) {
        adapter.animateEmojiList(holder, true)
        var callback: FeedAdapter.FeedActionListener? = adapter.callback
        // With no callback registered, the list is still animated but nothing else happens.
        if (callback != null) {
            // newPicture must be non-null or the !! throws; a URI without a path yields an empty
            // string.
            callback.onInviteShare(AppUtils.currentUserId("getInstance().userId"),
                Uri.parse(itemBean.newPicture!!).path ?: "", bean.feedId, authorId,
                AppUtils.currentUserId("getInstance().userId"), itemBean.position.toString(),
                bean.authorId)
        }
    }

    public override fun onEmojiDelete(`itemBean`: EmojiBean) {
        var callback: FeedAdapter.FeedActionListener? = adapter.callback
        callback?.onEmojiSelected(bean, itemBean)
    }
}
