/*
 * Copies an invite link for a ShareDialog to the clipboard. The first click fetches an invite code
 * on the main dispatcher and inserts it into the dialog's inviteUrl as a query parameter. The
 * result is stored in the dialog's pendingText, logged under "100-1" and copied with the dialog's
 * eventName as the clip label; later clicks reuse pendingText. A failure in feedInvite goes to
 * AppUtils.toNetError before pendingText is set, so the next click requests again.
 */
package app.share.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import app.analytics.LogEventUtils
import app.media.news.recorder.SpecialEffectsRepository
import app.util3.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 复制口令
 */
class CopyInviteClickListener constructor(private val dialog: ShareDialog) :
    View.OnClickListener {
    override fun onClick(p0: View?) {
        if (AppUtils.isFastClick()) return
        // A request is made only while no text is cached; otherwise the cached text is copied
        // to the clipboard again.
        if (dialog.pendingText.isEmpty()) {
            val scope = CoroutineScope(Dispatchers.Main)// 在主线程中执行
            scope.launch {
                try {
                    val cardInvitationResponse = SpecialEffectsRepository.NewsRepository.feedInvite(1, 9, inviteWay = dialog.defaultStyle)

                    val inviteCode = cardInvitationResponse.inviteCode
                    // Only the piece before the first '#' gets the parameter, so a fragment stays
                    // at the end: "p?x=1#t" becomes "p?x=1&inviteCode=C#t", and "p" becomes
                    // "p?inviteCode=C".
                    val url = dialog.inviteUrl.split("#").toMutableList()
                    if (url[0].contains("?")) {
                        url[0] += "&inviteCode=${inviteCode}"
                    } else {
                        url[0] += "?inviteCode=${inviteCode}"
                    }
                    dialog.pendingText = url.withIndex().joinToString("") { if (it.index == 0) { it.value } else { "#${it.value}" } }
                    LogEventUtils.logEventWithParams("100-1", "url" to dialog.pendingText)
                    val clipboard = dialog.context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText(dialog.eventName, dialog.pendingText)
                    clipboard.setPrimaryClip(clip)
                    AppUtils.showToastText("已将口令复制到剪贴板，可以去其他平台")
                } catch (e: Throwable) {
                    AppUtils.toNetError(e, true)
                }
            }
        } else {
            val clipboard = dialog.context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText(dialog.eventName, dialog.pendingText))
            AppUtils.showToastText("已将口令复制到剪贴板，可以去其他平台")
        }
    }
}
