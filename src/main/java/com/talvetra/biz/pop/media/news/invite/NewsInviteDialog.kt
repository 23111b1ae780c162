/*
 * Shows a share sheet for a feed post and turns each button tap into an invite request followed by
 * a share through ShareHelper. Every platform button calls feedInvite, which asks NewsRepository
 * for invite content (uploading the files set by setPhoto first, if any) and hands the returned
 * title, description, picture and link to ShareHelper, with shareListener receiving the outcome.
 * The copy button instead puts the returned link on the clipboard and caches it in shareCopy until
 * the next onResume. inviteWay, photo and pictureSource must be set through setType, show or
 * setPhoto before a tap for them to take effect.
 */
package com.talvetra.biz.pop.media.news.invite

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.ui.BaseDialogFragment
import app.albums.upload.uploadImages
import app.analytics.LogEventUtils.logEventWithParams
import app.ui.binding.DialogNewsInviteBinding
import app.news.api.NewsRepository
import d.a.d.a.share.ShareCallback
import d.a.d.a.share.ShareHelper
import app.util.ClipboardUtil
import d.a.n.log.Log2
import app.util3.showToastText
import app.util3.toNetError
import com.talvetra.biz.pop.media.news.bean.FeedInviteBean
import app.util3.isFastClick
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 动态分享
 */
class NewsInviteDialog(var logEvent: String = "6-8", var title: String = "分享给好友", var innersource: String = "") : BaseDialogFragment() {

    lateinit var binding: DialogNewsInviteBinding

    private val copyLabel = "cue_invite_copy"

    /**
     * Link from the last copy request; empty means the next copy tap must fetch one.
     */
    private var shareCopy = ""

    /**
     * Sent as inviteWay for text shares and copies, and logged as the event "type" on every tap;
     * photo shares always send 1 to the server instead.
     */
    private var inviteWay: Int = 2

    /**
     * 分享成功之后的回调
     */
    var onShareSuccess: (() -> Unit)? = null

    /**
     * When non-null, feedInvite switches to the picture path and uploads these files before
     * requesting the invite.
     */
    private var photo: List<File>? = null

