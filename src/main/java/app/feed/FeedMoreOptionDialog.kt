/*
 * Shows a bottom sheet of actions for one feed item: save its card image, copy a share link,
 * report, delete, and share the card through ShareHelper. mBean must be assigned before the view
 * is created; onViewCreated then chooses report or delete, builds the base link in mUrl and wires
 * the buttons. Copy and share go through the view model: feedInvite replies on feedInviteLive,
 * whose inviteSource selects the branch that runs, and every share branch first draws a QR code of
 * the link, then captures card_view to a PNG. Report results and queryUidLive emissions close the
 * sheet, and most actions log event 4-4 with their own type code.
 */
package app.feed

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.analytics.LogEventUtils
import app.core.ResourceIds
import app.device.PermissionDesc
import app.device.util.PackageUtil
import app.feed.viewmodel.PersonalViewModel
import d.a.n.log.Log2
import app.profile.cue.ProfileRouter
import d.a.d.a.share.ShareCallback
import d.a.d.a.share.ShareHelper
import app.share.ui.CustomDialog
import app.util3.AppUtils
import app.util3.PermissionCallback
import app.util3.PermissionRequest
import coil.load
import coil.size.Scale
import coil.transform.BlurTransformation
import com.dd.base.utils.PermissionDialog
import com.dd.base.weight.RoundedImageView
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.login.UserManager
import com.talvetra.biz.pop.profile.feed.bean.FeedItemBean
import qrcode.encode.util.BitmapUtils
import app.util3.dpToPx

/**
 * ownFeed selects the own-feed layout and link type, source is sent as innersource with every 4-4
 * event, and callback receives each string emitted by queryUidLive.
 */
class FeedMoreOptionDialog(var ownFeed: Boolean = false,var source: Int = 1,private var callback: (txt:String)->Unit) : BottomDialogFragment(), ShareCallback {

    /**
     * Lets the fragment manager recreate the dialog with no arguments; such an instance keeps
     * ownFeed false, source 1 and a callback that ignores its text.
     */
    constructor() : this(callback = {})

    val viewModel: PersonalViewModel by viewModels()
    /**
     * Must be assigned by the caller before the dialog is shown, because onViewCreated and every
     * click handler read it.
     */
    lateinit var mBean: FeedItemBean
    /**
     * Base share link assigned in onViewCreated; invite codes are added only to local copies of
     * it, so this value stays the same across repeated taps.
     */
    lateinit var mUrl : String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.more_option_dialog,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Re-created by the system (rotation, restore) there is no bean, so the sheet closes.
        if (!::mBean.isInitialized) {
            dismiss()
            return
        }
        // An own feed always gets delete; for any other feed, delete appears only when friendId
        // equals the logged-in user id, and report appears otherwise.
        if (ownFeed){
            view.findViewById<TextView>(ResourceIds.report_tv).visibility = View.GONE
            view.findViewById<TextView>(ResourceIds.delete_tv).visibility = View.VISIBLE
        }else{
            if (mBean.friendId == UserManager.getInstance().userId){
                view.findViewById<TextView>(ResourceIds.report_tv).visibility = View.GONE
                view.findViewById<TextView>(ResourceIds.delete_tv).visibility = View.VISIBLE
            }else{
                view.findViewById<TextView>(ResourceIds.report_tv).visibility = View.VISIBLE
                view.findViewById<TextView>(ResourceIds.delete_tv).visibility = View.GONE
            }
        }

