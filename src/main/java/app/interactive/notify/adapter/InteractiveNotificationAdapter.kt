/*
 * Shows interactive notifications as cards built from one shared layout, choosing per row, by
 * message type, which views are visible, what styled text the message line carries and where each
 * tap leads. setItems replaces the backing list and rebinds everything. onBindViewHolder casts the
 * row's payload to the bean for its type and fills the holder's binding with the span builders
 * below; each of those texts ends with a formatTime suffix drawn at 12dp. Accept, refuse, reply,
 * picture and ding taps go to actionListener with the row data in view tags, while avatar, link
 * and works-detail taps go straight to ProfileRouter.
 */
package app.interactive.notify.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.device.StringUtils
import app.device.util.JsonUtil
import app.notification.viewmodel.InteractiveNotificationViewModel
import app.profile.cue.ProfileRouter
import app.ui.binding.NotificationCardBinding
import app.user.CurrentUser
import app.util.TimeFormatter
import app.util3.AppUtils
import coil.load
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.dd.base.im.bean.DingBean
import com.google.gson.reflect.TypeToken
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.im.bean.AcceptFeedShareMessage
import com.talvetra.biz.pop.im.bean.AcceptFriendApplyMessage
import com.talvetra.biz.pop.im.bean.DescBean
import com.talvetra.biz.pop.im.bean.FeedCommentMessage
import com.talvetra.biz.pop.im.bean.FeedShareMessage
import com.talvetra.biz.pop.im.bean.NormalGotoBean
import com.talvetra.biz.pop.im.bean.SystemMessage
import com.talvetra.biz.pop.im.bean.WebGotoBean
import com.talvetra.biz.pop.login.UserManager
import com.talvetra.biz.pop.notification.bean.InteractiveNotificationMessage
import com.talvetra.biz.pop.notification.bean.InteractiveNotificationMessageType
import com.talvetra.biz.pop.profile.mine.bean.WorksInfoParam
import java.util.ArrayList

/**
 * context is used only to load the ding icon drawable in createDingSpan, and viewModel only to
 * read offset after each bind; both are held for the adapter's lifetime.
 */
