/*
 * Drives an invite share: uploads the picked image files once, fetches invite content from the
 * news repository, then hands the title, description, picture and link to the share helper.
 * loadingLiveData works as a busy flag that blocks a second feedInvite until the current request
 * ends. inviteFriends caches the upload result, so later calls reuse it, including the clipboard
 * path in shareTo. Share results come back through one shared ShareCallback, which logs them and
 * shows toasts.
 */
package app.friend.label

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.news.api.NewsRepository
import app.albums.upload.uploadImages
import app.util3.showToastText
import app.util3.toNetError
import d.a.d.a.share.ShareHelper
import d.a.d.a.share.ShareCallback as ShareListener
import d.a.n.log.Log2
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewsInviteViewModel: ViewModel(){
    /**
     * Stays null until an upload succeeds; once it is non-null, later calls skip the upload.
     */
    var inviteFriends: List<String>? = null
    val copyLabel="cue_invite_copy"
    /**
     * Source files for inviteFriends; read only while inviteFriends is still null.
     */
    val filesLiveData = MutableLiveData<List<File>>()
    var inviteSource = 0
    var shareLink = ""
    val loadingLiveData = MutableLiveData<Boolean>()
    fun feedInvite(context: Context,sessionId: Int, targetId: Int, channel: Int) {
        // Ignores repeat calls while a request is running; the flag is cleared on both success and
        // failure.
        if (loadingLiveData.value == true) return
        loadingLiveData.value = true
        viewModelScope.launch {
            try {
                if ( inviteFriends== null) {
                    // The upload runs on the IO dispatcher; if it throws, inviteFriends stays
                    // null, so the next attempt uploads again.
                    inviteFriends = withContext(Dispatchers.IO) {
                        uploadImages(filesLiveData.value)
                    }
                }
                val bean =
                    NewsRepository.feedInvite(sessionId, targetId, 1, inviteSource, inviteFriends)
                // Cleared before share(), so the busy state ends when the invite data arrives,
                // whatever the share result turns out to be.
                loadingLiveData.value = false
                ShareHelper.ShareHolder.instance.ShareParams(context).also {
                    it.channel=channel
                    it.contentType=100
                    it.title = bean.inviteTitle
                    it.summary=bean.inviteDesc
                    it.imageUrl = bean.invitePicture
                    it.targetUrl = bean.gotoUrl
                    it.callback=shareCallback
                }.share()

            } catch (e: Throwable) {
                // Failures from the upload or the request land here, and the flag is reset so the
                // user can retry.
                e.toNetError(true)
                loadingLiveData.value = false
            }
        }
    }
    /**
     * One instance is reused for every share this view model starts.
     */
    val shareCallback = ShareCallback()

    class ShareCallback : ShareListener {
        override fun onError(sharePlatform: Int, shareType: Int, failedMessage: String?) {
            Log2.error(
                "ShareManager",
                "onShareFailed sharePlatForm=" + ">" + sharePlatform + "||shareType=" +
                ">" + shareType + "||failedMessage=" + ">" + failedMessage
            )
            showToastText(failedMessage)
        }

        // A cancel is only logged; unlike the other two outcomes, it shows no toast.
        override fun onCancel(sharePlatform: Int, shareType: Int, message: String?) {
            Log2.error(
                "ShareManager",
                "onCancleShare sharePlatForm=" + ">" + sharePlatform + "||shareType=" +
                ">" + shareType + "||message=" + ">" + message
            )
        }

        override fun onSuccess(sharePlatform: Int, shareType: Int) {
            Log2.info(
                "ShareManager",
                "onShareSuccess sharePlatForm=" + ">" + sharePlatform + "||shareType=" + ">" + shareType
            )
            showToastText("分享成功")
        }
    }

}
