/*
 * Handles emoji taps and deletes for one feed row of a WorksInfoAdapter. In editable mode, taps
 * only show a toast. Otherwise, old emojis open a media route, while new ones open the comment
 * panel and go to the adapter's action listener, which also receives every deletion.
 */
package app.profile.works.ui

import android.net.Uri
import app.util3.AppUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.talvetra.biz.pop.login.UserManager
import com.talvetra.biz.pop.profile.comment.bean.EmojiBean
import com.talvetra.biz.pop.profile.feed.bean.FeedItemBean
import com.talvetra.biz.pop.profile.mine.adapter.WorksInfoAdapter
import com.talvetra.biz.pop.profile.weight.EmojiListView
import d.a.d.a.media.MediaRouter

class EmojiClickListener(val adapter: WorksInfoAdapter, val holder: BaseViewHolder, val feedBean: FeedItemBean) : EmojiListView.EmojiClickListener {
    override fun onOldEmojiClick(itemBean: EmojiBean, userName: String?) {
        if (adapter.isEditable){
            //本人不允许给自己评论
            AppUtils.showToast(adapter.mContext,"\u4e0d\u80fd\u7ed9\u81ea\u5df1\u8bc4\u8bba")
            return
        }
        // Position 6 navigates without the old picture, and every other position passes
        // itemBean.oldPicture; both branches pass userName as emojiId.
        if(itemBean.position ==6){
           MediaRouter.navigateCylaTia(feedBean.feedId ,feedBean.friendId, position = itemBean.position.toString(), emojiId = userName)
        }else{
            MediaRouter.navigateCylaTia(feedBean.feedId ,feedBean.friendId,itemBean.oldPicture,itemBean.position.toString(),userName)
        }
    }

    override fun onNewEmojiClick(emojiBean: EmojiBean, userName: String?) {
        if (adapter.isEditable){
            //本人不允许给自己评论
            AppUtils.showToast(adapter.mContext,"\u4e0d\u80fd\u7ed9\u81ea\u5df1\u8bc4\u8bba")
            return
        }
        adapter.setCommentPanelVisible(holder, true)
        // The current user id fills both toUid and userId, the path part of newPicture becomes
        // path, and userName becomes content. A null newPicture throws at the !! operator. With no
        // action listener set, only the panel opens.
        adapter.actionListener?.onFeedReported(
                UserManager.getInstance().userId,
                Uri.parse(emojiBean.newPicture!!).path ?:"",
                feedBean.feedId,
                userName,
                UserManager.getInstance().userId,
                emojiBean.position.toString(),
                feedBean.authorId
        )
    }

    override fun onEmojiDelete(emojiBean: EmojiBean) {
        adapter.actionListener?.onEmojiSelected(feedBean,emojiBean)

    }

}
