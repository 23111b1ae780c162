/*
 * Binds feed cards for type 0 items, which must be FeedItemBean. Type 1 uses a static layout and
 * gets no binding. Each bind fully resets a recycled card: the picture ratio, comment panel, name
 * labels, share tag, emoji previews and counters. It also registers click handlers that close over
 * this holder and item. The card flips between a comment panel and an emoji list through
 * setCommentPanelVisible: tapping the face icon opens the list, and tapping the pictures or the
 * card restores the panel. Child views are routed through BRVAH's child-click listener, and an
 * analytics event is logged on every bind.
 */
package com.talvetra.biz.pop.profile.mine.adapter

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.Gson
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.login.UserManager
import com.talvetra.biz.pop.profile.comment.bean.EmojiBean
import com.talvetra.biz.pop.profile.feed.bean.FeedItemBean
import com.talvetra.biz.pop.profile.weight.EmojiListView
import com.talvetra.biz.pop.profile.weight.ImageFlipperView
import app.analytics.LogEventUtils
import app.feed.home.FeedViewModel
import app.profile.works.ui.EmojiClickListener
import app.profile.works.ui.FlipperStateListener
import app.util.TimeFormatter
import app.util3.setRoundOutline
import coil.load
import app.util3.AppUtils

class WorksInfoAdapter(var isSharedFeed :Boolean,var isEditable :Boolean,list :List<MultiItemEntity>?,onItemLongTouch :LongTouchListener) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(list) {
    var longTouchListener :LongTouchListener? = null
    var actionListener: ActionListener? = null

    init {
        longTouchListener = onItemLongTouch
        addItemType(0,R.layout.feed_item_layout)
        addItemType(1,R.layout.feed_item_last_skim)
    }