        view.findViewById<RoundedImageView>(ResourceIds.feed_icon).let {
                // Expects pictureList to hold at least one entry; the first picture fills the
                // icon, blurred by Coil with radius 5 and sampling 10.
                it.load(mBean.pictureList[0]){
                    transformations(BlurTransformation(requireContext(),5.0f,10.0f))
                    scale(Scale.FILL)
                }
        }
        // For example, feedId 42, a friend feed with friendId 9 and user 7 gives feedShareCopyUrl
        // + "?feedId=42&feedType=3&appVersion=<version name>&uid=7&friendUid=9". An own feed uses
        // feedType=1 and never adds friendUid.
        mUrl = if (ownFeed){
            ProfileRouter.feedShareCopyUrl + "?feedId=" + mBean.feedId + "&feedType=1&appVersion=" + PackageUtil.getVersionName() +  "&uid="+UserManager.getInstance().userId
        }else{
            // friendUid is added only when friendId is non-empty and not the string "0".
            if (!TextUtils.isEmpty(mBean.friendId) && mBean.friendId != "0"){
                ProfileRouter.feedShareCopyUrl + "?feedId=" + mBean.feedId+ "&feedType=3&appVersion=" + PackageUtil.getVersionName() + "&uid="+UserManager.getInstance().userId + "&friendUid=" + mBean.friendId
            }else{
                ProfileRouter.feedShareCopyUrl + "?feedId=" + mBean.feedId+ "&feedType=3&appVersion=" + PackageUtil.getVersionName() + "&uid="+UserManager.getInstance().userId
            }
        }

