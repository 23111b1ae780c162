/*
 * Copies the share link from the invite view model to the clipboard and shows a toast when the
 * link is already known. When the link is empty, it sets the loading flag and launches shareTo in
 * the view model's scope instead. Both branches then log event 6-8 with class 7.
 */
package app.friend.label

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.lifecycle.viewModelScope
import app.analytics.LogEventUtils
import app.util3.AppUtils
import com.talvetra.biz.pop.media.news.invite.NewsInviteActivity
import kotlinx.coroutines.launch

class CopyInviteLinkClickListener(private val activity: NewsInviteActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (AppUtils.isFastClick()) {
            return
        }
        val viewModel = NewsInviteActivity.viewModelOf(activity)
        if (viewModel.shareLink.isEmpty()) {
            // A load already in progress makes the click return early, so repeated taps neither
            // launch a second shareTo nor log again.
            if (viewModel.loadingLiveData.value == true) {
                return
            }
            viewModel.loadingLiveData.value = true
            viewModel.viewModelScope.launch { shareTo(viewModel, activity) }
        } else {
            (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                .setPrimaryClip(ClipData.newPlainText("share link", viewModel.shareLink))
            AppUtils.showToastText("已将分享链接复制到剪贴板")
        }

        LogEventUtils.logEventWithParams(
            "6-8",
            "type" to "1",
            "class" to "7"
        )
    }
}
