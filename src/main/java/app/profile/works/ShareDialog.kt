/*
 * A bottom-sheet dialog that shows a profile share card for a PersonalBean and logs analytics
 * events for it. The user can save the card as a PNG or send it to ShareHelper on one of several
 * channels. Callers must open it through show2, so that bean is set before onViewCreated reads it.
 * onViewCreated fills in the card, builds url, starts the background loads and wires every click
 * listener. Each share button asks for storage permission, captures share_card to a bitmap, writes
 * it with saveBitmap and passes the file path to ShareHelper with this dialog as the callback.
 * Results then come back through onError, onSuccess and onCancel.
 */
package app.profile.works

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.dd.base.utils.PermissionDialog
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.profile.mine.bean.PersonalBean
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.account.isCurrentUser
import app.analytics.LogEventUtils
import app.device.PermissionDesc
import app.profile.cue.ProfileRouter
import app.feed.BottomDialogFragment
import app.feed.viewmodel.PersonalViewModel
import d.a.d.a.share.ShareCallback
import d.a.d.a.share.ShareHelper
import app.util3.AppUtils
import app.util3.PermissionCallback
import app.util3.PermissionRequest
import app.util3.captureView
import app.util3.saveBitmap
import app.util3.setRoundOutline
import app.util3.showToast
import app.util3.showToastText
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * innersource and location are used only as the "innersource" and "location" fields of the "6-8"
 * click events, and location defaults to "2".
 */