class InteractiveNotificationAdapter(
    var context: Context,
    private val viewModel: InteractiveNotificationViewModel
) :
    RecyclerView.Adapter<InteractiveNotificationAdapter.NotificationViewHolder>() {

    /**
     * Backing list owned by the adapter and indexed directly by adapter position. It changes only
     * in setItems, so getItemCount and onBindViewHolder always see the same contents between two
     * setItems calls.
     */
    private val items = mutableListOf<InteractiveNotificationMessage>()

    /**
     * Called at the end of onBindViewHolder with the bound position, but only when position is at
     * least viewModel.offset; with an offset of 20, binding rows 0 to 19 stays silent and binding
     * row 20 or later fires it, once per bind.
     */
    fun interface OnItemBoundListener {
        fun onItemBound(position: Int)
    }

    /**
     * Null means bound rows are not reported; it is read on every bind, so it can be set or
     * replaced at any time.
     */
    var itemBoundListener: OnItemBoundListener? = null

    /**
     * Receives taps the adapter does not handle itself. Each method gets the tapped view, whose
     * tag holds the row's data: a FeedShareMessage for accept and refuse, a FeedCommentMessage for
     * the comment reply view. Picture taps also get the list taken from the tag, and ding taps get
     * the row's DingBean, which may be null.
     */
    interface InteractiveActionListener {
        fun onAcceptClick(view: View)
        fun onRefuseClick(view: View)
        fun onInfoClick(view: View)
        fun onPictureClick(view: View, pictureList: List<String>)
        fun onDingClick(view: View, dingBean: DingBean?)
    }

    /**
     * When this is null, accept, refuse, reply, picture and ding taps are consumed and do nothing.
     */
    var actionListener: InteractiveActionListener? = null

    /**
     * A single instance is shared by every holder, so it carries no row state; the listener finds
     * the message in view.tag, set in onBindViewHolder's FEED_SHARE pending branch. Taps that
     * AppUtils.isFastClick reports as repeats are dropped before forwarding.
     */
    private val onAcceptClick = View.OnClickListener { view ->
        if (AppUtils.isFastClick()) {
            return@OnClickListener
        }
        actionListener?.onAcceptClick(view)
    }

    /**
     * Same pattern as onAcceptClick: shared instance, repeat taps dropped, and the message travels
     * in the refuse button's tag.
     */
    private val onRefuseClick = View.OnClickListener { view ->
        if (AppUtils.isFastClick()) {
            return@OnClickListener
        }
        actionListener?.onRefuseClick(view)
    }

    /**
     * Bound to the comment reply view in the FEED_COMMENT branches, whose tag is the
     * FeedCommentMessage, and forwarded as onInfoClick.
     */
    private val onNameClick = View.OnClickListener { view ->
        if (AppUtils.isFastClick()) {
            return@OnClickListener
        }
        actionListener?.onInfoClick(view)
    }

    /**
     * Reads the picture list from the tag of the tapped image. A missing tag, or a tag that is not
     * a List, ends the tap here. Because of type erasure, the element type is not checked at
     * runtime.
     */
    private val onPicClick = View.OnClickListener { view ->
        if (AppUtils.isFastClick()) {
            return@OnClickListener
        }
        val pictureList = view.tag as? List<String> ?: return@OnClickListener
        actionListener?.onPictureClick(view, pictureList)
    }

    /**
     * Unlike the other tap handlers, this one has no fast-click filter, so every tap on the camera
     * button is forwarded along with the row's bean, which may be null.
     */
    private fun onDingClick(dingBean: DingBean?, view: View){
        actionListener?.onDingClick(view, dingBean)
    }


    /**
     * 广告点击
     */
    private fun activityBannerClick(activityAdBean: WebGotoBean?, view: View) {
        // A null bean makes the safe call yield null, and isNullOrEmpty then treats it like an
        // empty URL, so nothing opens unless activityGotoUrl has content.
        if (activityAdBean?.activityGotoUrl.isNullOrEmpty()) {
            return
        }
        // The share URL is passed even when it is null; only the activity URL is required here.
        ProfileRouter.openShare(
            activityAdBean?.activityGotoUrl,
            activityAdBean?.shareGotoUrl
        )

    }

    private fun shareImageClick(activityAdBean: WebGotoBean?, view: View) {
        // Behaves exactly like activityBannerClick; WEB_GOTO rows attach this one to the feed
        // image and the other to the message text, so both taps open the same share page.
        if (activityAdBean?.activityGotoUrl.isNullOrEmpty()) {
            return
        }
        ProfileRouter.openShare(
            activityAdBean?.activityGotoUrl,
            activityAdBean?.shareGotoUrl
        )

    }


    /**
     * 跳转链接点击
     */
    private fun normalGotoBeanClick(clickBean: NormalGotoBean?, view: View) {
        // A null bean or a null URL collapses to an empty string, so the isEmpty check below skips
        // all link handling.
        val gotoUrl = clickBean?.gotoUrl ?: ""
        if (!TextUtils.isEmpty(gotoUrl)) {
            // The URI host alone chooses the action; for example, a URL whose authority is
            // Setting_Secret_Protocol opens the alert settings.
            val uri = Uri.parse(gotoUrl)
            val host: String? = uri.host
            val params: MutableMap<String?, String?> = HashMap()
            for (key in uri.queryParameterNames) {
                params[key] = uri.getQueryParameter(key)
            }
            when {
                // 设置隐私设置
                !StringUtils.isEmpty(host) && host == "Setting_Secret_Protocol" -> {
                    // This is the only host with an action; any other host, and any URL without a
                    // host, ends with nothing opened.
                    ProfileRouter.openAlertSettings()
                }
            }
        }
    }

    /**
     * The avatar's tag holds the sender uid written in onBindViewHolder. A null tag, which occurs
     * when the payload cast failed or uid was null, ends the tap, and the uid "administrator" is
     * never opened as a personal page.
     */
    private val onAvatarClick = View.OnClickListener { view ->
        if (AppUtils.isFastClick()) {
            return@OnClickListener
        }
        val uid = view.tag as? String ?: return@OnClickListener
        if (uid == "administrator") {
            return@OnClickListener
        }
        ProfileRouter.openPersonalPageWithDefaults(uid, 3)
    }

    /**
     * The item is inflated with no parent and attachToRoot false, so the layout params declared on
     * the XML root are not applied; the RecyclerView.LayoutParams set below give the card full
     * width and content height.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): NotificationViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.interactive_notification_message_item_new_layout, null, false)
        val binding = NotificationCardBinding.bind(view)
        binding.root.layoutParams =
            RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return NotificationViewHolder(binding)
    }

    /**
     * Rows are dispatched by comparing the item's type with each
     * InteractiveNotificationMessageType value in turn. A type matching none of them gets only the
     * resets below and the offset check at the end.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        // Holders are recycled across item types. These two views and two tap listeners are reset
        // here because some branches never touch them. Every other conditional view is set
        // explicitly in each branch so a previous row's state cannot show through.
        holder.binding.interactiveNotificationAlreadyRefuse.visibility=View.GONE
        holder.binding.interactiveNotificationMessageImageLayout.visibility=View.GONE
        holder.binding.interactiveNotificationMessage.setOnClickListener(null)
        holder.binding.llNotificationInfo.setOnClickListener(null)
        // Each branch casts the payload with as?, so a payload of another class becomes null and
        // the row renders empty fields instead of throwing.
        val type = items[position].type
        if (type == InteractiveNotificationMessageType.NORMAL_GOTO.value) {
            // NORMAL_GOTO: desc is a JSON array string parsed into DescBean pieces, and the
            // TypeToken keeps the generic element type for Gson.
            val message = items[position].message as? NormalGotoBean
            holder.binding.interactiveNotificationAvatar.load(message?.avatar)
            holder.binding.interactiveNotificationAvatar.tag = message?.uid
            holder.binding.interactiveNotificationAvatar.setOnClickListener(onAvatarClick)
            holder.binding.interactiveNotificationName.text = message?.nickname
            val descList = JsonUtil.fromJsonType<ArrayList<DescBean>>(message?.desc, object : TypeToken<ArrayList<DescBean>>() {}.type)
            // The message line is all desc pieces joined in list order, with the relative time
            // appended.
            holder.binding.interactiveNotificationMessage.text = buildDescText(descList, formatTime(message?.ts))

            holder.binding.camerTie.visibility = View.GONE
            holder.binding.interactiveNotificationAutoPassTime.visibility = View.GONE
            holder.binding.interactiveNotificationAutoPassStatusText.visibility = View.GONE
            holder.binding.interactiveNotificationCommentReply.visibility = View.GONE
            holder.binding.interactiveNotificationAlreadyAccept.visibility = View.GONE
            holder.binding.interactiveNotificationAccept.visibility = View.GONE
            holder.binding.interactiveNotificationRefuse.visibility = View.GONE
            holder.binding.interactiveNotificationFeedImage.visibility = View.INVISIBLE
            holder.binding.interactiveNotificationMessageImageLayout.visibility=View.GONE

            // A tap on the message text runs link handling for this row's bean, which may be null.
            holder.binding.interactiveNotificationMessage.setOnClickListener {
                normalGotoBeanClick(message, it)
            }
        } else if (type == InteractiveNotificationMessageType.WEB_GOTO.value) {
            // WEB_GOTO: the message text and the feed image both lead to the share page.
            val message = items[position].message as? WebGotoBean
            holder.binding.interactiveNotificationAvatar.load(message?.avatar)
            holder.binding.interactiveNotificationAvatar.tag = message?.uid
            holder.binding.interactiveNotificationAvatar.setOnClickListener(onAvatarClick)
            holder.binding.interactiveNotificationName.text = message?.nickname
            // The time is computed once so that the length passed to highlightText matches the
            // suffix actually appended; with content "abc" and a 4-character time, des is 7
            // characters long and the 12dp span covers indices 3 to 7.
            val time = formatTime(message?.ts)
            holder.binding.interactiveNotificationMessage.text = highlightText(
                "${message?.content ?: ""}$time",
                time.length, message?.highlightTextList ?: emptyList(),
                message?.highlightColor ?: ""
            )

            holder.binding.camerTie.visibility = View.GONE
            holder.binding.interactiveNotificationAutoPassTime.visibility = View.GONE
            holder.binding.interactiveNotificationAutoPassStatusText.visibility = View.GONE
            holder.binding.interactiveNotificationCommentReply.visibility = View.GONE
            holder.binding.interactiveNotificationAlreadyAccept.visibility = View.GONE
            holder.binding.interactiveNotificationAccept.visibility = View.GONE
            holder.binding.interactiveNotificationRefuse.visibility = View.GONE
            // The feed image shows the first entry of pictureList; an empty or null list loads
            // null.
            holder.binding.interactiveNotificationFeedImage.visibility = View.VISIBLE
            holder.binding.interactiveNotificationMessageImageLayout.visibility=View.GONE
            holder.binding.interactiveNotificationFeedImage.load(
                message?.pictureList?.firstOrNull()
            )
            holder.binding.interactiveNotificationMessage.setOnClickListener {
                activityBannerClick(message, it)
            }
            holder.binding.interactiveNotificationFeedImage.setOnClickListener {
                shareImageClick(message, it)
            }

        } else {
            if (type == InteractiveNotificationMessageType.DING.value) {
                // DING: only this type shows the camera button.
                val message = items[position].message as? DingBean
                holder.binding.interactiveNotificationAvatar.load(message?.avatar)
                holder.binding.interactiveNotificationAvatar.tag = message?.uid
                holder.binding.interactiveNotificationAvatar.setOnClickListener(onAvatarClick)
                // The remark is appended in parentheses after the nickname, so nickname A with
                // remark B shows A(B); an empty remark adds nothing.
                holder.binding.interactiveNotificationName.text =
                    message?.nickname + if (!TextUtils.isEmpty(message?.remarkName))
                        "(${message?.remarkName})"
                    else ""

                // The fixed text starts with a space because createDingSpan covers index 0 with
                // the ding icon, so the icon replaces that space and leaves the wording intact.
                holder.binding.interactiveNotificationMessage.text =createDingSpan(" Ta叮了你一下，邀请你为贴照片",formatTime(message?.ts))
                holder.binding.camerTie.visibility = View.VISIBLE
                holder.binding.interactiveNotificationAutoPassTime.visibility = View.GONE
                holder.binding.interactiveNotificationAutoPassStatusText.visibility = View.GONE
                holder.binding.interactiveNotificationCommentReply.visibility = View.GONE
                holder.binding.interactiveNotificationAlreadyAccept.visibility = View.GONE
                holder.binding.interactiveNotificationAccept.visibility = View.GONE
                holder.binding.interactiveNotificationRefuse.visibility = View.GONE
                holder.binding.interactiveNotificationMessageImageLayout.visibility=View.GONE
                holder.binding.interactiveNotificationFeedImage.visibility = View.INVISIBLE
                // The camera tap forwards this row's bean through onDingClick to actionListener.
                holder.binding.camerTie.setOnClickListener{
                    onDingClick(message, it)
                }
            } else if (type == InteractiveNotificationMessageType.ACCEPT_FRIEND_APPLY.value) {
                // ACCEPT_FRIEND_APPLY: the only tap target is the avatar.
                val message = items[position].message as? AcceptFriendApplyMessage
                holder.binding.interactiveNotificationAvatar.load(message?.avatar)
                holder.binding.interactiveNotificationAvatar.tag = message?.uid
                holder.binding.interactiveNotificationAvatar.setOnClickListener(onAvatarClick)
                holder.binding.interactiveNotificationName.text =
                    message?.nickname + if (!TextUtils.isEmpty(message?.remarkName))
                        "(${message?.remarkName})"
                    else ""
                val time = formatTime(message?.ts)
                // The 12dp span covers the last time.length characters; when ts is null, the time
                // is empty and the span has zero length at the end.
                holder.binding.interactiveNotificationMessage.text = SpannableStringBuilder().apply {
                    append("通过了你的好友申请$time")
                    setSpan(
                        AbsoluteSizeSpan(12, true),
                        length - time.length,
                        length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                holder.binding.camerTie.visibility = View.GONE
                holder.binding.interactiveNotificationAutoPassTime.visibility = View.GONE
                holder.binding.interactiveNotificationAutoPassStatusText.visibility = View.GONE
                holder.binding.interactiveNotificationCommentReply.visibility = View.GONE
                holder.binding.interactiveNotificationAlreadyAccept.visibility = View.GONE
                holder.binding.interactiveNotificationAccept.visibility = View.GONE
                holder.binding.interactiveNotificationRefuse.visibility = View.GONE
                holder.binding.interactiveNotificationMessageImageLayout.visibility=View.GONE
                holder.binding.interactiveNotificationFeedImage.visibility = View.INVISIBLE
            } else if (type == InteractiveNotificationMessageType.FEED_SHARE.value) {
                // FEED_SHARE: the row shows accept and refuse buttons, a status label or an
                // auto-pass status, depending on the branch chosen below.
                val message = items[position].message as? FeedShareMessage

                holder.binding.interactiveNotificationAvatar.load(message?.avatar)
                holder.binding.interactiveNotificationAvatar.tag = message?.uid
                holder.binding.interactiveNotificationAvatar.setOnClickListener(onAvatarClick)
                // Here a non-empty remark replaces the nickname instead of being appended, and the
                // same holds for FEED_COMMENT, ACCEPT_FEED_SHARE and SYSTEM_MESSAGE.
                holder.binding.interactiveNotificationName.text =  if (TextUtils.isEmpty(message?.remarkName))
                        message?.nickname else  message?.remarkName
                holder.binding.interactiveNotificationAlreadyAccept.visibility = View.GONE
                // shareTime, not ts, supplies the time suffix for this type.
                holder.binding.interactiveNotificationMessage.text = buildPictureShareText(message?.pictureDesc, formatTime(message?.shareTime))
                // The first matching branch wins, so order matters. Example: voluntarilyPassed
                // false, acceptStatus 0 and delayedPassTime one hour ahead fail the first two
                // tests and reach the pending branch, which shows the buttons and the countdown.
                // The same message with delayedPassTime already in the past fails all three tests
                // and lands in else, which shows the accepted label and the auto-pass status. With
                // acceptStatus 2 and no deadline, the second branch shows the refused label.
                when {
                    // 已接受且非自动通过
                    message != null && message.acceptStatus == 1 && message.voluntarilyPassed == false -> {
                        holder.binding.interactiveNotificationAccept.visibility = View.GONE
                        holder.binding.interactiveNotificationRefuse.visibility = View.GONE
                        holder.binding.interactiveNotificationAlreadyAccept.visibility = View.VISIBLE
                        holder.binding.interactiveNotificationAlreadyRefuse.visibility = View.GONE
                        holder.binding.interactiveNotificationAutoPassTime.visibility = View.GONE
                        holder.binding.interactiveNotificationAutoPassStatusText.visibility = View.GONE

                        holder.binding.llNotificationInfo.setOnClickListener {
                            if (AppUtils.isFastClick()){
                                return@setOnClickListener
                            }
                            // message is smart-cast to non-null because this branch's condition
                            // tested message != null; the user name and id default to the
                            // logged-in user.
                            openWorksInfo(message.feedId)
                        }
                    }
                    // 未自动通过、倒计时未结束，且已处理（状态不为 0 和 3）
                    message?.voluntarilyPassed != true
                            && !((message?.delayedPassTime ?: 0L) > 0L && System.currentTimeMillis() >= (message?.delayedPassTime ?: 0L))
                            && (message?.acceptStatus ?: 0) != 0 && (message?.acceptStatus ?: 0) != 3 -> {
                        // This branch sets no works-detail tap, so llNotificationInfo keeps the
                        // null listener set at the top of the bind.
                        holder.binding.interactiveNotificationAccept.visibility = View.GONE
                        holder.binding.interactiveNotificationRefuse.visibility = View.GONE
                        holder.binding.interactiveNotificationAlreadyAccept.visibility = View.GONE
                        holder.binding.interactiveNotificationAlreadyRefuse.visibility = View.VISIBLE
                        holder.binding.interactiveNotificationAutoPassTime.visibility = View.GONE
                        holder.binding.interactiveNotificationAutoPassStatusText.visibility = View.GONE
                    }
                    // 待处理：显示接受、拒绝按钮
                    message?.voluntarilyPassed != true
                            && !((message?.delayedPassTime ?: 0L) > 0L && System.currentTimeMillis() >= (message?.delayedPassTime ?: 0L)) -> {
                        holder.binding.interactiveNotificationAlreadyAccept.visibility = View.GONE
                        holder.binding.interactiveNotificationAlreadyRefuse.visibility = View.GONE
                        holder.binding.interactiveNotificationAccept.visibility = View.VISIBLE
                        holder.binding.interactiveNotificationRefuse.visibility = View.VISIBLE
                        holder.binding.interactiveNotificationAutoPassStatusText.visibility = View.GONE

                        // In this branch the deadline is either unset (zero or less), which hides
                        // the countdown, or still in the future, which shows it.
                        if ((message?.delayedPassTime ?: 0L) <= 0L || System.currentTimeMillis() >= (message?.delayedPassTime ?: 0L)){
                            holder.binding.interactiveNotificationAutoPassTime.visibility = View.GONE
                        } else{
                            holder.binding.interactiveNotificationAutoPassTime.visibility = View.VISIBLE
                            holder.binding.interactiveNotificationAutoPassTime.setDelayPassTimeText(message?.delayedPassTime ?: 0L)
                        }

                        // The whole message is stored in the button tags so that the shared
                        // onAcceptClick and onRefuseClick, and the listener behind them, can tell
                        // which row was tapped.
                        holder.binding.interactiveNotificationAccept.tag = message
                        holder.binding.interactiveNotificationAccept.setOnClickListener(onAcceptClick)
                        holder.binding.interactiveNotificationRefuse.tag = message
                        holder.binding.interactiveNotificationRefuse.setOnClickListener(onRefuseClick)
                    }
                    // 自动通过或倒计时已结束
                    else -> {
                        holder.binding.interactiveNotificationAccept.visibility = View.GONE
                        holder.binding.interactiveNotificationRefuse.visibility = View.GONE
                        holder.binding.interactiveNotificationAlreadyAccept.visibility = View.VISIBLE
                        holder.binding.interactiveNotificationAlreadyRefuse.visibility = View.GONE
                        holder.binding.interactiveNotificationAutoPassTime.visibility = View.GONE
                        // The auto-pass status text appears only in this branch; every other
                        // branch and type hides it.
                        holder.binding.interactiveNotificationAutoPassStatusText.visibility = View.VISIBLE

                        holder.binding.llNotificationInfo.setOnClickListener {
                            if (AppUtils.isFastClick()){
                                return@setOnClickListener
                            }
                            openWorksInfo(message?.feedId)
                        }
                    }
                }

                holder.binding.interactiveNotificationCommentReply.visibility = View.GONE
                holder.binding.interactiveNotificationMessageImageLayout.visibility=View.GONE
                holder.binding.interactiveNotificationFeedImage.visibility = View.VISIBLE
                holder.binding.interactiveNotificationFeedImage.load(
                    message?.picture
                )
                // The thumbnail loads picture, but a tap passes pictures when that list is
                // non-empty and otherwise a one-element list holding originPicture.
                holder.binding.interactiveNotificationFeedImage.tag = message?.pictures?.takeIf { it.isNotEmpty() } ?: listOf(message?.originPicture)
                holder.binding.interactiveNotificationFeedImage.setOnClickListener(onPicClick)
                holder.binding.camerTie.visibility = View.GONE
            } else if (type == InteractiveNotificationMessageType.FEED_COMMENT.value) {
                // FEED_COMMENT: commentType 1 and 2 are built the same way and differ only in the
                // fixed prefix text.
                val message = items[position].message as? FeedCommentMessage

                holder.binding.interactiveNotificationAvatar.load(message?.avatar)
                holder.binding.interactiveNotificationAvatar.tag = message?.uid
                holder.binding.interactiveNotificationAvatar.setOnClickListener(onAvatarClick)
                holder.binding.interactiveNotificationName.text =  if (TextUtils.isEmpty(message?.remarkName))
                  message?.nickname else  message?.remarkName

                // When contentType is 2, content is used as an image URL: it is loaded into the
                // message image and passed as a one-element picture list. Any other contentType
                // treats content as comment text.
                if (message?.commentType == 1) {
                    if (message.contentType==2) {
                        // The message text is cleared because this layout puts its prefix in
                        // interactiveNotificationMessage1 and its time in
                        // interactiveNotificationTime.
                        holder.binding.interactiveNotificationMessage.text=""
                        holder.binding.interactiveNotificationMessage1.text="赞了你："
                        holder.binding.interactiveNotificationMessageImageLayout.visibility=View.VISIBLE
                        holder.binding.interactiveNotificationMessageImage.load(message.content)
                        holder.binding.interactiveNotificationMessageImage.tag=listOf(message.content)
                        holder.binding.interactiveNotificationTime.text=formatTime(message.createTime)
                        holder.binding.interactiveNotificationMessageImage.setOnClickListener(onPicClick)
                        holder.binding.interactiveNotificationCommentReply.visibility = View.GONE
                    }else{
                        holder.binding.interactiveNotificationMessageImageLayout.visibility=View.GONE
                        holder.binding.interactiveNotificationMessage.text = SpannableStringBuilder().apply {
                            append("评论了你的图片：")
                            // end marks where the comment text starts. With the 8-character
                            // prefix, content "hi" and a 3-character time, the white span covers
                            // indices 8 to 10 and the 12dp span covers 10 to 13.
                            var end=length
                            append(message.content)
                            val time = formatTime(message.createTime)
                            append(time)
                            setSpan(ForegroundColorSpan(Color.WHITE), end, length-time.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            setSpan(
                                AbsoluteSizeSpan(12, true),
                                length - time.length,
                                length,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                        // The reply view carries the FeedCommentMessage in its tag, and a tap
                        // reaches actionListener.onInfoClick through onNameClick.
                        holder.binding.interactiveNotificationCommentReply.visibility =View.VISIBLE
                        holder.binding.interactiveNotificationCommentReply.tag=message
                        holder.binding.interactiveNotificationCommentReply.setOnClickListener(onNameClick)
                        holder.binding.interactiveNotificationAlreadyRefuse.visibility = View.GONE
                    }

                } else if (message?.commentType == 2) {
                    // 回复
                    if (message.contentType==2) {
                        holder.binding.interactiveNotificationMessage.text=""
                        holder.binding.interactiveNotificationMessage1.text="赞了你："
                        holder.binding.interactiveNotificationMessageImageLayout.visibility=View.VISIBLE
                        holder.binding.interactiveNotificationMessageImage.load(message.content)
                        holder.binding.interactiveNotificationMessageImage.tag=listOf(message.content)
                        holder.binding.interactiveNotificationTime.text=formatTime(message.createTime)
                        holder.binding.interactiveNotificationMessageImage.setOnClickListener(onPicClick)
                        holder.binding.interactiveNotificationCommentReply.visibility = View.GONE
                    } else {
                        holder.binding.interactiveNotificationMessageImageLayout.visibility=View.GONE
                        holder.binding.interactiveNotificationMessage.text = SpannableStringBuilder().apply {
                            append("回复了你的评论：")
                            val end=length
                            append(message.content)
                            val time = formatTime(message.createTime)
                            append(time)
                            setSpan(ForegroundColorSpan(Color.WHITE), end, length-time.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            setSpan(
                                AbsoluteSizeSpan(12, true),
                                length - time.length,
                                length,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                        holder.binding.interactiveNotificationCommentReply.visibility = View.VISIBLE
                        holder.binding.interactiveNotificationCommentReply.tag=message
                        holder.binding.interactiveNotificationCommentReply.setOnClickListener(onNameClick)
                        holder.binding.interactiveNotificationAlreadyRefuse.visibility = View.GONE
                    }

                }
                // These settings apply to every FEED_COMMENT row whatever its commentType, so the
                // feed image and the works-detail tap are always present.
                holder.binding.camerTie.visibility = View.GONE
                holder.binding.interactiveNotificationAutoPassTime.visibility = View.GONE
                holder.binding.interactiveNotificationAutoPassStatusText.visibility = View.GONE
                holder.binding.interactiveNotificationAlreadyAccept.visibility = View.GONE
                holder.binding.interactiveNotificationAccept.visibility = View.GONE
                holder.binding.interactiveNotificationRefuse.visibility = View.GONE
                holder.binding.interactiveNotificationFeedImage.visibility = View.VISIBLE
                holder.binding.interactiveNotificationFeedImage.load(message?.picture)
                holder.binding.interactiveNotificationFeedImage.tag =message?.pictures?.takeIf { it.isNotEmpty() } ?: listOf(message?.originPicture)
                holder.binding.interactiveNotificationFeedImage.setOnClickListener(onPicClick)
                // The works detail opens with the feed owner's name and uid instead of the
                // logged-in user's, with feedUidId passed as the feed id; if any of the three is
                // empty, openWorksInfo does nothing.
                holder.binding.llNotificationInfo.setOnClickListener {
                    if (AppUtils.isFastClick()){
                        return@setOnClickListener
                    }
                    openWorksInfo(
                        message?.feedUidId,
                        message?.feedUserName ?: "",
                        message?.feedUserUid ?: ""
                    )
                }
            } else if (type == InteractiveNotificationMessageType.ACCEPT_FEED_SHARE.value) {
                // ACCEPT_FEED_SHARE: passStatus decides between the rejected text and the passed
                // text.
                val message = items[position].message as? AcceptFeedShareMessage

                holder.binding.interactiveNotificationAvatar.load(message?.avatar)
                holder.binding.interactiveNotificationAvatar.tag = message?.uid
                holder.binding.interactiveNotificationAvatar.setOnClickListener(onAvatarClick)
                val actionName =if (TextUtils.isEmpty(message?.remarkName))
                    message?.nickname else message?.remarkName
                holder.binding.interactiveNotificationName.text = actionName

                // Only passStatus 2 takes the rejected text, and it adds no works-detail tap. Any
                // other value, including a null message, takes the passed text along with the tap.
                if (message?.passStatus == 2) {
                    val time = formatTime(message.passTime)
                    holder.binding.interactiveNotificationMessage.text = SpannableStringBuilder().apply {
                        append("已拒绝你的上传$time")
                        setSpan(
                            AbsoluteSizeSpan(12, true),
                            length - time.length,
                            length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                } else {
                    val time = formatTime(message?.passTime)
                    holder.binding.interactiveNotificationMessage.text = SpannableStringBuilder().apply {
                        append("已通过你的上传$time")
                        setSpan(
                            AbsoluteSizeSpan(12, true),
                            length - time.length,
                            length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }

                    holder.binding.llNotificationInfo.setOnClickListener {
                        if (AppUtils.isFastClick()){
                            return@setOnClickListener
                        }
                        // The detail page is titled with the actor's displayed name (the remark,
                        // or else the nickname) and opened for the sender's uid.
                        openWorksInfo(
                            message?.feedId,
                            actionName ?: "",
                            message?.uid ?: ""
                        )
                    }
                }

                holder.binding.interactiveNotificationAutoPassTime.visibility = View.GONE
                holder.binding.interactiveNotificationAutoPassStatusText.visibility = View.GONE
                holder.binding.interactiveNotificationMessageImageLayout.visibility = View.GONE
                holder.binding.interactiveNotificationCommentReply.visibility = View.GONE
                holder.binding.interactiveNotificationAlreadyAccept.visibility = View.GONE
                holder.binding.interactiveNotificationAccept.visibility = View.GONE
                holder.binding.interactiveNotificationRefuse.visibility = View.GONE
                holder.binding.interactiveNotificationFeedImage.visibility = View.VISIBLE
                holder.binding.interactiveNotificationFeedImage.load(message?.picture)
                holder.binding.interactiveNotificationFeedImage.tag = message?.pictures?.takeIf { it.isNotEmpty() } ?: listOf(message?.originPicture)
                holder.binding.interactiveNotificationFeedImage.setOnClickListener(onPicClick)
                holder.binding.camerTie.visibility = View.GONE
            } else if (type == InteractiveNotificationMessageType.SYSTEM_MESSAGE.value) {
                // SYSTEM_MESSAGE: the text is either a picture share line or content with a
                // highlighted phrase.
                val message = items[position].message as? SystemMessage

                holder.binding.interactiveNotificationAvatar.load(message?.avatar)
                holder.binding.interactiveNotificationAvatar.tag = message?.uid
                holder.binding.interactiveNotificationAvatar.setOnClickListener(onAvatarClick)
                holder.binding.interactiveNotificationName.text = if (TextUtils.isEmpty(message?.remarkName))
                    message?.nickname else message?.remarkName
                holder.binding.interactiveNotificationMessage.text =
                        // 推送图片类型
                        if (StringUtils.isNotEmpty(message?.pictureDesc)) {
                            // A non-empty pictureDesc switches the row to the same picture share
                            // text used by FEED_SHARE, with ts as the time.
                            buildPictureShareText(message?.pictureDesc, formatTime(message?.ts))
                        } else {
                            SpannableStringBuilder().apply {
                                val time = formatTime(message?.ts)
                                append(message?.content)
                                append(time)
                                // Only the first entry of highTextList is highlighted, and only at
                                // its first occurrence.
                                val highlight = message?.highTextList?.get(0)
                                val des = message?.content
                                if (highlight != null && des != null) {
                                    // The search runs on content rather than the builder, which
                                    // gives the same offsets because content is appended first; a
                                    // phrase that is not found gives -1, and no span is set.
                                    val highStart = des.indexOf(highlight)
                                    val highEnd = highStart + highlight.length
                                    if (highStart >= 0) setSpan(ForegroundColorSpan(Color.WHITE), highStart, highEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                }
                                setSpan(
                                    AbsoluteSizeSpan(12, true),
                                    length - time.length,
                                    length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )

                            }

                        }
                holder.binding.interactiveNotificationAutoPassTime.visibility = View.GONE
                holder.binding.interactiveNotificationAutoPassStatusText.visibility = View.GONE
                holder.binding.interactiveNotificationCommentReply.visibility = View.GONE
                holder.binding.interactiveNotificationAlreadyAccept.visibility = View.GONE
                holder.binding.interactiveNotificationAccept.visibility = View.GONE
                holder.binding.interactiveNotificationRefuse.visibility = View.GONE
                holder.binding.interactiveNotificationMessageImageLayout.visibility = View.GONE
                holder.binding.interactiveNotificationFeedImage.visibility = View.VISIBLE
                holder.binding.interactiveNotificationFeedImage.load(message?.pictureList?.firstOrNull())
                // The tap passes originPictureList while the thumbnail shows the first entry of
                // pictureList; a null list stops the tap in onPicClick.
                holder.binding.interactiveNotificationFeedImage.tag = message?.originPictureList
                holder.binding.interactiveNotificationFeedImage.setOnClickListener(onPicClick)
                holder.binding.llNotificationInfo.setOnClickListener {
                    if (AppUtils.isFastClick()){
                        return@setOnClickListener
                    }
                    // A null feedId becomes an empty string, which makes openWorksInfo return
                    // without opening anything.
                    openWorksInfo(message?.feedId ?: "")
                }
                holder.binding.camerTie.visibility = View.GONE
            }
        }

        // The check comes after all view setup, so the listener sees a fully bound row.
        if (position >= viewModel.offset) {
            itemBoundListener?.onItemBound(position)
        }
    }

    /**
     * Builds the ding row text: the icon replaces the first character and the last
     * afterContent.length characters are drawn at 12dp. afterContent must not be null because of
     * the !! below; the only caller passes a formatTime result, which is never null.
     */
    fun createDingSpan(beforContent: String?, afterContent: String?): SpannableString {
        val content="$beforContent$afterContent"
        val dingSpan = SpannableString(content)
        val drawable = context.resources.getDrawable(R.drawable.icon_ding_small)
        // The bounds are set to the intrinsic size because ImageSpan measures and draws the
        // drawable within its bounds.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        val icon = ImageSpan(drawable, ImageSpan.ALIGN_BASELINE)
        dingSpan.setSpan(icon, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        dingSpan.setSpan(AbsoluteSizeSpan(12, true), dingSpan.length-afterContent!!.length, dingSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return dingSpan
    }


    /**
     * Runs two passes: it first appends every piece, then colors each piece that has a color by
     * finding its first occurrence in the joined text. For [("Hi ", no color), ("Bob",
     * "#FF0000")], the text is "Hi Bob" and red covers 3 to 6. A piece whose text appears earlier
     * colors the earlier match, and a null list yields only the time.
     */
    fun buildDescText(descList: List<DescBean>?, time: String): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        descList?.forEach {
            builder.append(it.content)
        }
        descList?.forEach {
            if (!it.color.isNullOrEmpty()){
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // which would abort the bind.
                val colorSpan = ForegroundColorSpan(Color.parseColor(it.color))
                val start = builder.indexOf(it.content)
                val end = start + it.content.length
                builder.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            }
        }
        // The spans above have an inclusive end, so when the last piece is colored, the time
        // appended here inherits that color, in addition to the 12dp size.
        builder.append(time)
        builder.setSpan(AbsoluteSizeSpan(12, true), builder.length -time.length, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder
    }

    /**
     * A non-empty describe gives the prefix, then the description in white, then the time. With
     * the 12-character prefix, describe "ok" and a 3-character time, white covers 12 to 14 and
     * 12dp covers 14 to 17. Otherwise the text is a fixed sentence followed by the time. time must
     * not be null because both paths dereference it with !!.
     */
    fun buildPictureShareText(describe: String?, time: String?): CharSequence {
        val spannableStr = if (StringUtils.isNotEmpty(describe)) {
            val picText="贴了一张照片给你,并说："
            val content="$picText$describe$time"
            val spannableStr= SpannableString(content)
            val colorSpan = ForegroundColorSpan(Color.parseColor("#FFFFFF"))
            spannableStr.setSpan(
                colorSpan,
                picText.length,
                content.length - time!!.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStr.setSpan(AbsoluteSizeSpan(12, true), spannableStr.length-time.length, spannableStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableStr
        } else {
            SpannableStringBuilder().apply {
                append("为你主页贴来照片$time")
                setSpan(AbsoluteSizeSpan(12, true), length-time!!.length, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return spannableStr
    }

    /**
     * A null time gives an empty string, which makes every caller's size span zero-length.
     * Otherwise the relative text gets a leading space, so it stands apart from the preceding text
     * and falls inside the 12dp span.
     */
    fun formatTime(time: Long?): String {
        val spannableStr = if (time != null) {
            " ${TimeFormatter.formatRelative(time)}"
        } else ""
        return spannableStr
    }

    /**
     * 字体颜色变化
     */
    fun highlightText(
        des: String,
        timeLength: Int,
        highlightTextList: List<String>,
        highlightColor: String
    ): SpannableString {
        // The whole string is first made white, and the listed phrases are then recolored over it.
        // A phrase that is not found (indexOf -1) is skipped, and an empty highlightColor skips
        // them all. Only the first occurrence of each phrase is recolored.
        val spannableString = SpannableString(des)
        spannableString.setSpan(
            ForegroundColorSpan(Color.WHITE),
            0,
            spannableString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        if (highlightTextList.isNotEmpty()) {
            highlightTextList.forEach {
                val highStart = des.indexOf(it)
                val highEnd = highStart + it.length
                if (highStart > 0 && highlightColor.isNotEmpty()) {
                    spannableString.setSpan(
                        ForegroundColorSpan(Color.parseColor(highlightColor)),
                        highStart,
                        highEnd,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
        // timeLength must equal the length of the suffix the caller appended, or the 12dp span
        // lands on the wrong characters.
        spannableString.setSpan(
            AbsoluteSizeSpan(12, true),
            spannableString.length - timeLength,
            spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    /**
     * 作品详情
     */
    fun openWorksInfo(feedId: String?, userName: String = UserManager.getInstance().loginInfo?.nickname
            ?: "", userId: String = CurrentUser.getUserId2()) {
        // The user name and id default to the logged-in user; if any of feedId, userName or userId
        // is null or empty, nothing opens.
        if (feedId.isNullOrEmpty() || userName.isEmpty() || userId.isEmpty()) {
            return
        }
        // The page title is built from userName, and the remote uid and feed id come from the
        // arguments; the remaining values are fixed for every call from this adapter.
        val pagerParam = WorksInfoParam(
            isPrivacy = false,
            titleName = "$userName 的咔图",
            feedType = 2,
            emptyArray<MultiItemEntity>(),
            0,
            remoteUid = userId,
            feedId = feedId
        )
        ProfileRouter.openWorksInfo(pagerParam)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(newItems: List<InteractiveNotificationMessage>?) {
        items.clear()
        if (newItems != null && newItems.isNotEmpty()) {
            items.addAll(newItems)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Holds only the generated binding; all per-row state lives in the views, their tags and their
     * listeners, which onBindViewHolder rewrites on every bind.
     */
    class NotificationViewHolder(val binding: NotificationCardBinding) :
        RecyclerView.ViewHolder(binding.root) {

    }
}