        view.findViewById<TextView>(ResourceIds.save_tv).setOnClickListener {
            // Only a granted result captures card_view and writes it through saveShareBitmap; the
            // toast shows the path that was returned. A refusal does nothing.
            requestStoragePermission(requireActivity()) { granted ->
                if (granted) {
                    var view = requireView().findViewById<RelativeLayout>(ResourceIds.card_view)
                    val bitmap = AppUtils.captureView(view)
                    val path = saveShareBitmap(bitmap)
                    AppUtils.showToastText( "保存成功到：$path")
                }
            }
            // This event, with type 5, is logged on every tap, whatever the permission answer
            // turns out to be.
            LogEventUtils.logEventWithParams("4-4",
                "feed_id" to mBean.feedId,
                "target_uid" to mBean.friendId,
                "post_uid" to mBean.authorId,
                "type" to "5",
                "innersource" to source.toString())
        }
        view.findViewById<TextView>(ResourceIds.copy_tv).setOnClickListener {
            // No link is copied here; the clipboard write happens in the inviteSource 9 branch of
            // the feedInviteLive observer below.
            viewModel.feedInvite(9,mBean.feedId)
        }
        view.findViewById<TextView>(ResourceIds.report_tv).setOnClickListener {
            // The report request is sent only when the user confirms; its result comes back on
            // relationAddedLive.
            CustomDialog("举报该内容","举报后平台将核实该条内容的详情，一经核实将从严处理", confirmText = "举报"){
                if (it){
                    viewModel.userReportPop(feedId = mBean.feedId, remoteUid = mBean.friendId)
                }
            }.show(parentFragmentManager)
            LogEventUtils.logEventWithParams("4-4",
                "feed_id" to mBean.feedId,
                "target_uid" to mBean.friendId,
                "post_uid" to mBean.authorId,
                "type" to "6",
                "innersource" to source.toString())
        }
        // The delete listener is attached only when delete was made visible above.
        if (view.findViewById<TextView>(ResourceIds.delete_tv).visibility == View.VISIBLE){
            view.findViewById<TextView>(ResourceIds.delete_tv).setOnClickListener {
                if (ownFeed){
                    viewModel.delUploadFeed(mBean.feedId)
                }else{
                    // On another user's feed, the author id and the current user id are passed
                    // along with feedId.
                    viewModel.delPassFeed(mBean.feedId,mBean.authorId, UserManager.getInstance().userId)
                }
            }
        }
        // Each share button gets its own listener class, which receives this dialog.
        view.findViewById<TextView>(ResourceIds.share_wx).setOnClickListener(FirstActionClickListener(this))
        view.findViewById<TextView>(ResourceIds.share_friend).setOnClickListener(SecondActionClickListener(this))
        view.findViewById<TextView>(ResourceIds.share_qq).setOnClickListener(FifthActionClickListener(this))
        view.findViewById<TextView>(ResourceIds.share_zone).setOnClickListener(ThirdActionClickListener(this))
        view.findViewById<TextView>(ResourceIds.share_more).setOnClickListener(FourthActionClickListener(this))
        view.findViewById<RelativeLayout>(ResourceIds.root_view).setOnClickListener(FeedDismissClickListener(this))
        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and do
        // not pile up if the view is recreated.
        viewModel.relationAddedLive.observe(this.viewLifecycleOwner){
            // A true result shows the success toast and false shows the failure toast; the sheet
            // closes in both cases.
            AppUtils.showToastText(if (it) "已举报" else "举报失败")
            dismissAllowingStateLoss()
        }
        viewModel.queryUidLive.observe(this.viewLifecycleOwner){
            // Each emission is passed to the caller's callback, logged with type 8, and then
            // closes the sheet.
            callback(it)
            LogEventUtils.logEventWithParams("4-4",
                "feed_id" to mBean.feedId,
                "target_uid" to mBean.friendId,
                "post_uid" to mBean.authorId,
                "type" to "8",
                "innersource" to source.toString())
            dismissAllowingStateLoss()
        }
        viewModel.feedInviteLive.observe(this.viewLifecycleOwner){
            Log2.info("biz","inv_code:"+it)
            // 邀请码只拼接到本次分享的链接上
            var url = mUrl
            // inviteSource selects the action; any value other than 1, 2, 4, 7, 8 or 9 is ignored.
            when (it.inviteSource) {
                1->{
                    // The invite code is appended only when it is non-empty; otherwise the plain
                    // mUrl is used.
                    if (!TextUtils.isEmpty(it.inviteCode)){
                        url = mUrl + "&inviteCode=" + it.inviteCode
                    }
                    LogEventUtils.logEventWithParams("100-1","url" to url)
                    // The QR code encodes the final url as a 74dp square, black on white, and is
                    // loaded into left_iv.
                    var qrCode = BitmapUtils.createQrCode(url,
                        dpToPx(74f),Color.BLACK,Color.WHITE)
                    var img =  requireView().findViewById<ImageView>(ResourceIds.left_iv)
                    img.load(qrCode)
                    // Capturing and sharing wait 200 ms, giving the QR image time to draw before
                    // card_view is captured.
                    requireView().findViewById<ImageView>(ResourceIds.left_iv).postDelayed({
                        shareCardPrimary()
                    }, 200)
                }
                2->{
                    if (!TextUtils.isEmpty(it.inviteCode)){
                        url = mUrl + "&inviteCode=" + it.inviteCode
                    }
                    LogEventUtils.logEventWithParams("100-1","url" to url)
                    var qrCode = BitmapUtils.createQrCode(url,
                        dpToPx(74f),Color.BLACK,Color.WHITE)
                    var img =  requireView().findViewById<ImageView>(ResourceIds.left_iv)
                    img.load(qrCode)
                    requireView().findViewById<ImageView>(ResourceIds.left_iv).postDelayed({
                        // Same sequence as branch 1, but shares through shareCardWithText.
                        shareCardWithText()
                    }, 200)
                }
                4->{
                    if (!TextUtils.isEmpty(it.inviteCode)){
                        url = mUrl + "&inviteCode=" + it.inviteCode
                    }
                    LogEventUtils.logEventWithParams("100-1","url" to url)
                    var qrCode = BitmapUtils.createQrCode(url,
                        dpToPx(74f),Color.BLACK,Color.WHITE)
                    var img =  requireView().findViewById<ImageView>(ResourceIds.left_iv)
                    img.load(qrCode)
                    requireView().findViewById<ImageView>(ResourceIds.left_iv).postDelayed({
                        // Same sequence, but opens ShareHelper's dialog through
                        // shareCardToChannel.
                        shareCardToChannel()
                    }, 200)
                }
                7->{
                    if (!TextUtils.isEmpty(it.inviteCode)){
                        url = mUrl + "&inviteCode=" + it.inviteCode
                    }
                    LogEventUtils.logEventWithParams("100-1","url" to url)
                    var qrCode = BitmapUtils.createQrCode(url,
                        dpToPx(74f),Color.BLACK,Color.WHITE)
                    var img =  requireView().findViewById<ImageView>(ResourceIds.left_iv)
                    img.load(qrCode)
                    requireView().findViewById<ImageView>(ResourceIds.left_iv).postDelayed({
                        // Same sequence, but shares through shareCardSecondary.
                        shareCardSecondary()
                    }, 200)
                }
                8->{
                    if (!TextUtils.isEmpty(it.inviteCode)){
                        url = mUrl + "&inviteCode=" + it.inviteCode
                    }
                    LogEventUtils.logEventWithParams("100-1","url" to url)
                    var qrCode = BitmapUtils.createQrCode(url,
                        dpToPx(74f),Color.BLACK,Color.WHITE)
                    var img =  requireView().findViewById<ImageView>(ResourceIds.left_iv)
                    img.load(qrCode)
                    requireView().findViewById<ImageView>(ResourceIds.left_iv).postDelayed({
                        // Only this branch passes the url on, including any invite code, so it
                        // becomes the share's targetUrl.
                        shareCardWithUrl(url)
                    }, 200)
                }
                9->{
                    if (!TextUtils.isEmpty(it.inviteCode)){
                        url = mUrl + "&inviteCode=" + it.inviteCode
                    }
                    // 复制到剪切板
                    var shareTitle = url
                    // This branch copies the link as plain text with no label instead of drawing a
                    // QR code, then shows a toast.
                    val clipboardManager: ClipboardManager = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clipData = ClipData.newPlainText(null, shareTitle)
                    clipboardManager.setPrimaryClip(clipData)
                    AppUtils.showToastText("复制成功")
                    var clip = ""
                    // Reads the clipboard back into clip, which stays empty if there is no item or
                    // no text; any exception is swallowed and clip stays empty.
                    try {
                        val clipboard =
                            activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val primaryClip = clipboard.primaryClip
                        if (primaryClip != null && primaryClip.itemCount > 0 && !TextUtils.isEmpty(primaryClip.getItemAt(0).text)){
                            clip = primaryClip.getItemAt(0).text.toString()
                        }
                    }catch (e: Throwable){

                    }
                    Log2.info("zed",clip)
                    // The copy is logged with type 4.
                    LogEventUtils.logEventWithParams("4-4",
                        "feed_id" to mBean.feedId,
                        "target_uid" to mBean.friendId,
                        "post_uid" to mBean.authorId,
                        "type" to "4",
                        "innersource" to source.toString())
                }
            }
        }
    }

    fun requestStoragePermission(activity: Activity, onResult: ((Boolean) -> Unit)) {
        // The explanation dialog appears only when storage permissions are missing, and it is
        // closed in both callbacks.
        val hasPer = PermissionRequest.hasPermissions(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val dialog =
            if (hasPer) null
            else PermissionDialog(activity, PermissionDesc.PERMISSION_DESC_STORAGE).apply { show() }

        // Both storage permissions are always requested, even when they are already held, so
        // onResult is still delivered through the callback.
        PermissionRequest(activity).apply {
            addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            addPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
        }.request(object : PermissionCallback {
            override fun onGranted(
                permissions: MutableList<String>,
                allPermissionGranted: Boolean
            ) {
                dialog?.dismiss()
                // onResult(true) is reported only when all requested permissions were granted; a
                // partial grant reports false.
                if (allPermissionGranted) {
                    onResult(true)
                } else {
                    onResult(false)
                }
            }

            override fun onDenied(permissions: MutableList<String>, allPermissionGranted: Boolean) {
                dialog?.dismiss()
                onResult(false)
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun saveShareBitmap(bitmap: Bitmap): String {
        // The millisecond timestamp prefix gives names like "<millis>feed_share.png", so repeated
        // saves do not reuse a name; the returned path is what AppUtils.saveBitmap reports.
        val string = "${System.currentTimeMillis()}feed_share.png"
        val str = AppUtils.saveBitmap(bitmap, string)
        return str
    }

    /**
     * Builds the same 4-4 event as the inline calls, with the caller choosing the type code.
     */
    fun logShareEvent(type: String) {
        LogEventUtils.logEventWithParams("4-4",
            "feed_id" to mBean.feedId,
            "target_uid" to mBean.friendId,
            "post_uid" to mBean.authorId,
            "type" to type,
            "innersource" to source.toString())
    }

    /**
     * Captures card_view, saves it, and shares the image on channel 3 with content type 102; logs
     * type 0. Results come back to onSuccess, onCancel and onError.
     */
    private fun shareCardPrimary(){
        var view = requireView().findViewById<RelativeLayout>(ResourceIds.card_view)
        val bitmap = AppUtils.captureView(view)
        val path = saveShareBitmap(bitmap)
        val params = ShareHelper.ShareHolder.instance.ShareParams(context)
        params.channel = 3
        params.contentType = 102
        params.imageLocalUrl = path
        params.callback = this
        params.share()
        LogEventUtils.logEventWithParams("4-4",
            "feed_id" to mBean.feedId,
            "target_uid" to mBean.friendId,
            "post_uid" to mBean.authorId,
            "type" to "0",
            "innersource" to source.toString())
    }

    /**
     * Same as shareCardPrimary, but on channel 4, and it logs type 1.
     */
    private fun shareCardSecondary(){
        var view = requireView().findViewById<RelativeLayout>(ResourceIds.card_view)
        val bitmap = AppUtils.captureView(view)
        val path = saveShareBitmap(bitmap)
        val params = ShareHelper.ShareHolder.instance.ShareParams(context)
        params.channel = 4
        params.contentType = 102
        params.imageLocalUrl = path
        params.callback = this
        params.share()
        LogEventUtils.logEventWithParams("4-4",
            "feed_id" to mBean.feedId,
            "target_uid" to mBean.friendId,
            "post_uid" to mBean.authorId,
            "type" to "1",
            "innersource" to source.toString())
    }

    /**
     * Shares on channel 1, adding a title and summary to the image, and logs type 2.
     */
    private fun shareCardWithText(){
        var v=requireView().findViewById<RelativeLayout>(ResourceIds.card_view)
        val bitmap = AppUtils.captureView(v)
        val path = saveShareBitmap(bitmap)
        val params = ShareHelper.ShareHolder.instance.ShareParams(context)
        params.channel = 1
        params.contentType = 102
        params.imageLocalUrl = path
        params.title = "分享"
        params.summary = "分享"
        params.callback=this
        params.share()
        LogEventUtils.logEventWithParams("4-4",
            "feed_id" to mBean.feedId,
            "target_uid" to mBean.friendId,
            "post_uid" to mBean.authorId,
            "type" to "2",
            "innersource" to source.toString())
    }

    /**
     * Shares on channel 2 with title, summary, image and targetUrl set to the url passed in, and
     * logs type 3.
     */
    private fun shareCardWithUrl(url: String) {
        var rel =requireView().findViewById<RelativeLayout>(ResourceIds.card_view)
        val bitmap = AppUtils.captureView(rel)
        val path = saveShareBitmap(bitmap)
        val params = ShareHelper.ShareHolder.instance.ShareParams(context)
        params.channel = 2
        params.contentType = 102
        params.title = "分享"
        params.summary = "分享"
        params.imageLocalUrl = path
        params.targetUrl = url
        params.callback = this
        params.share()
        LogEventUtils.logEventWithParams("4-4",
            "feed_id" to mBean.feedId,
            "target_uid" to mBean.friendId,
            "post_uid" to mBean.authorId,
            "type" to "3",
            "innersource" to source.toString())
    }

    /**
     * A toast is shown on success; a cancel does nothing.
     */
    override fun onSuccess(type: Int, code: Int) {
        AppUtils.showToastText("分享成功")
    }

    override fun onCancel(type: Int, code: Int, message: String?) {
    }

    override fun onError(type: Int, code: Int, message: String?) {
        // An error shows a toast only when it has a message.
        message?.let {
            AppUtils.showToastText(it)
        }
    }

    /**
     * Unlike the other share methods, this one builds params from the activity and calls
     * showDialog instead of share, on channel 6; it logs type 7.
     */
    private fun shareCardToChannel() {
        var v=requireView().findViewById<RelativeLayout>(ResourceIds.card_view)
        val bitmap = AppUtils.captureView(v)
        val path = saveShareBitmap(bitmap)
        val shareParams = ShareHelper.ShareHolder.instance.ShareParams(activity)
        shareParams.channel = 6
        shareParams.contentType = 102 //内容类型
        shareParams.title = "咔嚓" //分享标题
        shareParams.summary = "咔嚓" //分享内容摘要
        shareParams.imageLocalUrl = path
        shareParams.callback = this
        shareParams.showDialog()
        LogEventUtils.logEventWithParams("4-4",
            "feed_id" to mBean.feedId,
            "target_uid" to mBean.friendId,
            "post_uid" to mBean.authorId,
            "type" to "7",
            "innersource" to source.toString())
    }
}
