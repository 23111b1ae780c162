/*
 * Copies the user id held by UserManager to the system clipboard as plain text, then shows a
 * confirmation toast.
 */
package app.profile.settings

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import app.util3.AppUtils
import com.talvetra.biz.pop.login.UserManager
import com.talvetra.biz.pop.profile.settings.SettingActivity

class CopyUserIdClickListener(private val activity: SettingActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (AppUtils.isFastDoubleClick()) {
            return
        }
        val userId = UserManager.getInstance().getUserId()
        val cm = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip label is null, so only the id text is stored, and it replaces the current
        // primary clip.
        cm.setPrimaryClip(ClipData.newPlainText(null, userId))
        AppUtils.showToast(activity, "复制成功")
    }
}