    /**
     * With setGone, true means VISIBLE and false means GONE. Passing true shows the three comment
     * controls and hides the emoji list, and false does the reverse, so exactly one of the two
     * states is on screen.
     */
    fun setCommentPanelVisible(helper:BaseViewHolder,visible :Boolean){
        helper.setGone(R.id.emoji_layout,visible)
        helper.setGone(R.id.text_comment, visible)
        helper.setGone(R.id.face_comment, visible)
        helper.setGone(R.id.emoji_list_view,!visible)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        if(helper.itemViewType != 0) return
        item as FeedItemBean
        // The ratio is width:height 3:4. The w prefix makes width the side derived from height,
        // and h derives height from width. Both branches reapply the ratio because the
        // ConstraintSet is cloned from the recycled layout.
        if(item.pictureType == 1){
            val set = ConstraintSet()
            val cl  =  helper.getView<ConstraintLayout>(R.id.flipper_view_layout)
            set.clone(cl)
            set.setDimensionRatio(R.id.image_flipper_view,"w,3:4")
            set.applyTo(cl)
        }else{
            val set = ConstraintSet()
            val cl  =  helper.getView<ConstraintLayout>(R.id.flipper_view_layout)
            set.clone(cl)
            set.setDimensionRatio(R.id.image_flipper_view,"h,3:4")
            set.applyTo(cl)
        }
        helper.getView<View>(R.id.main_layout).setRoundOutline(0,0,0,0, AppUtils.dp2px(20f))
        // These four lines reset the card to the comment-panel state, the same as
        // setCommentPanelVisible(helper, true), so a recycled card never opens with the emoji
        // list.
        helper.setGone(R.id.emoji_list_view,false)
        helper.setGone(R.id.emoji_layout, true)
        helper.setGone(R.id.text_comment, true)
        helper.setGone(R.id.face_comment,true)
        helper.getView<ImageView>(R.id.user_head).load(item.friendAvatar)
        helper.getView<ImageView>(R.id.auchor_head).load(item.authorAvatar)
        helper.setText(R.id.user_name,item.friendRemarkName?:item.friendName)
        // Posts whose authorId matches the signed-in user get a fixed self label. Others fall back
        // from the remark name to the author name when the remark is null.
        helper.setText(R.id.auchor_name,if(UserManager.getInstance().userId == item.authorId) "来自我" else item.authorRemarkName?:item.authorName)
        // The extra-recipient label shows only when shareNum is at least 2. For example, a
        // shareNum of 3 gives "等2人".
        helper.setGone(R.id.relation_user,item.shareNum - 1 >0)
        helper.setText(R.id.relation_user,"等${item.shareNum - 1}人")
        // The author sees the friend's location in address with earth_tv hidden, and everyone else
        // sees earth_tv instead.
        if(UserManager.getInstance().userId == item.authorId){
            helper.setGone(R.id.address,true)
            helper.setGone(R.id.earth_tv,false)
            helper.setText(R.id.address,item.friendLocation)
        }else{
            helper.setGone(R.id.address,false)
            helper.setGone(R.id.earth_tv,true)
        }
        // Shared feeds use from_time2 and a share status. Above one recipient, a count such as
        // "贴给3人" replaces the icon. Otherwise sharePass 1 and 2 pick the passed and unpassed
        // icons, and any other value shows the waiting icon.
        if(isSharedFeed){
            helper.setGone(R.id.from_time,false)
            helper.setGone(R.id.from_time2,true)
            helper.setText(R.id.from_time2,TimeFormatter.formatRelative(item.createTime))
            if(item.shareNum > 1){
                helper.setGone(R.id.send_tag_more,true)
                helper.setGone(R.id.send_tag,false)
                helper.setText(R.id.send_tag_more,"贴给${item.shareNum}人")
            }else{
                helper.setGone(R.id.send_tag_more,false)
                helper.setGone(R.id.send_tag,true)
                helper.setImageResource(R.id.send_tag,when(item.sharePass) {
                    1 -> R.drawable.req_passed
                    2 -> R.drawable.req_unpassed
                    else ->R.drawable.req_wait_pass
                })
            }
        }else{
            helper.setGone(R.id.from_time,true)
            helper.setGone(R.id.from_time2,false)
            helper.setText(R.id.from_time,TimeFormatter.formatRelative(item.createTime))
            helper.setGone(R.id.send_tag,false)
            helper.setGone(R.id.send_tag_more,false)
        }
        helper.getView<ImageFlipperView>(R.id.image_flipper_view).setData(item.pictureList)
        // Preview slots are hidden first, then shown only for indexes 0 to 2 of emoticonList. A
        // fourth or later entry draws nothing.
        helper.setGone(R.id.emoji_1,false).setVisible(R.id.emoji_2,false).setVisible(R.id.emoji_3,false)
        item.emoticonList.forEachIndexed { index, url ->
            when(index){
                0 ->  {
                    helper.setGone(R.id.emoji_1,true)
                    helper.getView<ImageView>(R.id.emoji_1).load(url)
                }
                1  ->  {
                    helper.setGone(R.id.emoji_2,true)
                    helper.getView<ImageView>(R.id.emoji_2).load(url)
                }
                2  ->  {
                    helper.setGone(R.id.emoji_3,true)
                    helper.getView<ImageView>(R.id.emoji_3).load(url)
                }
            }
        }
        // A positive emoticonNum shows a count such as "+5", and zero hides it. The comment label
        // switches between a view-count text and an add-comment text.
        helper.setGone(R.id.emoji_number,item.emoticonNum>0).setText(R.id.emoji_number,StringBuilder().append('+').append(item.emoticonNum).toString())
        helper.setText(R.id.comment,if(item.commentNum>0) StringBuilder().append("查看").append(item.commentNum).append("条评论").toString() else "添加评论" )
        // The handler closes over this item, so it reports this item's feedId, opens the emoji
        // list and logs the feed, friend and author ids.
        helper.setOnClickListener(R.id.face_comment) {
            actionListener?.onFeedSelected(item.feedId)
            setCommentPanelVisible(helper, false)
            LogEventUtils.logEventWithParams(
                    "4-6",
                    Pair("feed_id", item.feedId),
                    Pair("target_uid", item.friendId),
                    Pair("post_uid", item.authorId)
            )
        }
        helper.setOnClickListener(R.id.image_flipper_view) {
            setCommentPanelVisible(helper, true)
        }
        helper.getView<EmojiListView>(R.id.emoji_list_view).setEmojiClickListener(EmojiClickListener(this,helper, item))
        // These views report clicks through BRVAH's child-click callback and not through handlers
        // set here.
        helper.addOnClickListener(R.id.relation_user).addOnClickListener(R.id.comment).addOnClickListener(R.id.text_comment)
                .addOnClickListener(R.id.more_option)
                .addOnClickListener(R.id.send_tag_more)
                .addOnClickListener(R.id.send_tag)
                .addOnClickListener(R.id.user_head)
                .addOnClickListener(R.id.auchor_head)
                .addOnClickListener(R.id.user_name).addOnClickListener(R.id.auchor_name)
                .addOnClickListener(R.id.earth_tv)
                .addOnClickListener(R.id.address)
        helper.itemView.setOnClickListener {
            setCommentPanelVisible(helper,true)
        }
        helper.getView<ImageFlipperView>(R.id.image_flipper_view).setOnTouchListener(FlipperStateListener(this,helper))
        // The log fires on each bind, so rebinding a position logs again. innersource is "4" for
        // shared feeds, else "1" when friendId is the current user, else "2". If the cached config
        // or its list is null, Gson writes "null" for exp.
        LogEventUtils.logEventWithParams(
            "4-2",
            Pair("feed_id", item.feedId),
            Pair("target_uid", item.friendId),
            Pair("post_uid", item.authorId),
            Pair("innersource", if(isSharedFeed) "4" else if(item.friendId == UserManager.getInstance().userId) "1" else "2"),
            Pair("exp",Gson().toJson(FeedViewModel.startConfigCache?.abDTOList))
        )


    }

    /**
     * Card-level callbacks to the host. The face-comment handler in convert calls onFeedSelected.
     */
    interface ActionListener {
        fun onFeedSelected(feedId:String)

        fun onEmojiSelected(feedBean: FeedItemBean, emojiBean: EmojiBean)

        fun onFeedReported(toUid: String, path: String, feedId: String, content: String?, userId: String, position: String, anchorId: String)
    }

    /**
     * Receives whether a long click is currently allowed. The constructor stores it in
     * longTouchListener.
     */
    interface LongTouchListener{
         fun onTouchChanged(isCanLongClick : Boolean)
    }
}
