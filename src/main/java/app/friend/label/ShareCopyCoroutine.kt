/*
 * Copies an invite link to the clipboard instead of opening a share target. It reuses the view
 * model's cached upload result, or fills it, and stores the returned link in shareLink. Runs on
 * the caller's coroutine and clears loadingLiveData on both outcomes.
 */
package app.friend.label

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.albums.upload.uploadImages
import app.news.api.NewsRepository
import app.util3.showToastText
import app.util3.toNetError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun shareTo(
    viewModel: NewsInviteViewModel,
    context: Context?
) {
    try {
        // Same upload guard as feedInvite, so a successful upload from either path is reused by
        // both.
        if (viewModel.inviteFriends==null) {
            viewModel.inviteFriends=
                    withContext(Dispatchers.IO) {
                        uploadImages(viewModel.filesLiveData.value)
                    }
        }
        val feedInviteList = NewsRepository.feedInvite(
            1,9, 1, viewModel.inviteSource, viewModel.inviteFriends
        )
        // Kept on the view model so the link stays available after the copy.
        viewModel.shareLink = feedInviteList.gotoUrl
        val cbs =
            context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData: ClipData=ClipData.newPlainText(viewModel.copyLabel, viewModel.shareLink)
        cbs.setPrimaryClip(clipData)
        viewModel.loadingLiveData.value = false
        showToastText("已将分享链接复制到剪贴板")
    } catch (e: Throwable) {
        // Errors from the upload, the request or the clipboard step all end here and release the
        // loading flag.
        e.toNetError(true)
        viewModel.loadingLiveData.value = false
    }
}
