/*
 * Shows a share panel in which each button for the share targets, copy and more gets a listener
 * holding this dialog, and a tap on the root closes it. The binding is inflated in onCreateView
 * and wired in onViewCreated, so those two calls must run in that order. showWithUrl stores the
 * invite URL before showing, onResume resets pendingText and the clipboard, and shareByType starts
 * the dialog's feedInviteCoroutine from outside. ShareCallback turns share results into logs and a
 * success toast.
 */
package app.share.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import d.a.d.a.share.ShareCallback as ShareListener
import app.ui.BaseDialogFragment
import app.ui.binding.MkShareBinding
import app.util.ClipboardUtil
import app.util3.AppUtils
import app.coroutine.CoroutineUtils
import d.a.n.log.Log2

/**
 * 分享弹窗
 */

class ShareDialog : BaseDialogFragment() {

    private lateinit var binding: MkShareBinding
    /**
     * ShareCallback only reports results. Failures and cancels go to Log2.error under the
     * ShareManager tag, and success logs info and shows a toast.
     */
    val callback: ShareCallback = ShareCallback()
    val eventName = "kacha_web_share_copy"

    fun showWithUrl(fm: FragmentManager, inviteUrl: String, tag: String) {
        // The URL is stored before show so that it is already in place when the dialog's lifecycle
        // begins.
        this.inviteUrl = inviteUrl
        super.show(fm, tag)
    }

    class ShareCallback : ShareListener {
        override fun onError(sharePlatForm: Int, shareType: Int, failedMessage: String) {
            Log2.error(
                "ShareManager",
                "onShareFailed sharePlatForm=>" + sharePlatForm + "||shareType=>" + shareType
                        + "||failedMessage=>" + failedMessage
            )
        }

        override fun onCancel(sharePlatForm: Int, shareType: Int, message: String) {
            Log2.error(
                "ShareManager",
                "onCancleShare sharePlatForm=>" + sharePlatForm + "||shareType=>" + shareType
                        + "||message=>" + message
            )
        }

        override fun onSuccess(sharePlatForm: Int, shareType: Int) {
            Log2.info(
                "ShareManager",
                "onShareSuccess sharePlatForm=>" + sharePlatForm + "||shareType=>" + shareType
            )
            AppUtils.showToastText("分享成功")
        }
    }

    var defaultStyle = 7
    var inviteUrl = ""
    var pendingText = ""

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = MkShareBinding.inflate(inflater)
        return binding.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Every resume clears pendingText and the clipboard (an empty text labelled eventName) through
     * the app context, including a return from another app.
     */
    override fun onResume() {
        super.onResume()
        pendingText = ""
        ClipboardUtil.clearTextWithAppContext(eventName)
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.shareWx.setOnClickListener(ShareTypeOneClickListener(this))
        binding.shareQq.setOnClickListener(ShareTypeTwoClickListener(this))
        binding.shareFriend.setOnClickListener(ShareTypeThreeClickListener(this))
        binding.shareZone.setOnClickListener(ShareTypeFourClickListener(this))
        binding.copyTv.setOnClickListener(CopyInviteClickListener(this))
        binding.shareMore.setOnClickListener(ShareTypeFiveClickListener(this))
        // A tap on the root area that no button consumes dismisses the dialog.
        binding.root.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        fun shareByType(shareDialog: ShareDialog, shareConfig : Int, shareType : Int, mode : Int) {
            // The coroutine runs on the main dispatcher, so feedInviteCoroutine may touch views
            // directly. shareConfig, shareType and mode are forwarded unchanged.
            CoroutineUtils.launch(CoroutineUtils.scope(kotlinx.coroutines.Dispatchers.Main)) {
                shareDialog.feedInviteCoroutine(shareConfig, shareType, mode)
            }
        }

    }
}
