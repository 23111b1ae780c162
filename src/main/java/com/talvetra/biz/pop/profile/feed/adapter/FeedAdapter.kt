/*
 * Binds a multi-type feed list: friend feed cards, a dismissible video-guide card and an invite
 * card with three share options, and turns their taps into callbacks, analytics events and an
 * invite dialog. convert picks the binding by the holder's view type: 0 binds a FeedItemBean, 3 a
 * FeedGuideVideoItemBean and 4 a FeedInviteItemBean, while types 1 and 5 have layouts but no
 * binding here. On a feed card the emoji list slides in from the right when the comment face is
 * tapped and slides out on any tap of the card or the image flipper. emojiAnimationLocked is
 * shared state that blocks both slides while set, and the listener objects built in convert get
 * this adapter and the holder so they can reach it.
 */
package com.talvetra.biz.pop.profile.feed.adapter

import android.animation.ObjectAnimator
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentManager
import app.analytics.LogEventUtils
import d.a.d.a.o0.setup.feed.EmojiListCallback
import d.a.d.a.o0.setup.feed.EmojiSlideInAnimatorListener
import d.a.d.a.o0.setup.feed.EmojiSlideOutAnimatorListener
import d.a.d.a.o0.setup.feed.FeedOptionOneClickListener
import d.a.d.a.o0.setup.feed.FeedOptionThreeClickListener
import d.a.d.a.o0.setup.feed.FeedOptionTwoClickListener
import d.a.d.a.o0.setup.feed.ImageFlipperCallback
import app.feed.home.FeedViewModel
import app.util.TimeFormatter
import app.storage.KvStore
import app.config.AppSettings
import d.a.n.log.Log2
import location.ChannelUtils
import app.util3.AppUtils
import coil.load
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.Gson
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.login.UserManager
import com.talvetra.biz.pop.media.news.invite.NewsInviteDialog
import com.talvetra.biz.pop.profile.comment.bean.EmojiBean
import com.talvetra.biz.pop.profile.feed.bean.FeedGuideVideoItemBean
import com.talvetra.biz.pop.profile.feed.bean.FeedInviteItemBean
import com.talvetra.biz.pop.profile.feed.bean.FeedItemBean
import com.talvetra.biz.pop.profile.weight.EmojiListView
import com.talvetra.biz.pop.profile.weight.ImageFlipperView
import app.display.DensityUtils

/**
 * The nullable initial list is copied into a mutable list before it reaches the base adapter, so
 * later edits to the caller's list do not touch the adapter's data. fragmentManager is only used
 * here to show the invite dialog.
 */