class ShareDialog(private val innersource: String = "", private val location: String = "2") :
    BottomDialogFragment(),
    ShareCallback {
    /**
     * Set only by show2; reading it before then throws UninitializedPropertyAccessException, which
     * is why onViewCreated checks isInitialized first.
     */
    lateinit var bean: PersonalBean
    private val viewModel by viewModels<PersonalViewModel>()
    /**
     * Assigned in onViewCreated and read only by the share_zone listener as targetUrl.
     */
    lateinit var url: String
    /**
     * Each getter calls requireView().findViewById again on every access, so it throws
     * IllegalStateException when the fragment has no view, for example inside a permission
     * callback that arrives after the view is destroyed.
     */
    private val share_card get() = requireView().findViewById<View>(R.id.share_card)
    private val name_tv get() = requireView().findViewById<TextView>(R.id.name_tv)
    private val u_id get() = requireView().findViewById<TextView>(R.id.u_id)
    private val save_tv get() = requireView().findViewById<View>(R.id.save_tv)
    private val roo_view get() = requireView().findViewById<View>(R.id.roo_view)
    private val share_wx get() = requireView().findViewById<View>(R.id.share_wx)
    private val share_friend get() = requireView().findViewById<View>(R.id.share_friend)
    private val share_qq get() = requireView().findViewById<View>(R.id.share_qq)
    private val share_zone get() = requireView().findViewById<View>(R.id.share_zone)
    private val share_more get() = requireView().findViewById<View>(R.id.share_more)

    /**
     * The explanation dialog appears only when either permission is missing, but the request is
     * always made. On grant the callback gets `all`, so granting only one of the two permissions
     * yields false. On denial it gets false, and the dialog is dismissed on both paths.
     */
    private fun requestStoragePermission(activity: Activity, callback: (Boolean) -> Unit) {
        val havePermission = PermissionRequest.hasPermissions(
            activity,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        var dialog: PermissionDialog? = null
        if (!havePermission) {
            dialog = PermissionDialog(activity, PermissionDesc.PERMISSION_DESC_STORAGE)
            dialog.show()
        }
        PermissionRequest(activity).apply {
            addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            addPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
            request(object : PermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    dialog?.dismiss()
                    callback(all)
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    dialog?.dismiss()
                    callback(false)
                }
            })
        }
    }

    /**
     * On API 29 (Q) and above the image is saved without asking. Below that, this repeats the
     * requestStoragePermission flow but turns each outcome into a save or a toast.
     */
    private fun requestPermissionAndSave() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveImage()
        } else activity?.let {
            val havePermission = PermissionRequest.hasPermissions(
                activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            var dialog: PermissionDialog? = null
            if (!havePermission) {
                dialog = PermissionDialog(it, PermissionDesc.PERMISSION_DESC_STORAGE)
                dialog.show()
            }
            PermissionRequest(it).apply {
                addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                addPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                request(object : PermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        dialog?.dismiss()
                        if (all) saveImage() else showToast(R.string.avatar_need_sdcard)
                    }

                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        dialog?.dismiss()
                        // `never` means the system will not prompt again, so besides the toast the
                        // app settings screen is opened for the denied permissions.
                        if (never) {
                            showToast(R.string.avatar_need_sdcard)
                            PermissionRequest.openAppSettings(
                                requireContext().applicationContext,
                                permissions
                            )
                        } else showToast(R.string.avatar_need_sdcard)
                    }
                })
            }
        }
    }

    /**
     * The view is captured on the calling thread. The file write runs in a GlobalScope coroutine
     * that is not tied to the dialog's lifecycle, and the returned path is not used.
     */
    private fun saveImage() {
        val bitmap = share_card.captureView()
        GlobalScope.launch {
            saveBitmapToFile(bitmap)
        }
    }

    /**
     * The name is the current epoch milliseconds followed by a fixed suffix: a clock value of 1234
     * gives "1234persion_share.png".
     */
    private fun saveBitmapToFile(bitmap: Bitmap): String =
        saveBitmap(
            bitmap,
            "${System.currentTimeMillis()}persion_share.png"
        )

    /**
     * A null message shows nothing, and code and subCode are ignored.
     */
    override fun onError(code: Int, subCode: Int, msg: String?) {
        msg?.showToastText()
    }

    /**
     * The same success toast is shown for every channel, whatever code and subCode are.
     */
    override fun onSuccess(code: Int, subCode: Int) {
        "分享成功".showToastText()
    }

    override fun onCancel(code: Int, subCode: Int, msg: String?) {
    }

    /**
     * Use this instead of show(), so the bean is in place before the view is created; the fragment
     * tag is "ShareDialog".
     */
    fun show2(
        bean: PersonalBean,
        fragmentManager: FragmentManager,
    ) {
        this.bean = bean
        show(fragmentManager, "ShareDialog")
    }

    /**
     * type  1  自己分享自己 2 分享别人
     */
    fun reportShareClick(form: String) {
        // form becomes the "class" field; the save button passes "5" and the share buttons pass
        // "0" to "4".
        val type = if (bean.userAccountDTO.userId.isCurrentUser()) "1" else "2"
        val userId = bean.userAccountDTO.userId
        LogEventUtils.logEvent(
            "5-5",
            "type" to type,
            "target_uid" to userId,
            "class" to form
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.share_dialog, container, false)
    }

    private fun dismissOnClick(view: View) {
        dismissAllowingStateLoss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fragment that the system recreates without going through show2 has no bean, so it
        // closes itself instead of crashing.
        if (!::bean.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        // For userId 42 the result is feedShareCopyUrl + "?uid=42#/my".
        url =
            ProfileRouter.feedShareCopyUrl + "?uid=${bean.userAccountDTO.userId}#/my"
        // Only the corner radius of 16dp is set, with all four insets at zero.
        share_card
            .setRoundOutline(0, 0, 0, 0, AppUtils.dp2px(16f))
        name_tv.text = bean.userAccountDTO.nickname
        u_id.text = "ID: ${bean.userAccountDTO.userId}"
        var avatar: Bitmap? = null
        // Glide's submit().get() blocks until the image loads, so it runs on a background
        // coroutine. Any failure leaves avatar null.
        GlobalScope.launch {
            avatar = try {
                Glide.with(requireContext())
                    .asBitmap()
                    .load(bean.userAccountDTO.avatar)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .submit()
                    .get()
            } catch (e: Exception) {
                null
            }
        }

        // The QR code of the profile link (with an invite code) with the avatar in its middle.
        lifecycleScope.launch { ShareDialogInitViewCoroutine(this@ShareDialog, Ref.ObjectRef<Bitmap>()).invokeSuspend() }

        // This "5-4" event is logged each time the view is created; type "1" means the shown
        // profile belongs to the current user.
        val type = if (bean.userAccountDTO.userId.isCurrentUser()) "1" else "2"
        val userId = bean.userAccountDTO.userId
        LogEventUtils.logEvent("5-4", "type" to type, "target_uid" to userId)

        save_tv.setOnClickListener {
            // When AppUtils.checkSelfFast() returns true, the click is dropped before any
            // permission request or logging.
            if (AppUtils.checkSelfFast()) return@setOnClickListener
            requestPermissionAndSave()
            reportShareClick("5")
        }
        // The state-loss variant lets the dialog close even after the host has saved its instance
        // state.
        roo_view.setOnClickListener { dismissOnClick(it) }
        share_wx.setOnClickListener {
            if (AppUtils.checkSelfFast()) return@setOnClickListener
            // The "6-8" event below is logged as soon as the request is made, whether or not
            // permission is later granted.
            requestStoragePermission(requireActivity()) {
                if (it) {
                    // The bitmap is written synchronously, so the file exists before its path is
                    // handed to ShareHelper.
                    val bitmap = share_card.captureView()
                    val path = saveBitmapToFile(bitmap)
                    ShareHelper.getInstance().ShareParams(context).apply {
                        channel = 3
                        contentType = 102
                        imageLocalUrl = path
                        callback = this@ShareDialog
                    }.share()
                    reportShareClick("0")
                }
            }
            LogEventUtils.logEvent(
                "6-8",
                "type" to "2",
                "class" to "2",
                "innersource" to innersource,
                "location" to location
            )
        }
        share_friend.setOnClickListener {
            if (AppUtils.checkSelfFast()) return@setOnClickListener
            requestStoragePermission(requireActivity()) {
                if (it) {
                    val bitmap = share_card.captureView()
                    val path = saveBitmapToFile(bitmap)
                    // Only channel and the logged "class" values differ from the share_wx handler.
                    ShareHelper.getInstance().ShareParams(context).apply {
                        channel = 4
                        contentType = 102
                        imageLocalUrl = path
                        callback = this@ShareDialog
                    }.share()
                    reportShareClick("1")
                }
            }
            LogEventUtils.logEvent(
                "6-8",
                "type" to "2",
                "class" to "5",
                "innersource" to innersource,
                "location" to location
            )
        }
        share_qq.setOnClickListener {
            if (AppUtils.checkSelfFast()) return@setOnClickListener
            requestStoragePermission(requireActivity()) {
                if (it) {
                    val bitmap = share_card.captureView()
                    val path = saveBitmapToFile(bitmap)
                    // This channel and share_zone also set title and summary; share_wx and
                    // share_friend do not.
                    ShareHelper.getInstance().ShareParams(context).apply {
                        channel = 1
                        contentType = 102
                        imageLocalUrl = path
                        title = "分享"
                        summary = "分享"
                        callback = this@ShareDialog
                    }.share()
                    reportShareClick("2")
                }
            }
            LogEventUtils.logEvent(
                "6-8",
                "type" to "2",
                "class" to "4",
                "innersource" to innersource,
                "location" to location
            )
        }
        share_zone.setOnClickListener {
            if (AppUtils.checkSelfFast()) return@setOnClickListener
            requestStoragePermission(requireActivity()) {
                if (it) {
                    val bitmap = share_card.captureView()
                    val path = saveBitmapToFile(bitmap)
                    ShareHelper.getInstance().ShareParams(context).apply {
                        channel = 2
                        contentType = 102
                        title = "分享"
                        summary = "分享"
                        imageLocalUrl = path
                        // share_zone is the only channel that also passes the profile link built
                        // in onViewCreated.
                        targetUrl = url
                        callback = this@ShareDialog
                    }.share()
                    reportShareClick("3")
                }
            }
            LogEventUtils.logEvent(
                "6-8",
                "type" to "2",
                "class" to "6",
                "innersource" to innersource,
                "location" to location
            )
        }
        share_more.setOnClickListener {
            if (AppUtils.checkSelfFast()) return@setOnClickListener
            requestStoragePermission(requireActivity()) {
                if (it) {
                    val bitmap = share_card.captureView()
                    val path = saveBitmapToFile(bitmap)
                    // This handler calls shareToSystem rather than share, and its "6-8" event uses
                    // type "8" where the other share buttons log "2".
                    ShareHelper.getInstance().ShareParams(context).apply {
                        channel = 6
                        contentType = 102
                        title = "咔嚓"
                        summary = "咔嚓"
                        imageLocalUrl = path
                        callback = this@ShareDialog
                    }.shareToSystem()
                    reportShareClick("4")
                }
            }
            LogEventUtils.logEvent(
                "6-8",
                "type" to "8",
                "class" to "2",
                "innersource" to innersource,
                "location" to location
            )
        }
    }
}