    private var pictureSource: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogNewsInviteBinding.inflate(inflater, null, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Returning from another app drops the cached link and asks ClipboardUtil to clear the
        // entry under copyLabel, so the next copy tap requests a fresh link.
        shareCopy = ""
        ClipboardUtil.clearTextWithAppContext(copyLabel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initEvent()
        binding.tvTitle.text = title
    }

    /**
     * feed分享接口
     * @param shareType 1 微信好友 2 QQ好友 4 更多 5 微信群 6 qq群 7微信收藏 8 qq收藏 9剪切板
     */
    private fun feedInvite(scene: Int, shareType: Int, channel: Int, content: String = "") {
        // The repository calls suspend inside this Main-dispatcher scope, so ShareParams is built
        // and share() runs on the main thread once the response arrives.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                var result: FeedInviteBean
                if (photo != null) {
                    //图片转发
                    val feedInviteBucket = photo
                    val internalBucketId = pictureSource
                    // The upload result, not the local files, is what the invite request receives
                    // as pictureList.
                    val uploadImagesResult = uploadImages(feedInviteBucket)
                    result = NewsRepository.feedInvite(inviteType = scene, inviteSource = shareType, inviteWay = 1, pictureSource = internalBucketId, pictureList = uploadImagesResult)
                } else {
                    //普通转发
                    result = NewsRepository.feedInvite(inviteType = scene, inviteSource = shareType, inviteWay = inviteWay)
                }
                // Every share field comes from the server response; only channel and the callback
                // come from the tapped button.
                ShareHelper.getInstance().ShareParams(context).apply {
                    this.channel = channel
                    this.contentType = 100
                    this.title = result.inviteTitle
                    this.summary = result.inviteDesc
                    this.imageUrl = result.invitePicture
                    this.targetUrl = result.gotoUrl
                    this.callback = shareListener
                }.share()
            } catch (e: Throwable) {
                // Any failure, including a failed upload, ends here and no share is started.
                e.toNetError(true)
            }
        }
    }

    /**
     * 分享回调
     */
    private val shareListener: ShareCallback = object : ShareCallback {
        override fun onSuccess(sharePlatForm: Int, shareType: Int) {
            Log2.info("ShareManager", "onShareSuccess sharePlatForm=>$sharePlatForm||shareType=>$shareType")
            "分享成功".showToastText()
            // The success action set through setOnShareSuccess runs only on this path, not on
            // error or cancel.
            onShareSuccess?.invoke()
        }

        override fun onError(sharePlatForm: Int, shareType: Int, failedMessage: String?) {
            Log2.error("ShareManager", "onShareFailed sharePlatForm=>$sharePlatForm||shareType=>$shareType||failedMessage=>$failedMessage")
            // failedMessage may be null; it is passed to showToastText as is.
            showToastText(failedMessage)
        }

        override fun onCancel(sharePlatForm: Int, shareType: Int, message: String?) {
            Log2.error("ShareManager", "onCancleShare sharePlatForm=>$sharePlatForm||shareType=>$shareType||message=>$message")
        }
    }

    private fun initEvent() {
        /**
         * 分享qq
         */
        binding.tvShareQq.setOnClickListener {
            if (isFastClick()) return@setOnClickListener
            feedInvite(scene = 1, shareType = 2, channel = 1)
            // The event is logged as soon as the request is launched, so it is recorded even if
            // the request or share later fails; each button sends its own "class" value.
            logEventWithParams(logEvent, "type" to inviteWay.toString(), "class" to "4", "innersource" to innersource)
        }
        /**
         * 分享微信
         */
        binding.tvShareWeixin.setOnClickListener {
            if (isFastClick()) return@setOnClickListener
            feedInvite(scene = 1, shareType = 1, channel = 3)
            logEventWithParams(logEvent, "type" to inviteWay.toString(), "class" to "2", "innersource" to innersource)
        }

        /**
         * 分享微信群
         */
        binding.tvShareWeixinGroup.setOnClickListener {
            if (isFastClick()) return@setOnClickListener
            feedInvite(scene = 2, shareType = 5, channel = 3)
            logEventWithParams(logEvent, "type" to inviteWay.toString(), "class" to "1", "innersource" to innersource)
        }

        /**
         * 分享qq群
         */
        binding.tvShareQqGroup.setOnClickListener {
            if (isFastClick()) return@setOnClickListener
            feedInvite(scene = 2, shareType = 6, channel = 1)
            logEventWithParams(logEvent, "type" to inviteWay.toString(), "class" to "3", "innersource" to innersource)
        }

        /**
         * 分享微信收藏
         */
        binding.tvShareWeixinZoom.setOnClickListener {
            if (isFastClick()) return@setOnClickListener
            feedInvite(scene = 1, shareType = 7, channel = 4)
            logEventWithParams(logEvent, "type" to inviteWay.toString(), "class" to "5", "innersource" to innersource)
        }

        /**
         * 分享qq收藏
         */
        binding.tvShareQqZoom.setOnClickListener {
            if (isFastClick()) return@setOnClickListener
            feedInvite(scene = 1, shareType = 8, channel = 2)
            logEventWithParams(logEvent, "type" to inviteWay.toString(), "class" to "6", "innersource" to innersource)
        }

        /**
         * 复制
         */
        binding.tvShareCopy.setOnClickListener {
            if (isFastClick()) return@setOnClickListener
            // A link cached by an earlier tap is copied again and no request is made.
            if (shareCopy.isEmpty()) {
                CoroutineScope(Dispatchers.Main).launch {
                    try {
                        // Copy requests always use invite type 1 and source 9 and ignore any photo
                        // set through setPhoto.
                        val result = NewsRepository.feedInvite(inviteType = 1, inviteSource = 9, inviteWay = inviteWay)
                        // Cached before the clipboard write, so a later tap reuses it even if the
                        // write below throws.
                        shareCopy = result.gotoUrl
                        val clipboardManager = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        clipboardManager.setPrimaryClip(ClipData.newPlainText(copyLabel, shareCopy))
                        "已将口令复制到剪贴板，可以去其他平台".showToastText()
                    } catch (e: Throwable) {
                        e.toNetError(true)
                    }
                }
            } else {
                (context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)
                    ?.setPrimaryClip(ClipData.newPlainText(copyLabel, shareCopy))
                "已将口令复制到剪贴板，可以去其他平台".showToastText()
            }
            // Logged on both branches, whether the link was fetched or reused.
            logEventWithParams(logEvent, "type" to inviteWay.toString(), "class" to "7", "innersource" to innersource)
        }
        /**
         * 更多
         */
        binding.tvShareMore.setOnClickListener {
            if (isFastClick()) return@setOnClickListener
            feedInvite(scene = 1, shareType = 4, channel = 6)
            logEventWithParams(logEvent, "type" to inviteWay.toString(), "class" to "8", "innersource" to innersource)
        }

        // 拦截内容区域的点击，避免触发外层的关闭
        binding.flDialog.setOnClickListener {

        }
        // Taps on the root outside the content area close the dialog.
        binding.root.setOnClickListener {
            dismiss()
        }
    }

    /** The invite way sent with each share (2 unless a caller sets another). */
    fun setType(type: Int) {
        inviteWay = type
    }

    /**
     * The property onShareSuccess already has a JVM setter named setOnShareSuccess taking a
     * function, so this method needs another JVM name to avoid a signature clash.
     */
    @JvmName("setOnShareSuccessAction")
    fun setOnShareSuccess(action: () -> Unit?) {
        // Wrapping adapts the caller's () -> Unit? to the property's () -> Unit; the action's
        // return value is discarded.
        onShareSuccess = { action() }
    }

    /**
     * Passing null photo switches later shares back to the plain text path.
     */
    fun setPhoto(photo: List<File>?, pictureSource: Int) {
        this.photo = photo
        this.pictureSource = pictureSource
    }

    fun show(manager: FragmentManager, inviteWay: Int) {
        // Set before showing so the first tap already uses this value; it replaces anything given
        // earlier to setType.
        this.inviteWay = inviteWay
        super.show(manager)
    }

}