class FeedAdapter(
    data: List<MultiItemEntity>?,
    var onItemLongTouch: OnItemLongTouchListener,
    var fragmentManager: FragmentManager
) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data?.toMutableList()) {
    /**
     * Only onFeedClicked is called from this class, and only when a listener is set.
     */
    var callback: FeedActionListener? = null
    var onPageChangeListener: ((position: Int, oldPosition: Int) -> Unit)? = null
    var onAvatarClickListener: ((View) -> Unit)? = null
    /**
     * Runs after the video-guide card has been removed and its dismissed flag saved.
     */
    var onDismissListener: (() -> Unit)? = null

    /**
     * Each number must equal the itemType reported by the entities in the list; no layout is
     * registered for type 2.
     */
    init {
        addItemType(0, R.layout.feed_item_layout)
        addItemType(1, R.layout.feed_item_last_skim)
        addItemType(3, R.layout.feed_item_guid_video)
        addItemType(4, R.layout.feed_item_invite)
        addItemType(5, R.layout.feed_item_new_msg)
    }

    /**
     * The dismissed flag is saved before the row is removed, so the flag is already stored when
     * onDismissListener runs. The row is removed at the holder's current adapterPosition rather
     * than at a position captured when it was bound.
     */
    private fun onCloseClick(helper: BaseViewHolder, it: View) {
        KvStore.getInstance().putValueSafely(AppSettings.feedGuideDismissed, true)
        this.remove(helper.adapterPosition)
        LogEventUtils.logEvent("4-19")
        onDismissListener?.invoke()
    }

    /**
     * Passing false to animateEmojiList slides the emoji list in, so tapping the comment face both
     * reports the feed id and opens the list.
     */
    private fun onCommentClick(item: FeedItemBean, helper: BaseViewHolder, it: View) {
        callback?.onFeedClicked(item.feedId)
        animateEmojiList(helper, false)
        LogEventUtils.logEventWithParams("4-6", Pair("feed_id", item.feedId), Pair("target_uid", item.friendId), Pair("post_uid", item.authorId))
    }

    /**
     * Passing true slides the emoji list out, so a tap on the pictures closes an open list.
     */
    private fun onFlipperClick(helper: BaseViewHolder, it: View) {
        animateEmojiList(helper, true)
    }

    private fun onItemClick(helper: BaseViewHolder, it: View) {
        animateEmojiList(helper, true)
    }

    /**
     * Every guide tap reuses the single lazily built dialog and shows it under the same tag.
     */
    private fun onGuideClick(item: FeedItemBean, it: View) {
        inviteDialog.show(fragmentManager, "InviteDialog")
        LogEventUtils.logEventWithParams("4-24", Pair("feed_id", item.feedId), Pair("post_uid", item.authorId))

    }

    private fun onVideoGuideClick(it: View) {
        onAvatarClickListener?.invoke(it)
    }

    // 为 true 时不执行 emoji 列表的滑入滑出动画
    var emojiAnimationLocked = false

    /** Set when a card's emoji slot opens the emoji camera, until the list's screen is back in front. */
    var emojiCameraOpened = false

    /**
     * true slides the list out from translationX 0 to the screen width, and false slides it in
     * from the screen width to 0, each over 300 ms. On a 1080 px wide screen the slide-out goes
     * from 0 to 1080. While emojiAnimationLocked is set, neither branch builds an animator, so the
     * list stays where it is and no listener is attached.
     */
    fun animateEmojiList(helper: BaseViewHolder, pickOrFlipper: Boolean) {
        val emojiLayout: EmojiListView = helper.getView(R.id.emoji_list_view)
        if (pickOrFlipper) {
            if (!emojiAnimationLocked) {
                Log2.info("feedtag", "slideOut$pickOrFlipper") //emoji列表显示的时候点击卡片的任意地方，都要隐藏emoji列表
                // The slide-out starts from 0 whether the list is showing or not, so a tap on a
                // card whose list is already hidden still runs the animation and its end listener.
                val slideOut = ObjectAnimator.ofFloat(emojiLayout, "translationX", 0f, ChannelUtils.getScreenWidth().toFloat())
                slideOut.addListener(EmojiSlideOutAnimatorListener(this, emojiLayout, helper, pickOrFlipper))
                slideOut.duration = 300
                slideOut.start()
            }
        } else {
            if (!emojiAnimationLocked) {
                val slideIn = ObjectAnimator.ofFloat(emojiLayout, "translationX", ChannelUtils.getScreenWidth().toFloat(), 0f)
                slideIn.addListener(EmojiSlideInAnimatorListener(helper, pickOrFlipper, this, emojiLayout))
                slideIn.duration = 300
                slideIn.start()
            }
        }
    }

    /**
     * View types other than 0, 3 and 4 fall through every branch and are left as inflated.
     */
    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        if (helper.itemViewType == 0) {
            val bean = item as FeedItemBean
            // With "w,3:4" the flipper's width is computed from its height, and with "h,3:4" its
            // height is computed from its width. Both branches clone the layout and apply the
            // result, so a recycled holder never keeps the ratio of the card it showed before.
            if (bean.pictureType == 1) {
                val bg = helper.getView<ConstraintLayout>(R.id.flipper_view_layout)
                val constraintSet = ConstraintSet()
                constraintSet.clone(bg)
                constraintSet.setDimensionRatio(R.id.image_flipper_view, "w,3:4")
                constraintSet.applyTo(bg)
            } else {
                val bg = helper.getView<ConstraintLayout>(R.id.flipper_view_layout)
                val constraintSet = ConstraintSet()
                constraintSet.clone(bg)
                constraintSet.setDimensionRatio(R.id.image_flipper_view, "h,3:4")
                constraintSet.applyTo(bg)
            }
            AppUtils.setRoundOutline(helper.getView(R.id.main_layout), 0, 0, 0, 0, DensityUtils.dp(20f))
            // In these helper calls true means VISIBLE and false means GONE. The emoji list starts
            // hidden on every bind, and the emoji row, text comment and comment face are shown.
            helper.setGone(R.id.emoji_list_view, false)
            helper.setGone(R.id.emoji_layout, true)
            helper.setGone(R.id.text_comment, true)
            helper.setGone(R.id.face_comment, true).getView<ImageView>(R.id.user_head).load(bean.friendAvatar)
            helper.getView<ImageView>(R.id.auchor_head).load(bean.authorAvatar)
            // A remark name, when present, wins over the plain name.
            helper.setText(R.id.user_name, bean.friendRemarkName ?: bean.friendName)
            // When the author is the logged-in user, the fixed Chinese word for "me" is shown
            // instead of any name.
            helper.setText(R.id.auchor_name, if (UserManager.getInstance().userId == bean.authorId) "我" else bean.authorRemarkName ?: bean.authorName)
            // shareNum counts the friend as well, so the label shows the others. With shareNum 3
            // it reads 等2人, and with shareNum 1 or less it is gone.
            helper.setGone(R.id.relation_user, bean.shareNum - 1 > 0)
            helper.setText(R.id.relation_user, "等${bean.shareNum - 1}人")
            helper.setText(R.id.from_time, TimeFormatter.formatRelative(bean.passTime))
            helper.getView<ImageFlipperView>(R.id.image_flipper_view).setData(bean.pictureList)
            // The three emoji slots are reset on every bind because holders are recycled. Slot 1
            // is gone, and slots 2 and 3 are made invisible, not gone.
            helper.setGone(R.id.emoji_1, false).setVisible(R.id.emoji_2, false).setVisible(R.id.emoji_3, false)
            // Only the first three emoticons get a slot and the rest are ignored. Coil is told not
            // to use hardware bitmaps for them.
            bean.emoticonList.forEachIndexed { index, it ->
                when (index) {
                    0 -> helper.setGone(R.id.emoji_1, true).getView<ImageView>(R.id.emoji_1).load(it, builder = {
                        allowHardware(false)
                    })
                    1 -> helper.setGone(R.id.emoji_2, true).getView<ImageView>(R.id.emoji_2).load(it, builder = {
                        allowHardware(false)
                    })
                    2 -> helper.setGone(R.id.emoji_3, true).getView<ImageView>(R.id.emoji_3).load(it, builder = {
                        allowHardware(false)
                    })
                }
            }
            // The count badge is shown only for a positive emoticonNum, for example 5 shows "+5".
            helper.setGone(R.id.emoji_number, bean.emoticonNum > 0).setText(R.id.emoji_number, "+${bean.emoticonNum}")

            // The label offers to view N comments when there are any, and otherwise offers to add
            // a comment.
            helper.setText(R.id.comment, if (bean.commentNum > 0) "查看${bean.commentNum}条评论" else "添加评论")
            helper.setOnClickListener(R.id.face_comment) { onCommentClick(bean, helper, it) }
            helper.setOnClickListener(R.id.image_flipper_view) { onFlipperClick(helper, it) }
            helper.getView<EmojiListView>(R.id.emoji_list_view).setEmojiClickListener(EmojiListCallback(this, helper,bean))
            // Ids registered through addOnClickListener are sent to the base adapter's item-child
            // click listener, set outside this class, not handled here.
            helper.addOnClickListener(R.id.relation_user)
            helper.addOnClickListener(R.id.comment)
            helper.addOnClickListener(R.id.text_comment)
            helper.addOnClickListener(R.id.more_option)
            helper.addOnClickListener(R.id.user_head)
            helper.addOnClickListener(R.id.auchor_head)
            helper.addOnClickListener(R.id.user_name)
            helper.addOnClickListener(R.id.auchor_name)
            helper.addOnClickListener(R.id.earth_tv)
            helper.addOnClickListener(R.id.address)
            helper.addOnClickListener(R.id.emoji_1)
            helper.addOnClickListener(R.id.emoji_2)
            helper.addOnClickListener(R.id.emoji_3)
            helper.itemView.setOnClickListener {
                onItemClick(helper, it)
            }
            // The touch listener gets the adapter and holder so it can call back into this adapter
            // for this card.
            helper.getView<ImageFlipperView>(R.id.image_flipper_view).setOnTouchListener(ImageFlipperCallback(this, helper))

            val tv_guide_btn: AppCompatTextView = helper.getView(R.id.tv_guide_btn)
            //显示新手引导按钮
            if (bean.isGuide) {
                // The button gets a new click listener on each bind, so it always acts on the bean
                // currently bound.
                tv_guide_btn.visibility = View.VISIBLE
                tv_guide_btn.setOnClickListener {
                    onGuideClick(bean, it)
                }
            } else {
                // Hidden guide buttons are still reset here, since a recycled holder may have
                // shown one.
                tv_guide_btn.visibility = View.GONE
            }

            // This exposure event fires on every bind, including rebinds while scrolling. The exp
            // value is the JSON of the cached A/B list, or the JSON null when nothing is cached.
            LogEventUtils.logEventWithParams("4-2",Pair("feed_id", bean.feedId), Pair("target_uid", bean.friendId),
                Pair("post_uid", bean.authorId), Pair("innersource", "3"),Pair("exp", Gson().toJson(FeedViewModel.startConfigCache?.abDTOList)))


        }

        //显示新手引导动态
        if (helper.itemViewType == 3) {
            // The guide title is an image loaded from the bean, not text, and a tap anywhere on
            // the card goes to onAvatarClickListener.
            val bean = item as FeedGuideVideoItemBean
            helper.getView<AppCompatImageView>(R.id.tv_video_guide_title).load(bean.videoGuideText)
            helper.itemView.setOnClickListener {
                onVideoGuideClick(it)
            }

            //关闭按钮
            helper.getView<AppCompatImageView>(R.id.iv_close).setOnClickListener {
                // Closing removes this card and stores the dismissed flag so the guide is not
                // offered again.
                onCloseClick(helper, it)
            }
        }

        //显示的是标签动态
        if (helper.itemViewType == 4) {
            // The three title and icon slots are filled in order from the bean's lists. A null
            // list leaves its slots as they were, and entries past the third are skipped.
            val bean = item as FeedInviteItemBean
            AppUtils.setRoundOutline(helper.getView(R.id.main_layout), 0, 0, 0, 0, DensityUtils.dp(20f))

            val titleViewList = arrayListOf<AppCompatImageView>().apply {
                add(helper.getView(R.id.tv_invite_item_tab_1))
                add(helper.getView(R.id.tv_invite_item_tab_2))
                add(helper.getView(R.id.tv_invite_item_tab_3))
            }
            val iconViewList = arrayListOf<AppCompatImageView>().apply {
                add(helper.getView(R.id.iv_invite_item_tab_1))
                add(helper.getView(R.id.iv_invite_item_tab_2))
                add(helper.getView(R.id.iv_invite_item_tab_3))
            }

            bean.shareGuidePicList?.forEachIndexed { i, p ->
                if (i < iconViewList.size) {
                    iconViewList[i].load(p)
                }
            }

            bean.shareGuideTextList?.forEachIndexed { i, t ->
                if (i < titleViewList.size) {
                    titleViewList[i].load(t)
                }
            }

            //设置按钮1
            val option1: FrameLayout = helper.getView(R.id.fl_invite_item_tab_1)
            // hasInvite holds the option numbers 1 to 3 already used. A used option gets the grey
            // frame and badge and the word for "sent", and an unused one gets the other frame and
            // a dark badge reading "go invite".
            if (bean.hasInvite.contains(1)) {
                option1.setBackgroundResource(R.drawable.shape_rectangle_round_16dp_cbcbcb_strike_1b1b1b)
            } else {
                option1.setBackgroundResource(R.drawable.shape_rectangle_round_16dp_d8ff00_strike_1b1b1b)
            }
            // Each option has its own listener class, built with this adapter and the holder, so
            // the option number is fixed by the class rather than passed in.
            option1.setOnClickListener(FeedOptionOneClickListener(this, helper))
            val tv_icon1: AppCompatTextView = helper.getView(R.id.tv_invite_item_tab_icon_1)
            if (bean.hasInvite.contains(1)) {
                tv_icon1.setBackgroundResource(R.drawable.shape_rectangle_round_8dp_a2a1a4)
                tv_icon1.setText("已发送")
                tv_icon1.setTextColor(Color.parseColor("#CBCBCB"))
            } else {
                tv_icon1.setBackgroundResource(R.drawable.shape_rectangle_round_8dp_0f0f0f)
                tv_icon1.setText("去邀请")
                tv_icon1.setTextColor(Color.WHITE)
            }

            //设置按钮2
            val option2: FrameLayout = helper.getView(R.id.fl_invite_item_tab_2)
            if (bean.hasInvite.contains(2)) {
                option2.setBackgroundResource(R.drawable.shape_rectangle_round_16dp_cbcbcb_strike_1b1b1b)
            } else {
                option2.setBackgroundResource(R.drawable.shape_rectangle_round_16dp_d8ff00_strike_1b1b1b)
            }
            // Same rule as option 1, keyed on the number 2 in hasInvite.
            option2.setOnClickListener(FeedOptionTwoClickListener(this, helper))
            val tv_icon2: AppCompatTextView = helper.getView(R.id.tv_invite_item_tab_icon_2)
            if (bean.hasInvite.contains(2)) {
                tv_icon2.setBackgroundResource(R.drawable.shape_rectangle_round_8dp_a2a1a4)
                tv_icon2.setText("已发送")
                tv_icon2.setTextColor(Color.parseColor("#CBCBCB"))
            } else {
                tv_icon2.setBackgroundResource(R.drawable.shape_rectangle_round_8dp_0f0f0f)
                tv_icon2.setText("去邀请")
                tv_icon2.setTextColor(Color.WHITE)
            }

            //设置按钮3
            val option3: FrameLayout = helper.getView(R.id.fl_invite_item_tab_3)
            if (bean.hasInvite.contains(3)) {
                option3.setBackgroundResource(R.drawable.shape_rectangle_round_16dp_cbcbcb_strike_1b1b1b)
            } else {
                option3.setBackgroundResource(R.drawable.shape_rectangle_round_16dp_d8ff00_strike_1b1b1b)
            }
            // Same rule as option 1, keyed on the number 3 in hasInvite.
            option3.setOnClickListener(FeedOptionThreeClickListener(this, helper))
            val tv_icon3: AppCompatTextView = helper.getView(R.id.tv_invite_item_tab_icon_3)
            if (bean.hasInvite.contains(3)) {
                tv_icon3.setBackgroundResource(R.drawable.shape_rectangle_round_8dp_a2a1a4)
                tv_icon3.setText("已发送")
                tv_icon3.setTextColor(Color.parseColor("#CBCBCB"))
            } else {
                tv_icon3.setBackgroundResource(R.drawable.shape_rectangle_round_8dp_0f0f0f)
                tv_icon3.setText("去邀请")
                tv_icon3.setTextColor(Color.WHITE)
            }
        }
    }

    /**
     * The host implements this to take a feed tap by id, an emoji picked on a card, and the data
     * for an invite share.
     */
    interface FeedActionListener {
        fun onFeedClicked(feedId: String)
        fun onEmojiSelected(bean: FeedItemBean, emoji: EmojiBean)
        fun onInviteShare(postName: String, postBgType: String?, postBgUrl: String?, postAuthorName:String?, postAuthorId: String?, Pop: String?, postId: String?)
    }

    /**
     * The host is told when a long touch shows or hides something, as given by visible.
     */
    interface OnItemLongTouchListener {
        fun onLongTouchChanged(visible: Boolean)
    }

    /**
     * The dialog is built on the first guide tap and then kept for the adapter's lifetime.
     */
    private val inviteDialog: NewsInviteDialog by lazy {
        NewsInviteDialog("6-30", "邀请好友一起来咔嚓") }
}
